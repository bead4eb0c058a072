/*
 * Lets the user pick one contact to send as a business card. initComponent sets up the list and
 * side bar, then loads the logged-in client's contact list on an IO executor. The result is posted
 * to a handler, which adds the current user, gives each item a sort letter taken from the pinyin
 * of its name, sorts the list and hands it to the adapter. Touching a side-bar letter scrolls to
 * the first row with that letter. Tapping a row sends the card when a group id is present or the
 * chat type is 3, then returns the picked item as the result and finishes.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.message.SendBusinessCardMsg;
import cn.symedor.brivirel.newsolution.ui.mine.SetClientIdUtils;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 描述：公司群-联系人-发送联系人名片
 */
public class SendPersonCartActivity extends BaseExtActivity implements OnClickItemCallBack {

    /**
     * Package-private so the ViewBinder can assign it directly; it is null before binding and
     * after unbind.
     */
    @BindView(R.id.rv_send_card)
    RecyclerView rvSendCardList;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.sba_cart)
    SideBar sbaCart;
    private CharacterParser characterParser;
    private ContactorComparatorBean contactorComparatorBean;
    private LinearLayoutManager layoutManager;
    private SendPersonCartAdapter sendPersonCartAdapter;
    /**
     * Stays 0 when no bundle is passed; 3 also makes a click send without a group id.
     */
    private int chatType;
    /**
     * Null when the caller passes no group_id; then a click only returns the result, unless
     * chatType is 3.
     */
    private String groupID;
    /**
     * The what code the loader uses to post the finished list to the handler.
     */
    public static final int CONTACTOR_LIST_MESSAGE = 1;

    /**
     * A Handler made without a Looper uses the looper of the thread that builds the activity, so
     * setDataToUI runs there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONTACTOR_LIST_MESSAGE:
                    // The cast holds because the only sender of this code puts an
                    // OrgStrContactorListItem in obj.
                    OrgStrContactorListItem contactorItem = (OrgStrContactorListItem) msg.obj;
                    setDataToUI(contactorItem);
                    // The loading dialog is dismissed only after the list is in the adapter.
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_person_cart);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The easeui chats' "+" → 名片 pass their conversation and its type (0 contact, 1 group, 2 topic,
        // 3 file assistant); the msguikit chat passes none and takes the result.
        if (bundle != null) {
            groupID = bundle.getString("group_id");
            chatType = bundle.getInt("chatType");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must come first: it creates the adapter and the character parser that the
        // loaded data is later passed through.
        initView();
        initData();
        initViewListener();
    }

    private void initView() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        // Gives the sort order applied to the list in setDataToUI.
        contactorComparatorBean = new ContactorComparatorBean();

        // The side bar shows the letter being touched in tvLetter.
        sbaCart.setTextView(tvLetter);

        layoutManager = new LinearLayoutManager(this);
        rvSendCardList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSendCardList.setHasFixedSize(true);
        rvSendCardList.setItemAnimator(new DefaultItemAnimator());

        sendPersonCartAdapter = new SendPersonCartAdapter(this);
        sendPersonCartAdapter.setOnItemClickListener(this);
        rvSendCardList.setAdapter(sendPersonCartAdapter);
        // While no data is set, getItemCount reports 0, so this first pass draws an empty list.
        sendPersonCartAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // An empty id loads nothing and leaves the list empty; otherwise the request starts at
        // once.
        String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        if (TextUtils.isEmpty(clientId)) {
            return ;
        } else {
            obtainContacterList(clientId);
        }
    }

    private void initViewListener() {
        sbaCart.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                ArrayList<ContactorItem> dataList = sendPersonCartAdapter.getData();
                // Touches before the list has loaded, or after an empty load, do nothing.
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                //该字母首次出现的位置
                int position = sendPersonCartAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that letter. Only the RETRIEVE_ARROW entry then scrolls to
                // the top, and other missing letters leave the list where it is. Offset 0 puts the
                // target row at the top edge.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                } else {
                    if (Constant.RETRIEVE_ARROW.equals(s)) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }
        });
    }

    /**
     * Adapter点击回调
     */
    @Override
    public void onItemClickCallBack(int position) {
        // position is the row index captured when the row was bound, so it indexes the same sorted
        // list the adapter shows.
        ContactorItem cartUserItem = sendPersonCartAdapter.getData().get(position);
        // The file assistant's card goes through its open chat (FileAssistantAty), which needs no id.
        if (groupID != null || chatType == 3) {
            String userName = cartUserItem.getUserName();
            // The contact's client id must be a decimal integer string, since Integer.valueOf
            // throws on anything else.
            SendBusinessCardMsg.getInstance(this)
                    .setIsFileAssistantMsg(chatType == 3)
                    .setChatType(chatType)
                    .setReceipt(groupID)
                    .setContent("发送了[" + userName + "]的名片")
                    .setClientId(Integer.valueOf(cartUserItem.getClientID()))
                    .setNickName(userName)
                    .setAvatarImg(cartUserItem.getImg())
                    .setClientCode(SetClientIdUtils.transformClientID(cartUserItem.getClientID()))
                    .sendTextMessage();
        }
        // The result is set whether or not a card was sent above. A caller started for a result
        // gets the picked item under "contactorItem", and can send it itself.
        Intent data = new Intent();
        data.putExtra("contactorItem", cartUserItem);
        setResult(RESULT_OK, data);
        finish();
    }

    private void obtainContacterList(final String currentClientID) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // The request runs on a background IO thread; only the handler or runOnUiThread touches
        // the UI afterwards.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final OrgStrContactorListItem contactorList = OrganizationalStructureRequestManage.getInstance().getContactorList(currentClientID);
                if (contactorList != null) {
                    if (handler == null) return;
                    Message message = Message.obtain();
                    message.obj = contactorList;
                    message.what = CONTACTOR_LIST_MESSAGE;
                    // sendMessage hands the list to the handler's thread, where setDataToUI fills
                    // the adapter.
                    handler.sendMessage(message);
                } else {
                    // When the request returns null, the dialog is closed on the UI thread, the
                    // failure is logged and the list stays empty.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                            XLog.e("联系人列表的网络请求失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * A null result sets nothing, so the adapter keeps whatever data it had.
     */
    private void setDataToUI(OrgStrContactorListItem contactorListItem) {
        if (contactorListItem != null) {
            // The current user is appended to this list, so a null contact list is treated as an
            // empty one.
            ArrayList<ContactorItem> dataList = contactorListItem.getContactList();
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            // The adapter receives this new list, which holds only the items that got a sort
            // letter.
            ArrayList<ContactorItem> list = new ArrayList<>();

            // 添加自己
            LoginUserBean userBean = UserInstance.getInstance().getUserBean();
            // The current user is added only when both the user bean and its client are present,
            // and is placed by the sort like any other contact.
            if (userBean != null) {
                LoginUserBean.ClientBean client = userBean.getClient();
                if (client != null) {
                    String img = client.getImg();
                    int clientID = client.getClientID();
                    String userName = client.getUserName();
                    String loginName = client.getLoginName();
                    ContactorItem contactorItem = new ContactorItem();
                    contactorItem.setUserName(userName);
                    contactorItem.setClientID(String.valueOf(clientID));
                    contactorItem.setLoginName(loginName);
                    contactorItem.setImg(img);
                    dataList.add(contactorItem);
                }
            }

            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    // characterParser is created in initView, which runs before loading starts; if
                    // it were null, every item would be skipped and the list would come out empty.
                    if (characterParser == null) {
                        continue;
                    }
                    String name = dataList.get(i).getUserName();
                    if (!TextUtils.isEmpty(name)) {
                        //汉字转换成拼音
                        String pinyin = characterParser.getSelling(name);
                        // For example, a pinyin of "zhangsan" gives "Z", while a leading "3" fails
                        // the [A-Z] test below and becomes "#". substring(0, 1) needs the pinyin
                        // to have at least one character.
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            dataList.get(i).setSortLetters(sortString.toUpperCase());
                        } else {
                            dataList.get(i).setSortLetters("#");
                        }
                    } else {
                        // Contacts without a name go under "#".
                        dataList.get(i).setSortLetters("#");
                    }

                    list.add(dataList.get(i));
                }
                // The adapter's section headers and the side-bar jumps both use the first row of
                // each letter, so rows with the same letter must end up next to each other after
                // this sort.
                Collections.sort(list, contactorComparatorBean);
            }
            // An empty list is still set, so a load with no contacts clears the rows.
            sendPersonCartAdapter.setData(list);
        }
    }
}
