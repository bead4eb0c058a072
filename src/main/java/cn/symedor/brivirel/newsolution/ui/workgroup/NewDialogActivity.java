/*
 * Screen that exercises many features from one layout: date-range and calendar pickers, contact
 * and group member selection, a socket client with connect, send and disconnect, several dialog
 * styles, network pings, key-value store timing, QR scanning, press-to-record voice with playback,
 * and bulk insertion of phone contacts. The overridden BaseExtActivity hooks do the setup.
 * setRootView inflates the layout, initBundle restores the client id, initComponent injects the
 * route extras and wires up the recording views, and initListener registers this activity as the
 * buttons' click listener and as a socket acknowledgement listener. onClick dispatches on the view
 * id. Most cases return early, but the contact-validation and disconnect cases fall through to a
 * final toast of the result string. The date range, leave-type selection, socket client, client id
 * and recorded file are fields that these handlers read and update.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.AudioPlayer;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.scanqrcode.CustomCaptureActivity;
import cn.symedor.brivirel.newsolution.ui.webview.VacationAdapter;
import cn.symedor.brivirel.newsolution.ui.webview.dateselect.DateSelectManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromFullChatActivity;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.ListDialog;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.MCalendarView;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback.OnMCalendarChoosedFinishedCallBack;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.JSJsonBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luojilab.component.componentlib.service.AutowiredService;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.pririvia.androidkeyvaluestore.KVStore;
import com.qiniu.android.netdiag.Output;
import com.qiniu.android.netdiag.Ping;
import com.qiniu.android.netdiag.TcpPing;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.hydra.HydraClient;
import com.welvotor.mmlib.hydra.HydraClientManage;
import com.welvotor.mmlib.hydra.HydraConfig;
import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * app测试页面
 */
