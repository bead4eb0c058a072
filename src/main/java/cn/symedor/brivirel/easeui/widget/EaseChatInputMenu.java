/*
 * Builds a chat input panel that stacks a primary text/voice bar, a collapsible area holding
 * either an emoji picker or a paged grid of extra actions, and a reply preview showing the quoted
 * sender, text or image. The attribute constructor inflates the layout and looks up child views.
 * The list-taking init must run once before any toggle, reply or recording call, because it
 * creates the primary and emoji menus and wires their callbacks through processChatMenu. Emoji and
 * extra-action toggles share one container and switch which child is visible. Sends, big-emoji
 * picks and press-to-speak touches go out through ChatInputMenuListener, and panel expansion is
 * reported to an optional Container.
 */
package cn.symedor.brivirel.easeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.aitmanage.AitTextChangeListener;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.domain.EaseEmojiconGroupEntity;
import cn.symedor.brivirel.easeui.model.EaseDefaultEmojiconDatas;
import cn.symedor.brivirel.easeui.model.EmojiconExampleGroupData;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.widget.emojicon.EaseEmojiconMenu;
import cn.symedor.brivirel.easeui.widget.emojicon.EaseEmojiconMenuBase;
import cn.symedor.brivirel.msguikit.module.Container;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.DensityUtil;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EaseChatInputMenu extends LinearLayout implements AitTextChangeListener {
    /**
     * Optional delegate that gets every callback of the wrapper watcher from initTextWatcher;
     * afterTextChanged reaches it only after the length trim has run.
     */
    private TextWatcher aitTextWatcher;

    /**
     * Receives sends, big or GIF emoji picks and press-to-speak touches; each forwarding call
     * checks it for null, so it may stay unset.
     */
    private ChatInputMenuListener listener;
    protected FrameLayout chatExtendMenuContainer;
    protected LayoutInflater layoutInflater;
    FrameLayout primaryMenuContainer;
    FrameLayout emojiconMenuContainer;
    protected EaseEmojiconMenuBase emojiconMenu;
    protected EaseChatPrimaryMenuBase chatPrimaryMenu;
    private ViewPager viewPager;
    private RelativeLayout rlPoints;
    private SimpleDraweeView simpleDraweeView;

    private Context context;
    private ImageView ivPiv;
    private RelativeLayout rlytReplyPicGif;
    private RelativeLayout rlReplyTxtOther;
    private TextView tvGifPicSenderName;
    private TextView tvReplySenderName;
    /**
     * Kept here and pushed to the primary menu by setRecording.
     */
    protected boolean isRecording;
    private RelativeLayout rlytReplyRoot;
    private TextView tvReplyReciverStr;
    /**
     * True while the reply preview is showing; isRlReplyShow and hiddenReplyView set it, and
     * onBackPressed reads it.
     */
    private boolean isFlReplyShowNow;
    /**
     * Read from the show_gif XML attribute, default true; decides whether the default emoji groups
     * get a GIF group.
     */
    private boolean isShowGif;
    private AdPageAdapter adPageAdapter;
    private ImageView ivPoint;
    /**
     * Set at the end of init(List) so a second call adds no second set of child menus.
     */
    private boolean inited;


    /**
     * Created on the constructing thread's looper; used for the 50 ms delayed panel switches.
     */
    private Handler handler = new Handler();
    /**
     * Optional; when present, each expand action on the input bar calls its
     * proxy.onInputPanelExpand().
     */
    protected Container container;

    public boolean isFlReplyShowNow() {
        return isFlReplyShowNow;
    }

    /**
     * Code-created panels have no attributes, so init reads only the styleable defaults.
     */
    public EaseChatInputMenu(Context context) {
        super(context);
        init(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Passes only context and attrs on, so defStyle has no effect here.
     */
    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet atts) {
        // With null attrs the lookup returns defaults only, which is how the one-argument
        // constructor gets isShowGif true.
        TypedArray ta = context.obtainStyledAttributes(atts, R.styleable.EaseChatInputMenu);
        isShowGif = ta.getBoolean(R.styleable.EaseChatInputMenu_show_gif, true);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenuContainer = (FrameLayout) findViewById(R.id.primary_menu_container);
        emojiconMenuContainer = (FrameLayout) findViewById(R.id.emojicon_menu_container);
        chatExtendMenuContainer = (FrameLayout) findViewById(R.id.extend_menu_container);
        rlytReplyRoot = (RelativeLayout) findViewById(R.id.rlyt_reply_root);


        //  回复图片职位
        rlytReplyPicGif = (RelativeLayout) findViewById(R.id.rl_reply_pic_gif);

        //  发送的名字
        tvGifPicSenderName = (TextView) findViewById(R.id.gifpic_sender_name);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.sdv_gif);
        ivPiv = (ImageView) findViewById(R.id.iv_pic);

        // 具体的信息
        rlReplyTxtOther = (RelativeLayout) findViewById(R.id.rl_reply_txt_other);
        // 发送者的名字
        tvReplySenderName = (TextView) findViewById(R.id.txt_sender_name);
        // 发送的具体消息
        tvReplyReciverStr = (TextView) findViewById(R.id.tv_reply_receiver_name);
        // The pager holds the extra-action grid pages built by getGridView; its listener slides
        // the page dot.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new AdPageChangeListener());

        ivPoint = (ImageView) findViewById(R.id.iv_point);

        rlPoints = (RelativeLayout) findViewById(R.id.rlyt_points);
    }

    /**
     * True when more than eight extra actions were registered; toggleMore uses it to decide
     * whether the dot row shows with the pager.
     */
    private boolean isVisibilityPoints;

    /**
     * Setup order matters: the primary menu must be attached before isRlReplyShow(false) uses it,
     * and both menus must exist before processChatMenu sets their listeners.
     */
    @SuppressLint("InflateParams")
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
        if (inited) {
            return;
        }
        // A menu given earlier through setCustomPrimaryMenu is kept; otherwise the stock layout is
        // inflated, so custom setters must run before init.
        if (chatPrimaryMenu == null) {
            chatPrimaryMenu = (EaseChatPrimaryMenuBase) layoutInflater.inflate(R.layout.ease_layout_chat_primary_menu, null);
        }
        primaryMenuContainer.addView(chatPrimaryMenu);

        // Starts with the reply preview hidden, the voice button shown, the keyboard hidden and
        // the input text cleared.
        isRlReplyShow(false);

        // The group list is applied only when the menu is inflated here; a menu set through
        // setCustomEmojiconMenu is added as it is and gets no groups from this call.
        if (emojiconMenu == null) {
            emojiconMenu = (EaseEmojiconMenu) layoutInflater.inflate(R.layout.ease_layout_emojicon_menu, null);
            // With no groups given, a default set is built: the stock smiley group, and a GIF
            // group after it when allowed.
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<>();
                EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity(R.drawable.ee_smile,
                        Arrays.asList(EaseDefaultEmojiconDatas.DATA),
                        EaseEmojicon.Type.NORMAL);
                emojiconGroupList.add(emojiconGroupEntity);
                // The GIF group needs show_gif on and at least one example entry, since its tab
                // icon is taken from entry 0's package logo path.
                if (isShowGif && EmojiconExampleGroupData.getData() != null && EmojiconExampleGroupData.getData().length > 0) {
                    EaseEmojiconGroupEntity entity = new EaseEmojiconGroupEntity(EmojiconExampleGroupData.getData()[0].getBelongPackageLogoPath(),
                            Arrays.asList(EmojiconExampleGroupData.getData()),
                            EaseEmojicon.Type.GIF);
                    emojiconGroupList.add(entity);
                }
            }
            ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }
        emojiconMenuContainer.addView(emojiconMenu);
        // Wires callbacks between the two menus and this panel.
        processChatMenu();
        inited = true;
    }

    /**
     * Stores the container before the shared init so the wired callbacks can already notify it.
     */
    public void init(Container container, List<EaseEmojiconGroupEntity> emojiconGroupList) {
        this.container = container;
        init(emojiconGroupList);
    }

    /**
     * Uses the default emoji groups.
     */
    public void init() {
        init(null);
    }

    /**
     * Only one delegate is kept; a later call replaces the earlier one.
     */
    public void addAitTextWatcher(TextWatcher aitTextWatcher) {
        this.aitTextWatcher = aitTextWatcher;
    }

    /**
     * Needs init first, since it reads the primary menu's edit text; each call adds one more
     * watcher.
     */
    public void initTextWatcher() {
        getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
                if (aitTextWatcher != null) {
                    aitTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (aitTextWatcher != null) {
                    aitTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor end marks where trimming starts, so excess input is cut from just
                // before the cursor, where new text was typed or pasted.
                int selectionEnd = getPrimaryMenu().getEditText().getSelectionEnd();
                // Detached while editing so the deletes below do not call this watcher again; it
                // is added back once the text is final.
                getPrimaryMenu().getEditText().removeTextChangedListener(this);
                // Deletes one character before the cursor per pass until StringUtils.counterChars
                // reports at most 1000, or the cursor reaches the start; a cursor at 0 leaves the
                // text as it is.
                while (StringUtils.counterChars(s.toString()) > 1000 && selectionEnd > 0) {
                    s.delete(selectionEnd - 1, selectionEnd);
                    selectionEnd--;
                }
                // Puts the cursor where trimming stopped, so the user keeps typing at the cut
                // point.
                getPrimaryMenu().getEditText().setSelection(selectionEnd);
                getPrimaryMenu().getEditText().addTextChangedListener(this);
                if (aitTextWatcher != null) {
                    aitTextWatcher.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Takes effect only if called before init, which skips inflation when a menu is already set.
     */
    public void setCustomEmojiconMenu(EaseEmojiconMenuBase customEmojiconMenu) {
        this.emojiconMenu = customEmojiconMenu;
    }

    /**
     * Same ordering rule as setCustomEmojiconMenu.
     */
    public void setCustomPrimaryMenu(EaseChatPrimaryMenu customPrimaryMenu) {
        this.chatPrimaryMenu = customPrimaryMenu;
    }

    public EaseChatPrimaryMenuBase getPrimaryMenu() {
        return chatPrimaryMenu;
    }

    public EaseEmojiconMenuBase getEmojiconMenu() {
        return emojiconMenu;
    }

    /**
     * All four arrays are read by the same index, so each must be at least as long as itemNames.
     */
    public void registerExtendMenuItem(String[] itemNames, int[] drawableRes, int[] pressedDrawableRes, int[] itemIds,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        // Eight items fit on one grid page; with 9 or more the dot row is shown for paging.
        isVisibilityPoints = (itemNames.length > 8);
        if (isVisibilityPoints) {
            rlPoints.setVisibility(VISIBLE);
        } else {
            rlPoints.setVisibility(GONE);
        }
        getGridView(itemNames, drawableRes, pressedDrawableRes, itemIds, listener);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int pressedDrawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {

    }

    /**
     * Both menus must be non-null here; init calls this right after creating them.
     */
    protected void processChatMenu() {
        chatPrimaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {

            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            // Switching to voice closes whatever extend panel is open.
            @Override
            public void onToggleVoiceBtnClicked() {
                hideExtendMenuContainer();
            }

            // Each expand action below tells the optional container after toggling the panel.
            @Override
            public void onToggleExtendClicked() {
                toggleMore();
                if (container != null) {
                    container.proxy.onInputPanelExpand();
                }
            }

            @Override
            public void onToggleEmojiconClicked() {
                toggleEmojicon();
                if (container != null) {
                    container.proxy.onInputPanelExpand();
                }
            }

            @Override
            public void onEditTextClicked() {
                hideExtendMenuContainer();
                if (container != null) {
                    container.proxy.onInputPanelExpand();
                }
            }

            // Reports false when no listener is set.
            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });

        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions and GIFs go to the listener, which handles them apart from typed
                // text; any other emoji with text is inserted into the edit box.
                if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION || emojicon.getType() == EaseEmojicon.Type.GIF) {
                    if (listener != null) {
                        listener.onBigExpressionClicked(emojicon);
                    }
                } else {
                    String content = emojicon.getEmojiText();
                    if (content != null) {
                        chatPrimaryMenu.onEmojiconInputEvent(emojicon.getEmojiText());
                    }
                }
            }

            // Forwards the emoji panel's delete key to the primary menu.
            @Override
            public void onDeleteImageClicked() {
                chatPrimaryMenu.onEmojiconDeleteEvent();
            }
        });
    }

    /**
     * Needs init first, since the primary menu is created there.
     */
    public void insertText(String content) {
        getPrimaryMenu().onTextInsert(content);
    }

    /**
     * With the panel closed, the keyboard is hidden now and the action grid is shown 50 ms later;
     * with it open on emoji, it switches to the grid; with it open on the grid, it closes.
     */
    protected void toggleMore() {

        // GONE is the only closed state tested, so an INVISIBLE container counts as open.
        if (chatExtendMenuContainer.getVisibility() == GONE) {//显示扩展+
            hideKeyboard();
            // The show runs on the handler 50 ms after the hide request instead of in the same
            // pass.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatExtendMenuContainer.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    if (isVisibilityPoints) {
                        rlPoints.setVisibility(View.VISIBLE);
                    }
                    emojiconMenu.setVisibility(View.GONE);
                }
            }, 50);
        } else {
            // The emoji view is the sibling of the grid in the shared container, so a visible
            // emoji view means the grid is hidden.
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                emojiconMenu.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                if (isVisibilityPoints) {
                    rlPoints.setVisibility(View.VISIBLE);
                }

            } else {
                // The grid was showing, so this press closes the whole panel.
                chatExtendMenuContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Mirror of toggleMore: opens on emoji after hiding the keyboard, switches from the grid to
     * emoji, or closes when emoji already shows.
     */
    protected void toggleEmojicon() {
        if (chatExtendMenuContainer.getVisibility() == GONE) {
            hideKeyboard();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    chatExtendMenuContainer.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    rlPoints.setVisibility(View.GONE);
                    emojiconMenu.setVisibility(View.VISIBLE);

                }
            }, 50);
        } else {
            // Closes both the container and the emoji view so the next open starts from a known
            // state.
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                chatExtendMenuContainer.setVisibility(View.GONE);
                emojiconMenu.setVisibility(View.GONE);
            } else {
                viewPager.setVisibility(View.GONE);
                rlPoints.setVisibility(View.GONE);
                emojiconMenu.setVisibility(View.VISIBLE);
            }

        }
    }


    public void hideKeyboard() {
        chatPrimaryMenu.hideKeyboard();
    }

    /**
     * Hides every child as well as the container, so reopening always goes through one of the
     * toggles to choose a child.
     */
    public void hideExtendMenuContainer() {
        viewPager.setVisibility(View.GONE);
        rlPoints.setVisibility(View.GONE);
        emojiconMenu.setVisibility(View.GONE);
        chatExtendMenuContainer.setVisibility(View.GONE);
        // Lets the primary menu update its own state once the panel is gone.
        chatPrimaryMenu.onExtendMenuContainerHide();
    }

    /**
     * Returns false only when it closed the extend panel; closing the reply preview, or having
     * nothing to close, returns true.
     */
    public boolean onBackPressed() {
        if (chatExtendMenuContainer.getVisibility() == View.VISIBLE) {
            hideExtendMenuContainer();
            return false;
        } else {
            // Closing the reply preview also clears the draft, and clears it again on the next
            // line.
            if (isFlReplyShowNow) {
                isRlReplyShow(false);
                getPrimaryMenu().getEditText().setText("");
            }
        }
        return true;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks a host must supply to turn input actions into messages.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    /**
     * Bound to the main looper, so the delayed keyboard show runs on the UI thread whichever
     * thread posts it.
     */
    protected Handler uiHandler = new Handler(Looper.getMainLooper());


    /**
     * Inserts at the given offset, then shows the keyboard 200 ms later.
     */
    @Override
    public void onTextAdd(String content, int start, int length) {
        getPrimaryMenu().getEditText().getEditableText().insert(start, content);
        uiHandler.postDelayed(showTextRunnable, 200);
    }

    /**
     * One shared runnable, so onTextAdd and isRlReplyShow(true) post the same keyboard show.
     */
    private Runnable showTextRunnable = new Runnable() {
        @Override
        public void run() {
            chatPrimaryMenu.showKeyboard();
        }
    };

    @Override
    public void onTextDelete(int start, int length) {
        getPrimaryMenu().getEditText().getEditableText().replace(start, length + start - 1, "");
    }

    // Splits the extend menu items into pages of eight for the view pager
    private void getGridView(String[] itemNames, int[] drawableRes, int[] pressedDrawableRes, int[] itemIds,
                             EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        // Each page gets its own menu view; pages go to the pager in order.
        ArrayList<EaseChatExtendMenu> menuViews = new ArrayList<>();
        EaseChatExtendMenu chatExtendMenu;
        String[] itemNames1;
        int[] drawableRes1;
        int[] pressedDrawableRes1;
        int[] itemIds1;
        // i is the end index, exclusive, of the current page of eight.
        int i = 0;
        boolean flag = true;
        while (flag) {
            // Moves the window forward first, so page one covers indices 0 to 7.
            i += 8;
            // A page is full only when items remain past its end: with 10 items, i = 8 builds page
            // 0..7, then i = 16 ends the loop after a last page of 8..9.
            if (itemNames.length > 0 && i < itemNames.length) {
                // Copies are sized to the whole list but filled only at this page's indices.
                itemNames1 = new String[itemNames.length];
                drawableRes1 = new int[itemNames.length];
                pressedDrawableRes1 = new int[itemNames.length];
                itemIds1 = new int[itemNames.length];
                chatExtendMenu = new EaseChatExtendMenu(getContext());
                for (int j = i - 8; j < i; j++) {
                    itemNames1[j] = itemNames[j];
                    drawableRes1[j] = drawableRes[j];
                    pressedDrawableRes1[j] = pressedDrawableRes[j];
                    itemIds1[j] = itemIds[j];
                    chatExtendMenu.registerMenuItem(itemNames1[j], drawableRes1[j], pressedDrawableRes1[j], itemIds1[j], listener);
                }
                chatExtendMenu.init();
                menuViews.add(chatExtendMenu);
            } else {
                // Reached once i is at or past the item count; the tail page runs from i - 8 to
                // the end. Exactly 8 items give one page 0..7, and an empty list gives one page
                // with no items.
                if ((itemNames.length - i) <= 8) {
                    chatExtendMenu = new EaseChatExtendMenu(getContext());
                    itemNames1 = new String[itemNames.length];
                    drawableRes1 = new int[itemNames.length];
                    pressedDrawableRes1 = new int[itemNames.length];
                    itemIds1 = new int[itemNames.length];
                    for (int j = i - 8; j < itemNames.length; j++) {
                        itemNames1[j] = itemNames[j];
                        drawableRes1[j] = drawableRes[j];
                        pressedDrawableRes1[j] = pressedDrawableRes[j];
                        itemIds1[j] = itemIds[j];
                        chatExtendMenu.registerMenuItem(itemNames1[j], drawableRes1[j], pressedDrawableRes1[j], itemIds1[j], listener);
                    }
                    chatExtendMenu.init();
                    menuViews.add(chatExtendMenu);
                }
                flag = false;
            }
        }
        // Replaces any earlier adapter, so registering again rebuilds all pages.
        adPageAdapter = new AdPageAdapter(menuViews);
        viewPager.setAdapter(adPageAdapter);
    }

    /**
     * Showing needs an EaseChatPrimaryMenu instance, since the next steps cast to it.
     */
    public void isRlReplyShow(boolean isRlShow) {
        if (isRlShow) {
            rlytReplyRoot.setVisibility(VISIBLE);
            isFlReplyShowNow = true;
            // A reply is typed, so the voice button is hidden, the bar is forced to keyboard mode
            // and the extend panel closes before the keyboard is shown 200 ms later.
            chatPrimaryMenu.isShowButtonSetModeVoice(false);
            ((EaseChatPrimaryMenu) chatPrimaryMenu).setModeKeyboard();
            ((EaseChatPrimaryMenu) chatPrimaryMenu).showNormalFaceImage();
            hideExtendMenuContainer();
            uiHandler.postDelayed(showTextRunnable, 200);
        } else {
            // Hiding discards the draft and brings back the voice button.
            rlytReplyRoot.setVisibility(GONE);
            isFlReplyShowNow = false;
            chatPrimaryMenu.hideKeyboard();
            chatPrimaryMenu.isShowButtonSetModeVoice(true);
            getPrimaryMenu().getEditText().setText("");
        }
    }

    /**
     * Lighter than isRlReplyShow(false): it keeps the input text and does not touch the voice
     * button.
     */
    public void hiddenReplyView() {
        rlytReplyRoot.setVisibility(GONE);
        isFlReplyShowNow = false;
        chatPrimaryMenu.hideKeyboard();
    }

    /**
     * Only one of the two preview layouts is visible at a time, and the name goes into the visible
     * one.
     */
    public void setSenderName(String senderName, boolean isGifOrPic) {
        if (isGifOrPic) {
            rlytReplyPicGif.setVisibility(VISIBLE);
            rlReplyTxtOther.setVisibility(GONE);
            tvGifPicSenderName.setText(senderName);
        } else {
            rlReplyTxtOther.setVisibility(VISIBLE);
            rlytReplyPicGif.setVisibility(GONE);
            tvReplySenderName.setText(senderName);
        }
    }

    /**
     * The text is shown with smiley spans, blue when the quoted message is the user's own and
     * black otherwise.
     */
    public void setReceiverStr(String receiverStr, boolean isMine) {
        tvReplyReciverStr.setText(EaseSmileUtils.getSmiledText(getContext(), receiverStr),
                TextView.BufferType.SPANNABLE);
        if (isMine) {
            tvReplyReciverStr.setTextColor(getResources().getColor(R.color.blue_dark));
        } else {
            tvReplyReciverStr.setTextColor(getResources().getColor(R.color.black));
        }
        // Line count is known only after layout, so the height is set in a one-time pre-draw pass.
        tvReplyReciverStr.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so it runs for this layout only and does not resize on every
                // frame.
                tvReplyReciverStr.getViewTreeObserver().removeOnPreDrawListener(this);
                int linesCount = tvReplyReciverStr.getLineCount();
                int lineHeight = tvReplyReciverStr.getLineHeight();
                int defaultHeight = ScreenUtils.dp2px(getContext(), 35);
                // Example: with 35 dp at 70 px, a 40 px line height and 3 lines, height is 70 +
                // 120 = 190 px; 9 lines give 70 + 240 = 310 px.
                int height = defaultHeight + lineHeight * linesCount;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlReplyTxtOther.getLayoutParams();
                // The reply preview grows with the text up to six lines
                if (linesCount <= 6) {
                    layoutParams.height = height;
                } else {
                    layoutParams.height = defaultHeight + lineHeight * 6;
                }
                rlReplyTxtOther.setLayoutParams(layoutParams);
                // Cancels this draw so the frame is drawn again with the new height.
                return false;
            }
        });
    }

    /**
     * A GIF path is a local file played with animation; a picture is loaded by Glide from the
     * given string.
     */
    public void setReplyPicGif(String gifPicUrl, boolean isGif) {
        if (isGif) {
            File file = new File(gifPicUrl);
            // When the GIF file does not exist, nothing changes and the views keep whatever they
            // showed before.
            if (file.exists()) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations
                        (true).setUri
                        (Uri.fromFile(file)).build();
                simpleDraweeView.setController(controller);
                simpleDraweeView.setVisibility(View.VISIBLE);
                ivPiv.setVisibility(View.GONE);
            }
        } else {
            // The GIF view is hidden before the picture loads so only one preview shows.
            simpleDraweeView.setVisibility(View.GONE);
            ivPiv.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                Glide.with(getContext()).load(gifPicUrl).into(ivPiv);
            }
        }
    }


    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Also forwards the state, so init must have created the primary menu.
     */
    public void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
        chatPrimaryMenu.setRecording(isRecording);
    }

    /**
     * Serves prebuilt page views; each page object is its view, which is why isViewFromObject
     * compares by identity.
     */
    private final class AdPageAdapter extends PagerAdapter {

        private ArrayList<EaseChatExtendMenu> views = null;

        public AdPageAdapter(ArrayList<EaseChatExtendMenu> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Adds the stored page at child index 0 and returns that same view as the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Only scrolling is handled, to slide the page dot.
     */
    private final class AdPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // The dot moves 10 dp per page: halfway from page 0 to page 1 puts it at 0.5 × 10 dp =
            // 5 dp in pixels.
            int pointLeft = (int) ((arg0 + arg1) * DensityUtil.dip2px(context, 10));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
            lp.leftMargin = pointLeft;
            ivPoint.setLayoutParams(lp);

        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }
}
