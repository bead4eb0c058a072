/*
 * Shows one approval request with its audit trail and lets the current user agree, disagree,
 * forward or revoke it, with sections switched by the kind of request. initComponent first reads
 * the intent in initBundle, which sets mLoadType (which content sections and title appear) and
 * mLayoutType (which action bar appears). It then builds the carbon-copy adapter that getData
 * later refills. asyncRetrive asks the HTTP proxy for the detail of applyId, and getData takes the
 * parsed OrderDetailBean and fills the audit trail, text fields, photos, carbon-copy grid and
 * material list. Button clicks open dialogs that send a status change or a delete through the same
 * proxy. getResult and getDeleteApplyResult handle such replies; on success they open the history
 * tab of WaitApprovalMainActivity and finish.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.common.service.entity.BaseStatus;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.service.entity.MaterialGuiGe;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.common.ui.dialog.ContactDialog;
import cn.symedor.brivirel.common.ui.dialog.InputApprovalDialog;
import cn.symedor.brivirel.common.ui.widget.MyExpandableListView;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;
import com.alrilin.shinelibrary.widget.MyListView;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.approval.list.WaitApprovalMainActivity;
import cn.symedor.brivirel.newsolution.ui.approval.select.ApprovalAddActivity;
import cn.symedor.brivirel.newsolution.ui.memo.MemoPhotoAdapter;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ListHeightUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购审批详情页
 */