@RouteNode(desc = "app测试页面", path = "/test")
public class NewDialogActivity extends BaseExtActivity implements View.OnClickListener, VacationAdapter.IActionOnclick
,HydraClientManage.ReceiveAckMsgListener{

    /**
     * The binder class in this package assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.btn_customize_date_range)    Button btnCustomizeDateRange;   //自定义日期选择
    @BindView(R.id.btn_connect)     Button btnConnect;  //连接服务器
    @BindView(R.id.btn_dis_connect)     Button btnDisConnect;  //断开连接

    @BindView(R.id.btn_send)     Button btnSend;  //发消息

    @BindView(R.id.btn_contact_single)     Button btnContactSingle;  //通讯录单选
    @BindView(R.id.btn_contact_multiple)     Button btnContactMultiple;  //通讯录多选
    @BindView(R.id.btn_group_single)     Button btnGroupSingle;  //群聊单选
    @BindView(R.id.btn_group_multiple)     Button btnGroupMultiple;  //群聊多选

    @BindView(R.id.btn_text_1)     Button btn_text_1;  //确认弹框
    @BindView(R.id.btn_text_2)     Button btn_text_2;  //操作列表弹框
    @BindView(R.id.btn_text_3)     Button btn_text_3;  //带标题的操作列表弹框
    @BindView(R.id.btn_text_4)     Button btn_text_4;  //带取消按钮的提示弹框
    @BindView(R.id.btn_text_5)     Button btn_text_5;  //只有确定按钮的提示弹框
    @BindView(R.id.btn_text_6)     Button btn_text_6;  //无单选项的列表弹框
    @BindView(R.id.btn_text_7)     Button btn_text_7;  //单选项弹框
    @BindView(R.id.scan_qrCode)     Button scan_qrCode;  //扫描二维码
    @BindView(R.id.add_contact)     Button addContact;
    @BindView(R.id.et_start_num)     EditText etStartNum;
    @BindView(R.id.et_name_end)     EditText etNameEnd;
    @BindView(R.id.et_start_name)     EditText etStartName;
    @BindView(R.id.et_num)     EditText etNum;

    @BindView(R.id.ibtn_back)    ImageButton ibtnBack;
    @BindView(R.id.tv_title)    TextView tvTitle;
    @BindView(R.id.rlyt_header)    RelativeLayout rlytHeader;
    @BindView(R.id.btn_text_8)    Button btnText8;
    @BindView(R.id.rlty_record)   RelativeLayout rltyRecord;
    @BindView(R.id.iv_record_iocn)   ImageView ivRecordIocn;
    @BindView(R.id.tv_record_title)   TextView tvRecordTitle;
    @BindView(R.id.iv_record)   ImageView ivRecord;
    @BindView(R.id.iv_play)   ImageView ivPlay;
    @BindView(R.id.iv_record_delete)   ImageView ivRecordDelete;
    @BindView(R.id.mmkvBtn)    Button mmkvBtn;
    @BindView(R.id.kvStoreBtn)    Button kvStoreBtn;

    /**
     * Positions chosen in the leave-type list dialog. initComponent starts it as [0], and
     * selectItem replaces its contents with the single position picked. The same list object is
     * passed to VacationAdapter each time the dialog opens.
     */
    private  ArrayList<Integer> selectPosition=new ArrayList<>();
    /**
     * Passed to VacationAdapter as its selection mode. This class never changes it.
     */
    private int selectType=0;
    private  InputDialog selectDialog;
    /**
     * The current date range, in epoch milliseconds. Each date-picker callback overwrites both
     * ends, and they seed the picker the next time it opens.
     */
    private  long startTime=1533657600000L;//2018/8/8 0点
    private  long endTime=1533743999000L;//2018/8/8 23:59:59

    /**
     * Picker mode returned by the date-picker callback and passed back in on the next opening.
     */
    private int calendarType=0;

    private int isMult=0;//0：表示单选，1：表示多选

    /**
     * Passed unchanged to the date picker.
     */
    private int moduleType=0;
    /**
     * 传递过来的参数组织ID
     */
    @Autowired(name="groupID")
    String gID;

    /**
     * Both route fields, gID above and this one, are set by the autowire call in initComponent
     * from the "groupID" and "groupName" extras. Each stays null when its extra is absent.
     */
    @Autowired
    String groupName;

    /**
     * 当前使用的socketID
     */
    private String currentClientID;
    /**
     * Set when a press on the record view ends. The delete and play handlers use it, and they only
     * become visible after a recording has been kept.
     */
    private File amrFile;
    /**
     * Created on a background thread by the connect case, then read on the UI thread by the send
     * and disconnect cases. It is null until connect has run.
     */
    private HydraClient hydraClient;


    @Override
    protected View getHeaderView() {
        // Returns null if called before setRootView has set the layout, because findViewById only
        // searches the inflated content.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // Inflates the layout whose ids the view binder and the findViewById calls in initListener
        // look up.
        setContentView(R.layout.activity_new_dialog);

    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // The client id is restored only when the activity is being recreated with a bundle. On a
        // fresh start it stays null until connect sets it, and the member-selection cases pass it
        // on as it is.
        if (null!=savedInstanceState){
            currentClientID = savedInstanceState.getString("currentClientID");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // Sets gID and groupName from the Intent extras. The toast below shows "null" for either
        // extra that is missing.
        AutowiredService.Factory.getInstance().create().autowire(this);

        ToastUtils.showShort("groupID = "+gID+"\n" +
                "groupName"+groupName);

        // Label rule: one date when both ends format to the same day, otherwise "start~end". The
        // date-picker callback applies the same rule again.
        String startDate = DateUtils.getDate(startTime, DateUtils.FORMAT_YMD);
        String endDate = DateUtils.getDate(endTime, DateUtils.FORMAT_YMD);
        String timeFormat = startDate;
        if (!startDate.equals(endDate)){
            timeFormat = timeFormat + "~" + endDate;
        }
        btnCustomizeDateRange.setText(timeFormat);

        // Preselects the first row, position 0, of the leave-type list.
        selectPosition.add(0);

        // Both the player and the recorder are prepared here, before the touch handler below can
        // start a recording or the play handler can use the player.
        AudioPlayer.getInstance().initAudioPlayer();
        AudioPlayer.getInstance().initRecorder();



        // Press-and-hold recording. ACTION_DOWN starts recording to send_must_arrive.amr, and
        // ACTION_UP stops it and inspects the file. Returning true consumes every event, including
        // the down event, which the view must do to keep receiving the rest of the gesture up to
        // the up event.
        ivRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.d("--li--","按下去了");
                        AudioPlayer.getInstance().startRecord("send_must_arrive.amr");
                       break;
                    case MotionEvent.ACTION_UP:
                        Log.d("--li--","抬起来了");
                        long end = AudioPlayer.getInstance().stopRecord();
                        // The file is looked up under the app's files directory in mm_amr. If
                        // nothing exists there, the up event changes nothing on screen.
                        String mm_amr = UnionApplication.getContext().getFilesDir().getAbsolutePath();
                        amrFile = new File(mm_amr + "/mm_amr/send_must_arrive.amr");
                        if (amrFile.exists()){
                            // The value returned by stopRecord decides whether the clip is long
                            // enough. Above 1000, the record button is hidden and the playback
                            // row, play and delete controls are shown. At 1000 or less, the file
                            // is deleted and a too-short toast appears, so the record button stays
                            // available.
                            if (end>1000){
                                Log.d("--li--",amrFile.getAbsolutePath());
                                Log.d("--li--",String.valueOf(amrFile.length()));
                                ivRecord.setVisibility(View.GONE);
                                ivPlay.setVisibility(View.VISIBLE);
                                ivRecordDelete.setVisibility(View.VISIBLE);
                                rltyRecord.setVisibility(View.VISIBLE);
                            }else {
                                amrFile.delete();
                                ToastUtils.showShort("录音时间太短");
                                Log.d("--li--","录音时间太短");
                            }
                        }
                        break;
                }
                return true;
            }
        });

        // Discards the kept recording and restores the record-only state, which is the reverse of
        // the visibility changes made on ACTION_UP.
        ivRecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amrFile.delete();
                ivRecord.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                ivRecordDelete.setVisibility(View.GONE);
                rltyRecord.setVisibility(View.GONE);
            }
        });

        // Plays the kept file and animates the voice icon while it plays. onCompletion checks the
        // drawable type before stopping it, and onError only resets the icon to the static image.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = amrFile.getAbsolutePath();
                AudioPlayer.getInstance().play(path, new AudioPlayer.OnMediaPlayListener() {
                    @Override
                    public void onStart(String filePath) {
                        ivRecordIocn.setImageResource(R.drawable.anim_voice_paly);
                        AnimationDrawable drawable = (AnimationDrawable) ivRecordIocn.getDrawable();
                        drawable.start();
                    }

                    @Override
                    public void onCompletion(String filePath) {
                        if(ivRecordIocn.getDrawable() instanceof AnimationDrawable) {
                            ((AnimationDrawable) ivRecordIocn.getDrawable()).stop();
                            ivRecordIocn.setImageResource(R.drawable.ease_chatfrom_voice_playing);
                        }
                    }

                    @Override
                    public void onError(String filePath) {
                        ivRecordIocn.setImageResource(R.drawable.ease_chatfrom_voice_playing);
                    }
                });
            }
        });

        //初始化kvStore久数据存储
        KVStore.init(this, "XZKVDB");

    }

    @Override
    public void initListener() {
        super.initListener();

        // 添加 socket返回消息监听
        HydraClientManage.getInstance().addListener(this);

        // The activity was registered just above with HydraClientManage, so
        // onReceiveAckMsgListener receives socket acknowledgements. Every view below routes its
        // clicks to onClick, which dispatches on the view id.
        btnCustomizeDateRange.setOnClickListener(this);
        btnConnect.setOnClickListener(this);
        btnDisConnect.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        btnContactSingle.setOnClickListener(this);
        btnContactMultiple.setOnClickListener(this);
        btnGroupSingle.setOnClickListener(this);
        btnGroupMultiple.setOnClickListener(this);

        btn_text_1.setOnClickListener(this);
        btn_text_2.setOnClickListener(this);
        btn_text_3.setOnClickListener(this);
        btn_text_4.setOnClickListener(this);
        btn_text_5.setOnClickListener(this);
        btn_text_6.setOnClickListener(this);
        btn_text_7.setOnClickListener(this);
        btnText8.setOnClickListener(this);
        scan_qrCode.setOnClickListener(this);
        addContact.setOnClickListener(this);
        // These ids are not bound fields, so they are looked up here. If one were missing from the
        // layout, findViewById would return null and this call would throw a NullPointerException.
        findViewById(R.id.btn_select_01).setOnClickListener(this);
        findViewById(R.id.btn_select_02).setOnClickListener(this);
        findViewById(R.id.btn_select_03).setOnClickListener(this);
        findViewById(R.id.pingTest).setOnClickListener(this);
        mmkvBtn.setOnClickListener(this);
        kvStoreBtn.setOnClickListener(this);

    }

    @Override
    public void onReceiveAckMsgListener(List<String> receivedMsgIDList) {
        // The ids are logged as JSON first and then one per line. A null or empty list stops after
        // the JSON log.
        XLog.d("=====doReceivedNewMsgList:");
        XLog.json(GsonUtils.toJson(receivedMsgIDList));

        if(null==receivedMsgIDList){
            return;
        }
        if (receivedMsgIDList.size()<=0){
            return;
        }

        for (String result : receivedMsgIDList) {
            XLog.d("==============:" + result);
        }
    }

    @Override
    public void onClick(View view) {
        // Seventeen labels shared by the three ListDialog cases.
        String []array={"全部消息0","全部消息1","全部消息2","全部消息3","全部消息4",
                "全部消息5", "全部消息6","全部消息7","全部消息8","全部消息9","全部消息10",
                "全部消息11", "全部消息12","全部消息13","全部消息14","全部消息15","全部消息16"};
        Class gotoActivity;
        // Text toasted after the switch. Only cases that break, rather than return, reach that
        // toast.
        String result="";
        switch (view.getId()){


            // Creates num contacts in one batch. Names are startName followed by the typed suffix
            // number plus a counter, and phone numbers count up from the start number. Example:
            // startName "T", suffix "007", start "13800000000" and num "3" give T007/13800000000,
            // T008/13800000001 and T009/13800000002.
            case R.id.add_contact:
                String startName=etStartName.getText().toString().trim();
                String NameEnd=etNameEnd.getText().toString().trim();
                String start= etStartNum.getText().toString().trim();
                String num=etNum.getText().toString().trim();


                // The first empty field picks its prompt, and the case breaks to the toast without
                // inserting anything.
                if (TextUtils.isEmpty(startName)){
                    result="请输入开始名称";
                }else if (TextUtils.isEmpty(NameEnd)){
                    result="请输入名称开始后缀";
                }else if (TextUtils.isEmpty(start)){
                    result="请输入开始号码";
                }else if (TextUtils.isEmpty(num)){
                    result="请输入添加数目";
                }else
                {
                    // These numeric conversions throw NumberFormatException on non-numeric text,
                    // and it is not caught in this method.
                    Long startNum=Long.valueOf(start);
                    ArrayList<TbContacts> contactsArr=new ArrayList<>();
                    for (int i=0;i<Integer.valueOf(num);i++)
                    {
                        int endInt=Integer.valueOf(NameEnd);
                        int length=NameEnd.length();
                        String endStr=String.valueOf(endInt);
                        String end="";
                        // The zero padding is worked out from the suffix as typed: its width minus
                        // the digit count of its value. For "007" that is 3 - 1 = 2 zeros. The
                        // padding is added before the counter value.
                        if (endStr.length()<length)
                        {
                           int zeroNum = length-endStr.length();
                            for (int j=1;j<=zeroNum;j++){
                                end=end+"0";
                            }
                            end=startName+end+String.valueOf(Integer.valueOf(NameEnd)+i);
                        } else {
                            end=startName+String.valueOf(Integer.valueOf(NameEnd)+i);
                        }
                        String phone=String.valueOf(startNum+i);
                        TbContacts contacts=new TbContacts();
                        contacts.setName(end);
                        contacts.setNumber(phone);
                        contactsArr.add(contacts);
                    }

                    // Provider failures are only printed. The case returns either way, so no toast
                    // is shown after an insert.
                    try {
                        batchAddContact(contactsArr);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (OperationApplicationException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                break;
            case R.id.btn_connect://连接服务器
                // The logged-in user's client id is captured on the UI thread. It is then stored
                // for the background connect task and for the member-selection cases.
                currentClientID=String.valueOf(UserInstance.getInstance().getNowLoginClientID());

                /**
                 * 连接服务器
                 */
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    // Runs on an IO executor thread. It creates the client, configures the server
                    // address, port, client id and send timeout, starts the connection, then
                    // performs the registration handshake. If the handshake fails, the client is
                    // shut down and no toast appears.
                    @Override
                    public void run() {
                        // 创建连接对象
                        hydraClient = new HydraClient();

                        // 创建配置
                        HydraConfig config = new HydraConfig();

                        // 这里测试地址
                        config.setServerAdd("192.168.1.116");
                        config.setPort(10097);
                        config.setClientID(currentClientID);
                        config.setSendTimeOutMs(HydraDefine.HYDRA_RPC_TIMEOUT);

                        // 启动连接
                        hydraClient.start(config);

                        // 握手 syncContactAndRegServer
                        boolean regRes=hydraClient.syncContactAndRegServer();

                        if (!regRes) {
                            // 握手失败，断开连接
                            hydraClient.shutdown();
                            return;
                        }

                        // The success toast is posted back to the UI thread, because this code
                        // runs on the executor thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("连接成功");
                            }
                        });
                    }
                });

                return;
            case R.id.btn_dis_connect://断开连接
                // The null check covers a disconnect before any connect. The disconnect toast is
                // shown in both cases.
                if (hydraClient!=null){
                    hydraClient.shutdown();
                }
                result="断开";
                break;

            case R.id.btn_send://发送消息
                // Fixed JSON chat payload used as the test message.
                String message="{\"Content\":{\"cellHeight\":0,\"atType\":0,\"atList\":\"\",\"text\":\"2\"},\"Version\":1,\"BusinessType\":0,\"FromName\":\"ABCD\",\"MessageType\":1001,\"FromID\":\"200004\",\"ClientType\":0,\"Timestamp\":1532662236747,\"LocalID\":\"2\",\"ShowDetailStr\":\"\",\"MessageID\":\"1532672692597\",\"IconImg\":\"http:\\/\\/img.example\\/dev\\/df19985f474afdd53b045ca41b8933f4.jpg\",\"Title\":\"Altitude\",\"ToID\":\"200022\",\"Conversation\":\"200003\"}\n";
                try {
                    // The reply from sendMsgSync is turned into JSON, logged and toasted. Any
                    // exception, including the NullPointerException from pressing send before
                    // connect, is caught and only printed.
                    String msgData = GsonUtils.toJson(hydraClient.sendMsgSync("1111",message));
                    KLog.i("WebViewCommonActivity", "result msg："+msgData);
                    Toast.makeText(this, msgData, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case R.id.btn_customize_date_range://自定义日期选择
                // Opens the date-range popup under the header, seeded with the current range, mode
                // and selection flag. Its callback relabels the button using the same rule as
                // initComponent and stores the new range and mode for the next opening.
                DateSelectManage.getInstance().initSelectDatePopView(this, rlytHeader, moduleType, startTime, endTime,
                        calendarType, isMult, R.color.theme_blue_color, 82, new DateSelectManage.OnClickDataCallBack() {
                            @Override
                            public void callBackData(int type, long start, long end) {
                                String startDate = DateUtils.getDate(start, DateUtils.FORMAT_YMD);
                                String endDate = DateUtils.getDate(end, DateUtils.FORMAT_YMD);
                                String timeFormat = startDate;
                                if (!startDate.equals(endDate)){
                                    timeFormat = timeFormat + "~" + endDate;
                                }
                                btnCustomizeDateRange.setText(timeFormat);
                                startTime = start;
                                endTime = end;
                                calendarType = type;
                                XLog.d("========");
                            }
                        });
                return;
            case R.id.btn_contact_single://通讯录单选
                // The selection parameters go to SelectMemberManage first, and only then is the
                // screen opened. The single and multiple contact cases differ in the third and
                // fourth arguments (0,0 against 1,1) and in the three lists passed.
                SelectMemberManage.setJumpSelectMemberData(currentClientID, "",0, 0,true,false,
                        0,new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                gotoActivity = SelectMemberFromContactActivity.class;
                IntentUtils.showActivity(this,gotoActivity);

                return;
            case R.id.btn_contact_multiple://通讯录多选
                ArrayList<String> type=new ArrayList<>();
                type.add("18");
                type.add("119");
                type.add("118");

                ArrayList<String> serverType=new ArrayList<>();
                serverType.add("196");
                serverType.add("62");

                ArrayList<String> conversationID=new ArrayList<>();
                conversationID.add("118");
                SelectMemberManage.setJumpSelectMemberData(currentClientID, "",1, 1,true,false,
                        0,type, serverType, conversationID);
                gotoActivity = SelectMemberFromContactActivity.class;
                IntentUtils.showActivity(this,gotoActivity);
                return;
            case R.id.btn_group_single://群聊单选
                // The group cases differ from the contact cases in the fixed group id, a sixth
                // argument of true, a seventh argument of 3, and the screen they open.
                SelectMemberManage.setJumpSelectMemberData(currentClientID, "36111653076993",0, 0,true,true, 3,
                        new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                gotoActivity = SelectMemberFromFullChatActivity.class;
                IntentUtils.showActivity(this,gotoActivity);
                return;
            case R.id.btn_group_multiple://群聊多选
                SelectMemberManage.setJumpSelectMemberData(currentClientID, "36111653076993",1, 1,true,true, 3,
                        new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                gotoActivity = SelectMemberFromFullChatActivity.class;
                IntentUtils.showActivity(this,gotoActivity);
                return;

            case R.id.btn_text_1://确认弹框
                // The dialogs in cases btn_text_1 to btn_text_5 are demonstrations. Their item and
                // button callbacks are empty, so a choice does nothing beyond what the dialog
                // itself does.
                new ActionSheetDialog(this).builder().setTitle("清空消息列表后，聊天记录依然保留，确定要清空消息列表？",13).setCancelable(true)
                        .setCanceledOnTouchOutside(true).addSheetItem("清空消息列表",
                        ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                            public void onClick(int which) {
                            }
                        }).show();
                return;

            case R.id.btn_text_2://操作列表弹框
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("发送给好友", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                            public void onClick(int which) {

                            }
                        }).addSheetItem("转载到空间相册", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                    public void onClick(int which) {

                    }
                }).addSheetItem("上传到群相册", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                    public void onClick(int which) {

                    }
                }).addSheetItem("保存到手机", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                    public void onClick(int which) {

                    }
                }).show();

                return;

            case R.id.btn_text_3://带标题的操作列表弹框
                new ActionSheetDialog(this).builder().setTitle("好友列表",15).setCancelable(true)
                        .setCanceledOnTouchOutside(true).addSheetItem("删除好友",
                        ActionSheetDialog.SheetItemColor.Red, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                            public void onClick(int which) {

                            }
                        }).addSheetItem("增加好友",
                        ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                            public void onClick(int which) {

                            }
                        }).addSheetItem("备注", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                    public void onClick(int which) {
                    }
                }).show();
                return;

            case R.id.btn_text_4://带取消按钮的提示弹框
                new cn.symedor.brivirel.newsolution.widget.AlertDialog(this).builder().setTitle("退出当前帐号").setMsg("再连续登陆天，就可变身为QQ达人。退出QQ可能会使你现有记录归零，确定退出？")
                        .setPositiveButton("确认退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

                return;
            case R.id.btn_text_5://只有确定按钮的提示弹框
                new cn.symedor.brivirel.newsolution.widget.AlertDialog(this).builder().setTitle("错误信息")
                        .setMsg("你的手机sd卡出现问题，建议删除不需要的文件，否则收不到图片和视频等打文件")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                return;
            case R.id.btn_text_6: {//无单选项的列表弹框
                ArrayList<String> typeList = new ArrayList<>();
                typeList.add("事假");
                typeList.add("病假");
                typeList.add("年假");
                typeList.add("调休");
                typeList.add("婚假");
                typeList.add("产假");
                typeList.add("陪产假");
                typeList.add("路途假");
                typeList.add("其他");
                ActionSheetDialog actionSheetDialog=new ActionSheetDialog(this).builder().setTitle("请选择",15).setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                for (int i=0;i<typeList.size();i++){
                    // Each item gets the same callback, and the callback uses which as a 1-based
                    // position. which-1 maps it back into typeList, so item 1 toasts the first
                    // entry.
                    actionSheetDialog.addSheetItem(typeList.get(i), ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            ToastUtils.showShort(typeList.get(which-1));
                        }
                    });
                }
               actionSheetDialog.show();
                return;
            }

            case R.id.btn_text_7: {//单选项的列表弹框
                // The first entry is a placeholder. selectItem also falls back to this text when
                // nothing is marked selected.
                ArrayList<String> typeList = new ArrayList<>();

                typeList.add("请选择");
                typeList.add("事假");
                typeList.add("病假");
                typeList.add("年假");
                typeList.add("调休");
                typeList.add("婚假");
                typeList.add("产假");
                typeList.add("陪产假");
                typeList.add("路途假");
                typeList.add("其他");
                // The dialog is shown first, and only then is its window styled and sized and the
                // list looked up inside it.
                selectDialog = new InputDialog(this, R.layout.layout_vacation_list);
                selectDialog.show();
                selectDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
                selectDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
                WindowManager.LayoutParams layoutParams = selectDialog.getWindow().getAttributes();
                layoutParams.dimAmount = 0.4f;
                selectDialog.getWindow().setAttributes(layoutParams);
                // Width is 70% of the screen, for example (int)(1080 * 0.7) = 756 px on a 1080
                // px-wide screen. Height wraps the content.
                this.selectDialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(this) * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
                RecyclerView rlvVocation = (RecyclerView) this.selectDialog.findViewById(R.id.rlv_vacation);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rlvVocation.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rlvVocation.setHasFixedSize(true);
                rlvVocation.setItemAnimator(new DefaultItemAnimator());

                // The adapter receives the shared selectPosition list. It reports picks back to
                // selectItem on this activity, which replaces the list's contents.
                VacationAdapter vacationAdapter = new VacationAdapter(this, selectType,  typeList, selectPosition);
                rlvVocation.setAdapter(vacationAdapter);
                vacationAdapter.setIAction(this);
                vacationAdapter.notifyDataSetChanged();
                return;
            }
            case R.id.btn_text_8://日历控件
                initCalendar();

                return;
            case R.id.btn_select_01:
                new ListDialog.Builder(this)
                        .setTitle("选择需要筛选的微应用")
                        .setSingleChoiceItem(array,0, position -> ToastUtils.showShort("position=="+position)).show();
                return;
            case R.id.btn_select_02:
                new ListDialog.Builder(this)
                        .setTitle("选择需要筛选的微应用")
                        .setSingleChoiceItem(array,0, position -> ToastUtils.showShort("position=="+position)).setPosBtn("确定")
                        .setNegBtn("取消").show();
                return;
            case R.id.btn_select_03:
                new ListDialog.Builder(this)
                        .setTitle("选择需要筛选的微应用")
                        .setMultiChoiceItem(array, null,positions -> ToastUtils.showShort("position=="+Arrays.toString(positions))).setPosBtn("确定")
                        .setNegBtn("取消").show();
                return;
            case R.id.pingTest:
                // The dialog offers two probes of the same host, TcpPing and Ping. Output lines
                // are logged as they arrive, and the final result, as pretty-printed JSON, is
                // logged and set as the dialog title.
                pingDialog = new AlertDialog.Builder(this)
                        .setPositiveButton("tcpPing", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TcpPing.start("www.taobao.com", new Output() {
                                    @Override
                                    public void write(String line) {
                                        Log.i(TAG, "write: line =" + line);
                                    }
                                }, new TcpPing.Callback() {
                                    @Override
                                    public void complete(TcpPing.Result result) {
                                        String json = gsonFormat.toJson(result);
                                        Log.i(TAG, json);
                                        pingDialog.setTitle(json);
                                    }
                                });
                            }
                        })
                        .setNeutralButton("ping", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Ping.start("www.taobao.com", 3, new Output() {
                                    @Override
                                    public void write(String line) {
                                        Log.i(TAG, "write: line =" + line);
                                    }
                                }, new Ping.Callback() {
                                    @Override
                                    public void complete(Ping.Result result) {
                                        String json = gsonFormat.toJson(result);
                                        Log.i(TAG, json);
                                        pingDialog.setTitle(json);
                                    }
                                });
                            }
                        }).create();

                pingDialog.show();
                return;

            case R.id.mmkvBtn:

                // Type 0 times XZKVStore and type 1 times KVStore. Results appear on the pressed
                // button.
                runKvTest(0);


                return;
            case R.id.kvStoreBtn:

                runKvTest(1);

                return;
            case R.id.scan_qrCode://扫描二维码

                // The scan result comes back through onActivityResult.
                new IntentIntegrator(this).setCaptureActivity(CustomCaptureActivity.class).initiateScan(); // 初始化扫描
                return;
            default:
                return;
        }
        // Reached only by the add-contact validation failures and by disconnect.
        ToastUtils.showShort(result);
    }

    /**
     * 测试KvStore和MMKV
     * @param type 0：MMKV；1：KvStore
     */
    private void runKvTest(int type){
        // Runs on an IO executor thread so the timing loops do not block the UI. It first times
        // inserting keys index_i with values value_i, then times getting the same keys. Both
        // durations are shown on the matching button as "write\nread".
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                long writeTime;
                long readTime;

                long startT =System.currentTimeMillis();

                //写入10万条数据
                for (int i=0;i<100000;i++){

                    //如果是KvStore，值只写到1000
                    if (type==1 && i>1000){
                        // The break only triggers once i exceeds 1000, so KVStore handles 1001
                        // keys (index_0 to index_1000), while type 0 handles 100000.
                        break;
                    }
                    String index = "index_" + String.valueOf(i);
                    String value = "value_" + String.valueOf(i);

                    if (type==0){
                        XZKVStore.getInstance().insert(index, value);
                    }else {
                        KVStore.getInstance().insert(index, value);
                    }
                }

                long endT =System.currentTimeMillis();
                // Read timing starts right after the write loop ends, so the two measurements
                // cover separate phases.
                long startR =System.currentTimeMillis();
                for (int i=0;i<100000;i++){

                    //如果是KvStore，值只读到1000
                    if (type==1 && i>1000){
                        break;
                    }

                    String index = "index_" + String.valueOf(i);
                    if (type==0){
                        // The values read are discarded. Only the elapsed time is kept.
                        XZKVStore.getInstance().get(index);
                    }else {
                        KVStore.getInstance().get(index);
                    }
                }

                long endR =System.currentTimeMillis();

                writeTime = endT-startT;
                readTime=endR-startR;

                Log.e(TAG, "run: writeTime=="+writeTime );
                Log.e(TAG, "run: readTime=="+readTime );

                // The button text is changed on the UI thread, because this code runs on the
                // executor thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type==0){
                            mmkvBtn.setText(writeTime + "\n" + readTime);
                        }else {
                            kvStoreBtn.setText(writeTime + "\n" + readTime);
                        }

                    }
                });

            }
        });
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {

        // Builds a popup containing a calendar view seeded with the current time for both ends,
        // single choice and calendar type 1. The popup is shown under the header.
        final PopupWindow popWnd = new PopupWindow(this);

        final MCalendarView mCalendarView = new MCalendarView(this);

        JSJsonBean bean = new JSJsonBean();
        bean.setEndTime(System.currentTimeMillis());
        bean.setStartTime(System.currentTimeMillis());
        bean.setIsMult(0);
        bean.setCalendarType(1);

        ScreenUtils.getScreenHeight(this);
        int width = ScreenUtils.getScreenWidth(this);

        // Top offset used when the calendar reports a layout change: width / 750 * 100 * 0.7, plus
        // 42 dp. For a 1080 px screen that is 1.44 * 100 * 0.7 = 100.8 px, plus 42 dp converted to
        // pixels.
        double layoutHeight = width / 750.0 * 100.0 * 0.7;
        final double resultHeight = ScreenUtils.dp2px(this, 42) + layoutHeight;

        mCalendarView.setJSJsonData(bean);

        mCalendarView.setOnChoosedFinishedCallBack(new OnMCalendarChoosedFinishedCallBack() {
            @Override
            public void onChoosedFinished(final JSJsonBean bean) {
                // A finished choice toasts the start and end times, logs the raw millisecond
                // values and closes the popup. Cancelling only closes it.
                ToastUtils.showShort(DateUtils.getDate(bean.getStartTime(),DateUtils.FORMAT_YMDHM_CN) + "..." + DateUtils.getDate(bean.getEndTime(),DateUtils.FORMAT_YMDHM_CN));
                KLog.i("timeResult", bean.getStartTime() + "..." + bean.getEndTime());
                popWnd.dismiss();
            }

            @Override
            public void onChoosedCancled() {
                popWnd.dismiss();
            }


            @Override
            public void onLayoutParamsChanged(int type) {
                // The cast requires the calendar's current layout params to be
                // FrameLayout.LayoutParams, or it throws a ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCalendarView.getLayoutParams();
                layoutParams.topMargin = (int) resultHeight;
                mCalendarView.setLayoutParams(layoutParams);
            }
        });

        popWnd.setContentView(mCalendarView);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup spans the full width and wraps its height, and it is anchored directly below
        // the header.
        popWnd.showAsDropDown(rlytHeader);
    }

    /**
     * 批量添加
     * @param tbContacts
     * @throws RemoteException
     * @throws OperationApplicationException
     */
    public static void batchAddContact(ArrayList<TbContacts> tbContacts) throws RemoteException, OperationApplicationException {
        // Collects three insert operations per contact (raw contact, name, phone) and applies them
        // all in one applyBatch call.
        ArrayList<ContentProviderOperation> contactProviderOperations = new ArrayList<>();
        for (TbContacts contacts:tbContacts){
            // Index of this contact's RawContacts insert within the batch. The name and phone rows
            // back-reference it, so they receive the new raw contact id when the batch runs. For
            // example, the second contact's raw insert is at index 3, after the first contact's
            // three operations.
            int rawContactInsertIndex = contactProviderOperations.size();
            // A null account type and name create a raw contact with no sync account. Yield points
            // let the provider commit between operations during a long batch.
            contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .withYieldAllowed(true).build());
            //添加Name，建立联系人数据
            contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName .RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(
                            ContactsContract.Contacts.Data.MIMETYPE,
                          ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName .DISPLAY_NAME, contacts.getName())
                    .withYieldAllowed(true).build());
            //添加Phone，不建立联系人，只是和rawContactInsertIndex结合在一起
            contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(
                            ContactsContract.Contacts.Data.MIMETYPE,
                           "vnd.android.cursor.item/phone_v2")
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contacts.getNumber())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.LABEL,"")
                    .withYieldAllowed(true).build());
        }
        // 所有联系人一次性提交
        if (!contactProviderOperations.isEmpty()){
            // An empty list makes no provider call. Provider failures propagate to the caller as
            // the declared exceptions.
            UnionApplication.getContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY,contactProviderOperations);
        }
    }
    /**
     * Pretty-printing Gson shared by both ping callbacks.
     */
    private static Gson gsonFormat = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Kept in a field so the ping callbacks can write the result into the dialog's title.
     */
    private AlertDialog pingDialog;
    private static final String TAG = "WebViewCommonActivity";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for requests that did not come from the scanner, and
        // those go to the superclass. A scan with no contents, such as a cancelled one, is
        // ignored. Otherwise the contents are toasted.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                return;
            } else {
                Toast.makeText(this, "扫描内容:" + result.getContents(), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void selectItem(int selectType, HashMap<Integer, Boolean> select, ArrayList<String> type) {
        // Only selectType 0 is handled. It closes the dialog, then scans the map for entries
        // marked true and keeps the last one in the map's iteration order. For example, {2:false,
        // 3:true} gives pos 3 and type.get(3). With no true entry, it reports position 0 and the
        // placeholder text.
        if (selectType==0)
        {
            selectDialog.dismiss();
            int pos=0;
            String typeSelect="请选择";
            Iterator iter = select.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                if ((boolean)entry.getValue()){
                    pos=(int)entry.getKey();
                    typeSelect=type.get(pos);
                }

            }
            ToastUtils.showShort("position: "+String.valueOf(pos)+"    typeItem: "+typeSelect);
            // Replaces the shared list's contents rather than the list itself, because the adapter
            // receives this same object on the next opening.
            selectPosition.clear();
            selectPosition.add(pos);
        }

    }
}
