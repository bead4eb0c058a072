/*
 * Shows a meeting's sign-in QR screen in one of two modes, chosen by an intent boolean. In the
 * first mode, a check-in result passed in the intent is parsed, and its errorCode decides which of
 * the overlaid panels is visible; one code forwards straight to the sign-in list. In the second
 * mode, the screen asks the server ("meeting/qrCode") for the meeting's QR data, and a Handler
 * re-sends that request every 60000 ms until onDestroy removes the pending message. Each reply is
 * stored in meetingGetQRCodeRepBean, and reFreshUI, run on the UI thread, reads it to either show
 * the finished panel or draw qrcodeID as a QR bitmap. Taps on the count and link views open the
 * sign-in list or the meeting detail screen for the current meetingID.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointDetailReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingCheckRepBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingGetQRBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingGetQRCodeRepBean;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.util.DensityUtil;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议预约二维码界面（二维码生成与识别page）
 */
public class MeetingQRActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * 会议ID
     */
    private String meetingID;
    /**
     * 是否是创建者创建
     */
    private boolean isIsend;
    /**
     * 当前用户ID
     */
    private String mCurrentID;
    /**
     * 显示签到人数
     */
    private TextView tvCheckNum;
    /**
     * 显示会议开始时间
     */
    private TextView tvMeetingStartTime;
    /**
     * 二维码
     */
    private ImageView ivQRCode;
    /**
     * 签到人数
     */
    private int checkNum;
    /**
     * 参与人数
     */
    private int joinNum;
    /**
     * 二维码lable
     */
    private String qrcodeID;
    /**
     * 签到界面
     */
    private RelativeLayout rlQR;
    /**
     * 显示二维码生成结果
     */
    private MeetingGetQRCodeRepBean meetingGetQRCodeRepBean;
    /**
     * 会议结束时间
     */
    private long meetingEndTime;
    /**
     * 会议开始时间
     */
    private long meetingStartTime;
    /**
     * 签到状态图标
     */
    private ImageView ivCheckOk;
    /**
     * 会议已取消界面
     */
    private RelativeLayout rlCancled;
    /**
     * 二维码请求成功，包括（签到跟未签到）,恭喜xxx（name）签到成功
     */
    private RelativeLayout rlSucc;
    /**
     * 签到结束界面
     */
    private RelativeLayout rlOver;
    /**
     * 签到开始之前
     */
    private RelativeLayout rlNotStart;
    /**
     * 已结束界面
     */
    private RelativeLayout rlFinished;
    /**
     * 签到成功时间
     */
    private TextView tvSucctime;
    /**
     * 会议时间
     */
    private TextView tvMeetTime;
    /**
     * 查看会议
     */
    private TextView tvSeeting;
    /**
     * 查看签到记录
     */
    private TextView tvShowRecord;
    /**
     * 显示未签到原因
     */
    private TextView over;
    /**
     * 显示已经参加未签到跟在会议中的人tip
     */
    private TextView tv_show_sign;
    /**
     * 显示已签到人数在已结束界面
     */
    private TextView tvNum;
    /**
     * 进入界面的时间
     */
    private long inTime;

    /**
     * Result code from the check-in bean passed through the intent. It selects the visible panel
     * in onCreate and, for tv_show_record taps, whether the meeting detail (1) or the sign-in list
     * (any other value) opens. It stays 0 in the fetch mode, so that tap goes to the sign-in list
     * there.
     */
    private int errorCode;
    /**
     * Panel shown only for errorCode 5 in the intent-bean mode; codes 1, 2, 3, 4 and 6 hide it.
     */
    private RelativeLayout rlNotIn;
    /**
     * 查看会议
     */
    private TextView tvShowMeeting;
    /**
     * 发起会议者的postclientID
     */
    private String postClientID;
    /**
     * Colour for light QR modules in generateBitmap; dark modules are written as 0, which the
     * RGB_565 bitmap stores as black because that format keeps no alpha.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    /**
     * Returns null; the whole layout of this screen is built in onCreate.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Left empty because onCreate calls setContentView itself.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_qr);
        // The user's clientId as a string; it is compared with postClientID to set isIsend and
        // sent as the requester in reQuestQRCode.
        mCurrentID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        tvCheckNum = (TextView) findViewById(R.id.tv_check_num);
        tvCheckNum.setOnClickListener(this);
        tvMeetingStartTime = (TextView) findViewById(R.id.tv_meetingstarttime);
        ivQRCode = (ImageView) findViewById(R.id.iv_qr_code);
        ivCheckOk = (ImageView) findViewById(R.id.iv_check_ok);

        rlSucc = (RelativeLayout) findViewById(R.id.rl_succ);
        tvSucctime = (TextView) findViewById(R.id.tv_succ_time);
        tvMeetTime = (TextView) findViewById(R.id.tv_meet_time);
        tvSeeting = (TextView) findViewById(R.id.tv_see_meeting);
        tvSeeting.setOnClickListener(this);

        rlCancled = (RelativeLayout) findViewById(R.id.rl_cancled);

        rlQR = (RelativeLayout) findViewById(R.id.rl_qr);


        tvShowMeeting = (TextView) findViewById(R.id.tv_show_meeting);
        tvShowMeeting.setOnClickListener(this);

        rlNotStart = (RelativeLayout) findViewById(R.id.rl_notstart);
        rlNotIn = (RelativeLayout) findViewById(R.id.rl_not_in);
        rlOver = (RelativeLayout) findViewById(R.id.rl_over);
        tvShowRecord = (TextView) findViewById(R.id.tv_show_record);
        over = (TextView) findViewById(R.id.over);
        tvShowRecord.setOnClickListener(this);

        rlFinished = (RelativeLayout) findViewById(R.id.rl_finished);
        tvNum = (TextView) findViewById(R.id.num);

        tv_show_sign = (TextView) findViewById(R.id.tv_show_sign);
        tv_show_sign.setOnClickListener(this);

        // Mode switch: true means the caller already has a check-in result as JSON under
        // "meetingGetQRCodeRepBean", parsed here as MeetingCheckRepBean; false means this screen
        // fetches the QR data itself.
        boolean ismeetingGetQRCodeRepBean = getIntent().getBooleanExtra("ismeetingGetQRCodeRepBean", false);
        if (ismeetingGetQRCodeRepBean == true) {
            MeetingCheckRepBean meetingCheckRepBean = GsonUtils.parseJson(getIntent().getStringExtra("meetingGetQRCodeRepBean"), MeetingCheckRepBean.class);
            // These counts and times are locals of this branch only; the same-named fields are
            // filled only by reFreshUI in the fetch mode.
            int checkNum = meetingCheckRepBean.getCheckNum();
            int joinNum = meetingCheckRepBean.getJoinNum();
            errorCode = meetingCheckRepBean.getErrorCode();
            long meetingEndTime = meetingCheckRepBean.getMeetingEndTime();
            long meetingStartTime = meetingCheckRepBean.getMeetingStartTime();
            postClientID = meetingCheckRepBean.getPostClientID();
            String startTime = DateUtils.getDate(meetingStartTime, DateUtils.FORMAT_YMDHM);
            tvMeetingStartTime.setText(startTime);
            tvCheckNum.setVisibility(View.VISIBLE);
            // For example, joinNum 12 and checkNum 5 give "共12人参加，5人已签到".
            tvCheckNum.setText("共" + joinNum + "人参加，" + checkNum + "人已签到");

            // The user counts as the sender when its id equals postClientID; a null postClientID
            // gives false, since equals(null) returns false.
            if (mCurrentID.equals(postClientID)) {
                isIsend = true;
            } else {
                isIsend = false;
            }
            meetingID = meetingCheckRepBean.getMeetingID();
            // Each branch below toggles some of the overlaid panels; views a branch does not touch
            // keep their layout defaults.
            if (errorCode == 1) {//二维码请求成功（null）
                rlSucc.setVisibility(View.VISIBLE);
                // Now is the device clock plus the offset stored under "dTimeStamp", shown with
                // FORMAT_HM as the sign-in success time.
                long l = System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                long meetingStartTime1 = meetingCheckRepBean.getMeetingStartTime();
                long meetingEndTime1 = meetingCheckRepBean.getMeetingEndTime();
                String now = DateUtils.getDate(l, DateUtils.FORMAT_HM);
                String startday = DateUtils.getDate(meetingStartTime1, DateUtils.FORMAT_MD);
                String startWeek = DateUtils.getWeekOfDate(meetingStartTime1);
                String startGo = DateUtils.getDate(meetingStartTime1, DateUtils.FORMAT_HM);
                String endHM = DateUtils.getDate(meetingEndTime1, DateUtils.FORMAT_HM);
                tvSucctime.setText(now);
                // The meeting time line joins the start day, weekday and start time, then "~" and
                // the end time, all taken from the bean.
                tvMeetTime.setText(startday + " " + startWeek + startGo + "~" + endHM);

                rlNotStart.setVisibility(View.GONE);
                ivCheckOk.setVisibility(View.GONE);
                over.setVisibility(View.GONE);
                // Relabels the record link; onClick checks errorCode 1 and opens the meeting
                // detail in that case instead of the sign-in list.
                tvShowRecord.setText("查看会议");
                rlOver.setVisibility(View.GONE);
                tvCheckNum.setVisibility(View.GONE);
                rlNotIn.setVisibility(View.GONE);
            } else if (errorCode == 2) {//会议结束

                rlNotStart.setVisibility(View.VISIBLE);
                over.setText("会议已结束");
                ivCheckOk.setVisibility(View.GONE);

                rlOver.setVisibility(View.VISIBLE);
                tvCheckNum.setVisibility(View.VISIBLE);
                rlNotIn.setVisibility(View.GONE);
            } else if (errorCode == 3) {//已经签到

                rlNotStart.setVisibility(View.VISIBLE);
                rlNotIn.setVisibility(View.GONE);
                ToastUtils.showShort("您已经签到");

                // Users who have already signed in go straight to the sign-in list with meetingID
                // and isIsend, and finish() takes this screen off the back stack.
                Intent intent = new Intent();
                intent.putExtra("meetingID", meetingID);
                intent.putExtra("isIsend", isIsend);
                intent.setClass(MeetingQRActivity.this,SignInListActivity.class);
                startActivity(intent);
                finish();
            } else if (errorCode == 4) {//未签到，会议取消
                // Only the cancelled panel remains among the panels this branch touches.
                rlNotStart.setVisibility(View.GONE);
                rlCancled.setVisibility(View.VISIBLE);
                rlOver.setVisibility(View.GONE);
                tvCheckNum.setVisibility(View.GONE);
                rlNotIn.setVisibility(View.GONE);
            } else if (errorCode == 5) {//不在会议中


                // Not a participant: the record link is hidden and the smile icon is shown beside
                // the message.
                over.setText("不在会议中");
                tvShowRecord.setVisibility(View.GONE);
                ivCheckOk.setImageResource(R.drawable.iv_meeting_smile);
                ivCheckOk.setVisibility(View.VISIBLE);

                rlOver.setVisibility(View.VISIBLE);
                tvCheckNum.setVisibility(View.GONE);

                rlNotIn.setVisibility(View.VISIBLE);
                rlNotStart.setVisibility(View.GONE);
            } else if (errorCode == 6) {//未签到，重复加入，显示会议详情列表
                // Repeat join without sign-in: the not-started and over panels show, and the count
                // line is hidden.
                rlNotStart.setVisibility(View.VISIBLE);
                ivCheckOk.setVisibility(View.GONE);

                rlOver.setVisibility(View.VISIBLE);
                tvCheckNum.setVisibility(View.GONE);
                rlNotIn.setVisibility(View.GONE);

            }
        } else {
            // Fetch mode: meetingID and isIsend come straight from the intent extras.
            meetingID = getIntent().getStringExtra("meetingID");
            isIsend = getIntent().getBooleanExtra("isIsend", false);
            inTime = System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            handler.removeCallbacksAndMessages(0);
            // Starts the refresh loop: the what-0 message fires after 60000 ms and handleMessage
            // requests again, while the call below fetches at once.
            handler.sendEmptyMessageDelayed(0, 60000);
            reQuestQRCode();
        }


    }

    @Override
    public void onClick(View v) {
        // tv_check_num and tv_show_sign open the sign-in list; tv_see_meeting and tv_show_meeting
        // open the detail screen; tv_show_record picks its target by errorCode.
        switch (v.getId()) {
            case R.id.tv_check_num:
                Intent intent = new Intent();
                intent.putExtra("meetingID", meetingID);
                intent.putExtra("isIsend", isIsend);
                intent.setClass(MeetingQRActivity.this,SignInListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_see_meeting:

                Intent intentdetail = new Intent();
                // The detail screen receives the request bean as JSON under
                // "MeetingAppointRequestOneBeanJson", holding the meeting id, the sender's client
                // id and an empty group id.
                MeetingAppointDetailReqBean oneBean = new MeetingAppointDetailReqBean();
                oneBean.setMeetingID(meetingID);
                oneBean.setClientID(postClientID);
                oneBean.setGroupID("");
                intentdetail.putExtra("MeetingAppointRequestOneBeanJson",GsonUtils.toJson(oneBean));
                intentdetail.setClass(MeetingQRActivity.this,MeetingAppointmentDetailActivity.class);
                startActivity(intentdetail);
                break;
            case R.id.tv_show_meeting:


                Intent intent2 = new Intent();
                MeetingAppointDetailReqBean oneBean2 = new MeetingAppointDetailReqBean();
                oneBean2.setMeetingID(meetingID);
                oneBean2.setClientID(postClientID);
                oneBean2.setGroupID("");
                intent2.putExtra("MeetingAppointRequestOneBeanJson",GsonUtils.toJson(oneBean2));
                intent2.setClass(MeetingQRActivity.this,MeetingAppointmentDetailActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_show_record:
                // errorCode 1 is the only case where the record link was relabelled in onCreate,
                // so it opens the meeting detail.
                if (errorCode == 1) {
                    //查看会议
                    Intent intent1 = new Intent();
                    MeetingAppointDetailReqBean oneBean1 = new MeetingAppointDetailReqBean();
                    oneBean1.setMeetingID(meetingID);
                    oneBean1.setClientID(postClientID);
                    oneBean1.setGroupID("");
                    intent1.putExtra("MeetingAppointRequestOneBeanJson",GsonUtils.toJson(oneBean1));
                    intent1.setClass(MeetingQRActivity.this,MeetingAppointmentDetailActivity.class);
                    startActivity(intent1);
                } else {

                    Intent intent1 = new Intent();
                    intent1.putExtra("meetingID", meetingID);
                    intent1.putExtra("isIsend", isIsend);
                    intent1.setClass(MeetingQRActivity.this,SignInListActivity.class);
                    startActivity(intent1);
                }
                break;

            case R.id.tv_show_sign:

                Intent intent3 = new Intent();
                intent3.putExtra("meetingID", meetingID);
                intent3.putExtra("isIsend", isIsend);
                intent3.setClass(MeetingQRActivity.this,SignInListActivity.class);
                startActivity(intent3);

                break;
        }
    }

    /**
     * 请求二维码
     */
    private void reQuestQRCode() {
        // The request body names the current user and meeting; the bitmap shown is drawn locally
        // from qrcodeID by produceQRCode.
        MeetingGetQRBean meetingGetQRBean = new MeetingGetQRBean();
        meetingGetQRBean.setClientID(mCurrentID);
        meetingGetQRBean.setMeetingID(meetingID);
        meetingGetQRBean.setNeedImg(0);
        meetingGetQRBean.setEffectiveTime(90000);
        XZPostBuilder xzPostBuilder = new XZPostBuilder();
        // Wraps MeetingGetQRCodeRepBean as the entity type the JSON handler decodes the reply's
        // result into.
        final Type type = JSONResponseHandler.makeSubEntityType(MeetingGetQRCodeRepBean.class);
        try {
            // asyncRequest returns without waiting; onResult runs later, so its UI work is posted
            // through runOnUiThread.
            xzPostBuilder.addRequestURL("meeting/qrCode").addJsonData(meetingGetQRBean).addTag(this).asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(final boolean success, final ReponseBean response) {
                    // The result object goes through Gson to JSON and back into the field before
                    // success is checked, so reFreshUI always reads the latest reply.
                    String resultObject = GsonUtils.toJson(response.getResultObject());
                    meetingGetQRCodeRepBean = GsonUtils.parseJson(resultObject, MeetingGetQRCodeRepBean.class);

                    if (success) {

                        XLog.i("MEETINGAPPOINTMENT", "...");
                        MeetingQRActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reFreshUI();
                                XLog.e("MEETINGAPPOINTMENT", "会议预约二维码请求成功");
                            }
                        });
                    } else {


                        // On failure only a log line is written; the last QR code and counts stay
                        // on screen, and the next timer tick tries again.
                        XLog.e("MEETINGAPPOINTMENT", "会议预约二维码请求失败");
                        MeetingQRActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }
            });
        } catch (XZHTTPException e) {
            // A request that throws while being built or sent only logs its code and message; the
            // timer keeps running and retries on the next tick.
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            MeetingQRActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 刷新界面二维码，签到，签到结束，结束四个画面
     */
    private void reFreshUI() {
        // The QR panel and count line are made visible on each refresh; status 3 below hides them
        // again.
        rlQR.setVisibility(View.VISIBLE);
        tvCheckNum.setVisibility(View.VISIBLE);
        int meetingStatus = meetingGetQRCodeRepBean.getMeetingStatus();
        meetingEndTime = meetingGetQRCodeRepBean.getMeetingEndTime();
        meetingStartTime = meetingGetQRCodeRepBean.getMeetingStartTime();
        final String startTime = DateUtils.getDate(meetingStartTime, DateUtils.FORMAT_YMDHM);
        tvMeetingStartTime.setText(startTime);

        joinNum = meetingGetQRCodeRepBean.getJoinNum();
        checkNum = meetingGetQRCodeRepBean.getCheckNum();
        // qrcodeID must be set before produceQRCode runs, because that method encodes it.
        qrcodeID = meetingGetQRCodeRepBean.getQrcodeID();
        tvShowRecord.setVisibility(View.GONE);
        // Statuses 1, 2 and any value other than 3 draw the QR code; only 3 swaps to the finished
        // panel with the participant and sign-in totals.
        if (meetingStatus == 1) {//签到
            produceQRCode();
        } else if (meetingStatus == 2) {//签到结束
            produceQRCode();
        } else if (meetingStatus == 3) {//结束

            rlQR.setVisibility(View.GONE);
            tvCheckNum.setVisibility(View.GONE);

            rlFinished.setVisibility(View.VISIBLE);
            tvNum.setText("共" + meetingGetQRCodeRepBean.getJoinNum() + "人参加，" + meetingGetQRCodeRepBean.getCheckNum() + "人已签到");


        } else {
            produceQRCode();
        }
    }

    /**
     * 每分钟重新请求一次二维码
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick fetches again and queues the next tick 60000 ms later, so the loop runs
            // until onDestroy removes message 0.
            reQuestQRCode();
            handler.removeCallbacksAndMessages(0);
            handler.sendEmptyMessageDelayed(0, 60000);
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the what-0 message first stops the refresh loop, so no request starts after the
        // activity is gone.
        handler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * Encodes content as a UTF-8 QR code into a width × height RGB_565 bitmap; returns null if
     * ZXing throws WriterException.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        //设置 字符集为utf-8
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            //设置二维码的宽高
            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are row-major: row i, column j lands at i*width+j, so with width 260 the
            // pixel at row 1, column 2 is index 262. BitMatrix.get takes (x, y), hence get(j, i).
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)
                            ) {
                        pixels[i * width + j] = 0;
                    } else {
                        pixels[i * width + j] = WHITE;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void produceQRCode() {
        // The payload is the JSON object {"qrcodeID": value} encoded by Base64Utils; a
        // JSONException logs and returns, leaving the previous image and count text unchanged.
        String lable = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("qrcodeID", qrcodeID);//会议二维码key

            lable = Base64Utils.encode(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            XLog.e("json is empty" + e.getMessage());
            return;
        }

        // The count line is refreshed from the fields that reFreshUI set from the latest reply.
        tvCheckNum.setText("共" + joinNum + "人参加，" + checkNum + "人已签到");
        // 260 dp is converted to pixels by DensityUtil.dip2px, and that size is used for both
        // sides of the square bitmap.
        int iiii = DensityUtil.dip2px(this, 260);
        Bitmap bitmap = generateBitmap(lable, iiii, iiii);
        ivQRCode.setImageBitmap(bitmap);

    }
}
