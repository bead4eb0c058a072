/*
 * Lets the user pick one of their groups or chats as the target for content passed in through the
 * launch bundle, whose itemOnClickType selects one of five modes. On start it injects the API,
 * loads the user's groups, lists type-2 entries before type-1 entries, and filters them by name
 * substring as the user types. A tap branches on the mode: the share modes send through
 * MessageForwardHelper and finish, while the forward, link, image and file modes show a
 * confirmation dialog and hand the chosen target back to the caller with setResult(RESULT_OK). In
 * file mode a target must equal the given group id, or, for a chat, appear in a sub-group list
 * fetched on a background thread. The mode fields written in initBundle are read by every click
 * path, and the selectChat* fields carry the tapped chat across that background lookup.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AllGroupDataResultBean;
import cn.symedor.brivirel.common.beans.SelectPersonChatListBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;
import cn.symedor.brivirel.easeui.ui.PhotoInfo;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.contact.ShowImageUtils;
import cn.symedor.brivirel.newsolution.ui.contact.ShowZoomPicActivity;
import cn.symedor.brivirel.newsolution.ui.contact.ShowZoomTextActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.ImageUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Description:选择聊天
 */
public class SelectHasGroupActivity extends BaseExtActivity implements AllMemChatAdapter.IActionOnclick, HttpRequestCallback{


