/*
 * Screen for picking carbon-copy recipients from a group. initBundle reads the group id, title,
 * tip, already-selected users and a filter list from the intent extras; the selected users only
 * seed mCheckedIds. Each onResume rebuilds mDatas from the group cached in ACache, leaving out the
 * current user and filtered ids, and hands it to the adapter, whose rows show a checkbox tied to
 * mCheckedIds by client id. Submit returns the listed users whose ids are checked as the activity
 * result.
 */
package cn.symedor.brivirel.newsolution.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.GroupMemListBean;
import cn.symedor.brivirel.common.beans.GroupMemberListResultBean;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 抄送人选择
 */
public class CarbonCopySelectActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.lv_carbon_copy)
    ListView mLvCarBonCopy;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Taken from the "groupId" extra and used as the suffix of the ACache key read in onResume.
     */
    private String mGroupId;

    /**
     * Cleared and refilled on every onResume, so it always reflects the cache at the last resume.
     */
    private List<LoginUser.ResultObjectEntity.ClientEntity> mDatas = new ArrayList<>();

    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> adapter;
    //传过来的已选的多个人员信息
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mSelectedUserList;
    // 当前选中的用户ID
    private final Set<Integer> mCheckedIds = new HashSet<>();
    // 提交选中的用户
    public static final String EXTRA_SELECT_MULTIPLE_PERSON = "EXTRA_SELECT_MULTIPLE_PERSON";
    // 传过来的已选的多个用户
    public static final String EXTRA_TRANS_MULTIPLE_PERSON = "EXTRA_TRANS_MULTIPLE_PERSON";
    // 传过来的已选的需要过滤掉不显示用户
    public static final String EXTRA_FILTER_DISPLAY_PERSON = "EXTRA_FILTER_DISPLAY_PERSON";
    /**
     * Keys for the title and tip texts that initBundle puts into mTvTitle and mTvTip.
     */
    public static final String EXTRA_VIEW_TITLE = "EXTRA_VIEW_TITLE";
    public static final String EXTRA_VIEW_TIP = "EXTRA_VIEW_TIP";

    //过滤的用户
    private ArrayList<String> mFilterDisplayList;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_carbon_copy_select);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The group must already be cached under this key; for group id 42 the key is
        // "groupID_42".
        GroupMemberListResultBean.ResultObjectBean.GroupBean groupBean = (GroupMemberListResultBean.ResultObjectBean.GroupBean) ACache.get(this).getAsObject("groupID_" + mGroupId);
        List<GroupMemListBean> groupMemList = groupBean.getGroupMemList();
        mDatas.clear();
        for (GroupMemListBean bean : groupMemList) {
            // Ids are compared as strings, so the current user's numeric id is turned into text
            // first; with id 7 the member "7" is skipped, as is any id in the filter list when one
            // was passed.
            if (!bean.getClientID().equals(getUser_2().getClientId() + "") && (null == mFilterDisplayList || !mFilterDisplayList.contains(bean.getClientID()))) {
                LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();
                client.setImg(bean.getImg());
                // Member ids must be decimal text here, since Integer.valueOf parses them.
                client.setClientId(Integer.valueOf(bean.getClientID()));
                client.setUserName(bean.getUserName());
                mDatas.add(client);
            }
        }
        // Relies on initComponent having created the adapter before the activity resumes.
        adapter.setDatas(mDatas);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Runs before the adapter is made, so mCheckedIds is seeded before any row binds, and it
        // needs the bound title and tip views.
        initBundle();
        adapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(getBaseContext(), R.layout.item_approver) {
            @Override
            public void convert(BaseViewHolder holder, LoginUser.ResultObjectEntity.ClientEntity item) {

                RelativeLayout rlyt = (RelativeLayout) holder.getView(R.id.relative_app);
                rlyt.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_approver, item.getUserName());
                CheckBox chk_approver = ((CheckBox) holder.getView(R.id.chk_approver));
                chk_approver.setVisibility(View.VISIBLE);
                // The checked state is kept by client id, since the entities passed in and the
                // ones built above are different objects. A recycled row shows its own item's state.
                chk_approver.setOnCheckedChangeListener(null);
                chk_approver.setChecked(mCheckedIds.contains(item.getClientId()));
                final LoginUser.ResultObjectEntity.ClientEntity rowItem = item;
                // Adding an id already in the set or removing a missing one changes nothing, so
                // repeated toggles stay consistent.
                chk_approver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mCheckedIds.add(rowItem.getClientId());
                        } else {
                            mCheckedIds.remove(rowItem.getClientId());
                        }
                    }
                });
                // 显示图片
                ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);
                // The stored image value is turned into an avatar URL and loaded rounded, with
                // default and loading drawables as placeholders.
                ImageLoaderHelper.loadImage(CarbonCopySelectActivity.this, ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), imageView,
                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            }
        };
        mLvCarBonCopy.setAdapter(adapter);
        // mDatas is still empty here; rows appear once onResume supplies the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnSubmit.setOnClickListener(this);
    }

    private void initBundle() {
        // 得到传来的数据
        Bundle bd = getIntent().getExtras();
        // Callers must start this screen with extras; without them setup stops with an exception.
        if (bd == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bd.getString("groupId");
        String title = bd.getString(EXTRA_VIEW_TITLE);
        String tip = bd.getString(EXTRA_VIEW_TIP);
        // 从前面传进来的已选中的多个用户，用于显示哪些用户已选中
        mSelectedUserList = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) bd.getSerializable(EXTRA_TRANS_MULTIPLE_PERSON);
        // With no pre-selected list passed, every row starts unchecked.
        if (mSelectedUserList != null) {
            for (LoginUser.ResultObjectEntity.ClientEntity user : mSelectedUserList) {
                mCheckedIds.add(user.getClientId());
            }
        }
        // May be null when not passed; onResume then filters only the current user.
        mFilterDisplayList = bd.getStringArrayList(EXTRA_FILTER_DISPLAY_PERSON);
        mTvTitle.setText(title);
        mTvTip.setText(tip);
    }

    @Override
    public void onClick(View binding) {
        // Only the submit button has this listener, so other ids fall through.
        switch (binding.getId()) {
            case R.id.btn_submit:
                final Intent intent = new Intent();
                Bundle bd = new Bundle();
                ArrayList<LoginUser.ResultObjectEntity.ClientEntity> selects = new ArrayList<>();
                // All listed users are scanned against the checked ids, whether or not their rows
                // are currently attached to the list.
                for (LoginUser.ResultObjectEntity.ClientEntity client : mDatas) {
                    // The result keeps mDatas order. If ids 3 and 9 are checked but 9 was filtered
                    // out, only user 3 is returned.
                    if (mCheckedIds.contains(client.getClientId())) {
                        // 得到选中的item
                        selects.add(client);
                    }
                }
                // The list goes back under EXTRA_SELECT_MULTIPLE_PERSON for the caller's
                // onActivityResult.
                bd.putSerializable(EXTRA_SELECT_MULTIPLE_PERSON, selects);
                intent.putExtras(bd);
                // 返回onActivityResult方法
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
