package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.components.okhttp.AppConfig;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.newresponsebean.MustArriveReplyBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestOneBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentDetailActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointDetailReqBean;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 必达新回复列表：显示别人对我的必达/会议的未读回复，点击打开对应的必达详情或会议详情。
 * 离开页面时把这些回复标为已读。
 */
public class MustArriveReplyActivity extends BaseExtActivity {

    private ListView lvReply;
    private TextView tvEmpty;
    private final ArrayList<MustArriveReplyBean.UnreadCommentListBean> replyList = new ArrayList<>();
    private ReplyAdapter replyAdapter;
    private String mCurrentID;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_must_arrive_reply);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_reply_header);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mCurrentID = String.valueOf(ConstantManager.getInstance().getCurrentID());
        lvReply = (ListView) findViewById(R.id.lv_reply);
        tvEmpty = (TextView) findViewById(R.id.tv_reply_empty);
        replyAdapter = new ReplyAdapter();
        lvReply.setAdapter(replyAdapter);
        lvReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(replyList.get(position));
            }
        });
        findViewById(R.id.ibtn_reply_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        requestReplyList();
    }

    private HashMap<String, String> clientBody() {
        HashMap<String, String> body = new HashMap<>();
        body.put("clientID", mCurrentID);
        return body;
    }

    private void requestReplyList() {
        try {
            new XZPostBuilder()
                    .addRequestURL(AppConfig.URL_MUSTARRIVE_REPLY_REQUEST)
                    .addJsonData(clientBody())
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(MustArriveReplyBean.class)) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            if (!isAlive()) {
                                return;
                            }
                            replyList.clear();
                            if (isSuccess && reponseBean.getResultObject() != null) {
                                MustArriveReplyBean replyBean = (MustArriveReplyBean) reponseBean.getResultObject();
                                if (replyBean.getUnreadCommentList() != null) {
                                    replyList.addAll(replyBean.getUnreadCommentList());
                                }
                            }
                            tvEmpty.setVisibility(replyList.isEmpty() ? View.VISIBLE : View.GONE);
                            replyAdapter.notifyDataSetChanged();
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("必达回复列表请求失败：" + e.getMessage());
        }
    }

    private void cleanReply() {
        try {
            new XZPostBuilder()
                    .addRequestURL(AppConfig.URL_MUSTARRIVE_CLEAN_REPLY)
                    .addJsonData(clientBody())
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(Object.class)) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            if (!isSuccess) {
                                XLog.e("必达回复清除失败");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("必达回复清除失败：" + e.getMessage());
        }
    }

    private void openDetail(MustArriveReplyBean.UnreadCommentListBean reply) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(reply.getMeetingID())) {
            MeetingAppointDetailReqBean bean = new MeetingAppointDetailReqBean();
            bean.setMeetingID(reply.getMeetingID());
            bean.setClientID(reply.getPostClientID());
            bean.setGroupID("");
            intent.putExtra("MeetingAppointRequestOneBeanJson", GsonUtils.toJson(bean));
            intent.setClass(this, MeetingAppointmentDetailActivity.class);
        } else {
            MustArriveRequestOneBean oneBean = new MustArriveRequestOneBean();
            oneBean.setMustArriveID(reply.getMustArriveID());
            oneBean.setClientID(reply.getPostClientID());
            intent.putExtra("mustArriveRequestOneBeanJson", GsonUtils.toJson(oneBean));
            intent.setClass(this, MustArriveDetailActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        cleanReply();
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private class ReplyAdapter extends BaseAdapter {
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return replyList.size();
        }

        @Override
        public Object getItem(int position) {
            return replyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MustArriveReplyActivity.this).inflate(R.layout.item_must_arrive_reply, parent, false);
            }
            MustArriveReplyBean.UnreadCommentListBean reply = replyList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_reply_title)).setText(reply.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_reply_body)).setText(reply.getCommentBody());
            ((TextView) convertView.findViewById(R.id.tv_reply_time)).setText(format.format(new Date(reply.getPostTime())));
            return convertView;
        }
    }
}
