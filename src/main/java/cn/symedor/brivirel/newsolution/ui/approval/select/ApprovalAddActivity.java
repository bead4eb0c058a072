/*
 * Lets the user forward an approval application to a chosen approver, optionally copying other
 * users. initComponent reads the ids and remark from the launching intent and binds the
 * carbon-copy grid to mDatas. Both pickers are started for result. Their replies land in
 * onActivityResult, which stores the approver's client id and replaces the carbon-copy list.
 * Submitting checks that an approver name is shown and then sends the forward request through
 * ProxyUtils; getResult turns a response status into finishing or a toast.
 */
package cn.symedor.brivirel.newsolution.ui.approval.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.other.CarbonCopySelectActivity;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.ArrayList;

public class ApprovalAddActivity extends BaseExtActivity {

    @BindView(R.id.tv_approver)
    TextView mTvApprover;
    @BindView(R.id.iv_approver_avatar)
    ImageView mIvApproverAvatar;
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.rlyt_approver)
    RelativeLayout mRlytApprover;

    /**
     * Local request codes that tell the two picker replies apart in onActivityResult.
     */
    private static final int SELECT_APPROVER_REQUEST_CODE = 0X001;
    private static final int SELECT_CARBON_COPY_REQUEST_CODE = 0X002;

    /**
     * Currently chosen carbon-copy users. The list backs the grid adapter and is sent to the
     * carbon-copy picker, and its client ids form the forward request's copy list.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mDatas = new ArrayList<>();

    private String mApplyId;
    private String mRemark;
    private String mGroupId;

    public static final String EXTRA_TRANS_APPLY_ID = "EXTRA_TRANS_APPLY_ID";
    public static final String EXTRA_RESULT_OPERATE_KEY = "EXTRA_TRANS_OPERATE";
    public static final String EXTRA_RESULT_OPERATE_VALUE = "EXTRA_RESULT_OPERATE_VALUE";
    public static final String EXTRA_TRANS_REMARK_VALUE = "trans_remark_value";
    public static final String EXTRA_TRANS_CREATE_APPLY_ID = "extra_trans_create_apply_id";

    public static final String EXTRA_TRANS_FILTER_ID = "extra_trans_filter_id";
    /**
     * Read with a default of 0; a non-zero value is sent to the approver picker as the only entry
     * of a filter id list.
     */
    private int mCreateApplyId;

    /**
     * Null until an approver reply arrives. Each reply resets it to an empty string, and it is set
     * to the approver's client id when the reply holds one.
     */
    private String mAuditClientId;
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyAdapter;

    @OnClick(R.id.btn_submit)
    void submitClick(){
        String checkMessage = checkData();
        if ("".equals(checkMessage)) {
            forwardApply();
        } else {
            baseShowMessage(checkMessage);
        }
    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick(){
        Intent intent = new Intent();
        intent.putExtra("groupId", mGroupId);

        // 创建人过滤
        if (mCreateApplyId != 0) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(String.valueOf(mCreateApplyId));
            intent.putExtra(EXTRA_TRANS_FILTER_ID, ids);
        }

        intent.setClass(this, ApproverSelectActivity.class);
        startActivityForResult(intent, SELECT_APPROVER_REQUEST_CODE);
    }

    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick(){
        Intent intent = new Intent();
        intent.setClass(this, CarbonCopySelectActivity.class);
        intent.putExtra("EXTRA_VIEW_TIP", "选择抄送人：");
        intent.putExtra("EXTRA_VIEW_TITLE", "抄送人");
        // The current selection goes to the picker under EXTRA_TRANS_MULTIPLE_PERSON; whatever
        // list comes back replaces it.
        intent.putExtra("EXTRA_TRANS_MULTIPLE_PERSON", mDatas);
        intent.putExtra("groupId", mGroupId);
        startActivityForResult(intent, SELECT_CARBON_COPY_REQUEST_CODE);
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval_add);
    }

    @Override
    public void initComponent() {
        // initBundle must run first so the ids and remark are set before any click; it throws when
        // the intent has no extras. super.initComponent runs after the adapter is attached.
        initBundle();

        //adapter
        mCarbonCopyAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(getBaseContext(),
                R.layout.item_approver) {
            @Override
            public void convert(BaseViewHolder holder, LoginUser.ResultObjectEntity.ClientEntity item) {
                holder.getView(R.id.relative_app).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_approver, item.getUserName());

                CircleImageView headIV = (CircleImageView) holder.getView(R.id.iv_avatar);
                ImageLoaderHelper.loadImage(holder.getConvertView().getContext(),
                        ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), headIV,
                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                                R.drawable.bg_image_loading));

            }
        };
        mCarbonCopyAdapter.setDatas(mDatas);
        mGvCarbonCopy.setAdapter(mCarbonCopyAdapter);
        mCarbonCopyAdapter.notifyDataSetChanged();
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * Joins the carbon-copy client ids with commas and then drops the final comma. For example,
     * ids 5 and 7 give "5,7," and then "5,7", while an empty list leaves clientIds as an empty
     * string. The current user's client id goes along as the sender.
     */
    private void forwardApply() {
        StringBuilder userIds = new StringBuilder();
        for (LoginUser.ResultObjectEntity.ClientEntity item : mDatas) {
            userIds.append(String.valueOf(item.getClientId())).append(",");
        }
        String clientIds = "";
        if (userIds.length()!= 0) {
            clientIds = userIds.subSequence(0, userIds.length()-1).toString();
        }

        ProxyUtils.getHttpProxy().forwardApply(this, mAuditClientId, mApplyId, clientIds, mRemark,
                String.valueOf(getUser_2().getClientId()));
    }

    /**
     * The response info is toasted first in every case. Status 0 returns RESULT_OK with the
     * operate key and value and closes the screen. Status 1 asks the user to refresh, and any
     * other status reports failure.
     */
    protected void getResult(BaseBean baseBean) {
        ToastUtils.showShort(baseBean.getInfo());

        if (baseBean.getStatus() == 0) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_RESULT_OPERATE_KEY, EXTRA_RESULT_OPERATE_VALUE);
            setResult(RESULT_OK, intent);
            finish();
        } else if (baseBean.getStatus() == 1) {
            ToastUtils.showShort("审批状态已更改，请刷新");
        } else {
            ToastUtils.showShort("操作失败");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are read. super.onActivityResult runs afterwards, except when an
        // approver reply has no approver and the method returns early.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            switch (requestCode) {
                case SELECT_APPROVER_REQUEST_CODE:
                    // Cleared before the reply is read, so the id stays empty unless this reply
                    // carries an approver.
                    mAuditClientId = "";
                    if (null != extras) {
                        LoginUser.ResultObjectEntity.ClientEntity approver = (LoginUser.ResultObjectEntity.ClientEntity)
                                extras.getSerializable("EXTRA_SELECT_PERSON");
                        if (null == approver) {
                            baseShowMessage("获取审核人失败");
                            return;
                        }

                        mRlytApprover.setVisibility(View.VISIBLE);

                        mAuditClientId = String.valueOf(approver.getClientId());

                        ImageLoaderHelper.loadImage(mIvApproverAvatar.getContext(),
                                ImageSizeConvertHelper.getAvatarImageUrl(approver.getImg()), mIvApproverAvatar);
                        mTvApprover.setText(approver.getUserName());
                    }
                    break;
                case SELECT_CARBON_COPY_REQUEST_CODE:
                    if (null != extras) {
                        // clear followed by addAll replaces the selection while keeping mDatas as
                        // the same list object; the adapter is then told to redraw.
                        mDatas.clear();
                        ArrayList<LoginUser.ResultObjectEntity.ClientEntity> select = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>)
                                extras.getSerializable("EXTRA_SELECT_MULTIPLE_PERSON");
                        mDatas.addAll(select);
                        if (mDatas.size() > 0) {
                            mViewLine.setVisibility(View.VISIBLE);
                        }
                        //adapter更新
                        mCarbonCopyAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Validity rests on the approver name shown on screen, not on mAuditClientId; an empty name
     * yields the prompt, and anything else yields an empty string.
     */
    private  String checkData(){
        String approver = mTvApprover.getText().toString();
        if (null == approver || "".equals(approver)) {
            return "请选择审核人";
        }
        return "";
    }

    /**
     * Missing extras throw an IllegalArgumentException. The remark defaults to an empty string and
     * the creator id to 0, while the apply id and group id are null when absent.
     */
    private void initBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalArgumentException("Bundle is null");
        }

        mApplyId = extras.getString(EXTRA_TRANS_APPLY_ID);
        mGroupId = extras.getString("groupId");
        mRemark = extras.getString(EXTRA_TRANS_REMARK_VALUE, "");
        mCreateApplyId = extras.getInt(EXTRA_TRANS_CREATE_APPLY_ID, 0);
    }


}
