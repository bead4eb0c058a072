/*
 * Lists administrator vote messages and lets the user agree to or refuse the pending ones.
 * initComponent reads the "type" extra and builds an adapter. For each row it shows the name, the
 * avatar and a vote tally, and a tap on the avatar opens a contact page. The item's status then
 * decides whether the row shows agree/refuse buttons or its final state. asyncRetrive fetches the
 * list through the HTTP proxy, and getViewMessageInfoList puts a non-empty result into the
 * adapter. The buttons send updateMessageInfo with code "1" or "2" through the shared type field.
 * getResult reports the outcome and refetches the list on status 0.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.MsgDetail;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.ui.contactdetail.ContactDetailActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.ContactDetailsAty;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.List;

/**
 * 管理员投票列表
 */
public class AdministratorVoteAty extends BaseExtActivity {
    @BindView(R.id.xlv_listView)
    ListView mListView;
    /**
     * Holds the last decision code sent: "1" to agree, "2" to refuse. Each button writes it just
     * before calling updateMessageInfo, so it always matches the most recent request.
     */
    private String type = "";
    private BaseQuickAdapter baseQuickAdapter;
    private List<MsgDetail.ResultObjectBean.MessageInfoListBean> messageInfoList;
    private String msgType;

    @Override
    protected void asyncRetrive() {
        ProxyUtils.getHttpProxy().viewMessageInfoList(this, "" + getUser_2().getClientId(), msgType);
    }

    protected void getViewMessageInfoList(MsgDetail msgDetail) {
        if (msgDetail.getResultObject().getMessageInfoList() != null && msgDetail.getResultObject().getMessageInfoList().size() != 0) {
            messageInfoList = msgDetail.getResultObject().getMessageInfoList();
            baseQuickAdapter.setDatas(messageInfoList);
        } else {
            ToastUtils.showShort("暂无消息详情");
        }
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_administratorvote);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        msgType = getIntent().getStringExtra("type");
        baseQuickAdapter = new BaseQuickAdapter<MsgDetail.ResultObjectBean.MessageInfoListBean>(AdministratorVoteAty.this, R.layout.item_administratorvote) {
            @Override
            public void convert(BaseViewHolder helper, final MsgDetail.ResultObjectBean.MessageInfoListBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setImageByUrl(R.id.civ_avatar, ImageSizeConvertHelper.getAvatarImageUrl(item.getImage()));
                // rateDown is shown as the total and rateUp as the number who agreed. For example,
                // rateDown 10 and rateUp 4 give "总人数：10/已同意:4". getMessageItem() must not be null.
                helper.setText(R.id.content, "总人数：" + item.getMessageItem().getRateDown() + "/" + "已同意:" + item.getMessageItem().getRateUp());
                // A new listener is set on every bind. A recycled row's avatar therefore always
                // opens the contact of the item currently shown, not the one it showed before.
                helper.getView(R.id.civ_avatar).setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // If the contact storage has an entry for the item's clientId,
                        // ContactDetailActivity opens with is_friend true. Otherwise
                        // ContactDetailsAty gets the user's name, sex, code and image from
                        // item.getClient(), which must then be non-null.
                        ContactData contactData = getContactStorage().getContact(item.getClientId());
                        Bundle bundle = new Bundle();
                        if (contactData != null) {
                            bundle.putString("contactd", contactData.getContactId());
                            bundle.putInt("clientId", contactData.getClientId());
                            bundle.putBoolean("is_friend", true);
                            IntentUtils.showActivity(AdministratorVoteAty.this, ContactDetailActivity.class, bundle);
                        } else {
                            bundle.putString("userId", String.valueOf(item.getClientId()));
                            bundle.putString("userName", item.getClient().getUserName());
                            bundle.putString("sex", item.getClient().getSex());
                            bundle.putString("clientCode", item.getClient().getClientCode());
                            bundle.putString("img", item.getImage());
                            IntentUtils.showActivity(AdministratorVoteAty.this, ContactDetailsAty.class, bundle);
                        }
                    }
                });
                // A status other than 0, 1 or 2 matches no case. That row keeps whatever
                // visibility, state text and button listeners its recycled view last had.
                switch (item.getStatus()) {
                    case 0://未处理
                        helper.getView(R.id.lv_consent).setVisibility(View.VISIBLE);
                        helper.getView(R.id.lv_state).setVisibility(View.GONE);
                        // Both buttons send the same messageId and differ only in the code: agree
                        // sends "1", matching status 1 (agreed); refuse sends "2", matching status
                        // 2 (refused).
                        helper.getView(R.id.tv_consent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                type = "1";
                                ProxyUtils.getHttpProxy().updateMessageInfo(AdministratorVoteAty.this, item.getMessageId(), type);
                            }
                        });
                        helper.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                type = "2";
                                ProxyUtils.getHttpProxy().updateMessageInfo(AdministratorVoteAty.this, item.getMessageId(), type);
                            }
                        });
                        break;
                    case 1://已同意
                        // Once a message is decided, the buttons are hidden and only the state
                        // text is visible. Their old listeners stay attached but cannot be
                        // reached.
                        helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                        helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_state, "已同意申请");
                        break;
                    case 2://已拒绝
                        helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                        helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_state, "已拒绝申请");
                        break;
                }

            }
        };
        mListView.setAdapter(baseQuickAdapter);

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    private void getResult(BaseBean baseBean) {
        // Only status 0 counts as success. The list is then fetched again so the updated row can
        // switch from buttons to its state text. A failure keeps the current rows.
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort("消息处理成功");
            asyncRetrive();//刷新界面
        } else {
            ToastUtils.showShort("消息处理失败");
        }
    }

}
