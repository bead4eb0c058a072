/*
 * Lists approval notice messages for the current user and opens the approval screen for the one
 * tapped. initComponent takes the message type from the launching Intent and attaches a two-field
 * row adapter. asyncRetrive requests messages of that type, and getViewMessageInfoList fills the
 * adapter when the result is non-empty. An item click passes the message's group id on to
 * WaitApprovalMainActivity.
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
import cn.symedor.brivirel.newsolution.ui.approval.list.WaitApprovalMainActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.List;

public class ShenPiNoticeListAty extends BaseExtActivity {

    /**
     * This is only a default: initComponent overwrites it with the Intent's "type" extra, which is
     * null if the extra is absent.
     */
    private String msgType = "1";
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.xlv_listView)
    ListView mListView;
    private List<MsgDetail.ResultObjectBean.MessageInfoListBean> messageInfoList;

    @Override
    protected void asyncRetrive() {
        // Requests by the logged-in client id and whatever msgType holds at the time of the call.
        ProxyUtils.getHttpProxy().viewMessageInfoList(this,String.valueOf(getUser_2().getClientId()),msgType);
    }

    protected void getViewMessageInfoList(MsgDetail msgDetail) {
        // A null or empty list shows a toast and leaves the adapter's existing rows in place.
        if(msgDetail.getResultObject().getMessageInfoList()==null||msgDetail.getResultObject().getMessageInfoList().size()==0){
            ToastUtils.showShort("暂无审批消息");
            return;
        }
        messageInfoList = msgDetail.getResultObject().getMessageInfoList();
        baseQuickAdapter.setDatas(messageInfoList);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shen_pi_notice_list_aty);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        msgType = getIntent().getStringExtra("type");
        baseQuickAdapter = new BaseQuickAdapter<MsgDetail.ResultObjectBean.MessageInfoListBean>(this, R.layout.item_shenpi_notice) {

            @Override
            public void convert(BaseViewHolder helper, MsgDetail.ResultObjectBean.MessageInfoListBean item) {
                helper.setText(R.id.tvContent,item.getContent());
                // Rows show the content and the message's name field; no click handlers are bound
                // per row.
                helper.setText(R.id.tv_name,item.getName());
            }
        };
        mListView.setAdapter(baseQuickAdapter);

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    public void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's message is read back from the adapter by position, and only its group
                // id is forwarded.
                MsgDetail.ResultObjectBean.MessageInfoListBean item = (MsgDetail.ResultObjectBean.MessageInfoListBean) baseQuickAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("groupId",item.getGroupId());
                IntentUtils.showActivity(ShenPiNoticeListAty.this, WaitApprovalMainActivity.class,bundle);
            }
        });
    }

}
