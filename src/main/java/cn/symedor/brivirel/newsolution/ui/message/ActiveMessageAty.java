/*
 * Shows the signed-in user's activity messages and opens a detail web page for a tapped row.
 * initComponent reads the message type from the launching intent and creates the adapter that
 * fills the title, image and time of each row. asyncRetrive asks the HTTP proxy for the list using
 * the user's client id and that type. getViewMessageInfoList passes a non-empty result to the
 * adapter. The adapter only exists once initComponent has run, so list results can only be shown
 * after that.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.MsgDetail;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.ui.common.WebViewCommonActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.List;

/**
 * 活动通知列表
 */
public class ActiveMessageAty extends BaseExtActivity {

    @BindView(R.id.xlv_listView)
    ListView mListView;

    private BaseQuickAdapter baseQuickAdapter;
    private List<MsgDetail.ResultObjectBean.MessageInfoListBean> messageInfoList;
    private String msgType;

    @Override
    protected void asyncRetrive() {
        // Concatenating with "" turns the client id into a String. msgType is null when the intent
        // carried no "type" extra.
        ProxyUtils.getHttpProxy().viewMessageInfoList(this, "" + getUser_2().getClientId(), msgType);

    }

    protected void getViewMessageInfoList(MsgDetail msgDetail) {
        // If the list is null or empty, the rows already shown stay unchanged and only a toast
        // appears. The previous data is never cleared.
        if (msgDetail.getResultObject().getMessageInfoList() != null && msgDetail.getResultObject().getMessageInfoList().size() != 0) {
            messageInfoList = msgDetail.getResultObject().getMessageInfoList();
            baseQuickAdapter.setDatas(messageInfoList);
        } else {
            ToastUtils.showShort("暂无消息详情");
        }
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activemessage);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // getStringExtra returns null when the extra is absent. asyncRetrive passes that null on
        // to the request unchanged.
        msgType = getIntent().getStringExtra("type");
        baseQuickAdapter = new BaseQuickAdapter<MsgDetail.ResultObjectBean.MessageInfoListBean>(ActiveMessageAty.this, R.layout.item_activemessage) {
            @Override
            public void convert(BaseViewHolder helper, MsgDetail.ResultObjectBean.MessageInfoListBean item) {
                helper.setText(R.id.tvTitle, item.getName());
                helper.setImageByUrl(R.id.ivImg, item.getImage());
                helper.setText(R.id.tvTime, item.getCreateDate());
            }
        };

        mListView.setAdapter(baseQuickAdapter);

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's data directly. The item's applyId, not a message
                // id, is sent as "extra_message_id", and display type 1 is passed to the web view
                // screen.
                MsgDetail.ResultObjectBean.MessageInfoListBean item = (MsgDetail.ResultObjectBean.MessageInfoListBean) baseQuickAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("extra_header_title", "活动详情");
                bundle.putString("extra_message_id", String.valueOf(item.getApplyId()));
                bundle.putInt("extra_display_type", 1);
                IntentUtils.showActivity(ActiveMessageAty.this, WebViewCommonActivity.class, bundle);
            }
        });
    }
}
