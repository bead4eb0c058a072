package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.ui.dialog.ChangeAllTimeDialog;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAtyBean;
import cn.symedor.brivirel.easeui.unreadmanage.myutils.StringBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.ChooseReceiverMessageEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.H5MustArriveBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.ReceiverMemberBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.NewMustArriveBeanManager;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapPhotoChooseManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotModulePicChooseActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SNAPSHOT_ENUM;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.easeChatRowVoice)
    RelativeLayout easeChatRowVoice;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gv_pic)
    MyGridView gvPic;
    @BindView(R.id.gv_mustarrive_receiver)
    MyGridView gvMustarriveReceiver;
    @BindView(R.id.iv_onoroff)
    ImageView ivOnOrOff;
    @BindView(R.id.time_ok)
    TextView timeOk;
    @BindView(R.id.send_time)
    LinearLayout sendTime;
    @BindView(R.id.rl_othermode)
    RelativeLayout rlOthermode;
    @BindView(R.id.tv_send)
    Button tvSend;
    private ReceiverAdapter receiverAdapter;
    private PicAdapter photoAdapter;

    boolean isFromSignActivity;
    private boolean isFromUnloginActivity;
    private String defaultMsg;
    private long whenSendTime;
    private boolean senddelaystate = false;
    private long chooseTime;
    private ArrayList<String> memberClientId = new ArrayList<>();
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();
    private ArrayList<ReadorUnreadShowAtyBean> unSignMemberClientIDList;

    private boolean isFromNormalAtyWorkMessage;
    private boolean isFromChatActivity;
    private boolean isFromOtherModeActivity;
    private boolean isFromQualityWebViewActivity;
    private boolean isNormalMsg;
    private View otherModeView;
    private H5MustArriveBean h5MustArriveBean;

    private ArrayList<String> newPicList = new ArrayList<>();
    //里面装的也是从外部传进来的
    private ArrayList<ReceiverMemberBean> receiverPicList = new ArrayList<>();

    /**
     * Delivered on the main thread so the adapter and send button can be updated directly. Only
     * events of type "self" are handled; other types are ignored. A null type would throw here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseReceiverMessageEvent data){
        //如果由于加人而受到了 广播的话
        // 智能加自己的
        if (data.type.equals( "self" )) {
            // The current user is added at most once. The client id is compared as a string
            // because memberClientId stores ids as strings.
            if (memberClientId.contains(String.valueOf( InstanceManager.getInstance().getUser().getClientId() ))){
                ToastUtils.showShort( "请勿重复添加" );
                return;
            }
            ContacterListBean addSelf = new ContacterListBean();
            addSelf.setUserName( InstanceManager.getInstance().getUser().getUserName() );
            addSelf.setClientID( String.valueOf( InstanceManager.getInstance().getUser().getClientId() ) );
            addSelf.setImg( InstanceManager.getInstance().getUser().getImg() );
            // The contact and its id are appended together so both lists stay the same length.
            checkContactList.add( addSelf );
            memberClientId.add( String.valueOf( InstanceManager.getInstance().getUser().getClientId() ) );
            receiverAdapter.notifyDataSetChanged();
            if (memberClientId != null && memberClientId.size() > 0) {
                tvSend.setSelected( true );
            } else {
                tvSend.setSelected( false );
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus on destroy so the bus stops delivering events to a
        // finished activity.
        EventBus.getDefault().unregister( this );
    }

    private void initAllViews() {
        etContent.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        } );
        photoAdapter = new PicAdapter();//显示照片选择区域
        receiverAdapter = new ReceiverAdapter();//显示接受人选择区域
        gvPic.setAdapter( photoAdapter );//发送照片显示区域
        gvMustarriveReceiver.setAdapter( receiverAdapter );//接受人选择区域
        initNewMustArriveData();


    }

    /**
     * Reads the launch flags in a fixed order, and only the first matching branch runs. The
     * group-biz and quality-web flags are checked before isFromNormalAtyWorkMessage, so an intent
     * carrying several flags follows the earlier branch. Every branch sets the content hint before
     * any early return.
     */
    private void initNewMustArriveData() {
        isFromNormalAtyWorkMessage = getIntent().getBooleanExtra( "isFromNormalAtyWorkMessage", false );
        isFromSignActivity = getIntent().getBooleanExtra( "isFromSignActivity", false );
        isFromUnloginActivity = getIntent().getBooleanExtra( "isFromUnloginActivity", false );
        defaultMsg = getIntent().getStringExtra( "defaultMsg" );

        if (getIntent().getBooleanExtra( "fromGroupBizMsgActivity", false )) {
            etContent.setHint( "请输入催办内容(选填)" );
            String item = getIntent().getStringExtra( "newMustArriveMsgItem" );
            if (item != null) {
                isFromOtherModeActivity = true;
                setData( item );
                return;
            }
        } else if (getIntent().getBooleanExtra( "fromQualityWebViewActivity", false )) {
            etContent.setHint( "请输入催办内容(选填)" );
            isFromQualityWebViewActivity = true;
            easeChatRowVoice.setVisibility( View.GONE );
            rlOthermode.setVisibility( View.VISIBLE );
            // Adds otherModeView to the container. The field is never assigned in this class, so
            // whatever sets it has to run before initNewMustArriveData reaches this branch.
            rlOthermode.addView( otherModeView );
            String item = getIntent().getStringExtra( "newJsMustArriveMsgItem" );
            // The payload comes from the "newJsMustArriveMsgItem" extra. A null result from
            // parsing shows a toast and returns, leaving the screen with only the hint and the
            // other-mode container.
            h5MustArriveBean = GsonUtils.parseJson( item, H5MustArriveBean.class );
            if (h5MustArriveBean != null) {
                setDataFromH5( h5MustArriveBean );
                return;
            } else {
                ToastUtils.showShort( "数据异常" );
                return;
            }
        } else if (isFromNormalAtyWorkMessage) {
            etContent.setHint( "请输入催办内容(选填)" );
            StringBean mUnreadMember = NewMustArriveBeanManager.getInstance().getmUnreadMember();
            // Both receiver lists are cleared before the unread members are copied in, so
            // reopening through this path does not stack duplicates. memberClientId is not cleared
            // here.
            checkContactList.clear();
            receiverPicList.clear();
            if (mUnreadMember != null && mUnreadMember.mList != null) {
                for (int i = 0; i < mUnreadMember.mList.size(); i++) {
                    ReadorUnreadShowAtyBean pojo = mUnreadMember.mList.get( i );
                    ReceiverMemberBean receiverMemberBean = new ReceiverMemberBean();
                    receiverMemberBean.avcatarurl = pojo.avatar;
                    receiverMemberBean.name = pojo.name;
                    receiverPicList.add( receiverMemberBean );

                    ContacterListBean contacterListBean = new ContacterListBean();
                    contacterListBean.setUserName( pojo.name );
                    contacterListBean.setClientID( pojo.clientId );
                    contacterListBean.setImg( pojo.avatar );
                    checkContactList.add( contacterListBean );
                    // memberClientId, checkContactList and receiverPicList are kept in step: each
                    // unread member adds one entry to each list, using the same index i.
                    memberClientId.add( mUnreadMember.mList.get( i ).clientId );
                }
                // The send button is only shown as active while there is at least one receiver id.
                // The same rule is applied whenever a receiver is added.
                if (memberClientId != null && memberClientId.size() > 0) {
                    tvSend.setSelected( true );
                } else {
                    tvSend.setSelected( false );
                }
                // Only runs when the unread-member holder and its list are both non-null.
                // Otherwise the receiver grid and the send button keep their previous state.
                receiverAdapter.notifyDataSetChanged();
            }
            String item = getIntent().getStringExtra( "newMustArriveMsg" );
            // An item here means the screen was opened from another module. The flag is set before
            // setData so the data it shows is handled as that source.
            if (item != null) {
                isFromOtherModeActivity = true;
                setData( item );
                return;
            }
            //其他情况
        } else if (isFromSignActivity || isFromUnloginActivity) {
            etContent.setHint( "请输入催办内容" );
            Serializable sIdList = getIntent().getSerializableExtra( "unSignMemberClientIDList" );
            // Without the unsigned-member list there is nothing to prefill. The method logs and
            // returns before defaultMsg is applied.
            if (sIdList == null) {
                XLog.e( "从签到界面传过来的数据为空" );
                return;
            }
            // Unchecked cast. The caller must put an ArrayList of ReadorUnreadShowAtyBean under
            // this key, or a ClassCastException happens here.
            unSignMemberClientIDList = (ArrayList<ReadorUnreadShowAtyBean>) sIdList;
            setData( defaultMsg );
        } else {
            etContent.setHint( "请输入催办内容" );
            String item = getIntent().getStringExtra( "newMustArriveMsg" );
            if (item != null) {
                isFromChatActivity = true;
                setData( item );
                return;
            }
            // Reached only when no source flag matched and no message item was passed, meaning
            // this is a fresh, empty send.
            isNormalMsg = true;
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                sendMustArrive();
                break;
            case R.id.ibtn_back:
                //返回时将拍照的数据清空
                SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
                SnapPhotoChooseManage.getSendHashMap().clear();
                SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.rl_pic:
                //选择图片
                choosePic();
                break;
            case R.id.send_delay:
                // Toggles whether the send-time row is visible. The flag flips after the
                // visibility change, and the icon's selected state mirrors the new value.
                if (senddelaystate) {
                    sendTime.setVisibility( View.GONE );
                } else {
                    sendTime.setVisibility( View.VISIBLE );
                }
                senddelaystate = !senddelaystate;
                ivOnOrOff.setSelected( senddelaystate );
                break;
            case R.id.send_time:
                chooseSendTime();
                break;
        }
    }

    private void choosePic() {
        InputDialog addLinkDaoalog = new InputDialog(this, R.layout.add_linkman_dailog);
        addLinkDaoalog.show();
        TextView tvPath = (TextView) addLinkDaoalog.findViewById(R.id.tv_team_person);
        TextView tvcaizhao = (TextView) addLinkDaoalog.findViewById(R.id.tv_linkman);
        TextView tvxiangce = (TextView) addLinkDaoalog.findViewById(R.id.tv_contacts);
        TextView tvQuxiao = (TextView) addLinkDaoalog.findViewById(R.id.tv_manual_input);
        tvPath.setText("图片路径选择");
        tvcaizhao.setText("从随手拍选择");
        tvxiangce.setText("拍照或系统相册选择");
        tvQuxiao.setText("取消");

        // 从随手拍选择图片
        tvcaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLinkDaoalog.dismiss();
                Intent intent2 = new Intent();
                intent2.putExtra("moduleType", SNAPSHOT_ENUM.MUSTARRIVE.getValue());
                intent2.putExtra("groupID", "9986");
                intent2.setClass(NewMustArriveActivity.this, SnapShotModulePicChooseActivity.class);
                // The request code 11117 must match the result handler for snapshot picks.
                startActivityForResult(intent2, 11117);
            }
        });
        // 拍照或从系统相册选择图片
        tvxiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLinkDaoalog.dismiss();
                // Selection is capped at 9 images. newPicList is passed in as the current
                // selection.
                ImageSelectorHelper.getInstance(NewMustArriveActivity.this).executeMultiImage(9, newPicList);
            }
        });
        // 取消
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLinkDaoalog.dismiss();
            }
        });


    }

    private ChangeAllTimeDialog initChangeAllTimeDialog() {
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        try {
            String dateNow;//现在的时间

            //加上时间戳后的现在的时间
            dateNow = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(),
                    DateUtils.FORMAT_YMD);
            //现在的时间
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateNow));
        } catch (ParseException e1) {
            XLog.e(e1.getMessage());
            e1.printStackTrace();
        }

        ChangeAllTimeDialog changeBirthDialog = new ChangeAllTimeDialog(this);
        //设置从底部弹出
        Window dialogWindow = changeBirthDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        changeBirthDialog.setLimitType("false");
        // The node time uses the same offset plus System.currentTimeMillis() as the picker's
        // reference point.
        changeBirthDialog.setNodeTime(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + System.currentTimeMillis());
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);

        //时间选择器的当前时间
        changeBirthDialog.setDate(String.valueOf(calendar.get(Calendar.YEAR)),
                String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)),
                String.valueOf(calendar.get(Calendar.MINUTE)));
        changeBirthDialog.show();
        return changeBirthDialog;

    }

    private void chooseSendTime() {
        ChangeAllTimeDialog changeAllTimeDialog = initChangeAllTimeDialog();
        changeAllTimeDialog.setBirthdayListener(new ChangeAllTimeDialog.OnBirthListener() {
            @Override
            //参数类型：年、月、日、时、分
            public void onClick(String year, String month, String day, String hour, String min) {
                Date date = null;
                long milliseconds = 0;
                // Builds a "y-M-d H:m:00" string from the picker's parts. If DateUtils.parse
                // returns null, the next line throws.
                String strDate2 = year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + "00";
                date = DateUtils.parse(strDate2);
                milliseconds = date.getTime();
                chooseTime = milliseconds;
                String sendTime2 = year + "-" + month + "-" + day + " " + hour + ":" + min;
                timeOk.setText(sendTime2);

                long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                // whenSendTime records the adjusted moment the choice was made, while chooseTime
                // holds the picked send moment.
                whenSendTime = timeStamp + System.currentTimeMillis();
            }
        });
    }

}
