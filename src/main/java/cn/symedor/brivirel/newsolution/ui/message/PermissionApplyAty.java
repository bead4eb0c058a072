/*
 * Shows the current user's permission-request messages and lets the user accept or refuse each
 * pending one. initComponent reads the message type from the launching Intent, builds the row
 * adapter and sets the title. asyncRetrive asks the HTTP proxy for messages of that type, and
 * getViewMessageInfoList loads a non-empty result into the adapter. Accept and refuse taps send
 * the decision with updateMessageInfo, and getResult calls asyncRetrive again on success so the
 * rows redraw with their new status.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.receiver.ContactManager;
import cn.symedor.brivirel.common.service.entity.MsgDetail;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.ui.contactdetail.ContactDetailActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.ContactDetailsAty;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.List;

public class PermissionApplyAty extends BaseExtActivity {

    /**
     * Raw-typed adapter used by both the list view and the fetch callback; it is created in
     * initComponent, so getViewMessageInfoList must not run before that.
     */
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.xlv_listView)
    ListView mListView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private List<MsgDetail.ResultObjectBean.MessageInfoListBean> messageInfoList;

    private TextView mColorwords;

    /**
     * Adapter position of the row whose accept or refuse button was tapped last.
     */
    private int pos = 0;
    /**
     * Decision code sent most recently with updateMessageInfo: "1" for agree, "2" for refuse.
     */
    private String type = "1";

    private String msgType = "1";

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_membersapply);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The launching Intent must carry a "type" extra, because it replaces the default and is
        // dereferenced by the title checks below.
        msgType = getIntent().getStringExtra("type");
        baseQuickAdapter = new BaseQuickAdapter<MsgDetail.ResultObjectBean.MessageInfoListBean>(this, R.layout.item_invite) {

            @Override
            public void convert(BaseViewHolder helper, MsgDetail.ResultObjectBean.MessageInfoListBean item) {
                helper.setText(R.id.tv_name,item.getClient().getUserName());
                helper.setText(R.id.tvContent,item.getContent());
                ImageView civ_avatar=(ImageView)helper.getView(R.id.civ_avatar);
                ImageLoaderHelper.loadImage(PermissionApplyAty.this, ImageSizeConvertHelper.getAvatarImageUrl(item.getImage()),civ_avatar);
                civ_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An applicant already in local contacts opens the friend detail screen by
                        // contact id; any other applicant opens ContactDetailsAty with the name,
                        // sex, code and image taken from the message.
                        ContactData contactData = getContactStorage().getContact(item.getClientId());
                        Bundle bundle = new Bundle();
                        if(contactData != null) {
                            bundle.putString("contactd", contactData.getContactId());
                            bundle.putInt("clientId",contactData.getClientId());
                            bundle.putBoolean("is_friend",true);
                            IntentUtils.showActivity(PermissionApplyAty.this, ContactDetailActivity.class, bundle);


                        } else{
                            bundle.putString("userId", item.getClientId() + "");
                            bundle.putString("userName", item.getClient().getUserName() );
                            bundle.putString("sex", item.getClient().getSex());
                            bundle.putString("clientCode", item.getClient().getClientCode());
                            bundle.putString("img", item.getImage());
                            IntentUtils.showActivity(PermissionApplyAty.this, ContactDetailsAty.class, bundle);

                        }


                    }
                });
                if ((item.getStatus()) == 0)// 0未处理 1同意 2拒绝
                {
                    helper.getView(R.id.lv_consent).setVisibility(View.VISIBLE);
                    helper.getView(R.id.lv_state).setVisibility(View.GONE);
                    helper.getView(R.id.tv_consent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, so it matches the row this
                            // holder shows now rather than when the listener was set.
                            pos  =helper.getPosition();
                            type  ="1";
                            ProxyUtils.getHttpProxy().updateMessageInfo(PermissionApplyAty.this, item.getMessageId(), type);
                        }
                    });
                    helper.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pos  =helper.getPosition();
                            type ="2";
                            ProxyUtils.getHttpProxy().updateMessageInfo(PermissionApplyAty.this, item.getMessageId(), type);
                        }
                    });
                } else {
                    // A status other than 1 or 2 returns before tv_state is set, so both panels
                    // keep whatever visibility the row view last had.
                    String status = "";
                    if (item.getStatus() == 1) {
                        status = "已同意申请";
                        helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                        helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                        // This runs on every bind of an agreed row, so scrolling back to the row
                        // or reloading the list sends the ContactManager broadcast again.
                        IntentUtils.startSendBroadCast(PermissionApplyAty.this, ContactManager.class);
                    } else if (item.getStatus() == 2) {
                        status = "已拒绝申请";
                        helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                        helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                    } else
                        return;
                    helper.setText(R.id.tv_state, status);
                }
            }
        };
        mListView.setAdapter(baseQuickAdapter);
        // Only types "30" and "31" get a title here; any other value keeps the title text from the
        // layout.
        if(msgType.equals("30")){
            tvTitle.setText("晴雨表权限申请列表");
        }else if(msgType.equals("31")){
            tvTitle.setText("工程进度权限申请列表");
        }

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {
        // The client id becomes a string by concatenation; for example, 1024 gives "1024".
        ProxyUtils.getHttpProxy().viewMessageInfoList(this,getUser_2().getClientId()+"",msgType);
    }

    protected void getViewMessageInfoList(MsgDetail msgDetail) {
        // A null or empty list only shows a toast, and the adapter keeps the rows it already had.
        if(msgDetail.getResultObject().getMessageInfoList()==null||msgDetail.getResultObject().getMessageInfoList().size()==0){
            ToastUtils.showShort("暂无消息详情");
            return;
        }
        messageInfoList = msgDetail.getResultObject().getMessageInfoList();
        baseQuickAdapter.setDatas(messageInfoList);
    }

    /**
     * Status 0 counts as success, and the list is then fetched again so the handled row shows its
     * new state instead of the buttons.
     */
    private void getResult(BaseBean bean) {
        if(bean.getStatus()==0){
            ToastUtils.showShort("消息处理成功");
            asyncRetrive();
        }else{
            ToastUtils.showShort("消息处理失败");
        }
    }


}