public class ProcureDetailActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * -------------------------
     * OA审批类型
     * -------------------------
     */
    /**
     * 通用审批类型
     */
    public static final int LOAD_COMMON_TYPE = 3;
    /**
     * 采购单审批type
     */
    public static final int LOAD_REQUISITION_TYPE = 0;
    /**
     * 发货清单类型通知
     */
    public static final int LOAD_SEND_GOODS_TYPE = 1;
    /**
     * 采购单照片上传
     */
    public static final int LOAD_REQUISITION_PHOTO_TYPE = 4;
    /**
     * 发货清单照片上传
     */
    public static final int LOAD_SEND_GOODS_PHOTO_TYPE = 5;

    /**
     * Intent key for the load type, one of the LOAD_ values 0 to 5; initBundle reads it with 0
     * (requisition) as the default.
     */
    public static final String EXTRA_APPROVAL_LOAD_TYPE = "EXTRA_APPROVAL_LOAD_TYPE";
    /**
     * 收料照片上传
     */
    public static final int LOAD_PURCHASE_PHOTO_TYPE = 2;
    /**
     * 等待审批
     */
    public static final int LAYOUT_WAIT_TYPE = 1;
    /**
     * 历史记录
     */
    public static final int LAYOUT_HISTORY_TYPE = 0;
    /**
     * 抄送我的
     */
    public static final int LAYOUT_CARBON_COPY_TYPE = 2;
    /**
     * 我发起的_新增撤销按钮显示类型
     */
    public static final int LAYOUT_MY_REQUEST = 3;
    /**
     * Intent key for the layout type, one of the LAYOUT_ values 0 to 3; initBundle reads it with 0
     * (history) as the default.
     */
    public static final String EXTRA_APPROVAL_LAYOUT_TYPE = "EXTRA_APPROVAL_LAYOUT_TYPE";
    /**
     * Request codes that onActivityResult tells apart: 0 for a carbon-copy person selection, 1 for
     * the forward screen started from the agree dialog.
     */
    private final int SELECT_CARBON_COPY_REQUEST_CODE = 0;
    public final int APPROVAL_ADD_ACTIVITY_CODE = 1;
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;
    @BindView(R.id.tv_approval_name)
    TextView mTvApprovalName;
    @BindView(R.id.lv_material_list)
    MyExpandableListView mLvMaterialList;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.gv_photo)
    MyGridViewDisableScroll mGvPhoto;
    @BindView(R.id.lv_approval_locus)
    MyListView mLvApprovalLocus;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.llyt_operate)
    LinearLayout mLlytOperate;
    @BindView(R.id.rlyt_material_layout)
    LinearLayout mLlytMaterialLayout;
    @BindView(R.id.rlyt_common_layout)
    RelativeLayout mRlytCommonLayout;
    @BindView(R.id.tv_apply_subject)
    TextView mTvApplySubject;
    @BindView(R.id.rlyt_remark_layout)
    RelativeLayout mRlytRemarkLayout;
    @BindView(R.id.rlyt_use_layout)
    RelativeLayout mRlytUseLayout;
    @BindView(R.id.rlyt_send_goods_layout)
    RelativeLayout mRlytSendGoodsLayout;
    @BindView(R.id.tv_receipt_goods_unit)
    TextView mTvReceiptGoodsUnit;
    @BindView(R.id.tv_receipt_goods_address)
    TextView mTvReceiptGoodsAddress;
    @BindView(R.id.rlyt_total_price_layout)
    RelativeLayout mRlytTotalPriceLayout;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.llyt_revoked)
    LinearLayout mLlytRevoked;
    @BindView(R.id.btn_revoked)
    Button mBtnRevoked;
    @BindView(R.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R.id.tv_carbon_copy_title)
    TextView mTvCarbonCopyTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Id of the request shown. When the intent lacks it, initBundle returns before reading the
     * types, so both types stay at their default 0 and no section visibility is changed.
     */
    private String applyId;
    /**
     * Passed along to every screen this activity opens.
     */
    private String mGroupId;//集团标识
    private int mLoadType;
    private int mLayoutType;
    private InputApprovalDialog mInputApprovalDialog;
    private ContactDialog mCcontactDialog;
    /**
     * Drives the carbon-copy grid. getData refills mCarbonCopyDatas in place and then notifies
     * this adapter rather than setting a new list.
     */
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyAdapter;
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyDatas = new ArrayList<>();
    /**
     * Group rows of the material list, one per detail entry; getData rebuilds them for load types
     * 0 and 1.
     */
    private List<OrderDetailBean.DetailList> groupData;
    /**
     * Specification lists parsed from each group's sumStr, keyed by that group's index; groups
     * without one have no key.
     */
    private Map<Integer, List<MaterialGuiGe>> childData;
    private ProcureDetailAdapter mMaterialAdapter;
    private MemoPhotoAdapter mMemoPhotoAdapter;
    private List<OrderDetailBean.ImgList> mImageDatas = new ArrayList<>();
    /**
     * Photo items that getData builds from the image list in reverse order; the photo grid's click
     * handler reads their URLs back through the adapter.
     */
    private List<PicItem> mUploadPhotoList;
    private BaseQuickAdapter locusAdapter;
    private BaseQuickAdapter adapter;
    /**
     * Client ids of auditors whose status is "3", gathered in getData and passed to the forward
     * screen as a filter list.
     */
    private ArrayList<String> mForwardedList = new ArrayList<>();
    /**
     * Applicant id from the detail reply, needed by the revoke request; it stays null until
     * getData has run.
     */
    private String mApplyClientId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_procure_detail);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initBundle must run here, after the views are bound, because it changes their
        // visibility. The carbon-copy adapter built below must exist before getData runs, since
        // getData only notifies it.
        initBundle();
        groupData = new ArrayList<>();
        childData = new HashMap<>();

        // Consuming every group click stops taps from collapsing groups, so the groups that
        // getData expands stay open.
        mLvMaterialList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Each grid cell shows a carbon-copy user's name and avatar; the avatar URL is derived
        // from the user's img value.
        mCarbonCopyAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(getBaseContext(), R.layout.item_approver) {
            @Override
            public void convert(BaseViewHolder holder, LoginUser.ResultObjectEntity.ClientEntity obj) {
                holder.setText(R.id.tv_approver, obj.getUserName());
                CircleImageView view = holder.getView(R.id.iv_avatar);
                ImageLoaderHelper.loadImage(view.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(obj.getImg()), view);

            }
        };
        mCarbonCopyAdapter.setDatas(mCarbonCopyDatas);
        mGvCarbonCopy.setAdapter(mCarbonCopyAdapter);
        mCarbonCopyAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mBtnRevoked.setOnClickListener(this);
        // Rebuilds the full URL list from the photo adapter on each tap and opens PhotoActivity at
        // the tapped index. The index lines up because the list keeps the adapter's order.
        mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<PicItem> datas = mMemoPhotoAdapter.getDatas();
                ArrayList<String> mImgList = new ArrayList<String>();
                for (int i = 0; i < datas.size(); i++) {
                    mImgList.add(datas.get(i).getUrl());
                }

                Intent intent = new Intent();
                intent.putExtra("list", mImgList);
                intent.putExtra("pos", position);
                intent.setClass(ProcureDetailActivity.this, PhotoActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Throws when the intent carries no extras at all. Each load-type branch only turns sections
     * visible (the common type also hides the remark title) and sets the title; type 2 sets no
     * title, and a value outside 0 to 5 matches no case and changes nothing. For example, load
     * type 1 shows the send-goods, material, remark and total-price sections with its title.
     */
    private void initBundle() {

        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            throw new IllegalArgumentException("Bundle is null");
        }
        applyId = bundle.getString("applyId");
        mGroupId = bundle.getString("groupId");
        if (null == applyId) {
            return;
        }
        mLoadType = bundle.getInt(EXTRA_APPROVAL_LOAD_TYPE, LOAD_REQUISITION_TYPE);
        mLayoutType = bundle.getInt(EXTRA_APPROVAL_LAYOUT_TYPE, LAYOUT_HISTORY_TYPE);
        switch (mLoadType) {
            case LOAD_REQUISITION_TYPE:
                mRlytUseLayout.setVisibility(View.VISIBLE);
                mLlytMaterialLayout.setVisibility(View.VISIBLE);
                mRlytRemarkLayout.setVisibility(View.VISIBLE);
                mTvTitle.setText("采购详情");
                break;
            case LOAD_SEND_GOODS_TYPE:
                mRlytSendGoodsLayout.setVisibility(View.VISIBLE);
                mLlytMaterialLayout.setVisibility(View.VISIBLE);
                mRlytRemarkLayout.setVisibility(View.VISIBLE);
                mRlytTotalPriceLayout.setVisibility(View.VISIBLE);
                mTvTitle.setText("发货清单");
                break;
            case LOAD_PURCHASE_PHOTO_TYPE:
                mRlytRemarkLayout.setVisibility(View.VISIBLE);
                break;
            case LOAD_COMMON_TYPE:
                mRlytCommonLayout.setVisibility(View.VISIBLE);
                mTvRemarkTitle.setVisibility(View.GONE);
                mTvTitle.setText("通用审批");
                break;
            case LOAD_REQUISITION_PHOTO_TYPE:
                mRlytRemarkLayout.setVisibility(View.VISIBLE);
                mTvTitle.setText("采购详情");
                break;
            case LOAD_SEND_GOODS_PHOTO_TYPE:
                mRlytRemarkLayout.setVisibility(View.VISIBLE);
                mTvTitle.setText("发货清单");
                break;
        }
        // History (0) and carbon copy (2) hide the operate bar, and wait (1) keeps it as inflated.
        // My-request (3) hides it and shows the revoke bar instead. In the carbon-copy case
        // getData can still show the operate bar later.
        switch (mLayoutType) {
            case LAYOUT_HISTORY_TYPE:
                mLlytOperate.setVisibility(View.GONE);
                break;
            case LAYOUT_WAIT_TYPE:
                break;
            case LAYOUT_CARBON_COPY_TYPE:
                mLlytOperate.setVisibility(View.GONE);
                break;
            case LAYOUT_MY_REQUEST:
                mLlytOperate.setVisibility(View.GONE);
                mLlytRevoked.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Agree opens the input dialog. Forwarding starts ApprovalAddActivity for a result,
            // passing the apply id, group id, already-forwarded client ids and the typed remark;
            // finishing sends status "1" with the remark.
            case R.id.btn_agree:
                mInputApprovalDialog = new InputApprovalDialog(ProcureDetailActivity.this);
                mInputApprovalDialog.setOnActionListener(new InputApprovalDialog.OnActionListener() {
                    @Override
                    public void onForwarded(String value) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_TRANS_APPLY_ID", applyId);
                        bundle.putString("groupId", mGroupId);
                        bundle.putStringArrayList("extra_trans_filter_id", mForwardedList);
                        bundle.putString("trans_remark_value", value);
                        Intent intent = new Intent();
                        intent.setClass(ProcureDetailActivity.this, ApprovalAddActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, APPROVAL_ADD_ACTIVITY_CODE);
                    }

                    @Override
                    public void onFinal(String value) {
                        // The client id is turned into a string by concatenating it with an empty
                        // string, since setApplyStatus takes strings.
                        setApplyStatus(getUser_2().getClientId() + "", applyId, "1", value);
                    }
                });
                mInputApprovalDialog.show();
                break;
            // Disagree uses the same dialog but sends status "2". Its forward button is hidden
            // once the dialog is shown, so the forward branch below is not offered.
            case R.id.btn_disagree:
                mInputApprovalDialog = new InputApprovalDialog(ProcureDetailActivity.this);
                mInputApprovalDialog.setOnActionListener(new InputApprovalDialog.OnActionListener() {
                    @Override
                    public void onForwarded(String value) {
                        IntentUtils.showActivity(ProcureDetailActivity.this, ApprovalAddActivity.class, "value", value);
                    }

                    @Override
                    public void onFinal(String value) {
                        setApplyStatus(getUser_2().getClientId() + "", applyId, "2", value);
                    }
                });
                mInputApprovalDialog.show();
                mInputApprovalDialog.getBtnForwarded().setVisibility(View.GONE);
                break;
            // Revoke first asks for confirmation. The right button sends the delete request with
            // the applicant id from getData and the apply id.
            case R.id.btn_revoked:
                new ContactDialog(this, "提示", "是否撤销申请？", "否", "是", new ContactDialog.Listener() {
                    @Override
                    public void onRightClick() {
                        ProxyUtils.getHttpProxy().deleteApply(ProcureDetailActivity.this, mApplyClientId, applyId);
                    }

                    @Override
                    public void onLeftClick() {
                        if (null != mCcontactDialog) {
                            mCcontactDialog.dismiss();
                        }
                    }
                }).show();

                break;
            default:
                break;
        }
    }

    /**
     * The callers use status "1" for agree and "2" for disagree; remark is the text typed in the
     * dialog.
     */
    private void setApplyStatus(String userId, String applyId, String status, String remark) {
        ProxyUtils.getHttpProxy().setApplyStatus(this, userId, applyId, status, remark);
    }

    /**
     * Status 0 means revoked: the user is sent to the history tab and this screen finishes. Status
     * 1 means the request was already approved, so the revoke button is hidden before the toast.
     * Any other status shows only a failure toast.
     */
    protected void getDeleteApplyResult(final BaseBean baseBean) {
        if (0 == baseBean.getStatus()) {
            ToastUtils.showShort("撤销成功");

            Bundle extras = new Bundle();
            extras.putString("groupId", mGroupId);
            extras.putInt("EXTRA_TAB_INDEX", WaitApprovalMainActivity.APPROVAL_HISTORY);
            IntentUtils.showActivity(this, WaitApprovalMainActivity.class, extras);
            finish();

        } else {
            String msg;
            if (1 == baseBean.getStatus()) {
                mBtnRevoked.setVisibility(View.GONE);
                msg = "已审批，无法撤回";
            } else {
                msg = "撤销失败";
            }

            ToastUtils.showShort(msg);

        }

    }

    /**
     * Shows the server's info text first, whatever the status. On 0 it opens the history tab and
     * finishes. On any other status a second toast follows, with a refresh hint for 1 and the
     * fixed message for all others.
     */
    protected void getResult(BaseStatus result) {
        ToastUtils.showShort(result.getInfo());
        if (0 == result.getStatus()) {

            Bundle extras = new Bundle();
            extras.putString("groupId", mGroupId);
            extras.putInt("EXTRA_TAB_INDEX", WaitApprovalMainActivity.APPROVAL_HISTORY);
            IntentUtils.showActivity(this, WaitApprovalMainActivity.class, extras);
            finish();
        } else {

            String msg;
            if (1 == result.getStatus()) {
                msg = "审批状态已更改，请刷新";
            } else {
                msg = "撤销失败";
            }

            ToastUtils.showShort(msg);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK go straight to super and stop here; OK results are handled
        // below and then also passed to super at the end.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        final Bundle bundle = data.getExtras();
        switch (requestCode) {
            case SELECT_CARBON_COPY_REQUEST_CODE:
                if (bundle != null) {
                    ArrayList<String> mSelectMultiplePerson = bundle.getStringArrayList("EXTRA_SELECT_MULTIPLE_PERSON");
                    // Joins the selected names with ", " and cuts the last two characters: ["A",
                    // "B"] builds "A, B, " and shows "A, B".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String s : mSelectMultiplePerson) {
                        stringBuilder.append(s + ", ");

                    }
                    baseShowMessage(stringBuilder.substring(0, stringBuilder.length() - 2));
                }
                break;
            case APPROVAL_ADD_ACTIVITY_CODE:
                // A successful forward ends here, as agree and revoke do: the history tab of
                // WaitApprovalMainActivity opens with the group id and this screen finishes.
                Bundle extras = new Bundle();
                extras.putString("groupId", mGroupId);
                extras.putInt("EXTRA_TAB_INDEX", WaitApprovalMainActivity.APPROVAL_HISTORY);
                IntentUtils.showActivity(this, WaitApprovalMainActivity.class, extras);
                finish();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void asyncRetrive() {
        // Requests the detail for applyId as the current user, passing this activity to the proxy
        // along with both ids.
        ProxyUtils.getHttpProxy().viewApplyDetail(this, applyId, getUser_2().getClientId() + "");
    }

    protected void getData(OrderDetailBean orderDetailBean) {
        // The revoke button shows only while the audit trail has at most two entries: two entries
        // leave it visible, three hide it.
        int size = orderDetailBean.getResultObject().getApply().getAuditsList().size();
        if (size <= 2) {
            mBtnRevoked.setVisibility(View.VISIBLE);
        } else {
            mBtnRevoked.setVisibility(View.GONE);
        }
        List<OrderDetailBean.AuditsList> datas = new ArrayList<>();
        List<OrderDetailBean.AuditsList> auditsList = orderDetailBean.getResultObject().getApply().getAuditsList();
        // One pass over the audit entries decides the buttons, collects forwarded ids and copies
        // every entry into the trail list. For a pending entry ("0"), the wait layout shows agree
        // and disagree. The carbon-copy layout shows the operate bar only when that pending
        // auditor is the current user; each pending entry sets the bar again, so the last pending
        // entry decides.
        for (OrderDetailBean.AuditsList a : auditsList) {
            if (a.getAuditStatus().equals("0")) {
                if (LAYOUT_WAIT_TYPE == mLayoutType) {
                    mBtnAgree.setVisibility(View.VISIBLE);
                    mBtnDisagree.setVisibility(View.VISIBLE);
                }
                if (LAYOUT_CARBON_COPY_TYPE == mLayoutType) {
                    // Both ids are reduced to int before the comparison, so numeric values are
                    // matched rather than objects.
                    if (Integer.valueOf(a.getClient().getClientId()).intValue() == getUser_2().getClientId().intValue()) {
                        mLlytOperate.setVisibility(View.VISIBLE);
                    } else {
                        mLlytOperate.setVisibility(View.GONE);
                    }
                }
            }
            if (a.getAuditStatus().equals("3")) {
                mForwardedList.add(String.valueOf(a.getClient().getClientId()));
            }
            datas.add(a);
        }
        // Each trail row hides its down arrow only on the last row, so the arrows link one entry
        // to the next. Status 1, 2 and 3 set the agree, disagree or forwarded label in blue, red
        // or orange. Any other status, pending 0 included, leaves the label empty and sets no
        // color.
        locusAdapter = new BaseQuickAdapter(getBaseContext(), R.layout.item_locus) {

            @Override
            public void convert(BaseViewHolder holder, Object object) {
                OrderDetailBean.AuditsList obj = (OrderDetailBean.AuditsList) object;
                TextView tvStatus = holder.getView(R.id.tv_status);
                TextView tvName = holder.getView(R.id.tv_user_name);
                CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                ImageView ivArrowDown = holder.getView(R.id.iv_arrow_down);
                // locusAdapter is read from the field inside its own convert. This works because
                // rows are drawn only after the adapter is set below, which comes after the
                // assignment.
                int length = locusAdapter.getCount();
                if (length - 1 == holder.getPosition()) {
                    ivArrowDown.setVisibility(View.GONE);
                } else {
                    ivArrowDown.setVisibility(View.VISIBLE);

                }
                tvName.setText(obj.getClient().getUserName());
                String status = "";
                switch (obj.getAuditStatus()) {
                    case "1":
                        status = "同意";
                        tvStatus.setTextColor(getResources().getColor(R.color.font_blue));
                        break;
                    case "2":
                        status = "不同意";
                        tvStatus.setTextColor(getResources().getColor(R.color.font_red));
                        break;
                    case "3":
                        status = "转交";
                        tvStatus.setTextColor(getResources().getColor(R.color.orange));
                        break;
                }
                tvStatus.setText(status);
                TextView tvContent = holder.getView(R.id.tv_content);
                tvContent.setText(obj.getAuditsattStatus());
                TextView tvTime = holder.getView(R.id.tv_time);
                tvTime.setText(obj.getAuditTime());
                ImageLoaderHelper.loadImage(civAvatar.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(obj.getClient().getImg()), civAvatar);

            }
        };
        locusAdapter.setDatas(datas);
        mLvApprovalLocus.setAdapter(locusAdapter);
        locusAdapter.notifyDataSetChanged();
        mApplyClientId = orderDetailBean.getResultObject().getApply().getApplyClientId();
        String materialUse = orderDetailBean.getResultObject().getApply().getApplyInfo().getMaterialUse();
        String remark = orderDetailBean.getResultObject().getApply().getApplyInfo().getRemark();
        // Stays 0 except for the requisition type, where it becomes 1; it is passed to
        // ProcureDetailAdapter.
        int materialType = 0;
        switch (mLoadType) {
            case LOAD_REQUISITION_TYPE:
                mTvApprovalName.setText(materialUse);
                mTvRemark.setText(remark);
                materialType = 1;
                break;
            case LOAD_SEND_GOODS_TYPE:
                mTvReceiptGoodsUnit.setText(orderDetailBean.getResultObject().getApply().getApplyInfo().getReceiveCompany());
                mTvReceiptGoodsAddress.setText(orderDetailBean.getResultObject().getApply().getApplyInfo().getDetailAdress());
                mTvRemark.setText(remark);
                // The gross price is shown after a ￥ sign and a space; for example, 120.5 becomes
                // "￥ 120.5".
                mTvTotalPrice.setText("￥ " + orderDetailBean.getResultObject().getApply().getApplyInfo().getGrossPrice());
                break;
            case LOAD_PURCHASE_PHOTO_TYPE:
                mTvRemark.setText(remark);
                break;
            case LOAD_COMMON_TYPE:
                mTvApplySubject.setText(materialUse);
                mTvRemark.setText(remark);
                break;
            case LOAD_REQUISITION_PHOTO_TYPE:
                mTvRemark.setText(remark);
                break;
            case LOAD_SEND_GOODS_PHOTO_TYPE:
                mTvRemark.setText(remark);
                break;
        }
        // The photo list and its adapter are created anew on every call, replacing the grid's
        // previous adapter.
        mImageDatas = orderDetailBean.getResultObject().getApply().getApplyInfo().getImgList();
        mUploadPhotoList = new ArrayList<>();
        mMemoPhotoAdapter = new MemoPhotoAdapter(this, mUploadPhotoList);
        mGvPhoto.setAdapter(mMemoPhotoAdapter);
        for (OrderDetailBean.ImgList img : mImageDatas) {
            // Each item's id is the stored dTimeStamp preference plus the current time in
            // milliseconds. Inserting at index 0 reverses the order: images a, b, c end up as c,
            // b, a.
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            PicItem picItem = new PicItem(dTimeStamp + System.currentTimeMillis(), img.getImg(), null);
            mUploadPhotoList.add(0, picItem);
        }
        mMemoPhotoAdapter.setDatas(mUploadPhotoList);
        mMemoPhotoAdapter.notifyDataSetChanged();
        // Carbon-copy users are replaced, not appended. An empty list hides the section title, and
        // nothing here shows it again.
        mCarbonCopyDatas.clear();
        mCarbonCopyDatas.addAll(orderDetailBean.getResultObject().getClientList());
        mCarbonCopyAdapter.notifyDataSetChanged();
        if (mCarbonCopyDatas.size() == 0) {
            mTvCarbonCopyTitle.setVisibility(View.GONE);
        }
        // Only the requisition and send-goods types carry a material list. Both collections are
        // cleared first, so a second call does not add duplicate groups.
        if (mLoadType == LOAD_REQUISITION_TYPE || mLoadType == LOAD_SEND_GOODS_TYPE) {
            groupData.clear();
            childData.clear();
            List<OrderDetailBean.DetailList> detailList = orderDetailBean.getResultObject().getDetailList();
            for (OrderDetailBean.DetailList d : detailList) {
                groupData.add(d);
                // A group without a non-empty sumStr gets no child entry. Children are keyed by
                // group index, so each list stays with its own group.
                if ((d.getSumStr() != null) && !(d.getSumStr().equals(""))) {
                    // A TypeToken keeps the MaterialGuiGe element type that a plain List class
                    // would lose; sumStr is parsed as a JSON array of those objects.
                    Type type = new TypeToken<List<MaterialGuiGe>>() {
                    }.getType();
                    List<MaterialGuiGe> guigeLust = new Gson().fromJson(d.getSumStr(), type);
                    // The key is the index just given to this group; for example, the third detail
                    // entry is stored under 2.
                    childData.put(groupData.size() - 1, guigeLust);
                }
            }
            mMaterialAdapter = new ProcureDetailAdapter(getBaseContext(), groupData, childData, materialType);
            mLvMaterialList.setAdapter(mMaterialAdapter);
            // Removing the group indicator, together with the consumed group clicks, makes the
            // groups look like plain rows.
            mLvMaterialList.setGroupIndicator(null);
            ListHeightUtils.setListViewHeightBasedOn(mLvMaterialList);
            // Expands only the groups that have child lists.
            for (Integer i : childData.keySet()) {
                mLvMaterialList.expandGroup(i);
            }
            mMaterialAdapter.notifyDataSetChanged();
        }
    }
}
