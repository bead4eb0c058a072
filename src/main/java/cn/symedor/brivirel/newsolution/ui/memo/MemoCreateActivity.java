/*
 * Lets the user write a memo with photos, share recipients and an optional reminder, then posts it
 * as a new memo or, in update mode, as an edit of an existing one. initComponent reads the intent,
 * starts loading the stored memo in update mode, and sets up the photo grid and share-person grid
 * adapters. getData copies a loaded MemoDetail into the widgets and into the fields that submit
 * reads. Photo, recipient and date choices come back through onActivityResult, which writes them
 * into resultList, mCurrentSelectedClient with strCarbonCopy, and time. submit turns those fields
 * into request parameters and hands the upload list to UploadImageAndPostHelper.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.base.tools.BitmapUtil;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.base.tools.RuleCheckUtils;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.service.entity.MemoDetail;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageAndPostHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;
import cn.symedor.brivirel.newsolution.ui.other.CarbonCopySelectActivity;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoCreateActivity extends BaseExtActivity implements View.OnClickListener {

    public static final String EXTRA_MEMO_MAIN_TRANS_DATA = "EXTRA_MEMO_MAIN_TRANS_DATA";
    /**
     * Read in initComponent only when EXTRA_TRANS_OPERATE_TYPE is true; the same id is sent back
     * as memoId on submit.
     */
    public static final String EXTRA_TRANS_MEMO_ID = "EXTRA_TRANS_MEMO_ID";
    public static final String EXTRA_TRANS_OPERATE_TYPE = "EXTRA_TRANS_OPERATE_TYPE";//进入当前界面的视图操作

    private MemoUploadPhotoAdapter mMemoUploadPhotoAdapter;
    /**
     * Items shown in the photo grid; rebuilt from resultList after each image selection and capped
     * at 9 entries there.
     */
    private List<PicItem> mUploadPhotoList;

    @BindView(R.id.gv_memo_upload_photo)
    MyGridView mGvMemoUploadPhoto;
    @BindView(R.id.gv_share_person)
    MyGridViewDisableScroll mGvSharePerson;
    @BindView(R.id.iv_share_person_select)
    ImageView mIvSharePersonSelect;
    @BindView(R.id.tglBtn_timed_reminder)
    ToggleButton mTglBtnTimedReminder;
    @BindView(R.id.rlyt_timed_reminder_detail)
    RelativeLayout mRlytTimedReminderDetail;
    @BindView(R.id.item_reminder_time)
    CommonItem mItemReminderTime;
    @BindView(R.id.rbtn_all_owner)
    RadioButton mRbtnAllOwner;
    @BindView(R.id.rbtn_my_self)
    RadioButton mRbtnMySelf;
    @BindView(R.id.rbtn_msg)
    CheckBox mRbtnMsg;
    @BindView(R.id.rbtn_sms)
    CheckBox mRbtnSms;
    @BindView(R.id.edit_memo_content)
    EditText mEditMemoContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.separated_five)
    View mSeparatedFive;
    @BindView(R.id.tvAccount)
    TextView tvAccount;

    private int clientId;
    private String groupId;
    private WindowManager mWindowManager;

    private final int GET_CROP_IMAGE_URI = 0;
    private static final int SELECT_SHARE_PERSON_REQUEST_CODE = 1;//选择共享人
    private static final int SELECT_DATE_REQUEST_CODE = 3;//选择日期
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyAdapter;//抄送适配器
    private ArrayList<String> resultList = new ArrayList<>();     //所选图片的地址list
    private String strCarbonCopy = "";                               //抄送id
    private String isRemind = "0";                                   //是否需要提醒（必填）0：需要 1：不需要
    private String time = "";                                        //提醒时间
    private String remindUserType = "1";                             //提醒人员范围（必填）0：自己确认 1:所有人共同确认
    private String remindType = "0";                                 //提醒方式（提醒方式.1短信0APP
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mCurrentSelectedClient = new ArrayList<>();//已经选择的共享人
    private String mMemoId;
    private boolean mIsUpdate;

    /**
     * Image URLs of an edited memo's stored photos; onRemove drops an entry when its photo is
     * removed from the grid.
     */
    private ArrayList<String> mUpdatePhotoList = new ArrayList<>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_memo_create);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        clientId = getUser_2().getClientId();
        groupId = getIntent().getStringExtra("groupId");
        mIsUpdate = getIntent().getBooleanExtra(EXTRA_TRANS_OPERATE_TYPE, false);
        // Update mode depends only on this boolean extra; without it mMemoId stays null and submit
        // posts to ADDMEMO.
        if (mIsUpdate) {
            mMemoId = getIntent().getStringExtra(EXTRA_TRANS_MEMO_ID);
            loadMemoData(mMemoId);
        }
        mWindowManager = this.getWindowManager();

        mUploadPhotoList = new ArrayList<PicItem>();
        mMemoUploadPhotoAdapter = new MemoUploadPhotoAdapter(this, mUploadPhotoList);
        mMemoUploadPhotoAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                // Opens the multi-image picker with a limit of 9, passing resultList as the
                // current selection; the result returns in onActivityResult under
                // Constant.REQUEST_SELECT_IMAGE.
                ImageSelectorHelper.getInstance(MemoCreateActivity.this).executeMultiImage(9,
                        resultList);
            }
        });
        mMemoUploadPhotoAdapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String path) {
                // Taking the path out of resultList keeps submit from uploading a photo the user
                // removed from the grid.
                if (resultList.contains(path)) {
                    resultList.remove(path);
                }
                if (mUpdatePhotoList.contains(path)) {
                    mUpdatePhotoList.remove(path);
                }
            }
        });

        mGvMemoUploadPhoto.setAdapter(mMemoUploadPhotoAdapter);


        // Renders each selected share recipient with name and avatar in the item_approver layout;
        // the avatar URL goes through ImageSizeConvertHelper before loading.
        mCarbonCopyAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(getBaseContext(),
                R.layout.item_approver) {
            @Override
            public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                ((RelativeLayout) helper.getView(R.id.relative_app)).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_approver, item.getUserName());
                ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar);
                ImageLoaderHelper.loadImage(MemoCreateActivity.this,
                        ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), ivAvatar);
            }
        };
        // getData and onActivityResult later change mCurrentSelectedClient in place, each followed
        // by notifyDataSetChanged on this adapter.
        mCarbonCopyAdapter.setDatas(mCurrentSelectedClient);
        mGvSharePerson.setAdapter(mCarbonCopyAdapter);
        mCarbonCopyAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        mEditMemoContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows how many of 200 characters remain, counted from the full text: 15 typed
                // characters display 185.
                tvAccount.setText(String.valueOf(200 - mEditMemoContent.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mIvSharePersonSelect.setOnClickListener(this);
        mItemReminderTime.setOnClickListener(this);
        mTglBtnTimedReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means a reminder is wanted, stored as "0", and unchecked as "1"; getData
                // uses the same coding when it turns the toggle on for "0".
                isRemind = b ? "0" : "1";
            }
        });
        mBtnSubmit.setOnClickListener(this);

        mRbtnAllOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // All-owner checked gives "1"; whenever it becomes unchecked the value is "0".
                remindUserType = b ? "1" : "0";
            }
        });
    }

    /**
     * 获取提醒方式;0：APP 1：短信 2：APP+短信，未选择时返回null
     */
    private String getRemindType() {
        String type = null;
        // The combined case is tested first; otherwise having both boxes checked would fall into a
        // single-method branch.
        if (mRbtnSms.isChecked() && mRbtnMsg.isChecked()) {
            type = "2";
        } else if (mRbtnMsg.isChecked()) {
            type = "0";
        } else if (mRbtnSms.isChecked()) {
            type = "1";
        }

        return type;
    }

    @Override
    public void onClick(View view) {
        // One intent is built here and configured per clicked view; clicks on other ids leave it
        // unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_share_person_select:
                intent.setClass(this, CarbonCopySelectActivity.class);
                intent.putExtra("EXTRA_VIEW_TIP", "\u8bf7\u9009\u62e9\u5171\u4eab\u4eba\uff1a");
                intent.putExtra("EXTRA_VIEW_TITLE", "\u9009\u62e9\u5171\u4eab\u4eba");
                // The current selection goes to the picker; its result replaces the list in
                // onActivityResult rather than adding to it.
                intent.putExtra("EXTRA_TRANS_MULTIPLE_PERSON", mCurrentSelectedClient);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, SELECT_SHARE_PERSON_REQUEST_CODE);
                break;
            case R.id.item_reminder_time:
                intent.setClass(this, MemoSelecteDateActivity.class);
                // Passes the current reminder time string, which is empty until one is picked or
                // loaded.
                intent.putExtra("EXTRA_TRANS_TIME", time);
                intent.putExtra("WebViewCommonActivity", "MemoCateActivity");
                startActivityForResult(intent, SELECT_DATE_REQUEST_CODE);
                break;
            case R.id.btn_submit:
                // checkEmpty reports empty content by throwing; its message is shown as a toast.
                // The screen finishes with RESULT_OK right after submit returns when a reminder
                // method is set, even when the upload is still running.
                try {
                    RuleCheckUtils.checkEmpty(mEditMemoContent.getText().toString(), "\u8bf7\u8f93\u5165\u5185\u5bb9");
                    submit();
                    if (!TextUtils.isEmpty(getRemindType())) {
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }

    private void loadMemoData(String mMemoId) {
        // This activity is handed to findMemo; getData is the method here that applies a loaded
        // MemoDetail to the form.
        ProxyUtils.getHttpProxy().findMemo(this,mMemoId);
    }

    /**
     * Copies a loaded memo into the widgets and into the fields submit reads (isRemind, time,
     * strCarbonCopy and, with a reminder, remindUserType), so an unchanged edit resubmits the
     * stored values.
     */
    protected void getData(MemoDetail memoDetail) {
        MemoDetail.ResultObjectBean.MemoBean memo = memoDetail.getResultObject().getMemo();
        isRemind = memo.getIsRemind();
        time = memo.getTimeString();
        mEditMemoContent.setText(memo.getContent());
        mItemReminderTime.setValueText(time);

        List<MemoDetail.ResultObjectBean.ImgListBean> imgList = memoDetail.getResultObject().getImgList();
        // Stored photos join resultList as their URLs; submit skips entries starting with "http",
        // so they are not uploaded again as local files.
        initImageList(imgList);


        final List<LoginUser.ResultObjectEntity.ClientEntity> clientList = memoDetail.getResultObject().getClientList();
        StringBuilder share = new StringBuilder();
        for (LoginUser.ResultObjectEntity.ClientEntity clientEntity : clientList) {
            share.append(clientEntity.getClientId()).append(",");
            // Recipients are appended and their ids joined: clients 12 and 34 build "12,34," and
            // the trailing comma is cut to give "12,34".
            mCurrentSelectedClient.add(clientEntity);
        }
        // An empty client list leaves strCarbonCopy at its previous value and skips the grid
        // refresh.
        if (!TextUtils.isEmpty(share)) {
            mCarbonCopyAdapter.notifyDataSetChanged();
            strCarbonCopy = share.substring(0, share.length() - 1);
        }
        // Reminder settings are applied only when the memo has a reminder; otherwise the defaults
        // from the field declarations stay.
        if ("0".equals(isRemind)) {
            mTglBtnTimedReminder.setChecked(true);

            remindUserType = memo.getRemindUserType();
            remindType = memo.getRemindType();

            // Only "0" selects the my-self button; any other stored value selects all-owner.
            RadioButton remindUserRbtn = remindUserType.equals("0") ? mRbtnMySelf : mRbtnAllOwner;
            remindUserRbtn.setChecked(true);
            // Any remindType other than "0" checks SMS, and a stored "2" (APP+SMS) checks APP
            // as well.
            if (remindType.equals("0") || remindType.equals("2")) {
                mRbtnMsg.setChecked(true);
            }
            if (!remindType.equals("0")) {
                mRbtnSms.setChecked(true);
            }
        }
    }

    private void initImageList(List<MemoDetail.ResultObjectBean.ImgListBean> imgList) {
        if (imgList == null) return;
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");//时间戳差值
        for (MemoDetail.ResultObjectBean.ImgListBean imgListBean : imgList) {
            // Each item gets the device time plus the stored "dTimeStamp" offset and the image
            // URL, with a null third argument as for remote entries in onActivityResult.
            PicItem p = new PicItem(System.currentTimeMillis() + dTimeStamp, imgListBean.getImg(), null);
            mUpdatePhotoList.add(imgListBean.getImg());
            resultList.add(imgListBean.getImg());
            // Inserting at index 0 reverses order: server images A, B, C show as C, B, A.
            mUploadPhotoList.add(0, p);
        }
        // Setting the same adapter again makes the grid rebuild with the newly added items.
        mGvMemoUploadPhoto.setAdapter(mMemoUploadPhotoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for all three request codes.
        if (Activity.RESULT_OK == resultCode) {
            String path;
            PicItem p;
            Bundle extras = data.getExtras();
            if (requestCode == Constant.REQUEST_SELECT_IMAGE) {
                // The picker returns the whole selection, so both the grid list and resultList are
                // replaced rather than appended to.
                mUploadPhotoList.clear();
                resultList = extras.getStringArrayList("select_result");
                for (String s : resultList) {
                    path = null;
                    // Entries not starting with "http" are local files and keep their path as the
                    // third PicItem argument; remote URLs keep a null path.
                    if (!s.isEmpty() && !"http".equals(s.substring(0, 4))) {
                        if (s == null) {
                            continue;
                        }
                        path = s;
                    }
                    long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");//时间戳差值
                    // Same timestamp rule as initImageList: device time plus the stored offset.
                    p = new PicItem(dTimeStamp + System.currentTimeMillis(), s, path);
                    // Insertion at the front reverses picker order; entries past the ninth are not
                    // shown but stay in resultList, so submit still uploads them.
                    if (mUploadPhotoList.size() < 9) {//只显示9张图片;
                        mUploadPhotoList.add(0, p);
                    }
                }
                mMemoUploadPhotoAdapter.setDatas(mUploadPhotoList);

            } else if (requestCode == SELECT_SHARE_PERSON_REQUEST_CODE) {
                // The new selection replaces the previous recipients: list and id string are reset
                // first, so an empty result leaves no share ids.
                mCurrentSelectedClient.clear();
                strCarbonCopy = "";
                ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clientList =
                        (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>)
                                extras.getSerializable("EXTRA_SELECT_MULTIPLE_PERSON");

                if (clientList.size() == 0) return;
                StringBuilder carbonCopy = new StringBuilder();
                for (LoginUser.ResultObjectEntity.ClientEntity clientEntity : clientList) {
                    carbonCopy.append(clientEntity.getClientId()).append(",");
                    mCurrentSelectedClient.add(clientEntity);
                }
                mCarbonCopyAdapter.notifyDataSetChanged();
                strCarbonCopy = carbonCopy.substring(0, carbonCopy.length() - 1);
            } else if (requestCode == SELECT_DATE_REQUEST_CODE) {
                // The picked time string is stored for submit and shown in the reminder row.
                time = extras.getString("EXTRA_SELECT_VALUE_STRING");
                mItemReminderTime.setValueText(time);
            }
        }
    }

    private void submit() {
        String path = Constant.ADDMEMO;
        // Update mode posts to UPDATE_MEMO and also sends memoId further down; otherwise ADDMEMO
        // is used.
        if (mIsUpdate) {
            path = Constant.UPDATE_MEMO;
        }
        UploadImageAndPostHelper helper = new UploadImageAndPostHelper(this, path, "fileImg");
        Map<String, String> params = new HashMap<>();
        // clientId is sent as its decimal string; groupId is the raw intent extra and is null when
        // the caller did not supply it.
        params.put("clientId", clientId + "");
        params.put("groupId", groupId);
        params.put("content", mEditMemoContent.getText().toString());
        params.put("shareClientIds", strCarbonCopy);
        // isRemind "0" means a reminder is on, as in the toggle listener; remindTime is empty
        // unless a date was picked or loaded.
        params.put("isRemind", isRemind);
        params.put("remindTime", time);
        params.put("remindUserType", remindUserType);
        params.put("remindType", getRemindType());

        // Without any reminder method no request is sent; the toast asks the user to set one, and
        // onClick then skips finish because getRemindType is still empty.
        if (TextUtils.isEmpty(getRemindType())) {
            ToastUtils.showShort("\u8bf7\u8bbe\u7f6e\u63d0\u9192\u65b9\u5f0f");
            return;
        }

        if (mIsUpdate) {
            params.put("memoId", mMemoId);
        }
        helper.setRequestParams(params);

        ArrayList<String> updateList = new ArrayList<>();
        // In update mode every bitmap the photo adapter holds is written to a file under
        // Constant.UPLOAD_CACHE_IMAGE and that file path is uploaded, because URL entries in
        // resultList are skipped below.
        if (mIsUpdate) {
            //编辑之前的图片路径需要更新
            Map<?, Bitmap> bitmapList = mMemoUploadPhotoAdapter.getBitmapList();

            Collection<Bitmap> bitmaps = bitmapList.values();

            for (Bitmap bitmap : bitmaps) {
                String s = BitmapUtil.outputPicturePath(bitmap, Constant.UPLOAD_CACHE_IMAGE);
                updateList.add(s);
            }
        }
        // Only local selections follow those files: a path such as /sdcard/a.jpg is kept, while an
        // entry beginning with "http" is left out.
        for (int i = 0; i < resultList.size(); i++) {
            String s = resultList.get(i);
            if (!"http".equals(s.substring(0, 4))) {
                //只上传本地图片
                updateList.add(s);
            }
        }


        // onSuccess only shows a toast and sets RESULT_OK; finishing the screen is left to
        // onClick.
        helper.uploadImage(updateList, new UploadImageAndPostHelper.UploadImageListener() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort(mIsUpdate ? "\u66f4\u65b0\u6210\u529f" : "\u6dfb\u52a0\u6210\u529f");
                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onFailure() {
                ToastUtils.showShort(mIsUpdate ? "\u66f4\u65b0\u5931\u8d25" : "\u6dfb\u52a0\u5931\u8d25");
            }
        });
    }
}
