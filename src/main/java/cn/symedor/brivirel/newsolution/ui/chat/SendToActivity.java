/*
 * Shows a screen for choosing where to forward a message: recent conversations, newest first, plus
 * entries for user search, a friend picker and a group-chat picker. initBundle reads the
 * AbsSelector passed in under "extra_selector", initComponent builds the list from the chat
 * client's conversations, and initListener wires the buttons. Tapping a conversation opens a
 * confirmation dialog. On OK, the topmost activity on ActivityStack that implements
 * ISelectorCallBack gets the chosen id, business type and name, and this screen finishes. This
 * activity's own callback passes such a choice on to the selector's doneSelect.
 */
package cn.symedor.brivirel.newsolution.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.ui.chat.selector.AbsSelector;
import cn.symedor.brivirel.newsolution.ui.chat.selector.ISelectorCallBack;
import cn.symedor.brivirel.newsolution.ui.search.SearchActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.constant.MessageConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Because it implements ISelectorCallBack, the stack search in the OK handler can pick this
 * activity itself if it is the topmost such activity.
 */
public class SendToActivity extends BaseExtActivity implements View.OnClickListener,ISelectorCallBack {

    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.llyt_send_to_search)
    LinearLayout llyt_send_to_search;
    @BindView(R.id.tv_selector_friend)
    TextView tv_selector_friend;
    @BindView(R.id.tv_selector_groupChat)
    TextView tv_selector_groupChat;
    @BindView(R.id.llyt_listview)
    LinearLayout llyt_listview;
    @BindView(R.id.lv_listview)
    ListView mRecentChatRV;
    /**
     * Set in initBundle and passed to both picker screens. callback dereferences it, so it must be
     * non-null by then.
     */
    private AbsSelector mSelector;

    /**
     * Holds the last message of each non-empty conversation, newest conversation first. The
     * adapter and the item click handler share this list, so a click position indexes the same
     * entry that the row shows.
     */
    private List<MessageExtBean> mRecentChatList;

    private SelectorContactAdapter selectorContactAdapter;


    /**
     * Keeps a row's icon and name views in the row's tag, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        RoundedImageView iv_member_icon;
        TextView tv_member_name;
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_to);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Whenever the call returns a list, even an empty one, an adapter is set; an empty list
        // shows zero rows.
        mRecentChatList = loadAllConversationList();
        if(mRecentChatList != null){
            selectorContactAdapter = new SelectorContactAdapter(mRecentChatList);
            mRecentChatRV.setAdapter(selectorContactAdapter);
            selectorContactAdapter.notifyDataSetChanged();
            mRecentChatRV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageExtBean messageExtBean = mRecentChatList.get(position);
                final String friendID ;
                // The other party is whichever of to and from is not the current user. For
                // example, with client id 42 and toID "42", fromID becomes the target. The
                // comparison is between strings, so the ids must match exactly.
                if(messageExtBean.getToID().equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))){
                    friendID = messageExtBean.getFromID();
                }else {
                    friendID = messageExtBean.getToID();
                }
                    // getView may already have replaced the title with the contact's display name,
                    // so the dialog names what the row showed.
                    final String friendName = messageExtBean.getTitle();
                    final String msg = "确认转发到：" + friendName;
                    // The dialog_forward_msg layout supplies the prompt row, its text and the
                    // cancel and OK buttons; the prompt row is made visible before the text is
                    // set.
                    final InputDialog inputDialog = new InputDialog(SendToActivity.this,R.layout.dialog_forward_msg);
                    inputDialog.show();
                    final LinearLayout linearLayout = inputDialog.findViewById(R.id.llyt_prompt);
                    final TextView tv_prompt_context = inputDialog.findViewById(R.id.tv_prompt_context);
                    final TextView tv_cancel = inputDialog.findViewById(R.id.tv_cancel);
                    final TextView tv_ok = inputDialog.findViewById(R.id.tv_ok);
                    linearLayout.setVisibility(View.VISIBLE);
                    tv_prompt_context.setText(msg);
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
                            ISelectorCallBack callback = null;
                            // Walks the stack from the top down and stops at the first
                            // ISelectorCallBack, so the most recently pushed receiver gets the
                            // result. If none is found, nothing is delivered, but the screen still
                            // finishes.
                            List<Activity> activityStack = ActivityStack.getActivityStack();
                            for (int i = activityStack.size() - 1; i >= 0; i--) {
                                Activity activity = activityStack.get(i);
                                if (activity instanceof ISelectorCallBack) {
                                    callback = (ISelectorCallBack) activity;
                                    break;
                                }
                            }
                            if (callback != null) {
                                callback.callback(SendToActivity.this,friendID,messageExtBean.getBusinessType(),friendName);
                            }
                            finish();
                        }
                    });
                }
            });
        }else {
            llyt_listview.setVisibility(View.GONE);
        }

    }

    /**
     * Turns each conversation into the MessageExtBean built from its newest message, keeping the
     * order from loadConversationList. Empty conversations are skipped, as are those for which
     * fetchMsgExtBean returns null, so the result can be shorter than the conversation list or
     * empty, but never null.
     */
    public List<MessageExtBean> loadAllConversationList() {
        List mAllConversationList = new ArrayList<>(0);
        List<EMConversation> emConversations = loadConversationList();
        for (int i = 0; i < emConversations.size(); i++) {
            int size = emConversations.get(i).getAllMessages().size();
            if (size == 0)
                continue;
            // The last element of getAllMessages is taken as the conversation's newest message.
            EMMessage lastEMMessage = emConversations.get(i).getAllMessages().get(size - 1);
            MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(lastEMMessage);
            if(messageExtBean == null)
                continue;
            mAllConversationList.add(messageExtBean);
        }
        return mAllConversationList;
    }

    /**
     * Pairs every conversation that has messages with its last message's time, sorts the pairs
     * newest first and returns only the conversations.
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the map's lock while iterating its values, so other code that synchronizes on the
        // same map cannot change it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A failing sort is only logged, and the list is then returned in whatever order it holds
        // at that point.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts by descending time: a later timestamp compares lower and so comes first. For
        // example, times 100 and 200 end up ordered 200, 100. Equal times return 0, and
        // Collections.sort is stable, so ties keep their collected order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Reads the selector that the opener stored under "extra_selector". A missing key leaves
        // mSelector null.
        mSelector = (AbsSelector) bundle.getSerializable("extra_selector");
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_cancel.setOnClickListener(this);
        llyt_send_to_search.setOnClickListener(this);
        tv_selector_friend.setOnClickListener(this);
        tv_selector_groupChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only ids given this listener in initListener arrive here; any other id falls through the
        // switch and does nothing.
        switch(v.getId()){
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.llyt_send_to_search:
                // Opens user search with type SEARCH_USER; unlike the two pickers, it is not
                // handed the selector.
                IntentUtils.showActivity(this,SearchActivity.class,"search_type",SearchActivity.SEARCH_USER);
                break;
            case R.id.tv_selector_friend:
                Bundle bundle = new Bundle();
                // Passes the selector on under the same "extra_selector" key that initBundle reads
                // here.
                bundle.putSerializable("extra_selector", mSelector);
                IntentUtils.showActivity(this,SelectorFriendActivity.class,bundle);
                break;
            case R.id.tv_selector_groupChat:
                Bundle groupChatBundle = new Bundle();
                groupChatBundle.putSerializable("extra_selector", mSelector);
                IntentUtils.showActivity(this,SelectorGroupChatActivity.class,groupChatBundle);
                break;
        }
    }

    @Override
    public <T> void callback(Context context, String contactId ,int businessType,String name) {
        mSelector.doneSelect(this, contactId,businessType,name);
    }

    /**
     * 设置头像
     */
    private void setAvatar(String image, ImageView imageView) {
        // Loads only a single image reference. A comma-separated value such as "a,b" splits into
        // two parts and leaves the view untouched, as does a value that StringUtils.checkEmpty
        // reports as empty.
        if (!StringUtils.checkEmpty(image)) {
            List mList = Arrays.asList(image.split(","));
            if (mList.size() == 1){
                ImageLoaderHelper.loadImage(imageView.getContext(),mList.get(0),imageView);
            }
        }
    }

    class SelectorContactAdapter extends BaseAdapter {
        private final List<MessageExtBean> data;

        public SelectorContactAdapter(List<MessageExtBean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated with a null parent, so the row root's layout parameters from the XML
                // are not applied.
                convertView = View.inflate(SendToActivity.this, R.layout.item_recent_chat, null);
                viewHolder.iv_member_icon = (RoundedImageView) convertView.findViewById(R.id.iv_member_icon);
                viewHolder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MessageExtBean messageExtBean = data.get(position);
            // SELECTOR rows show the stored icon and title through setAvatar. All other rows go
            // through the avatar URL helper and a round loader with placeholder drawables.
            if(messageExtBean.getBusinessType() == MessageConstant.BusinessType.SELECTOR){
                setAvatar(messageExtBean.getIconImg(),viewHolder.iv_member_icon);
                viewHolder.tv_member_name.setText(messageExtBean.getTitle());
            }else {
                String displayImgUrl = messageExtBean.getIconImg();
                // In a single chat, the contact looked up is the other party: if fromID is the
                // current client id, toID is looked up, otherwise fromID. For example, user 42
                // sending to 7 looks up 7. Both ids must parse as integers, or Integer.valueOf
                // throws. A contact that is found sets the row's name and image and also rewrites
                // the bean's title, which the click dialog then uses.
                if(messageExtBean.getBusinessType() == MessageConstant.BusinessType.SINGLE) {
                    viewHolder.tv_member_name.setText(messageExtBean.getTitle());
                    // look up the other party of the conversation in the contacts
                    if (Integer.valueOf(messageExtBean.getFromID()).equals(InstanceManager.getInstance().getUser().getClientId())) {
                        ContactData contactData = InstanceManager.getInstance().getContactStorage().getContact(Integer.valueOf(messageExtBean.getToID()));
                        if (contactData != null) {
                            displayImgUrl = contactData.getImg();
                            viewHolder.tv_member_name.setText(contactData.getDisplayName());
                            messageExtBean.setTitle(contactData.getDisplayName());
                        }
                    } else {
                        ContactData contactData = InstanceManager.getInstance().getContactStorage().getContact(Integer.valueOf(messageExtBean.getFromID()));
                        if (contactData != null) {
                            displayImgUrl = contactData.getImg();
                            viewHolder.tv_member_name.setText(contactData.getDisplayName());
                            messageExtBean.setTitle(contactData.getDisplayName());
                        }
                    }
                }else {
                    // Rows that are neither SELECTOR nor SINGLE show the stored title with the
                    // stored icon.
                    viewHolder.tv_member_name.setText(messageExtBean.getTitle());
                }
                //设置显示头像
                ImageLoaderHelper.loadImage(viewHolder.iv_member_icon.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(displayImgUrl)
                        , viewHolder.iv_member_icon
                        , ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));
            }

            return convertView ;
        }
    }



}
