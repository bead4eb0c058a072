/*
 * Lets a user pick recipients for a notice whose title, text and image IDs arrive in the launch
 * bundle, then publishes it, optionally as a must-arrive message. initBundle reads the extras, and
 * initComponent wires the scope row, the publish button and the must-arrive toggle. The scope row
 * opens a member picker under request code 1112, and onActivityResult copies the picked IDs into
 * selectedIDSList. Publishing validates the input and runs sendNotice in the background; only when
 * must-arrive is on and the notice was created does it chain sendNoticeMustArrive with the
 * returned notice ID. Either success path returns RESULT_OK with status 0 and the callback ID,
 * then closes the activity.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.NewMustArriveCreateBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.MustArriveMessageBeanProducer;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestEvent;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.bean.NoticeCreateRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

public class NoticePublishActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_send_notice_range)
    RelativeLayout rlytSendNoticeRange;
    @BindView(R.id.tv_send_member_num)
    TextView tvSendMemberNum;
    @BindView(R.id.ci_notice_must_arrive)
    CommonItem ciNoticeMustArrive;
    @BindView(R.id.btn_publish)
    Button btnPublish;

    /**
     * Launch extras that stay null when initBundle gets no bundle; callbackId is also handed to
     * the member picker and echoed back in the result intent.
     */
    private String groupID;
    private String noticeTheme;
    private String noticeDetail;
    private ArrayList<String> noticeImgsList;
    private String callbackId;

    /**
     * Filled in initComponent from the logged-in user's client ID through String.valueOf, and used
     * as the poster in both requests.
     */
    private String clientID;


    //必达是否选中
    private boolean isNoticeMustArrive = false;

    /**
     * Created lazily on the first valid publish and reused on later attempts.
     */
    private ProgressDialog progressDialog;

    /**
     * Starts empty, so publishing before any selection fails the scope check; onActivityResult
     * replaces the whole list with the picker's list.
     */
    private ArrayList<String> selectedIDSList = new ArrayList<>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_publish);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // Without a bundle all extras stay null, so a publish with recipients chosen stops at the
        // empty-title check.
        if(bundle != null){
            groupID = bundle.getString("groupID");
            noticeTheme = bundle.getString("noticeTheme");
            noticeDetail = bundle.getString("noticeDetail");
            noticeImgsList = bundle.getStringArrayList("noticeImgsList");
            callbackId = bundle.getString("callbackId");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        rlytSendNoticeRange.setOnClickListener(this);
        btnPublish.setOnClickListener(this);

        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        // The toggle starts unchecked from the field's default, and the listener keeps the field
        // in step, so publish reads the toggle's current state.
        ciNoticeMustArrive.setCheck(isNoticeMustArrive);
        ciNoticeMustArrive.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isCheck) {
                isNoticeMustArrive = isCheck;
            }
        });
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.rlyt_send_notice_range: //选择范围，跳转页面

                // Passes the group ID twice, the picker's title text and the current selection;
                // the chosen IDs are read back from SelectMemberManage in onActivityResult, not
                // from the result intent.
                SelectMemberManage.setJumpSelectMemberData(clientID,groupID,groupID, 1
                        , 1, false, false, false, 0, callbackId,
                        "选择接收人", selectedIDSList, new ArrayList<String>(),new ArrayList<String>());
                SelectMemberManage.setCompanyType(MainWebViewActivity.getCompanyType());
                // The request code 1112 must match the check in onActivityResult, otherwise the
                // returned selection is ignored and only logged.
                SelectProjectTeamBranchActivity.callActivity(this, 1112);

                break;

            case R.id.btn_publish: //发布公告

                // Holds the toast text for the first failed check. The checks run in the order
                // scope, title, detail, network, so with no recipients and an empty title only the
                // scope prompt appears.
                String sendScope = "";
                if(selectedIDSList != null
                        && selectedIDSList.size() > 0){

                    if(TextUtils.isEmpty(noticeTheme)){
                        sendScope = "公告主题不能为空";
                    }else if(TextUtils.isEmpty(noticeDetail)){
                        sendScope = "公告内容不能为空";
                    }else if(NetUtil.isHasNet(this)){
                        if(progressDialog == null){
                            progressDialog = new ProgressDialog(this);
                        }
                        // The dialog is shown before the request starts and dismissed only in the
                        // result callbacks, including the must-arrive callback when that step
                        // runs.
                        progressDialog.show();
                        progressDialog.setMessage("发布中...");
                        sendNotice(clientID, groupID, isNoticeMustArrive, selectedIDSList);
                        // Returns early so the toast below is skipped; outcomes are reported from
                        // the async callbacks instead.
                        return;
                    }else{
                        sendScope = "请检查网络是否通畅！";
                    }
                }else{
                    sendScope = "请选择发送范围";
                }

                ToastUtils.showShort(sendScope);
                break;
        }
    }


    /**
     * 添加公告
     */
    private void sendNotice(final String clientID, final String groupID, final boolean isMustArrive, final ArrayList<String> selectedIDSList) {

        // The server receives the must-arrive flag as 1 or 0, while the boolean is kept to choose
        // the follow-up step after creation.
        final int isMustArriveInt = isMustArrive ? 1 : 0;

        // The task is tied to the activity's lifecycle and is also handed the progress dialog
        // through setDialog.
        new XZAsyncTask.Builder<>(getLifecycle(), new OnTaskListener<ReponseBean>() {
            @Override
            public ReponseBean doInBackground() {
                NoticeCreateTask createNoticeMsgTask = new NoticeCreateTask(clientID, groupID,
                        noticeTheme, noticeDetail, isMustArriveInt, noticeImgsList, selectedIDSList);

                // A XZMessageException becomes a null result, so onPostResult shows the generic
                // request-failed message.
                try {
                    ReponseBean reponseBean = createNoticeMsgTask.getNoticeCreateResultObject();
                    return reponseBean;
                } catch (XZMessageException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostResult(ReponseBean result) {
                if (result != null) {
                    // Any non-zero status counts as failure, and only status 0 goes on to the
                    // success branches.
                    if (result.getStatus() != 0) {
                        if(progressDialog != null
                                && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort( "公告发送失败");
                    } else {

                        // In the must-arrive case the dialog stays up and the activity stays open
                        // until sendNoticeMustArrive's callback runs. The result object is cast to
                        // NoticeCreateRequestBean to read the new notice ID.
                        if(isMustArrive){
                            NoticeCreateRequestBean noticeCreateRequestBean = (NoticeCreateRequestBean)result.getResultObject();
                            String noticeID = noticeCreateRequestBean.getNoticeID();
                            sendNoticeMustArrive(noticeID);
                        }else{
                            if(progressDialog != null
                                    && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            // The caller gets status 0 and its own callbackId back, so it can
                            // match this result to its request.
                            Intent intent = new Intent();
                            intent.putExtra("status", 0);
                            intent.putExtra("callbackId",callbackId);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                } else {
                    if(progressDialog != null
                            && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    ToastUtils.showShort("请求失败,请稍后再试");
                }
            }
        }).setDialog(progressDialog).start();
    }


    /**
     * 发布公告必达
     */
    private void sendNoticeMustArrive(String noticeID) {

        // Builds and submits a must-arrive record for the notice just created, reusing its title,
        // text, images, group and recipients.
        NewMustArriveCreateBean newMustArriveCreateBean = new NewMustArriveCreateBean();

        // A stored millisecond offset added to the device clock for every time field. With an
        // offset of 2000 and a clock of 1,000,000 the times become 1,002,000; a missing value
        // defaults to -1 and moves them back by one millisecond.
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", -1);

        //必达消息体
        SubMsgRequestEvent messageBody1005 = (SubMsgRequestEvent) MustArriveMessageBeanProducer.produce(5003);
        messageBody1005.setTitle(noticeTheme);
        messageBody1005.setTextStr("");
        messageBody1005.setContent(noticeDetail);
        messageBody1005.setNoticeID(noticeID);

        messageBody1005.setShowTitle(noticeTheme);
        messageBody1005.setGroupID(groupID);

        // The body's must-arrive type and the record's type below are both 1005, so the two stay
        // consistent.
        messageBody1005.setMustArriveType(1005);
        messageBody1005.setPostClientID(clientID);
        // Each time field reads the clock separately, so the stored timestamps can differ by a few
        // milliseconds.
        messageBody1005.setTimestamp(System.currentTimeMillis()+ dTimeStamp);
        newMustArriveCreateBean.setBody(messageBody1005);

        //imgs为图片ID列表
        newMustArriveCreateBean.setImgs(noticeImgsList);
        newMustArriveCreateBean.setPostClientID(clientID);
        newMustArriveCreateBean.setPostTime(System.currentTimeMillis() + dTimeStamp);
        //必达接收人列表
        newMustArriveCreateBean.setReciveList(selectedIDSList);
        //发送时间
        newMustArriveCreateBean.setSendTime(dTimeStamp + System.currentTimeMillis());
        //必达发送类型，1即时发送
        newMustArriveCreateBean.setSendType(1);
        //间隔时间
        newMustArriveCreateBean.setTimeDelay(0);
        //必达类型
        newMustArriveCreateBean.setType(1005);
        //创建必达
        MustArriveNewManager.getInstance().createMustArrive(newMustArriveCreateBean, new MustArriveNewManager.MustArriveReqCallBack() {
            @Override
            public void onResult(boolean isSuccess, Object object) {
                // On success the dialog closes and the same OK result as the plain publish path is
                // returned. On failure the activity stays open, and publishing again repeats both
                // requests, which creates the notice again.
                if (isSuccess) {

                    if(progressDialog != null){
                        progressDialog.dismiss();
                    }

                    Intent intent = new Intent();
                    intent.putExtra("status", 0);
                    intent.putExtra("callbackId",callbackId);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {

                    if(progressDialog != null){
                        progressDialog.dismiss();
                    }

                    ToastUtils.showShort("公告必达发送失败");
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String resultLog = "";

        // A cancelled picker also lands in the else branch and is logged as an unrecognised result
        // code, leaving the previous selection and label unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1112) {

                //发送范围
                selectedIDSList = SelectMemberManage.getMemberSelectedIDList();
                // A null or empty list shows 0; three IDs show "3人".
                if(selectedIDSList != null
                        && selectedIDSList.size() > 0){
                    tvSendMemberNum.setText(selectedIDSList.size()+"人");
                }else{
                    tvSendMemberNum.setText("0人");
                }
            } else {
                resultLog = "不识别的请求码";
                XLog.e(resultLog);
            }
        } else {
            resultLog = "不识别的返回码";
            XLog.e(resultLog);
        }
    }
}
