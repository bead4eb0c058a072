/*
 * Shows one memo read-only and offers delete and edit. initComponent reads memoId and groupId from
 * the intent, hides the reminder rows and disables the four radio buttons. asyncRetrive asks the
 * HTTP proxy for the memo, and getData fills the author, content, reminder time, shared-person
 * grid and photo grid. getData also re-shows the reminder rows when reminders are on and reveals
 * the bottom bar for the memo's owner. The delete icon confirms through a dialog before sending a
 * delete request, and getResult toasts the outcome and closes the screen on success. The edit icon
 * hands the memo to MemoCreateActivity and finishes this screen, while tapping a photo opens
 * PhotoActivity on the full URL list.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.service.entity.MemoDetail;
import cn.symedor.brivirel.common.ui.dialog.ContactDialog;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MemoDetailActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Bound fields stay package-visible because MemoDetailActivity$$ViewBinder writes them
     * directly. They are valid only while bound.
     */
    @BindView(R.id.civ_avatar)
    CircleImageView mCIvAvatar;
    @BindView(R.id.tv_memo_user_name)
    TextView mTvMemoUserName;
    @BindView(R.id.tv_memo_content)
    TextView mTvMemoContent;
    @BindView(R.id.gv_memo_upload_photo)
    GridView mGvMemoUploadPhoto;
    @BindView(R.id.gv_share_person)
    MyGridViewDisableScroll mGvSharePerson;
    @BindView(R.id.item_reminder_time)
    CommonItem mItemReminderTime;
    @BindView(R.id.rbtn_all_owner)
    RadioButton mRbtnAllOwner;
    @BindView(R.id.rbtn_my_self)
    RadioButton mRbtnMySelf;
    @BindView(R.id.rbtn_msg)
    RadioButton mRbtnMsg;
    @BindView(R.id.rbtn_sms)
    RadioButton mRbtnSms;
    @BindView(R.id.iv_memo_del)
    ImageView mIvMemoDel;
    @BindView(R.id.iv_memo_edit)
    ImageView mIvMemoEdit;
    @BindView(R.id.rlyt_reminder_person)
    RelativeLayout mRlytReminderPerson;
    @BindView(R.id.rlyt_reminder_way)
    RelativeLayout mRlytReminderWay;
    @BindView(R.id.rlyt_timed_reminder_detail)
    RelativeLayout mRlytTimedReminderDetail;
    @BindView(R.id.view_line_three)
    View mViewLineThree;
    @BindView(R.id.rlyt_bottom_operate)
    RelativeLayout mRlytBottomOperate;
    @BindView(R.id.iv_dotted_line)
    View mIvDottedLine;
    /**
     * Left null when the memo has no client list, in which case the share grid gets no adapter.
     */
    private BaseQuickAdapter mSharePersonAdapter;

    /**
     * Backing list of mMemoPhotoAdapter. Items are inserted after the adapter is attached, each
     * one at the front.
     */
    private List<PicItem> mUploadPhotoList;
    /**
     * Stays null when imgList is null, and onItemClick reads its data.
     */
    private MemoPhotoAdapter mMemoPhotoAdapter;
    /**
     * Kept as a field so the dialog's left-button callback can dismiss the same instance.
     */
    private ContactDialog mContactDialog;
    /**
     * Stays null if the intent carries no extras. It is then passed as is to findMemo, deleteMemo
     * and the edit intent.
     */
    private String memoId;
    private String groupId;

    @Override
    public void initListener() {
        mIvMemoDel.setOnClickListener(this);
        mIvMemoEdit.setOnClickListener(this);
        mGvMemoUploadPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every photo URL in the adapter is sent, not only the tapped one, together with
                // position i. PhotoActivity therefore gets the full set plus the index to open at,
                // for example i = 2 for the third cell.
                List<PicItem> datas = mMemoPhotoAdapter.getDatas();
                ArrayList<String> mDatas = new ArrayList<>();
                for (int k = 0; k < datas.size(); k++) {
                    mDatas.add(datas.get(k).getUrl());
                }

                // 跳转到图片预览界面
                Intent localIntent = new Intent();
                localIntent.putExtra("list", mDatas);
                localIntent.putExtra("pos", i);
                localIntent.setClass(MemoDetailActivity.this,PhotoActivity.class);
                startActivity(localIntent);
            }
        });
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_memo_detail);
    }

    @Override
    public void initComponent() {
        // initBundleData runs here, so memoId and groupId are set before any later step reads
        // them.
        super.initComponent();
        initBundleData();
        // Reminder sections start hidden and are only re-shown by getData when the memo's isRemind
        // is "0".
        mRlytReminderPerson.setVisibility(View.GONE);
        mRlytReminderWay.setVisibility(View.GONE);
        mRlytTimedReminderDetail.setVisibility(View.GONE);
        mViewLineThree.setVisibility(View.GONE);

        // Disabled radio buttons make the reminder settings display-only, and getData only sets
        // their checked state.
        mRbtnAllOwner.setEnabled(false);
        mRbtnMySelf.setEnabled(false);
        mRbtnMsg.setEnabled(false);
        mRbtnSms.setEnabled(false);

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    private void initSharePersonList(List<LoginUser.ResultObjectEntity.ClientEntity> clientList) {
        // A null list leaves the grid empty. An empty non-null list still gets an adapter with no
        // cells.
        if (clientList == null) {
            return;
        } else {
            mSharePersonAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(getBaseContext(), R.layout.item_approver) {
                @Override
                public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                    // Each cell shows the user's name and an avatar resolved through
                    // getAvatarImageUrl before loading.
                    helper.setText(R.id.tv_approver, item.getUserName());
                    ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar);
                    String sImgUrl = ImageSizeConvertHelper.getAvatarImageUrl(item.getImg());

                    ImageLoaderHelper.loadImage(MemoDetailActivity.this, sImgUrl, ivAvatar);

                }
            };
            mSharePersonAdapter.setDatas(clientList);
            mGvSharePerson.setAdapter(mSharePersonAdapter);
            mSharePersonAdapter.notifyDataSetChanged();
        }
    }
    private void initImageList(List<MemoDetail.ResultObjectBean.ImgListBean> imgList) {
        // With no image list, the divider is hidden and no photo adapter is created.
        if (imgList == null) {
            mIvDottedLine.setVisibility(View.GONE);
            return;
        } else {
            // A non-null but empty list also hides the divider, yet still attaches an empty
            // adapter.
            if(imgList.size() == 0){
                mIvDottedLine.setVisibility(View.GONE);
            }else{
                mIvDottedLine.setVisibility(View.VISIBLE);
            }
            mUploadPhotoList = new ArrayList<>();
            mMemoPhotoAdapter = new MemoPhotoAdapter(this, mUploadPhotoList);
            mGvMemoUploadPhoto.setAdapter(mMemoPhotoAdapter);

            // Offset read from preferences is added to the current time for each PicItem's first
            // argument. With now = 1000 and an offset of 50, each item gets a value near 1050,
            // with items built later getting slightly larger values.
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp");
            for(MemoDetail.ResultObjectBean.ImgListBean bean : imgList) {
                PicItem picItem = new PicItem(System.currentTimeMillis() + dTimeStamp, bean.getImg(), null);
                // Inserting at index 0 reverses order: imgList [a, b, c] becomes [c, b, a] in
                // mUploadPhotoList.
                mUploadPhotoList.add(0, picItem);
            }
        }
    }

    private void initBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        } else {
            memoId = bundle.getString("memoId");
            groupId = bundle.getString("groupId");
        }
    }

    @Override
    protected void asyncRetrive() {
        ProxyUtils.getHttpProxy().findMemo(this, memoId);
    }

    protected void getData(MemoDetail memoDetailData) {
        // The author avatar, name, content and reminder time all come from memoBean, while the
        // share list and images come from the outer result object.
        MemoDetail.ResultObjectBean.MemoBean memoBean = memoDetailData.getResultObject().getMemo();
        String sImgUrl = ImageSizeConvertHelper.getAvatarImageUrl(memoBean.getImg());
        ImageLoaderHelper.loadImage(this, sImgUrl, mCIvAvatar);
        mTvMemoUserName.setText(memoBean.getClient().getUserName());
        mTvMemoContent.setText(memoBean.getContent());
        mItemReminderTime.setValueText(memoBean.getTimeString());
        initSharePersonList(memoDetailData.getResultObject().getClientList());
        initImageList(memoDetailData.getResultObject().getImgList());
        if ("0".equals(memoBean.getIsRemind())) {
            //备忘提醒开启时显示提醒详情
            mRlytReminderPerson.setVisibility(View.VISIBLE);
            mRlytReminderWay.setVisibility(View.VISIBLE);
            mRlytTimedReminderDetail.setVisibility(View.VISIBLE);
            mViewLineThree.setVisibility(View.VISIBLE);
            //谁是通知人
            String remindUserType = memoBean.getRemindUserType();
            //提醒方式
            String remindType = memoBean.getRemindType();
            // "0" checks the myself button; any other value checks the all-owners button.
            if (remindUserType.equals("0")) {
                mRbtnMySelf.setChecked(true);
            } else {
                mRbtnAllOwner.setChecked(true);
            }
            // "0" selects in-app message, "1" selects SMS, and any other value checks both
            // buttons.
            if (remindType.equals("0")) {
                mRbtnMsg.setChecked(true);
            } else if (remindType.equals("1")) {
                mRbtnSms.setChecked(true);
            } else {
                mRbtnMsg.setChecked(true);
                mRbtnSms.setChecked(true);
            }
        }
        ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(memoBean.getClient().getImg()), mCIvAvatar);

        // The client id is compared as a string, so the server's clientId must match
        // String.valueOf exactly. The layout starts the bar hidden, so only the owner sees it.
        if (String.valueOf(getUser_2().getClientId()).equals(memoBean.getClientId())) {
            mRlytBottomOperate.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_memo_del:
                // Only the right button triggers deletion. The outcome arrives later in getResult,
                // which closes the screen on success.
                mContactDialog = new ContactDialog(this, "提示", "确定删除该备忘同时备忘共享也会删除？", "否", "是", new ContactDialog.Listener() {
                    @Override
                    public void onRightClick() {
                        deleteMemo(memoId);
                    }

                    @Override
                    public void onLeftClick() {
                        if (mContactDialog != null) {
                            mContactDialog.dismiss();
                        }
                    }
                });
                mContactDialog.show();
                break;
            case R.id.iv_memo_edit:
                Intent intent = new Intent();
                intent.setClass(this, MemoCreateActivity.class);
                intent.putExtra("groupId", groupId);
                // The true flag and memo id go with groupId to MemoCreateActivity. This screen
                // then finishes, so returning from the editor does not come back to a stale detail
                // view.
                intent.putExtra("EXTRA_TRANS_OPERATE_TYPE", true);
                intent.putExtra("EXTRA_TRANS_MEMO_ID", memoId);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void deleteMemo(String memoId) {
        // The current user's client id goes as a string, the same form used for the owner check in
        // getData.
        ProxyUtils.getHttpProxy().deleteMemo(this, memoId, String.valueOf(getUser_2().getClientId()), groupId);
    }

    protected void getResult(BaseBean result) {
        // Status 0 is treated as success: a toast, RESULT_OK for any caller that started this
        // screen for a result, then finish. Any other status only shows a failure toast and keeps
        // the screen open.
        if (result.getStatus() == 0) {
            ToastUtils.showShort("删除成功");
            setResult(RESULT_OK);
            this.finish();
        } else {
            ToastUtils.showShort("删除失败");
        }
    }
}
