/*
 * Lists message records for the signed-in client and opens a memo's detail when one is tapped.
 * initComponent reads the message type from the launch intent and attaches an adapter that shows
 * each record's content. asyncRetrive asks the server for that type's list, and
 * getViewMessageInfoList puts the reply into the adapter.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.content.Intent;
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

import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.List;

/**
 * memo 消息记录界面
 */
public class MemotoRemindAty extends BaseExtActivity {
    @BindView(R.id.xlv_listView)
    ListView mListView;
    private BaseQuickAdapter baseQuickAdapter;
    private List<MsgDetail.ResultObjectBean.MessageInfoListBean> messageInfoList;
    /**
     * The default "1" is replaced in initComponent by the type extra. That extra reads as null
     * when the intent does not carry it.
     */
    private String msgType = "1";

    @Override
    protected void asyncRetrive() {
        // The client id is turned into a string with + "" before it is sent.
        ProxyUtils.getHttpProxy().viewMessageInfoList(this, getUser_2().getClientId() + "", msgType);

    }

    protected void getViewMessageInfoList(MsgDetail msgDetail) {
        // A null or empty list only shows a toast, so rows from an earlier reply stay on screen.
        if (msgDetail.getResultObject().getMessageInfoList() == null || msgDetail.getResultObject().getMessageInfoList().size() == 0) {
            ToastUtils.showShort("暂无消息详情");
            return;
        }
        messageInfoList = msgDetail.getResultObject().getMessageInfoList();
        baseQuickAdapter.setDatas(messageInfoList);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_memotoremind);

    }

    @Override
    public void initComponent() {
        super.initComponent();
        // This runs after super.initComponent, so whatever the base class does there sees the
        // default "1".
        msgType = getIntent().getStringExtra("type");
        baseQuickAdapter = new BaseQuickAdapter<MsgDetail.ResultObjectBean.MessageInfoListBean>(MemotoRemindAty.this, R.layout.item_memotoremind) {
            @Override
            public void convert(BaseViewHolder holder, MsgDetail.ResultObjectBean.MessageInfoListBean messageInfo) {
                holder.setText(R.id.tvContent, messageInfo.getContent());//备忘录内容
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
        // 设置传递参数
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as the adapter index, with no offset.
                MsgDetail.ResultObjectBean.MessageInfoListBean messageInfoListBean = (MsgDetail.ResultObjectBean.MessageInfoListBean) baseQuickAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // applyId is sent as the memoId, and + "" converts it to a string.
                bundle.putString("memoId", messageInfoListBean.getApplyId() + "");
                bundle.putString("groupId", messageInfoListBean.getGroupId());
                Intent intent = new Intent(MemotoRemindAty.this, MemoDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
