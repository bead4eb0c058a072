/*
 * Lists the members of a group, taken from the on-device cache, and returns the tapped one to the
 * caller. initComponent reads the launch extras and sets up the list adapter. onResume rebuilds
 * the member list each time the screen comes back, leaving out the current user, the ids in
 * EXTRA_TRANS_FILTER_ID and the ids in EXTRA_FILTER_DISPLAY_PERSON. A tap puts the chosen
 * ClientEntity into the result under EXTRA_SELECT_PERSON with RESULT_OK and closes the screen.
 */
package cn.symedor.brivirel.newsolution.ui.approval.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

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

import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ApproverSelectActivity extends BaseExtActivity {
  public static final String EXTRA_SELECT_PERSON        = "EXTRA_SELECT_PERSON";
  public static final String EXTRA_FILTER_DISPLAY_PERSON= "EXTRA_FILTER_DISPLAY_PERSON";
  public static final String EXTRA_TRANS_FILTER_ID      = "extra_trans_filter_id";

  @BindView(R.id.lv_approver)
  ListView mLvApprover;

  private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> adapter;

  /**
   * Backing list reused across resumes; onResume clears and refills it, then passes this same
   * instance to the adapter.
   */
  private List<LoginUser.ResultObjectEntity.ClientEntity> mDatas = new ArrayList<>();

  private String mGroupId;

  /**
   * Ids hidden from the list; it stays null when the extra is absent, which the filter in onResume
   * checks for.
   */
  private ArrayList<String> mFilterDisplayList;
  /**
   * Ids also hidden; never null after initBundle, which defaults it to an empty list so contains
   * can be called without a check.
   */
  private ArrayList<String> mForwardedList;

  @Override protected void onResume() {
    super.onResume();
    // The group's members come from the cache under "groupID_" plus the group id; the current
    // user and the ids passed in to leave out are not listed.
    GroupMemberListResultBean.ResultObjectBean.GroupBean groupBean = (GroupMemberListResultBean.ResultObjectBean.GroupBean) ACache.get(this).getAsObject("groupID_" + mGroupId);
    // Clearing first keeps repeated resumes from adding each member twice; a missing cache entry
    // leaves the list empty.
    mDatas.clear();
    if (groupBean != null) {
      for (GroupMemListBean bean : groupBean.getGroupMemList()) {
        // The user's numeric id is turned into a string to match the cached string ids, e.g. user
        // id 42 becomes "42" and the member with id "42" is skipped.
        if (!bean.getClientID().equals(getUser_2().getClientId() + "") && !mForwardedList.contains(bean.getClientID())
                && (null == mFilterDisplayList || !mFilterDisplayList.contains(bean.getClientID()))) {
          LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();
          client.setImg(bean.getImg());
          // Integer.valueOf throws NumberFormatException if a cached member id is not numeric.
          client.setClientId(Integer.valueOf(bean.getClientID()));
          client.setUserName(bean.getUserName());
          mDatas.add(client);
        }
      }
    }
    // onResume uses adapter and mForwardedList, both of which are set up in initComponent.
    adapter.setDatas(mDatas);
  }

  @Override
  public void setRootView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_approver_select);
  }

  @Override public void initComponent() {
    super.initComponent();

    // initBundle has to run before the adapter is made and before onResume, which reads mGroupId
    // and mForwardedList.
    initBundle();

    adapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(
        getBaseContext(),
            R.layout.item_approver
    ) {
      @Override public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
        ((RelativeLayout)helper.getView(R.id.relative_app)).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_approver, item.getUserName());

        CircleImageView iv_group_head = (CircleImageView) helper.getView(R.id.iv_avatar);
        // The avatar is loaded from a URL built from the member's image value, with a default
        // avatar and a loading drawable as fallbacks.
        ImageLoaderHelper.loadImage(
                helper.getConvertView().getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()),
                iv_group_head,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading)
        );
      }
    };
    mLvApprover.setAdapter(adapter);

    // The people are added in onResume, from the group's cached members.
    adapter.notifyDataSetChanged();
  }

  @Override protected View getHeaderView() {
    return findViewById(R.id.rlyt_header);
  }

  @Override public void initListener() {
    super.initListener();

    mLvApprover.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The item is a ClientEntity and is stored with putSerializable, so the caller has to
        // read it back as that same type.
        bundle.putSerializable(EXTRA_SELECT_PERSON, adapter.getItem(position));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
      }
    });
  }

  private void initBundle(){
    Bundle bundle = getIntent().getExtras();
    // Starting the screen without extras throws here; groupId may still be null, and string
    // concatenation then gives the cache key "groupID_null".
    if (bundle == null){
      throw new IllegalArgumentException("Bundle is null");
    }
    mGroupId = bundle.getString("groupId");
    mForwardedList = bundle.getStringArrayList(EXTRA_TRANS_FILTER_ID);
    mFilterDisplayList = bundle.getStringArrayList(EXTRA_FILTER_DISPLAY_PERSON);

    if (mForwardedList == null) mForwardedList = new ArrayList<>();
  }

}
