package cn.symedor.brivirel.easeui.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.RemindDialogTools;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.RemindTypeBean;
import cn.symedor.brivirel.easeui.ui.mustarrive.MustArriveSendManager;
import cn.symedor.brivirel.easeui.unreadack.AckHostSideService;
import cn.symedor.brivirel.easeui.unreadack.entity.AckHostSideInfo;
import cn.symedor.brivirel.easeui.unreadmanage.myutils.StringBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.mustarrive.MustArriveMessageBeanProducer;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ReadorUnreadShowAty extends EaseBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MustArriveSendManager.SendMustArriveRequestListener {

    private Button btRead;
    private Button btUnread;
    private ListView listView;
    private MyBaseAdapter myBaseAdapter;
    ArrayList<ReadorUnreadShowAtyBean> arrayList = new ArrayList<>();
    private RelativeLayout rlAllConfirmed;
    private RelativeLayout rlNoOneConfirmed;
    private TextView tvRead;
    private TextView tvUnread;
    private ArrayList<ReadorUnreadShowAtyBean> readList = new ArrayList<>();
    private ArrayList<ReadorUnreadShowAtyBean> unreadList = new ArrayList<>();
    private TextView tvNewMustArrive;
    private TextView tvAllSelect;
    private TextView tvConfirm;
    private EMMessage emMessageBean;
    private ArrayList<ReadorUnreadShowAtyBean> selectList = new ArrayList<>();
    //checkbox是否显示
    private boolean isSelect;
    private RelativeLayout rlytBottomView;
    private MessageExtBean extBean;

    //是否为卡片消息，默认为false
    private boolean isCardMsg;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This resets the read and unread lists and rebuilds them from the serialized member
            // string in the message bundle under "UnreadEntityJson".
            super.handleMessage(msg);
            readList.clear();
            unreadList.clear();
            String resultStr = (String) msg.getData().get("UnreadEntityJson");
            String resultStrArr[];
            // The payload is member JSON objects joined by "::", with "___" between the read part
            // and the unread part. A leading "___" means there are no read members, so the whole
            // remainder is unread.
            if (resultStr.startsWith("___")) {
                String cutStr = resultStr.substring(3, resultStr.length());
                resultStrArr = cutStr.split("::");
                for (int i = 0; i < resultStrArr.length; i++) {
                    // Entries that do not parse to a member are skipped, so the counts only
                    // include entries that parsed.
                    OrgStrMemberItem memberItem = GsonUtils.parseJson(resultStrArr[i], OrgStrMemberItem.class);
                    if (memberItem != null) {
                        ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
                        readorUnreadShowAtyBean.name = memberItem.getUserName();
                        readorUnreadShowAtyBean.avatar = memberItem.getImg();
                        readorUnreadShowAtyBean.clientId = String.valueOf(memberItem.getClientID());
                        unreadList.add(readorUnreadShowAtyBean);
                    }
                }
            } else if (resultStr.endsWith("___")) {
                String cutStr = resultStr.substring(0, resultStr.lastIndexOf("___"));
                resultStrArr = cutStr.split("::");
                for (int i = 0; i < resultStrArr.length; i++) {
                    OrgStrMemberItem memberItem = GsonUtils.parseJson(resultStrArr[i], OrgStrMemberItem.class);
                    if (memberItem != null) {
                        ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
                        readorUnreadShowAtyBean.name = memberItem.getUserName();
                        readorUnreadShowAtyBean.avatar = memberItem.getImg();
                        readorUnreadShowAtyBean.clientId = String.valueOf(memberItem.getClientID());
                        readList.add(readorUnreadShowAtyBean);
                    }
                }
            } else {
                // Otherwise the string is read members first, then unread members. For example
                // "{a}::{b}___{c}" gives two read and one unread.
                String resultStrA[] = resultStr.split("___");
                String cutStr1 = resultStrA[0];
                resultStrArr = cutStr1.split("::");
                for (int i = 0; i < resultStrArr.length; i++) {
                    OrgStrMemberItem memberItem = GsonUtils.parseJson(resultStrArr[i], OrgStrMemberItem.class);
                    if (memberItem != null) {
                        ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
                        readorUnreadShowAtyBean.name = memberItem.getUserName();
                        readorUnreadShowAtyBean.avatar = memberItem.getImg();
                        readorUnreadShowAtyBean.clientId = String.valueOf(memberItem.getClientID());
                        readList.add(readorUnreadShowAtyBean);
                    }
                }
                cutStr1 = resultStrA[1];
                resultStrArr = cutStr1.split("::");
                for (int i = 0; i < resultStrArr.length; i++) {
                    OrgStrMemberItem memberItem = GsonUtils.parseJson(resultStrArr[i], OrgStrMemberItem.class);
                    if (memberItem != null) {
                        ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
                        readorUnreadShowAtyBean.name = memberItem.getUserName();
                        readorUnreadShowAtyBean.avatar = memberItem.getImg();
                        readorUnreadShowAtyBean.clientId = String.valueOf(memberItem.getClientID());
                        unreadList.add(readorUnreadShowAtyBean);
                    }
                }

            }

            // This appends to the rows already shown and does not replace them. The unread tab is
            // the one shown first.
            arrayList.addAll(unreadList);
            myBaseAdapter.notifyDataSetChanged();
            tvUnread.setTextColor(Color.parseColor("#00ba0e"));
            tvUnread.setText("未读(" + unreadList.size() + ")");
            tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
            tvRead.setText("已读(" + readList.size() + ")");
            tvRead.setTextColor(Color.BLACK);
            // The bottom bar is shown only when someone is still unread and the message is not a
            // card message.
            if (unreadList.size() == 0) {
                if (isCardMsg) {
                    rlytBottomView.setVisibility(View.GONE);
                } else {
                    rlytBottomView.setVisibility(View.GONE);
                }
            } else if (!isCardMsg) {
                rlytBottomView.setVisibility(View.VISIBLE);
            } else {
                rlytBottomView.setVisibility(View.GONE);
            }
        }

    };

    public ReadorUnreadShowAty() {
    }



    /**
     * The fetch is started before the views are looked up. This works because makeData is posted
     * to the main looper, which is the same thread, so it can only run after onCreate has returned
     * and every view field has been assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reador_unread_show_aty);
        emMessageBean = getIntent().getParcelableExtra("emMessage");
        //首先解析出MessageExtBean
        final String messageStr = getIntent().getStringExtra("message");
        extBean = GsonUtils.parseJson(messageStr, MessageExtBean.class);
        extBean.getLocalID();
        // This reads the stored read/unread state for this message, or makes it if there is none.
        // The member lists below are built from it.
        AckHostSideInfo ackHostSideInfo = AckHostSideService.getInstance().loadOrMakeAckHostSideInfo(extBean);
        fetchDataWithAckHostSideInfo(ackHostSideInfo,extBean);


        // This registers the activity as the listener, so the selection mode ends when a reminder
        // request finishes.
        MustArriveSendManager.getInstance().setSendMustArriveRequestListener(this);


        listView = (ListView) findViewById(R.id.lv_read_unread);

        findViewById(R.id.tv_back).setOnClickListener(this);
        rlAllConfirmed = (RelativeLayout) findViewById(R.id.rl_all_confirmed);
        rlNoOneConfirmed = (RelativeLayout) findViewById(R.id.rl_no_one_confirmed);
        rlytBottomView = (RelativeLayout) findViewById(R.id.rlyt_bottomview);
        tvNewMustArrive = (TextView) findViewById(R.id.tv_new_mustarrive);
        tvAllSelect = (TextView) findViewById(R.id.tv_all_select);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // Card-type messages (see isNotMustArrive) never show the bottom bar. Other messages start
        // in the non-selecting state, where only the "new must-arrive" button is visible.
        if (isNotMustArrive(extBean.getMessageType())) {
            rlytBottomView.setVisibility(View.GONE);
            isCardMsg = true;
        } else {
            isCardMsg = false;
            rlytBottomView.setVisibility(View.VISIBLE);
            tvNewMustArrive.setVisibility(View.VISIBLE);
            tvAllSelect.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            tvNewMustArrive.setOnClickListener(this);
            tvAllSelect.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }

        myBaseAdapter = new MyBaseAdapter();
        listView.setAdapter(myBaseAdapter);
        tvRead = (TextView) findViewById(R.id.tv_read);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        tvRead.setOnClickListener(this);
        tvUnread.setOnClickListener(this);
        // This hides the bar again whatever the branch above chose. makeData decides its final
        // visibility once the members have loaded.
        rlytBottomView.setVisibility(View.GONE);
        listView.setOnItemClickListener(this);

        findViewById(R.id.tv_backtomain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneKey2Back();
            }
        });
    }

    /**
     * Only Group and SubGroup business types load members. For any other type the lists stay empty
     * and both counts show 0.
     */
    private void fetchDataWithAckHostSideInfo(final AckHostSideInfo ackHostSideInfo, MessageExtBean extBean) {

        final String currentClientID = String.valueOf(ConstantManager.getInstance().getCurrentID());

        XZ_MSG_BTYPE messageType = XZ_MSG_BTYPE.valueOf(extBean.getBusinessType());

        switch (messageType) {
            case Group: {
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The member lookup runs on the IO pool. Only the result is handed back to
                        // the main thread, because makeData touches views.
                        final ArrayList<OrgStrMemberItem> memberArr = OrgStrCacheManage.getInstance().getAllGroupChatMemberList(ackHostSideInfo.conversationID,currentClientID,true);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                makeData(memberArr,ackHostSideInfo);
                            }

                        });
                    }
                });
            }break;
            case SubGroup: {
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        final ArrayList<OrgStrMemberItem> memberArr = OrgStrCacheManage.getInstance().getSubGroupChatMemberList(ackHostSideInfo.conversationID,currentClientID,true);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                makeData(memberArr,ackHostSideInfo);
                            }
                        });
                    }
                });
            }break;
        }

    }

    /**
     * A member is added to each list whose client ID set contains it. A member in both sets
     * appears on both tabs, and one in neither is left out.
     */
    private void makeData(ArrayList<OrgStrMemberItem> memberArr, AckHostSideInfo ackHostSideInfo) {


        for (OrgStrMemberItem orgStrMemberItem : memberArr) {
            if (ackHostSideInfo.getUnreadList().contains(orgStrMemberItem.getClientID())) {
                ReadorUnreadShowAtyBean bean = makeUnreadBean(orgStrMemberItem);
                unreadList.add(bean);
            }
            if (ackHostSideInfo.getReadList().contains(orgStrMemberItem.getClientID())) {
                ReadorUnreadShowAtyBean bean = makeUnreadBean(orgStrMemberItem);
                readList.add(bean);
            }
        }

        // Only the unread members are put into the shown rows, to match the unread tab that is
        // selected at the start.
        arrayList.addAll(unreadList);
        myBaseAdapter.notifyDataSetChanged();
        tvUnread.setTextColor(Color.parseColor("#00ba0e"));
        tvUnread.setText("未读(" + unreadList.size() + ")");
        tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
        tvRead.setText("已读(" + readList.size() + ")");
        tvRead.setTextColor(Color.BLACK);
        if (unreadList.size() == 0) {
            if (isCardMsg) {
                rlytBottomView.setVisibility(View.GONE);
            } else {
                rlytBottomView.setVisibility(View.GONE);
            }
        } else if (!isCardMsg) {
            rlytBottomView.setVisibility(View.VISIBLE);
        } else {
            rlytBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * The same bean shape is used for both read and unread rows, despite the name.
     */
    private ReadorUnreadShowAtyBean makeUnreadBean(OrgStrMemberItem orgStrMemberItem) {
        ReadorUnreadShowAtyBean readorUnreadShowAtyBean = new ReadorUnreadShowAtyBean();
        readorUnreadShowAtyBean.avatar = orgStrMemberItem.getImg();
        readorUnreadShowAtyBean.name = orgStrMemberItem.getUserName();
        readorUnreadShowAtyBean.clientId = orgStrMemberItem.getClientID();

        return readorUnreadShowAtyBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This re-enables the bottom bar after skipToNewMustArriveActivity disabled it before
        // starting another screen.
        rlytBottomView.setEnabled(true);
    }

    /**
     * MainActivity is reached through reflection, and a new instance is made just to call its
     * method. The screen is finished only if the call succeeds. Any failure is printed and the
     * user stays here.
     */
    public void oneKey2Back() {
        Class mainActivityClass = null;
        try {
            mainActivityClass = Class.forName("cn.symedor.brivirel.newsolution.ui.main.MainActivity");
            Method onKeyBack2MainActivity = mainActivityClass.getDeclaredMethod("onKeyBack2MainActivity",ReadorUnreadShowAty.class);
            Object mainActivity = mainActivityClass.newInstance();
            onKeyBack2MainActivity.invoke(mainActivity,this);
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every click ends by refreshing both tab counts and the list, so each branch only needs to
     * change the shown rows and state.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_read) {//已读

            // Switching tabs swaps the shown rows, but selectList is kept. Rows picked on the
            // other tab stay selected even though they are not shown.
            arrayList.clear();
            arrayList.addAll(readList);
            tvRead.setTextColor(Color.parseColor("#00ba0e"));
            tvUnread.setTextColor(Color.BLACK);
            tvRead.setBackgroundResource(R.drawable.bg_unselected_right1);

            tvUnread.setBackgroundColor(Color.BLACK);
            tvUnread.setBackgroundColor(Color.WHITE);
            // The read tab never offers reminders, so the bottom bar is always hidden here.
            rlytBottomView.setVisibility(View.GONE);
        } else if (id == R.id.tv_unread) {//未读

            arrayList.clear();
            arrayList.addAll(unreadList);

            tvRead.setTextColor(Color.BLACK);
            tvUnread.setTextColor(Color.parseColor("#00ba0e"));
            tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);

            tvRead.setBackgroundColor(Color.BLACK);
            tvRead.setBackgroundColor(Color.WHITE);

            if (unreadList.size() == 0) {
                if (isCardMsg) {
                    rlytBottomView.setVisibility(View.GONE);
                } else {
                    rlytBottomView.setVisibility(View.GONE);
                }
            } else if (!isCardMsg) {
                rlytBottomView.setVisibility(View.VISIBLE);
            } else {
                rlytBottomView.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_back) {//返回

            this.finish();
        } else if (id == R.id.tv_new_mustarrive) {//新版本发送必达信息

            // Selection mode starts with every row of the current tab already selected. This is
            // why the toggle text starts as "取消全选".
            if (MustArriveSendManager.getInstance().isSendMustArriveWithMessageModel(extBean)){
                if (isNotMustArrive(extBean.getMessageType())) {
                    ToastUtils.showShort("该消息不支持必达");
                } else {
                    selectList.addAll(arrayList);
                    rlytBottomView.setBackgroundColor(getResources().getColor(R.color.btn_register_normal));
                    tvNewMustArrive.setVisibility(View.GONE);
                    tvAllSelect.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setText("确认提醒" + "(" + selectList.size() + ")");
                    tvAllSelect.setText("取消全选");
                    isSelect = true;
                    myBaseAdapter.notifyDataSetChanged();
                }
            }
        } else if (id == R.id.tv_all_select) {//全选
            // The button's own label holds the state. "全选" means nothing is selected yet, and
            // pressing it selects all shown rows.
            if (tvAllSelect.getText().equals("全选")) {
                selectList.clear();
                selectList.addAll(arrayList);
                tvAllSelect.setText("取消全选");
                tvConfirm.setTextColor(Color.parseColor("#00ba0e"));
                tvConfirm.setClickable(true);
            } else {
                selectList.clear();
                tvAllSelect.setText("全选");
                // A translucent grey colour and a non-clickable confirm button mean that nothing
                // is selected.
                tvConfirm.setTextColor(Color.parseColor("#80a9a9a9"));
                tvConfirm.setClickable(false);
            }
            myBaseAdapter.notifyDataSetChanged();
            tvConfirm.setText("确认提醒" + "(" + selectList.size() + ")");
        } else if (id == R.id.tv_confirm) {
            // Only client IDs are passed on to the reminder dialog, in selection order.
            ArrayList<String> selectListStr = new ArrayList<>();
            for (ReadorUnreadShowAtyBean readorUnreadShowAtyBean : selectList) {
                selectListStr.add(readorUnreadShowAtyBean.clientId);
            }
            showMustArriveDialog(selectListStr);
        }
        tvUnread.setText("未读(" + unreadList.size() + ")");
        tvRead.setText("已读(" + readList.size() + ")");
        myBaseAdapter.notifyDataSetChanged();
    }

    /**
     * The key falls back to the local ID when the server message ID is empty, so unsent messages
     * still get their own key.
     */
    private void showMustArriveDialog(ArrayList<String> selectListStr) {

        String sn = "fastMustArriveTime" + (TextUtils.isEmpty(extBean.getMessageID()) ? extBean.getLocalID() : extBean.getMessageID());
        String fastMustArriveTime = XZKVStore.getInstance().get(sn);
        ArrayList<RemindTypeBean> typeBeans = new ArrayList<>();
        // In-app reminder (type 1) is offered only while no fast must-arrive time is stored for
        // this message. SMS and phone reminders are always offered.
        if (TextUtils.isEmpty(fastMustArriveTime)) {
            RemindTypeBean remindTypeBean = new RemindTypeBean(MustArriveMessageBeanProducer.MustArriveSendType.APP, "应用内提醒");
            typeBeans.add(remindTypeBean);
        }
        typeBeans.add(new RemindTypeBean(MustArriveMessageBeanProducer.MustArriveSendType.SMS, "短信提醒"));
        typeBeans.add(new RemindTypeBean(MustArriveMessageBeanProducer.MustArriveSendType.PHONE, "电话提醒"));
        RemindDialogTools.initDialog(this, extBean, emMessageBean, selectListStr, typeBeans);
    }

    /**
     * The bar is disabled until onResume so that it cannot start the screen twice.
     */
    private void skipToNewMustArriveActivity() {
        rlytBottomView.setEnabled(false);

        EMMessage message = emMessageBean;

        Class newMustArriveActivity = null;
        try {
            newMustArriveActivity = Class.forName("cn.symedor.brivirel.newsolution.ui.mustarrive.activity.NewMustArriveActivity");
            Intent intent = new Intent();

            // For the work-message types listed, the target screen is told the message came from a
            // normal work-message screen.
            if (extBean.getMessageType() == 9101||
                    extBean.getMessageType() == 9100 ||
                    extBean.getMessageType() == 9201 ||
                    extBean.getMessageType() == 9203 ||
                    extBean.getMessageType() == 9202 ||
                    extBean.getMessageType() == 9200 ||
                    extBean.getMessageType() == MessageConstant.FunctionMsg.ANNOUNCEMENT ||
                    extBean.getMessageType() == MessageConstant.FunctionMsg.BACK_UP ||
                    extBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT ||
                    extBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_POST ||

                    extBean.getMessageType() == MessageConstant.FunctionMsg.PROJECT_PROGRESS ||
                    extBean.getMessageType() == 9502 ||
                    extBean.getMessageType() == 9503 ||
                    extBean.getMessageType() == 9500 ||
                    extBean.getMessageType() == 9501 ||

                    extBean.getMessageType() == MessageConstant.ApprovalMsg.NEW ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_COMMENT ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_REVOKE ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.CARBON_COPY ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.DISAGREE ||
                    extBean.getMessageType() == MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG ||
                    extBean.getMessageType() == MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER ||
                    extBean.getMessageType() == MessageConstant.QualityMsg.QULITY_CHECKE_REPLY ||
                    extBean.getMessageType() == MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT ||
                    extBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG ||
                    extBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER ||
                    extBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY ||
                    extBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWSEND ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND ||
                    extBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL ||
                    extBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE ||
                    extBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE) {

                intent.putExtra("isFromNormalAtyWorkMessage", true);
            }

            intent.putExtra("newMustArriveMsg", GsonUtils.toJson(extBean));
            intent.setClass(this, newMustArriveActivity);

            // The message and the member list are handed over through a singleton reached by
            // reflection, and are not put in the intent. The whole unread list is passed, not the
            // current selection.
            Class newMustArriveBeanManager = Class.forName("cn.symedor.brivirel.newsolution.ui.mustarrive.manager.NewMustArriveBeanManager");
            Method getInstance = newMustArriveBeanManager.getMethod("getInstance");
            Object mustArriveBeanManagerObj = getInstance.invoke(newMustArriveBeanManager);
            Method setmEMMessage = newMustArriveBeanManager.getDeclaredMethod("setmEMMessage", EMMessage.class);
            setmEMMessage.invoke(mustArriveBeanManagerObj, message);
            Method setmUnreadMember = newMustArriveBeanManager.getDeclaredMethod("setmUnreadMember", StringBean.class);
            StringBean stringBean = new StringBean();
            stringBean.mList = unreadList;
            setmUnreadMember.invoke(mustArriveBeanManagerObj, stringBean);

            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In selection mode a tap toggles that row. Outside it, a tap opens the member's contact
        // details.
        if (isSelect) {
            ReadorUnreadShowAtyBean tem = arrayList.get(position);
            if (selectList.contains(tem)) {
                selectList.remove(tem);
            } else {
                selectList.add(tem);
            }
            myBaseAdapter.notifyDataSetChanged();
            tvConfirm.setText("确认提醒" + "(" + selectList.size() + ")");

            // The toggle label follows the count. When every shown row is selected, it offers to
            // deselect all.
            if (selectList.size() < arrayList.size()) {
                tvAllSelect.setText("全选");
            } else if (selectList.size() == arrayList.size()) {
                tvAllSelect.setText("取消全选");
            }
            // The confirm button works only when at least one member is selected.
            if (selectList.size() > 0) {
                tvConfirm.setTextColor(Color.parseColor("#00ba0e"));
                tvConfirm.setClickable(true);
            } else {
                tvConfirm.setTextColor(Color.parseColor("#80a9a9a9"));
                tvConfirm.setClickable(false);
            }
        } else {
            //点击查看成员资料
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("clientID", ConstantManager.getInstance().getCurrentID());
            bundle.putString("friendID", arrayList.get(position).clientId);
            try {
                Class<?> mClass = Class.forName("cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty");
                IntentUtils.showActivity(ReadorUnreadShowAty.this, mClass, bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Log.e(" ReadorUnreadShowAty","reflect error");
            }
        }
    }

    /**
     * The selection is cleared and the bar is reset whether or not the request succeeded.
     */
    @Override
    public void sendMustArriveRequestCallBack(boolean isSuccess) {
        selectList.clear();
        rlytBottomView.setBackgroundColor(getResources().getColor(R.color.theme_green));
        tvNewMustArrive.setVisibility(View.VISIBLE);
        tvAllSelect.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        isSelect = false;
        myBaseAdapter.notifyDataSetChanged();
    }

    /**
     * This caches the row's views in its tag, so recycled rows skip findViewById.
     */
    static class MyViewHolder {
        public TextView tv;
        public ImageView iv;
        public CheckBox cbSelect;
    }

    private class MyBaseAdapter extends BaseAdapter {

        public MyBaseAdapter() {
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The checkbox is shown only in selection mode. Its state comes from selectList each time,
         * because recycled rows would otherwise keep an old check.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(ReadorUnreadShowAty.this, R.layout.ease_item_infalte, null);
                holder = new MyViewHolder();
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_avatar);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            ReadorUnreadShowAtyBean tem = arrayList.get(position);
            if (isSelect) {
                holder.cbSelect.setVisibility(View.VISIBLE);
                holder.cbSelect.setChecked(selectList.contains(tem));
            } else {
                holder.cbSelect.setVisibility(View.GONE);
            }
            // The query suffix asks the image host for a 100 by 100 thumbnail. The placeholder is
            // shown while the image loads, or if it cannot load.
            Glide.with(ReadorUnreadShowAty.this)
                    .load(arrayList.get(position).avatar + "?imageView/1/w/100/h/100")
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ease_default_avatar)
                            .centerCrop())
                    .into(holder.iv);
            holder.tv.setText(tem.name);
            return convertView;
        }
    }

    /**
     * These message types cannot be sent as must-arrive. For them the bottom bar stays hidden and
     * the "new must-arrive" button shows a toast.
     */
    private boolean isNotMustArrive(int messageType) {
        switch (messageType) {
            case MessageConstant.BasicMSG.VOICE:
            case MessageConstant.BasicMSG.LOCATION:
            case MessageConstant.BasicMSG.VIDEO:
            case MessageConstant.BasicMSG.GIFPIC:
            case MessageConstant.FunctionMsg.BUSINESS_CARD:
            case 15000:
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE:
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE:
                return true;
        }
        return false;
    }
}