    /**
     * Injected by the Dagger component in initComponent and null before that, so initData may only
     * run after injection.
     */
    @Inject
    SymeDorApi mSymeDorApi;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_group_chat_search)
    SearchEditText et_group_chat_search;
    @BindView(R.id.rlv_group_chat)
    RecyclerView rlv_group_chat;
    @BindView(R.id.tv_no_group_chat)
    TextView tv_no_group_chat;//无信息

    /**
     * Mode 1 to 5 read from the bundle; it decides which extras initBundle reads and which branch
     * clickItem and initForwardingData take.
     */
    private int itemOnClickType;
    private String clientID;
    private String forwardString;
    private String forwardMsgId;
    /**
     * Picks the preview branch in initForwardingDialog; clickItem forces 10 in mode 3, so the
     * preview decodes imagePath and the result carries the path instead of a message id.
     */
    private int forwardType;
    private String forwardFileImg;//文件消息的图片路径
    private String linksShareText;//链接消息的分享内容
    private String groupID; //发送文件到相应群的群ID
    private String shareDataStr;//分享消息的内容
    private String moduleType;//分享消息的模块类型
    /**
     * Used both as the key that initBundle reads the image path from and as the key that returns
     * it in the result extras.
     */
    public static final String KEY_IMAGE_PATH="key_image_path";
    private String imagePath;
    /**
     * Loading dialog of the initial group request only; the membership check uses progressDialog
     * instead.
     */
    private ProgressDialog mProgressDialog;// 加载框
    /**
     * Full unfiltered group list, filled by initData and used as the source of every search.
     */
    private ArrayList<AllGroupDataResultBean.ResultObjectBean> mGroupList = new ArrayList<>();
    /**
     * The list the adapter actually holds; setAllMemChatData clears and refills it on every call,
     * so the input lists are only read.
     */
    private ArrayList<AllGroupDataResultBean.ResultObjectBean> mSetDataGroupList = new ArrayList<>();
    /**搜索的集合数据*/
    private ArrayList<AllGroupDataResultBean.ResultObjectBean> mSearchGroupList = new ArrayList<>();
    /**
     * Results of live typing, kept apart from mSearchGroupList, which the search button fills.
     */
    private ArrayList<AllGroupDataResultBean.ResultObjectBean> mSearchGroupListTmp = new ArrayList<>();

    /**
     * Staging list for type-2 rows, which setAllMemChatData places first.
     */
    private ArrayList<AllGroupDataResultBean.ResultObjectBean> allMemChatList = new ArrayList<>();
    /**
     * Staging list for type-1 rows, placed after all type-2 rows.
     */
    private ArrayList<AllGroupDataResultBean.ResultObjectBean> selectMemChatList = new ArrayList<>();
    private AllMemChatAdapter mAllMemChatAdapter;

    /**
     * Remembers the tapped chat while getSelectChatGroupList runs, because its callback on the UI
     * thread reads these fields to open the send dialog.
     */
    private String selectChatGroupID;
    private String selectChatGroupName;
    private int selectContactChatType;
    /**进度条*/
    private ProgressDialog progressDialog;

    @Override
    protected View getHeaderView() {
        // Header view that the base activity uses for its header handling.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // The layout must contain the four ids that the view binder looks up.
        setContentView(R.layout.activity_my_group_chat);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Current login id as a string; sent with the group request and passed to the adapters.
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // Bundle.getInt returns 0 for a missing key, which matches no branch here or in clickItem,
        // so taps would then do nothing.
        itemOnClickType = savedInstanceState.getInt("itemOnClickType");
        if (itemOnClickType==1){
            forwardMsgId = savedInstanceState.getString("forwardMsgId");
            forwardString = savedInstanceState.getString("forwardString");
            forwardType = savedInstanceState.getInt("forwardType");
            // Only file messages, forwardType 4, carry a preview image path.
            if (forwardType==4){
                forwardFileImg = savedInstanceState.getString("forwardFileImg");//文件消息的图片路径
            }
        }else if (itemOnClickType==2){
            moduleType = savedInstanceState.getString("type");//模块类型
            shareDataStr = savedInstanceState.getString("shareDataStr");//消息的内容
        }else if (itemOnClickType==3){
            imagePath = savedInstanceState.getString(KEY_IMAGE_PATH);
        }else if (itemOnClickType==4){
            linksShareText = savedInstanceState.getString("linksShareText");//链接消息的分享内容
        }else if (itemOnClickType==5){
            groupID = savedInstanceState.getString("groupID");
        }
    }

    @Override
    public void initComponent() {
        // Injection has to run before super.initComponent() and before initData(), because
        // initData() dereferences mSymeDorApi.
        DaggerSelectHasGroupComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();
        // Views are usable here because super.initComponent runs before this line.
        title.setText("我的群组");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv_group_chat.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each search builds a new adapter, so a fixed RecyclerView size is safe to assume between
        // layouts.
        rlv_group_chat.setHasFixedSize(true);
        rlv_group_chat.setItemAnimator(new DefaultItemAnimator());

        //1、加载数据
        initData();
        //2、搜索功能
        et_group_chat_search.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // Trimmed text, so input made only of spaces counts as empty and shows the prompt
                // toast.
                String s = et_group_chat_search.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    // mGroupList is still empty while the first request is pending, so searching
                    // before the load completes only shows the no-groups toast.
                    if (mGroupList != null && mGroupList.size() > 0) {
                        mSearchGroupList.clear();
                        //查找群名包含搜索内容的群
                        for (AllGroupDataResultBean.ResultObjectBean mem:mGroupList) {
                            String groupName = mem.getGroupName();
                            // A match is any name that contains the text; for example, the text
                            // "ab" matches "abc" and "xab" but not "a b".
                            if (groupName.contains(s)||groupName.equals(s)){
                                mSearchGroupList.add(mem);
                            }
                        }
                        // When nothing matches, setAllMemChatData hides the list and shows this
                        // text in the empty-state view.
                        setAllMemChatData(mSearchGroupList,"暂无信息！");
                    } else {
                        ToastUtils.showShort("暂时还没有群");
                    }
                } else {
                    ToastUtils.showShort("请输入搜索内容");
                }
            }
        });

        //3、搜索功能监听
        et_group_chat_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after every edit, so the list refilters live without a tap on the search
                // button.
                String str;
                if (s.length() == 0) {
                    // Clearing the field restores the full list rather than showing no rows.
                    setAllMemChatData(mGroupList,"暂时还没有群");
                } else {
                    // Only this path trims; text of only spaces trims to "", which every name
                    // contains, so all groups stay listed.
                    str = s.toString().trim();
                    if (mGroupList != null && mGroupList.size() > 0) {
                        mSearchGroupListTmp.clear();
                        //查找群名包含搜索内容的群
                        for (AllGroupDataResultBean.ResultObjectBean mem:mGroupList) {
                            String groupName = mem.getGroupName();
                            if (groupName.contains(str)||groupName.equals(str)){
                                mSearchGroupListTmp.add(mem);
                            }
                        }
                        setAllMemChatData(mSearchGroupListTmp,"暂无信息！");
                    } else {
                        ToastUtils.showShort("暂时还没有群");
                    }
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so drags and lifts do not hide the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                // view is non-null here, since isShouldHideKeyboard returns true only for a
                // non-null EditText.
                hideKeyboard(view.getWindowToken());
            }
        }
        // The touch is always passed on, so taps still reach the list and buttons after the
        // keyboard hides.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lands outside it; a touch
     * inside it, or no focused EditText, returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // getLocationInWindow and the event's x and y are taken as window coordinates, so the
            // two are compared directly.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Strict bounds: an EditText at left 40 and top 200 with width 300 and height 80 keeps
            // touches with x in (40, 340) and y in (200, 280); a touch exactly on an edge counts
            // as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                // Focus is cleared before returning, so the cursor also leaves the field while the
                // keyboard hides.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view detached from its window has no token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏键盘
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The parameter shadows the field of the same name; it is whatever list the caller passes,
     * full or filtered, and is only read.
     */
    private void setAllMemChatData(ArrayList<AllGroupDataResultBean.ResultObjectBean> mGroupList, String str) {
        if (mGroupList!=null&&mGroupList.size()>0){
            allMemChatList.clear();
            selectMemChatList.clear();
            mSetDataGroupList.clear();
            // Rows are regrouped by type: input [chat A type 1, group B type 2, chat C type 1]
            // shows B, A, C; rows of any other type are dropped.
            for (AllGroupDataResultBean.ResultObjectBean mem:mGroupList) {
                if (mem.getType() == 2) {
                    allMemChatList.add(mem);
                }
                if (mem.getType() == 1) {
                    selectMemChatList.add(mem);
                }
            }
            mSetDataGroupList.addAll(allMemChatList);
            mSetDataGroupList.addAll(selectMemChatList);
            rlv_group_chat.setVisibility(View.VISIBLE);
            tv_no_group_chat.setVisibility(View.GONE);

            // A new adapter is built on each call, so no earlier adapter's state carries over
            // between searches.
            mAllMemChatAdapter = new AllMemChatAdapter(this, clientID, mSetDataGroupList);
            mAllMemChatAdapter.setIAction(this);
            rlv_group_chat.setAdapter(mAllMemChatAdapter);
            mAllMemChatAdapter.notifyDataSetChanged();
        }else{
            // Null or empty input shows the caller's message instead of the list.
            rlv_group_chat.setVisibility(View.GONE);
            tv_no_group_chat.setVisibility(View.VISIBLE);
            tv_no_group_chat.setText(str);
        }
    }


    @Override
    public void clickItem(AllGroupDataResultBean.ResultObjectBean resultObjectBean, AllMemChatAdapter.AllMemChatHolder holder) {
        if (itemOnClickType==1){
            initForwardingData(resultObjectBean);
        }else if (itemOnClickType==2){
            // For the apply module, the shared JSON is parsed first, and an approval of type 1
            // gets the invite dialog instead of the plain share dialog.
            if (moduleType.equals("apply")){
                SubMsgNewApproval mSubMsgApproval = GsonUtils.parseJson(shareDataStr, SubMsgNewApproval.class);
                //type=1时邀请同事填写申请
                if (mSubMsgApproval!=null&&mSubMsgApproval.getType()==1){
                    initShowApplyInviteFillDIalog(resultObjectBean,"确定邀请同事填写"+mSubMsgApproval.getModelName()+"?","同事可以直接从你的分享填写该申请(暂时只支持分享给同一项目部的人)");
                    return;
                }
            }
            initShareDialog(resultObjectBean);
        }else if (itemOnClickType==3){
            // Mode 3 reuses the forward path; setting forwardType to 10 switches its preview and
            // result to the local image path.
            forwardType = 10;
            initForwardingData(resultObjectBean);
        }else if (itemOnClickType==4){
            initForwardingData(resultObjectBean);
        }else if (itemOnClickType==5){
            initForwardingData(resultObjectBean);
        }
    }

    /**
     * Confirmation for inviting a colleague to fill in an approval; confirming shares at once and
     * finishes, and cancelling leaves the picker open.
     */
    private void initShowApplyInviteFillDIalog(AllGroupDataResultBean.ResultObjectBean resultObjectBean, String title, String content) {
        new AlertDialog(this).builder().setTitle(title)
                .setMsg(content).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardBean forwardBean = new ForwardBean();
                // Type 2 rows are sent as forwarding type 1 and all other rows as 2, the same
                // mapping initShareDialog uses.
                if (resultObjectBean.getType() == 2) {
                    //群组
                    forwardBean.setForwardingToType(1);
                }else{
                    //聊天组
                    forwardBean.setForwardingToType(2);
                }
                forwardBean.setForwardingLeaveMsg("");
                forwardBean.setForwardtoName(resultObjectBean.getGroupName());
                forwardBean.setForwardToId(resultObjectBean.getGroupID());
                forwardBean.setForwardString("");
                forwardBean.setForwardMsgId("");
                // The toast and finish follow the call directly; no result from the helper is
                // checked.
                MessageForwardHelper.getInstance().shareNewApprovalMessage(shareDataStr, forwardBean);
                ToastUtils.showShort("邀请成功");
                finish();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    //文件发到群的输入框
    private void initFileSendDialog(int sendFileChatType, String sendFileChatGroupID, String sendFileChatGroupName) {
        InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        //通过如下代码可以修改背景色和透明度
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        // Dims the activity behind the dialog to 40 percent.
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Width is 70 percent of the screen, for example 756 px on a screen 1080 px wide, and
        // height wraps the content.
        inputDialog.getWindow().setLayout((int) (0.7 * screenWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout llyt_promt = inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_title = inputDialog.findViewById(R.id.tv_title);
        TextView tv_prompt_context = inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = inputDialog.findViewById(R.id.tv_ok);
        llyt_promt.setVisibility(View.VISIBLE);
        tv_title.setText("确定发送给：");
        // Names over 20 characters are cut to their first 20 characters plus "..." and become
        // tappable to open the full name; a 25-character name shows 20 characters and the
        // ellipsis.
        if (sendFileChatGroupName.length()>20){
            tv_prompt_context.setText(sendFileChatGroupName.substring(0,20)+"...");
            tv_prompt_context.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("forwardString", sendFileChatGroupName);//内容
                    IntentUtils.showActivity(SelectHasGroupActivity.this, ShowZoomTextActivity.class, mBundle);

                }
            });
        }else{
            tv_prompt_context.setText(sendFileChatGroupName);
        }
        tv_ok.setText("确定");
        //取消按钮隐藏，只需要要吧tv_cancel设置弄成gone就可以了
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("sendFileToId", sendFileChatGroupID);//聊天ID
                mBundle.putString("sendFileToName", sendFileChatGroupName);//聊天name
                // The row type is mapped for the caller: a group (type 2) is returned as 1,
                // anything else as 2.
                mBundle.putInt("sendFileToType", sendFileChatType==2?1:2);
                intent.putExtras(mBundle);
                // The caller reads the sendFileTo* extras from this result; finish closes the
                // picker right after.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    /**
     * Share confirmation for mode 2; confirming sends shareDataStr to the row through the
     * MessageForwardHelper method that matches moduleType, then finishes.
     */
    private void initShareDialog(AllGroupDataResultBean.ResultObjectBean resultObjectBean) {
        InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        //通过如下代码可以修改背景色和透明度
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        inputDialog.getWindow().setLayout((int) (0.7 * screenWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout llyt_promt = inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_title = inputDialog.findViewById(R.id.tv_title);
        TextView tv_prompt_context = inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = inputDialog.findViewById(R.id.tv_ok);
        llyt_promt.setVisibility(View.VISIBLE);
        tv_title.setText("分享");
        tv_prompt_context.setText("确定发送？");

        tv_ok.setTextColor(Color.parseColor("#ff00ba0e"));
        //取消按钮隐藏，只需要要吧tv_cancel设置弄成gone就可以了
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                ForwardBean forwardBean = new ForwardBean();
                if (resultObjectBean.getType() == 2) {
                    //群组
                    forwardBean.setForwardingToType(1);
                }else{
                    //聊天组
                    forwardBean.setForwardingToType(2);
                }
                forwardBean.setForwardingLeaveMsg("");
                forwardBean.setForwardtoName(resultObjectBean.getGroupName());
                forwardBean.setForwardToId(resultObjectBean.getGroupID());
                forwardBean.setForwardString("");
                forwardBean.setForwardMsgId("");
                // moduleType is first mapped to a code, then the code to a helper call; a
                // moduleType outside the listed six leaves q at -1, which matches no case, so no
                // share call runs before the toast and finish.
                int q = -1;
                switch (moduleType) {
                    case "serviceNumber":
                        q = 5;
                        break;
                    case "planning":
                        q = 0;
                        break;
                    case "log":
                        q = 1;
                        break;
                    case "quality":
                        q = 2;
                        break;
                    case "apply":
                        q = 3;
                        break;
                    case "helpSystem":
                        q = 4;
                        break;
                    default:
                        break;
                }
                switch (q){
                    case 5:
                        MessageForwardHelper.getInstance().shareServiceNumberMessage(shareDataStr, forwardBean);
                        break;
                    case 0:
                        MessageForwardHelper.getInstance().shareMessage(shareDataStr, forwardBean);
                        break;
                    case 1:
                        MessageForwardHelper.getInstance().shareNewLogMessage(shareDataStr, forwardBean);
                        break;
                    case 2:
                        MessageForwardHelper.getInstance().shareNewQualityMessage(shareDataStr, forwardBean);
                        break;
                    case 3:
                        MessageForwardHelper.getInstance().shareNewApprovalMessage(shareDataStr, forwardBean);
                        break;
                    case 4:
                        MessageForwardHelper.getInstance().shareHelpSystemMessage(shareDataStr, forwardBean);
                        break;
                    default:
                        break;
                }
                ToastUtils.showShort("分享成功");
                finish();
            }
        });
    }

    /**判断当前群的集合里是否包含了需要的当前的群，如果包含就显示弹框，不包含就显示内容选择*/
    private void initForwardingData(AllGroupDataResultBean.ResultObjectBean mem) {
        //当前点击的群
        String groupId = mem.getGroupID();
        String groupName = mem.getGroupName();
        int type = mem.getType();//群：2 选人聊：1
        ArrayList<String> groupHeadImg = mem.getGroupImg();
        ArrayList<String> memberClientIDList = mem.getMemberClientIDList();
        // Mode 4 (link share) has its own dialog, with no group check.
        if (itemOnClickType==4){
            //链接分享
            initFileLinksShareDialog(type,groupId,groupName,memberClientIDList,groupHeadImg);
        }else{
            if (itemOnClickType==5){
                // A group id in the bundle limits file sending; with none, any row is accepted
                // further down.
                if (groupID!=null&&!groupID.isEmpty()){
                    // A group row is accepted only when its id equals the bundle's groupID; any
                    // other group gets the cannot-send dialog.
                    if (type==2){
                        if (groupID.equals(groupId)){
                            initFileSendDialog(type,groupId,groupName);
                        }else{
                            initFileNoSendDialog();
                        }
                    }else{
                        //选人聊
                        this.selectContactChatType = type;
                        this.selectChatGroupID = groupId;
                        this.selectChatGroupName = groupName;
                        //1、先请求接口
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                        }
                        progressDialog.show();
                        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                        // this.groupID is the id from the bundle, not the tapped row's id; the
                        // lookup then checks whether the row belongs to that group's sub-groups.
                        getSelectChatGroupList(clientID,this.groupID);
                    }
                }else{
                    // No group id was given, so the row goes straight to the send confirmation.
                    initFileSendDialog(type,groupId,groupName);
                }
            }else{
                //消息转发
                initForwardingDialog(type,groupId,groupName,memberClientIDList,groupHeadImg);
            }
        }
    }

    //无法选择
    private void initFileNoSendDialog() {
        // Tells the user the row cannot be chosen; the dialog cannot be cancelled by touch or
        // back, so only its cancel button closes it.
        InputDialog mDialog = new InputDialog(this, R.layout.layout_str_list);
        mDialog.show();
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        params.dimAmount = 0.4f;
        mDialog.getWindow().setAttributes(params);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        mDialog.getWindow().setLayout((int) (0.7 * screenWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv_vacation = mDialog.findViewById(R.id.rlv_vacation);
        TextView tv_text = mDialog.findViewById(R.id.tv_text);
        TextView tv_line = mDialog.findViewById(R.id.tv_line);
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
        tv_text.setVisibility(View.VISIBLE);
        tv_line.setVisibility(View.VISIBLE);
        // The shared list layout is reduced to its text and cancel button by hiding the list.
        rv_vacation.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**链接消息分享输入框*/
    private void initFileLinksShareDialog(int linksShareToType, String groupId, String groupName, ArrayList<String> memberClientIDList, ArrayList<String> groupHeadImg) {
        // Same layout as the forward dialog, but the preview is always the link text and the
        // result uses linksShare* keys.
        InputDialog inputDialog = new InputDialog(this, R.layout.layout_forwarding_dialog);
        inputDialog.show();

        //弹出多个成员头像的
        RelativeLayout rlyt_more_member = inputDialog.findViewById(R.id.rlyt_more_member);
        RoundedImageView iv_select_img = inputDialog.findViewById(R.id.iv_select_img);
        SImageView iv_select_chat_img = inputDialog.findViewById(R.id.iv_select_chat_img);
        TextView tv_select_title = inputDialog.findViewById(R.id.tv_select_title);
        ImageView iv_more_member = inputDialog.findViewById(R.id.iv_more_member);  //展开的图标
        //选择成员
        RelativeLayout rlyt_gridview = inputDialog.findViewById(R.id.rlyt_gridview);
        GridView gv_select_member = inputDialog.findViewById(R.id.gv_select_member);
        FrameLayout flyt_content = inputDialog.findViewById(R.id.flyt_content);
        RoundedImageView iv_forwarding_img = inputDialog.findViewById(R.id.iv_forwarding_img);
        TextView tv_forwarding_text = inputDialog.findViewById(R.id.tv_forwarding_text);
        EditText editForwardingText = inputDialog.findViewById(R.id.editForwardingText);
        TextView tv_cancel = inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_send = inputDialog.findViewById(R.id.tv_send);

        //展示选中群组成员代码
        if (groupHeadImg!=null&&groupHeadImg.size()>0){
            if (groupHeadImg.size()>1){
                iv_select_chat_img.setVisibility(View.VISIBLE);
                iv_select_img.setVisibility(View.GONE);
                String[] strings = groupHeadImg.toArray(new String[0]);
                iv_select_chat_img.setDisplayShape(2);
                iv_select_chat_img.setLayoutManager(new WeChatLayoutManager(this));
                iv_select_chat_img.setImageUrls(strings);
            }else{
                iv_select_chat_img.setVisibility(View.GONE);
                iv_select_img.setVisibility(View.VISIBLE);
                // The placeholder depends on the row type: type 1 gets the chat placeholder, any
                // other the department placeholder.
                if (linksShareToType==1){
                    ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(groupHeadImg.get(0)), iv_select_img, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_selectchatgroup_default, R.drawable.bg_image_loading));
                }else{
                    ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(groupHeadImg.get(0)), iv_select_img, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));
                }
            }
        }

        iv_more_member.setVisibility(View.VISIBLE);
        iv_more_member.setImageResource(R.drawable.icon_project_open);
        //点击群成员展开
        rlyt_more_member.setOnClickListener(new View.OnClickListener() {
            // Toggle state lives in this listener, so every dialog starts collapsed.
            private boolean isShowSelectMember;
            @Override
            public void onClick(View v) {
                if (isShowSelectMember){//收起
                    isShowSelectMember=false;
                    iv_more_member.setImageResource(R.drawable.icon_project_open);
                    rlyt_gridview.setVisibility(View.GONE);
                    flyt_content.setVisibility(View.VISIBLE);
                    editForwardingText.setVisibility(View.VISIBLE);
                }else{//展开
                    isShowSelectMember=true;
                    iv_more_member.setImageResource(R.drawable.icon_project_up);
                    rlyt_gridview.setVisibility(View.VISIBLE);
                    flyt_content.setVisibility(View.GONE);
                    editForwardingText.setVisibility(View.GONE);
                    // The member adapter is rebuilt on each expand, then setGridViewHeight sizes
                    // the grid from its items.
                    SelectMemberAdapter mSelectMemberAdapter = new SelectMemberAdapter(SelectHasGroupActivity.this, memberClientIDList,clientID);
                    gv_select_member.setAdapter(mSelectMemberAdapter);
                    mSelectMemberAdapter.notifyDataSetChanged();
                    setGridViewHeight(gv_select_member);
                }
            }
        });
        //群组或超级群名
        tv_select_title.setText(groupName);
        iv_forwarding_img.setVisibility(View.GONE);
        tv_forwarding_text.setVisibility(View.VISIBLE);
        tv_forwarding_text.setText(this.linksShareText);
        //通过如下代码可以修改背景色和透明度
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // 80 percent of the screen width, wider than the 70 percent confirmation dialogs.
        inputDialog.getWindow().setLayout((int) (0.8 * screenWidth),ViewGroup.LayoutParams.WRAP_CONTENT);
        inputDialog.setOnKeyListener(keylistener);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                // The optional message typed by the user, trimmed, returned as linksShareLeaveMsg.
                String forwardingLeaveMsg = editForwardingText.getText().toString().trim();
                mBundle.putString("linksShareToId", groupId);//群ID
                mBundle.putString("linksShareToName", groupName);//群name
                mBundle.putString("linksShareText", linksShareText);//链接文本对象
                // Same row-type mapping as the file dialog: type 2 is returned as 1, others as 2.
                mBundle.putInt("linksShareToType", linksShareToType==2?1:2);
                mBundle.putString("linksShareLeaveMsg", forwardingLeaveMsg);
                intent.putExtras(mBundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    /**
     * Preview and confirm dialog for forwarding; it shows the target and the content selected by
     * forwardType, then returns the target and content to the caller.
     */
    private void initForwardingDialog(int forwardingToType, String groupId, String groupName, ArrayList<String> memberClientIDList, ArrayList<String> groupHeadImg) {
        InputDialog inputDialog = new InputDialog(this, R.layout.layout_forwarding_dialog);
        inputDialog.show();

        //弹出多个成员头像的
        RelativeLayout rlyt_more_member = inputDialog.findViewById(R.id.rlyt_more_member);
        RoundedImageView iv_select_img = inputDialog.findViewById(R.id.iv_select_img);
        SImageView iv_select_chat_img = inputDialog.findViewById(R.id.iv_select_chat_img);
        TextView tv_select_title = inputDialog.findViewById(R.id.tv_select_title);
        ImageView iv_more_member = inputDialog.findViewById(R.id.iv_more_member);  //展开的图标

        //选择成员
        RelativeLayout rlyt_gridview = inputDialog.findViewById(R.id.rlyt_gridview);
        GridView gv_select_member = inputDialog.findViewById(R.id.gv_select_member);

        FrameLayout flyt_content = inputDialog.findViewById(R.id.flyt_content);
        RoundedImageView iv_forwarding_img = inputDialog.findViewById(R.id.iv_forwarding_img);
        TextView tv_forwarding_text = inputDialog.findViewById(R.id.tv_forwarding_text);
        EditText editForwardingText = inputDialog.findViewById(R.id.editForwardingText);
        TextView tv_cancel = inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_send = inputDialog.findViewById(R.id.tv_send);

        //展示选中群组成员代码
        if (groupHeadImg!=null&&groupHeadImg.size()>0){
            if (groupHeadImg.size()>1){
                iv_select_chat_img.setVisibility(View.VISIBLE);
                iv_select_img.setVisibility(View.GONE);
                String[] strings = groupHeadImg.toArray(new String[0]);
                iv_select_chat_img.setDisplayShape(2);
                iv_select_chat_img.setLayoutManager(new WeChatLayoutManager(this));
                iv_select_chat_img.setImageUrls(strings);
            }else{
                iv_select_chat_img.setVisibility(View.GONE);
                iv_select_img.setVisibility(View.VISIBLE);
                if (forwardingToType==1){
                    ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(groupHeadImg.get(0)), iv_select_img, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_selectchatgroup_default, R.drawable.bg_image_loading));
                }else{
                    ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(groupHeadImg.get(0)), iv_select_img, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));
                }
            }
        }

        iv_more_member.setVisibility(View.VISIBLE);
        iv_more_member.setImageResource(R.drawable.icon_project_open);
        //点击群成员展开
        rlyt_more_member.setOnClickListener(new View.OnClickListener() {
            private boolean isShowSelectMember;
            @Override
            public void onClick(View v) {
                if (isShowSelectMember){//收起
                    isShowSelectMember=false;
                    iv_more_member.setImageResource(R.drawable.icon_project_open);
                    rlyt_gridview.setVisibility(View.GONE);
                    flyt_content.setVisibility(View.VISIBLE);
                    editForwardingText.setVisibility(View.VISIBLE);
                }else{//展开
                    isShowSelectMember=true;
                    iv_more_member.setImageResource(R.drawable.icon_project_up);
                    rlyt_gridview.setVisibility(View.VISIBLE);
                    flyt_content.setVisibility(View.GONE);
                    editForwardingText.setVisibility(View.GONE);
                    SelectMemberAdapter mSelectMemberAdapter = new SelectMemberAdapter(SelectHasGroupActivity.this, memberClientIDList,clientID);
                    gv_select_member.setAdapter(mSelectMemberAdapter);
                    mSelectMemberAdapter.notifyDataSetChanged();
                    setGridViewHeight(gv_select_member);
                }
            }
        });
        //群组或超级群名
        tv_select_title.setText(groupName);

        //要转发的内容
        EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forwardMsgId);
        switch (forwardType) {
            case 1://图片
                iv_forwarding_img.setVisibility(View.VISIBLE);
                tv_forwarding_text.setVisibility(View.GONE);
                ShowImageUtils.handleImageViewShow(this, forward_msg,iv_forwarding_img);
                //要转发的内容
                iv_forwarding_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The body is cast to an image body, so this branch relies on forwardType
                        // 1 being set only for image messages.
                        EMImageMessageBody mImageMessageBody = (EMImageMessageBody) forward_msg.getBody();
                        PhotoInfo info = new PhotoInfo(); //转换一下类型
                        info.setLocalPath(mImageMessageBody.getLocalUrl());
                        info.setRemoteURL(mImageMessageBody.getRemoteUrl());
                        info.setSecret(mImageMessageBody.getSecret());
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("imgType", 0);
                        mBundle.putSerializable("photoInfo", info);
                        IntentUtils.showActivity(SelectHasGroupActivity.this, ShowZoomPicActivity.class, mBundle);
                        overridePendingTransition(R.anim.bigpic_enter_anim, 0);
                    }
                });
                break;
            case 2://文字
            case 3: //富文本消息
                iv_forwarding_img.setVisibility(View.GONE);
                tv_forwarding_text.setVisibility(View.VISIBLE);
                Spannable span = EaseSmileUtils.getSmiledText(this, forwardString);
                tv_forwarding_text.setText(span, TextView.BufferType.SPANNABLE);
                //,要转发的内容
                tv_forwarding_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("forwardString", forwardString);//内容
                        IntentUtils.showActivity(SelectHasGroupActivity.this, ShowZoomTextActivity.class, mBundle);
                    }
                });
                break;
            case 4:  //文件消息
                iv_forwarding_img.setVisibility(View.VISIBLE);
                tv_forwarding_text.setVisibility(View.GONE);
                // Glide loads the file preview scaled to 108 dp.
                RequestOptions options = new RequestOptions().override(SizeUtils.dp2px(108));
                Glide.with(this)
                        .load(forwardFileImg)
                        .apply(options)
                        .into(iv_forwarding_img);
                //要转发的内容
                iv_forwarding_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("imgType", 1);
                        mBundle.putString("forwardFileImg", forwardFileImg);
                        IntentUtils.showActivity(SelectHasGroupActivity.this, ShowZoomPicActivity.class, mBundle);
                        overridePendingTransition(R.anim.bigpic_enter_anim, 0);
                    }
                });
                break;
            case 10:
                iv_forwarding_img.setVisibility(View.VISIBLE);
                tv_forwarding_text.setVisibility(View.GONE);
                // Decodes the local image scaled toward 108 by 108 dp, so the preview does not
                // load the full-size bitmap.
                iv_forwarding_img.setImageBitmap(ImageUtils.decodeScaleImage(imagePath,
                        ScreenUtils.dp2px(SelectHasGroupActivity.this,108),
                        ScreenUtils.dp2px(SelectHasGroupActivity.this,108)));
                // There is no default case; any other forwardType leaves both preview views as the
                // layout sets them.
                break;
        }

        //通过如下代码可以修改背景色和透明度
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        inputDialog.getWindow().setLayout((int) (0.8 * screenWidth),ViewGroup.LayoutParams.WRAP_CONTENT);

        inputDialog.setOnKeyListener(keylistener);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                String forwardingLeaveMsg = editForwardingText.getText().toString().trim();
                // forwardType 10 returns the image path with chatType 2 for a type-2 row and 3
                // otherwise; all other types return the message id and text.
                if (forwardType==10){
                    mBundle.putString(KEY_IMAGE_PATH, imagePath);
                    mBundle.putInt("chatType", forwardingToType==2?2:3);
                    mBundle.putString("toId", groupId);
                    mBundle.putString("userName", groupName);
                }else{
                    mBundle.putString("forwardString", forwardString);//内容
                    mBundle.putString("forwardMsgId", forwardMsgId);
                    mBundle.putString("forwardToId", groupId);//聊天ID
                    mBundle.putString("forwardtoName", groupName);//聊天name

                    // Starts a group member cache request for the target on an IO thread; it is
                    // not awaited, so it can still run after finish.
                    XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            getCacheFromServer(groupId);
                        }
                    });

                    // Same row-type mapping as the other dialogs: type 2 is returned as 1, others
                    // as 2.
                    mBundle.putInt("forwardingToType", forwardingToType==2?1:2);
                }
                mBundle.putString("forwardingLeaveMsg", forwardingLeaveMsg);
                intent.putExtras(mBundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Asks XZSystemCache for the group's member list asynchronously; the result is only logged, as
     * empty or not.
     */
    private void getCacheFromServer(String groupId) {
        XZSystemCache.getInstance().getAsyncGroupMemberCache(groupId, true, new XZSysCacheHandler<GroupMemberList>() {
            @Override
            public void onResult(GroupMemberList groupMemberList) {
                if (groupMemberList == null) {
                    XLog.i("MESSAGE", "转发消息到选人聊和全员聊换取群组缓存成功，但是缓存是空的");
                } else {
                    XLog.i("MESSAGE", "转发消息到选人聊和全员聊换取群组缓存成功");
                }
            }
        });
    }

    /**
     * Shows the loading dialog, requests all groups for clientID and renders them; the response is
     * handled on the main thread.
     */
    private void initData() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.show();
        mSymeDorApi.allGroupData(clientID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AllGroupDataResultBean, Boolean>() {
                    @Override
                    public Boolean call(AllGroupDataResultBean allGroupDataResultBean) {
                        if (allGroupDataResultBean==null){
                            mProgressDialog.dismiss();
                            return false;
                        }
                        boolean statue = allGroupDataResultBean.getStatus() == 0;
                        if (!statue){
                            mProgressDialog.dismiss();
                            baseShowMessage(allGroupDataResultBean.getInfo());
                        }
                        return statue;
                    }
                })
                .subscribe(new Action1<AllGroupDataResultBean>() {
                    @Override
                    public void call(AllGroupDataResultBean mResList) {
                        mProgressDialog.dismiss();
                        // resultObject may be null; only a non-null result is added to mGroupList,
                        // the search source.
                        ArrayList<AllGroupDataResultBean.ResultObjectBean> resultObject = mResList.getResultObject();
                        if (resultObject!=null){
                            mGroupList.addAll(resultObject);
                        }
                        // A null or empty result shows the empty-state message.
                        setAllMemChatData(resultObject,"暂时还没有群");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse error closes the dialog and shows a generic failure
                        // message.
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Sets the member grid height from its items, at most three rows high; it returns early when
     * no adapter is set.
     */
    public void setGridViewHeight(GridView gridView) {
        // 获取GridView对应的Adapter
        SelectMemberAdapter mSelectMemberAdapter = (SelectMemberAdapter) gridView.getAdapter();
        if (mSelectMemberAdapter == null) {
            return;
        }
        int rows = 1;//行数
        int columns = 4;//每行列数

        int count = mSelectMemberAdapter.getCount();
        // Rows are the item count divided by four, rounded up: 9 members give 2 plus a remainder
        // of 1, so 3 rows; four or fewer items stay at 1 row.
        if (count > columns) {
            rows = count / columns;
            if (count % columns > 0) {
                rows++;
            }
        }
        int totalHeight = 0;
        int oneHeight=0;
        for (int i = 0; i < rows; i++) { //只计算每项高度*行数
            // Measures the first item of each row, indexes 0, 4, 8 and so on, with unspecified
            // size specs, and takes that item's height for the whole row.
            View listItem = mSelectMemberAdapter.getView(i*4, null, gridView);
            listItem.measure(0, 0);  // 计算子项View 的宽高
            oneHeight = listItem.getMeasuredHeight();
            totalHeight += oneHeight;
        }
        //仅仅显示 3hang
        int scrollViewHeight=0;
        if (rows>3){
            // More than three rows are capped at three times the last measured row height, and the
            // grid scrolls the rest.
            scrollViewHeight = 3*oneHeight;
        }else{
            scrollViewHeight = totalHeight;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The new height only takes effect through setLayoutParams, which asks for a new layout.
        params.height = scrollViewHeight;//设置高度
        gridView.setLayoutParams(params);
    }

    @Override
    public void onResultSuccess(Object result, String typeId) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if ("选人聊列表".equals(typeId)) {
            SelectPersonChatListBean mPersonListBean = (SelectPersonChatListBean) result;
            ArrayList<SelectPersonChatListBean.ResultObjectBean> resultObjectList = mPersonListBean.getResultObject();
            if (resultObjectList != null&&resultObjectList.size()>0) {
                ArrayList<String> fileGroupIdList = new ArrayList<>();
                for (SelectPersonChatListBean.ResultObjectBean mSelectPersonChatListBean:resultObjectList) {
                    fileGroupIdList.add(mSelectPersonChatListBean.getGroupID());
                }
                if (fileGroupIdList!=null&&fileGroupIdList.size()>0){
                    // The tapped chat may be sent to only when its id is one of the returned group
                    // ids; otherwise the cannot-send dialog appears.
                    if (fileGroupIdList.contains(selectChatGroupID)){
                        initFileSendDialog(selectContactChatType,selectChatGroupID,selectChatGroupName);
                    }else{
                        initFileNoSendDialog();
                    }
                }else{
                    initFileNoSendDialog();
                }
            } else {
                initFileNoSendDialog();
            }
        }else {
            // Any other typeId only shows a toast.
            ToastUtils.showShort("无效的网络请求");
        }
    }

    @Override
    public void onFailed(int reason, String msg, String typeId) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if ("选人聊列表".equals(typeId)) {
            ToastUtils.showShort("获取选人聊列表数据失败...");
        }else {
            ToastUtils.showShort("无效的网络请求");
        }
    }
    /**
     * 获取当前的群信息
     */
    private void getSelectChatGroupList(String ownerId,String projectDepartmentID) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A blocking request, which is why it runs on the executor and not on the UI
                // thread.
                ReponseBean subGroupList = OrganizationalStructureRequestManage.getInstance().getSubGroupList(ownerId, projectDepartmentID);
                // Dialogs and the loading view must be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (subGroupList != null) {
                            int status = subGroupList.getStatus();
                            if (status == 0) {
                                Object mCacheObj = subGroupList.getResultObject();
                                if (mCacheObj != null) {
                                    //转换数据
                                    Gson gson = new Gson();
                                    String json = gson.toJson(mCacheObj);
                                    ArrayList<SubGroupChatItem> group = gson.fromJson(json, TypeBuilder.newInstance(ArrayList.class).addTypeParam(SubGroupChatItem.class).build());
                                    if (group!=null&&group.size()>0){
                                        ArrayList<String> fileGroupIdList = new ArrayList<>();
                                        for (SubGroupChatItem item:group) {
                                            fileGroupIdList.add(item.getGroupID());
                                        }
                                        if (fileGroupIdList!=null&&fileGroupIdList.size()>0){
                                            if (fileGroupIdList.contains(selectChatGroupID)){
                                                initFileSendDialog(selectContactChatType,selectChatGroupID,selectChatGroupName);
                                            }else{
                                                initFileNoSendDialog();
                                            }
                                        }else{
                                            initFileNoSendDialog();
                                        }
                                    }else{
                                        initFileNoSendDialog();
                                    }
                                }else{
                                    // Status 0 with no payload, or another status, shows a failure
                                    // toast; a null response only closes the loading dialog.
                                    ToastUtils.showShort("获取当前选人聊的相关数据失败");
                                }
                            }else{
                                ToastUtils.showShort("获取当前选人聊的相关数据失败");
                            }
                        }
                    }
                });
            }
        });
    }

    //   返回键监听
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consuming the first back event stops the dialog from cancelling; other keys and
            // repeated back events fall through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else{
                return false; //默认返回 false
            }
        }
    };

}
