/*
 * RecyclerView adapter that lists members who have already signed in, one row per SignInListBean,
 * with time, sign-in count, address, an optional remark and photos. Names and avatars come from a
 * clientID-keyed member map supplied with the data. Members missing from the map are fetched on an
 * I/O thread and added to it, so later binds find them. Tapping a photo opens PhotoActivity.
 * Tapping a row forwards the bean and the shared map to the IActionOnclick listener set through
 * setIAction.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.NineImageView;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListBean;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 团队统计适配器
 */
public class TeamStatisticsAdapter extends RecyclerView.Adapter<TeamStatisticsAdapter.TeamStatisticsHolder> {
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Both the list and the map are held by reference from setData. setUserData also writes into
     * the map.
     */
    private ArrayList<SignInListBean> mAlreadySignInList;
    private IActionOnclick action;
    /**
     * Passed as the first argument when a missing member's details are fetched from
     * OrgStrCacheManage.
     */
    private String currentClientID;
    private HashMap<String, OrgStrMemberItem> mGroupMemberHashMap;

    public TeamStatisticsAdapter(Activity mContext, String currentClientID) {
        super();
        this.mContext = mContext;
        this.currentClientID = currentClientID;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * The map must be non-null whenever the list has entries, because binding reads it directly.
     */
    public void setData(ArrayList<SignInListBean> mAlreadySignInList, HashMap<String, OrgStrMemberItem> mGroupMemberHashMap) {
        this.mAlreadySignInList = mAlreadySignInList;
        this.mGroupMemberHashMap = mGroupMemberHashMap;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so no row is bound before setData
        // supplies entries.
        if (null != this.mAlreadySignInList && this.mAlreadySignInList.size() > 0) {
            return this.mAlreadySignInList.size();
        } else {
            return 0;
        }
    }

    @Override
    public TeamStatisticsAdapter.TeamStatisticsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_team_statistics_info, parent, false);
        TeamStatisticsAdapter.TeamStatisticsHolder holder = new TeamStatisticsAdapter.TeamStatisticsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TeamStatisticsHolder holder, int position) {
        final SignInListBean alreadySignInBean = this.mAlreadySignInList.get(position);
        String clientID = alreadySignInBean.getClientID();
        // The sign-in time is shown as hours and minutes only, in DateUtils.FORMAT_HM.
        String signInTime = DateUtils.getDate(alreadySignInBean.getSignInTime(), DateUtils.FORMAT_HM);
        int count = alreadySignInBean.getCount();
        String address = alreadySignInBean.getAddress();
        String detailAddress = alreadySignInBean.getDetailAddress();
        String remark = alreadySignInBean.getRemark();
        final ArrayList<String> imgsList = alreadySignInBean.getImgs();
        setUserData(clientID, holder.iv_user_img, holder.tv_user_name);
        holder.tv_sign_in_time.setText(signInTime);
        holder.tv_sign_in_count.setText(String.valueOf(count));
        // Address and detail address are joined with a full-width comma into one line.
        holder.tv_address_all.setText(address + "，" + detailAddress);
        if (TextUtils.isEmpty(remark)) {
            holder.rlyt_remark.setVisibility(View.GONE);
        } else {
            holder.rlyt_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(remark);
        }
        // A null or empty list hides the photo grid. Otherwise a tap opens PhotoActivity on the
        // whole list at the tapped index, passed as "list" and "pos".
        if (imgsList != null && imgsList.size() > 0) {
            holder.gv_sign_in_photo.setVisibility(View.VISIBLE);
            holder.gv_sign_in_photo.setImageList(imgsList, R.drawable.default_error, R.drawable.default_error);
            holder.gv_sign_in_photo.setOnClick(new NineImageView.OnClick() {
                @Override
                public void callBack(ArrayList<String> imagesList, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list", imgsList);
                    bundle.putInt("pos", position);
                    IntentUtils.showActivity(mContext, PhotoActivity.class, bundle);
                }
            });
        } else {
            holder.gv_sign_in_photo.setVisibility(View.GONE);
        }
        if (mAlreadySignInList != null && mAlreadySignInList.size() > 0) {
            holder.v_line.setVisibility(View.VISIBLE);
        } else {
            holder.v_line.setVisibility(View.GONE);
        }
        //已签到信息点击事件
        holder.rlyt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.itemOnClickAlreadySignIn(alreadySignInBean, mGroupMemberHashMap);
                }
            }
        });
    }

    private void setUserData(final String clientID, final RoundedImageView iv_user_img, final TextView tv_user_name) {
        // Tagging the name view with the member now shown lets a late fetch tell whether this row
        // has since been rebound to someone else.
        tv_user_name.setTag(clientID);
        OrgStrMemberItem memberItem = mGroupMemberHashMap.get(clientID);
        if (memberItem == null) {
            // Cache miss: the row shows the default avatar and an empty name while the contact
            // detail is fetched off the main thread; the map and views are updated back on the UI
            // thread. If the lookup returns null, the row stays that way. Two binds for the same
            // member can each start a fetch before the map is filled.
            iv_user_img.setImageResource(R.drawable.ic_user_default_avatar);
            tv_user_name.setText("");
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(currentClientID, clientID, false);
                    if (contactorDetailInfo != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String userImg = contactorDetailInfo.getImg();
                                String userName = contactorDetailInfo.getUserName();

                                // The fetched details are cached on the UI thread, the same thread
                                // that reads the map during binding, so the map is touched from
                                // one thread only.
                                OrgStrMemberItem newMemberItem = new OrgStrMemberItem();
                                newMemberItem.setClientID(clientID);
                                newMemberItem.setImg(userImg);
                                newMemberItem.setUserName(userName);
                                mGroupMemberHashMap.put(clientID, newMemberItem);

                                // The image and text views are captured at bind time, so they are
                                // only updated if the holder is still bound to this member.
                                Object boundID = tv_user_name.getTag();
                                // The identity check covers the case where both values are null.
                                // equals covers equal IDs held in different String objects.
                                if (boundID == clientID || (clientID != null && clientID.equals(boundID))) {
                                    ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(userImg), iv_user_img,
                                            ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
                                    tv_user_name.setText(userName);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // Cache hit: the avatar and name are set directly. The avatar URL is sized by
            // ImageSizeConvertHelper, and the default avatar and a loading background are passed
            // as display options.
            String userImg = memberItem.getImg();
            String userName = memberItem.getUserName();
            ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(userImg), iv_user_img,
                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            tv_user_name.setText(userName);
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding only has to set
     * contents.
     */
    public class TeamStatisticsHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlyt_item;
        public RoundedImageView iv_user_img;
        public TextView tv_user_name;
        public TextView tv_sign_in_time;
        public TextView tv_sign_in_count;
        public TextView tv_address_all;
        public RelativeLayout rlyt_remark;
        public TextView tv_remark;
        public NineImageView gv_sign_in_photo;
        public View v_line;

        public TeamStatisticsHolder(View view) {
            super(view);
            this.rlyt_item = view.findViewById(R.id.rlyt_item);
            this.iv_user_img = view.findViewById(R.id.iv_user_img);
            this.tv_user_name = view.findViewById(R.id.tv_user_name);
            this.tv_sign_in_time = view.findViewById(R.id.tv_sign_in_time);
            this.tv_sign_in_count = view.findViewById(R.id.tv_sign_in_count);
            this.tv_address_all = view.findViewById(R.id.tv_address_all);
            this.rlyt_remark = view.findViewById(R.id.rlyt_remark);
            this.tv_remark = view.findViewById(R.id.tv_remark);
            this.gv_sign_in_photo = view.findViewById(R.id.gv_sign_in_photo);
            this.v_line = view.findViewById(R.id.v_line);
        }
    }

    /**
     * 已签到条目的点击回调
     */
    public interface IActionOnclick {
        /**
         * Receives the tapped bean and the very map the adapter caches into, so entries added by
         * either side are seen by both.
         */
        void itemOnClickAlreadySignIn(SignInListBean alreadySignInBean, HashMap<String, OrgStrMemberItem> mGroupMemberHashMap);
    }

    /**
     * 给接口设置监听器
     *
     * @param action IActionOnclick
     */
    public void setIAction(IActionOnclick action) {
        this.action = action;
    }
}
