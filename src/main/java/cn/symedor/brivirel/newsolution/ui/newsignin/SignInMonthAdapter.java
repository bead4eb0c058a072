/*
 * Shows one member's sign-in records in a RecyclerView, one row per record, using a single row
 * layout whose sections are shown or hidden depending on the row's position and its neighbour.
 * setData replaces the list and redraws every row. onBindViewHolder shows the member header
 * (avatar, name, position, record count) only on the first row. It shows the day and month block
 * only when a row's month-day string differs from the previous row's, so adjacent records of the
 * same date read as one group. The member given at construction is shared by all rows and is
 * passed, with the tapped record, to the IActionOnclick listener when a location block is clicked.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.NineImageView;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListBean;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.amap.api.maps2d.MapView;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;

/**
 * @describe 成员签到记录列表的Adapter
 */

public class SignInMonthAdapter extends RecyclerView.Adapter<SignInMonthAdapter.SignInMonthHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference as passed to setData. While it is null the list shows no rows. Date
     * grouping compares each row only with the row before it, so records of one day group together
     * only if they are adjacent in this list.
     */
    private ArrayList<SignInListBean> mSignInMonthList;
    /**
     * 当前签到用户的个人信息
     */
    private OrgStrMemberItem mGroupMemberItem;

    /**
     * Optional. While it is null, taps on a location block do nothing.
     */
    private IActionOnclick action;

    /**
     * memberItem may be null. setUserData then leaves the avatar, name and position views alone
     * but still fills in the record count.
     */
    public SignInMonthAdapter(Context mContext, OrgStrMemberItem memberItem) {
        this.mGroupMemberItem = memberItem;
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Every row is refreshed, not just changed ones, because the header count and the date
     * grouping of each row depend on the whole list.
     */
    public void setData(ArrayList<SignInListBean> list) {
        this.mSignInMonthList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so onBindViewHolder only runs when there is at least
        // one record to read.
        return (mSignInMonthList != null && mSignInMonthList.size() > 0) ? mSignInMonthList.size() : 0;
    }

    @Override
    public SignInMonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.item_sign_in_info, parent, false);
        SignInMonthHolder holder = new SignInMonthHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SignInMonthHolder holder, int position) {
        final SignInListBean signInMonthListBean = mSignInMonthList.get(position);
        signInMonthListBean.getClientID();
        long SignInTime = signInMonthListBean.getSignInTime();
        // This month-day string is compared with the previous row's to decide whether to show the
        // date block. Day and month are formatted separately below for display.
        String DateTime = DateUtils.getDate(SignInTime, DateUtils.FORMAT_MD);
        // DetailAddress holds getAddress() and is shown in tv_address, while Address holds
        // getDetailAddress() and is shown in tv_address_detail.
        String DetailAddress = signInMonthListBean.getAddress();
        String Address = signInMonthListBean.getDetailAddress();
        String Remarks = signInMonthListBean.getRemark();
        final ArrayList<String> imgsList = signInMonthListBean.getImgs();
        String mDay = DateUtils.getDate(SignInTime, DateUtils.FORMAT_dd);
        String mMonth = DateUtils.getDate(SignInTime, DateUtils.FORMAT_MM);
        if (mSignInMonthList != null && mSignInMonthList.size() > 0) {
            //总数大于1   需要处理  分隔线
            if (mSignInMonthList.size() > 1) {
                // First row of a multi-row list: header and date are shown, with the short divider
                // v_line and without the broad group separator.
                if (position == 0) {//第一项
                    holder.rlyt_sign_in_num.setVisibility(View.GONE);
                    holder.rlyt_user_info.setVisibility(View.VISIBLE);
                    holder.llyt_map_detail.setVisibility(View.GONE);
                    holder.rlyt_date.setVisibility(View.VISIBLE);
                    holder.rlyt_location_info.setVisibility(View.VISIBLE);
                    holder.v_line_broad.setVisibility(View.GONE);
                    holder.v_line_long.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.VISIBLE);

                    setUserData(holder.iv_user_img, holder.tv_user_name, holder.tv_user_position, holder.tv_singn_in_month_count);
                    holder.tv_day.setText(mDay);
                    holder.tv_month.setText(mMonth + "月");
                } else {//除了第一项
                    // Every visibility is set on each branch because holders are recycled. A
                    // holder that last showed the header row must have its header hidden here.
                    holder.rlyt_sign_in_num.setVisibility(View.GONE);
                    holder.rlyt_user_info.setVisibility(View.GONE);
                    holder.llyt_map_detail.setVisibility(View.GONE);
                    holder.rlyt_location_info.setVisibility(View.VISIBLE);
                    holder.v_line_long.setVisibility(View.GONE);
                    //上一个item的时间
                    SignInListBean previousBean = mSignInMonthList.get(position - 1);
                    String DateTime2 = DateUtils.getDate(previousBean.getSignInTime(), DateUtils.FORMAT_MD);
                    // Example: previous record 09:10 and this one 14:20 on the same day give equal
                    // strings, so the date is hidden. A following record on the next day gives a
                    // different string, so the date and the broad line above it are shown.
                    if (DateTime.equals(DateTime2)) {//相同日期  不显示日期
                        holder.rlyt_date.setVisibility(View.GONE);
                        holder.v_line_broad.setVisibility(View.GONE);
                        holder.v_line.setVisibility(View.VISIBLE);
                    } else {//不同日期  显示日期
                        holder.rlyt_date.setVisibility(View.VISIBLE);
                        holder.v_line_broad.setVisibility(View.VISIBLE);
                        holder.v_line.setVisibility(View.VISIBLE);
                        holder.tv_day.setText(mDay);
                        holder.tv_month.setText(mMonth + "月");
                    }
                }
            } else {//总数等于1
                // Only one record: header and date are shown, and the long divider replaces the
                // short one.
                holder.rlyt_sign_in_num.setVisibility(View.GONE);
                holder.rlyt_user_info.setVisibility(View.VISIBLE);
                holder.llyt_map_detail.setVisibility(View.GONE);
                holder.rlyt_date.setVisibility(View.VISIBLE);
                holder.rlyt_location_info.setVisibility(View.VISIBLE);
                holder.v_line_broad.setVisibility(View.GONE);
                holder.v_line_long.setVisibility(View.VISIBLE);
                holder.v_line.setVisibility(View.GONE);
                setUserData(holder.iv_user_img, holder.tv_user_name, holder.tv_user_position, holder.tv_singn_in_month_count);
                holder.tv_day.setText(mDay);
                holder.tv_month.setText(mMonth + "月");
            }
        }
        // From here on, every row is filled the same way whatever its position: time, addresses,
        // remark, photos and the click handler.
        holder.iv_more.setVisibility(View.VISIBLE);
        String Time = DateUtils.getDate(SignInTime, DateUtils.FORMAT_HM);
        holder.tv_time.setText(Time);
        holder.tv_address.setText(DetailAddress);
        holder.tv_address_detail.setText(Address);
        // Hidden for both null and empty remarks, since TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(Remarks)) {
            holder.rlyt_remark.setVisibility(View.GONE);
        } else {
            holder.rlyt_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(Remarks);
        }

        // A null or empty image list hides the grid. The else branch is needed so a recycled
        // holder does not keep an earlier record's photos.
        if (imgsList != null && imgsList.size() > 0) {
            holder.gv_sign_in_photo.setVisibility(View.VISIBLE);
            holder.gv_sign_in_photo.setImageList(imgsList, R.drawable.default_error, R.drawable.default_error);
            holder.gv_sign_in_photo.setOnClick(new NineImageView.OnClick() {
                @Override
                public void callBack(ArrayList<String> imgs, int pos) {
                    Bundle bundle = new Bundle();
                    // The record's own list captured in imgsList is passed, not the callback's
                    // imgs argument, together with the tapped index.
                    bundle.putStringArrayList("list", imgsList);
                    bundle.putInt("pos", pos);
                    IntentUtils.showActivity(mContext, PhotoActivity.class, bundle);
                }
            });
        } else {
            holder.gv_sign_in_photo.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so it captures this row's record rather than one
        // from an earlier binding of the holder.
        holder.rlyt_location_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (action != null) {
                    action.itemOnClick(signInMonthListBean, mGroupMemberItem);
                }
            }
        });
    }

    /**
     * 设置头像信息
     */
    private void setUserData(final RoundedImageView iv_user_img, TextView tv_user_name,
                             TextView tv_user_position, TextView tv_singn_in_month_count) {
        // With a null member, none of the three member views are touched. An empty image URL or
        // user name also leaves that view unchanged, while an empty position hides the position
        // view.
        if (mGroupMemberItem != null) {
            //头像
            String img = mGroupMemberItem.getImg();
            //姓名
            String userName = mGroupMemberItem.getUserName();
            //职位
            String position = mGroupMemberItem.getPosition();
            if (!TextUtils.isEmpty(img)) {
                // The stored URL is converted to its avatar-size form before loading. The round
                // options pass a default-avatar drawable and a loading drawable to the image
                // loader.
                img = ImageSizeConvertHelper.getAvatarImageUrl(img);
                ImageLoaderHelper.loadImage(mContext, img, iv_user_img, ImageLoaderHelper.getRoundDefaultOptions(
                        R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            }
            if (!TextUtils.isEmpty(userName)) {
                tv_user_name.setText(userName);
            }
            if (!TextUtils.isEmpty(position)) {
                tv_user_position.setVisibility(View.VISIBLE);
                tv_user_position.setText(position);
            } else {
                tv_user_position.setVisibility(View.GONE);
            }
        }
        // The count is the size of the whole list held by the adapter, so 7 records show "7". It
        // is independent of the member item.
        if (mSignInMonthList != null && mSignInMonthList.size() > 0) {
            int signInMonthListCount = mSignInMonthList.size();
            tv_singn_in_month_count.setText(String.valueOf(signInMonthListCount));
        }

    }

    /**
     * Can be called at any time: the field is read when a tap happens, so rows bound earlier use
     * the new listener too.
     */
    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    /**
     * Called with the tapped row's record and the adapter's single member item, which is the same
     * for every row.
     */
    public interface IActionOnclick {
        void itemOnClick(SignInListBean mSignInListBean, OrgStrMemberItem mSignInCheckResultsMemberList);
    }


    /**
     * Looks up all row views once per holder so binding does no id lookups. The bind code hides
     * the sign-in-number and map containers on every row and never writes to tv_sign_in_num,
     * map_signin, map_zoom or llyt_item.
     */
    public class SignInMonthHolder extends RecyclerView.ViewHolder {

        public LinearLayout llyt_item;

        public RelativeLayout rlyt_sign_in_num;
        public TextView tv_sign_in_num;
        public RelativeLayout rlyt_user_info;
        public RoundedImageView iv_user_img;
        public TextView tv_user_name;
        public TextView tv_user_position;
        public TextView tv_singn_in_month_count;
        public LinearLayout llyt_map_detail;
        public MapView map_signin;
        public ImageView map_zoom;
        public RelativeLayout rlyt_date;
        public TextView tv_day;
        public TextView tv_month;
        public RelativeLayout rlyt_location_info;
        public TextView tv_time;
        public TextView tv_address;
        public TextView tv_address_detail;
        public ImageView iv_more;
        public RelativeLayout rlyt_remark;
        public TextView tv_remark;
        public NineImageView gv_sign_in_photo;
        public View v_line;
        public View v_line_long;
        public View v_line_broad;


        public SignInMonthHolder(View view) {
            super(view);

            // Each cast assumes item_sign_in_info declares that id with a matching view type. A
            // mismatch fails with ClassCastException when the holder is created.
            llyt_item = (LinearLayout) view.findViewById(R.id.llyt_item);
            rlyt_sign_in_num = (RelativeLayout) view.findViewById(R.id.rlyt_sign_in_num);
            tv_sign_in_num = (TextView) view.findViewById(R.id.tv_sign_in_num);
            rlyt_user_info = (RelativeLayout) view.findViewById(R.id.rlyt_user_info);
            iv_user_img = (RoundedImageView) view.findViewById(R.id.iv_user_img);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_user_position = (TextView) view.findViewById(R.id.tv_user_position);
            tv_singn_in_month_count = (TextView) view.findViewById(R.id.tv_singn_in_month_count);
            llyt_map_detail = (LinearLayout) view.findViewById(R.id.llyt_map_detail);
            map_signin = (MapView) view.findViewById(R.id.map_signin);
            map_zoom = (ImageView) view.findViewById(R.id.map_zoom);
            rlyt_date = (RelativeLayout) view.findViewById(R.id.rlyt_date);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
            tv_month = (TextView) view.findViewById(R.id.tv_month);
            rlyt_location_info = (RelativeLayout) view.findViewById(R.id.rlyt_location_info);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_address_detail = (TextView) view.findViewById(R.id.tv_address_detail);
            iv_more = (ImageView) view.findViewById(R.id.iv_more);
            rlyt_remark = (RelativeLayout) view.findViewById(R.id.rlyt_remark);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            gv_sign_in_photo = (NineImageView) view.findViewById(R.id.gv_sign_in_photo);
            v_line = view.findViewById(R.id.v_line);
            v_line_long = view.findViewById(R.id.v_line_long);
            v_line_broad = view.findViewById(R.id.v_line_broad);
        }
    }
}
