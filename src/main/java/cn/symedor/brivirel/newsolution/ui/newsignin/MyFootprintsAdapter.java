/*
 * Shows sign-in records as a RecyclerView list topped by one header row that holds the record
 * count. setData supplies the records and refreshes the list. Each bound row shifts its position
 * down by one to find its record, and a single shared item layout serves every row by toggling
 * which sections are visible. Tapping a record's location block reports that record through the
 * IActionOnclick listener, and tapping a photo opens PhotoActivity with the record's image list.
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
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListBean;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.amap.api.maps2d.MapView;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

public class MyFootprintsAdapter extends RecyclerView.Adapter<MyFootprintsAdapter.MyFootprintsHolder> {

    private Context mContext;
    /**
     * Null until setData runs; the header row is still shown in that case.
     */
    private ArrayList<SignInListBean> mMyFootprintsBeenList;
    private LayoutInflater inflater;
    /**
     * Optional; row clicks are ignored while it is null.
     */
    private IActionOnclick action;

    public MyFootprintsAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // Row 0 is always the header, so an empty or missing list still gives one row, and 3
        // records give 4 rows.
        if (mMyFootprintsBeenList == null || mMyFootprintsBeenList.size() <= 0) {
            return 1;
        }
        return 1 + mMyFootprintsBeenList.size();
    }

    public void setData(ArrayList<SignInListBean> myFootprintsBeenList) {
        // The caller's list is kept as given, so later changes to it only show after another
        // setData or notify call.
        this.mMyFootprintsBeenList = myFootprintsBeenList;
        notifyDataSetChanged();
    }

    @Override
    public MyFootprintsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, header included, uses this one layout; onBindViewHolder decides which parts
        // are shown.
        View view = inflater.inflate(R.layout.item_sign_in_info, parent, false);
        return new MyFootprintsHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyFootprintsHolder holder, int position) {
        // Holders are recycled between header and record rows, so each branch below sets every
        // section's visibility again instead of relying on the previous bind.
        holder.v_line_broad.setVisibility(View.GONE);
        if (position == 0) {
            holder.rlyt_sign_in_num.setVisibility(View.VISIBLE);
            holder.rlyt_user_info.setVisibility(View.GONE);
            holder.llyt_map_detail.setVisibility(View.GONE);
            holder.rlyt_date.setVisibility(View.GONE);
            holder.rlyt_location_info.setVisibility(View.GONE);
            holder.v_line_long.setVisibility(View.GONE);
            // The header shows the record count, with 0 for an empty or null list.
            if(mMyFootprintsBeenList==null || mMyFootprintsBeenList.size()<=0){
                holder.tv_sign_in_num.setText("0");
            }else {
                holder.tv_sign_in_num.setText(String.valueOf(mMyFootprintsBeenList.size()));
            }
            return;
        }
        // Position is shifted by one past the header: position 1 reads record 0, and position 3
        // reads record 2.
        final SignInListBean myFootprintsBean = mMyFootprintsBeenList.get(position - 1);
        long signInTime = myFootprintsBean.getSignInTime();
        String address = myFootprintsBean.getAddress();
        String detailAddress = myFootprintsBean.getDetailAddress();
        String remark = myFootprintsBean.getRemark();
        final ArrayList<String> imgsList = myFootprintsBean.getImgs();
        String signInID = myFootprintsBean.getSignInID();

        // Only the first record row shows the day and month block; every later row hides it.
        if (position == 1) {
            holder.rlyt_sign_in_num.setVisibility(View.GONE);
            holder.rlyt_user_info.setVisibility(View.GONE);
            holder.llyt_map_detail.setVisibility(View.GONE);
            holder.rlyt_date.setVisibility(View.VISIBLE);
            holder.rlyt_location_info.setVisibility(View.VISIBLE);
            String day = DateUtils.getDate(signInTime, DateUtils.FORMAT_dd);
            String month = DateUtils.getDate(signInTime, DateUtils.FORMAT_MM);
            holder.tv_day.setText(day);
            // The Chinese month character is appended to the month text.
            holder.tv_month.setText(month + "月");
        } else {
            holder.rlyt_sign_in_num.setVisibility(View.GONE);
            holder.rlyt_user_info.setVisibility(View.GONE);
            holder.llyt_map_detail.setVisibility(View.GONE);
            holder.rlyt_date.setVisibility(View.GONE);
            holder.rlyt_location_info.setVisibility(View.VISIBLE);
        }

        holder.iv_more.setVisibility(View.VISIBLE);
        // Every record row shows the sign-in time formatted as hours and minutes, plus the address
        // and the detail address.
        String time = DateUtils.getDate(signInTime, DateUtils.FORMAT_HM);
        holder.tv_time.setText(time);
        holder.tv_address.setText(address);
        holder.tv_address_detail.setText(detailAddress);
        // A null or empty remark hides the remark block, so no blank line is left.
        if (TextUtils.isEmpty(remark)) {
            holder.rlyt_remark.setVisibility(View.GONE);
        } else {
            holder.rlyt_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(remark);
        }
        if (imgsList == null || imgsList.size() <= 0) {
            holder.gv_sign_in_photo.setVisibility(View.GONE);
        } else {
            holder.gv_sign_in_photo.setVisibility(View.VISIBLE);
            holder.gv_sign_in_photo.setImageList(imgsList,R.drawable.default_error,R.drawable.default_error);
            // The tap handler opens PhotoActivity with the record's full image list under the key
            // list and the tapped index under the key pos; the callback's position parameter
            // shadows the adapter position.
            holder.gv_sign_in_photo.setOnClick(new NineImageView.OnClick() {
                @Override
                public void callBack(ArrayList<String> imgList, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list",imgsList);
                    bundle.putInt("pos",position);
                    IntentUtils.showActivity(mContext, PhotoActivity.class,bundle);
                }
            });
        }
        // With the header offset, the last record sits at a position equal to the list size: for 3
        // records, position 3 gets the long divider and positions 1 and 2 get the short one.
        if (position == mMyFootprintsBeenList.size()) {
            holder.v_line.setVisibility(View.GONE);
            holder.v_line_long.setVisibility(View.VISIBLE);
        } else {
            holder.v_line.setVisibility(View.VISIBLE);
            holder.v_line_long.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so the click always reports the record now
        // shown; the listener field is read at click time, so setIAction can be called later.
        holder.rlyt_location_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(action!=null){
                    action.itemOnClick(myFootprintsBean);
                }
            }
        });
    }

    /**
     * Looks up all item views once per holder; the user info and map sections are only ever hidden
     * by this adapter, never filled.
     */
    public class MyFootprintsHolder extends RecyclerView.ViewHolder {
        public LinearLayout llyt_item;
        public RelativeLayout rlyt_sign_in_num;
        public TextView tv_sign_in_num;
        public RelativeLayout rlyt_user_info;
        public RoundedImageView iv_user_img;
        public TextView tv_user_name;
        public TextView tv_user_position;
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

        public MyFootprintsHolder(View itemView) {
            super(itemView);
            llyt_item = (LinearLayout) itemView.findViewById(R.id.llyt_item);
            rlyt_sign_in_num = (RelativeLayout) itemView.findViewById(R.id.rlyt_sign_in_num);
            tv_sign_in_num = (TextView) itemView.findViewById(R.id.tv_sign_in_num);
            rlyt_user_info = (RelativeLayout) itemView.findViewById(R.id.rlyt_user_info);
            iv_user_img = (RoundedImageView) itemView.findViewById(R.id.iv_user_img);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_position = (TextView) itemView.findViewById(R.id.tv_user_position);
            llyt_map_detail = (LinearLayout) itemView.findViewById(R.id.llyt_map_detail);
            map_signin = (MapView) itemView.findViewById(R.id.map_signin);
            map_zoom = (ImageView) itemView.findViewById(R.id.map_zoom);
            rlyt_date = (RelativeLayout) itemView.findViewById(R.id.rlyt_date);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
            rlyt_location_info = (RelativeLayout) itemView.findViewById(R.id.rlyt_location_info);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_address_detail = (TextView) itemView.findViewById(R.id.tv_address_detail);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            rlyt_remark = (RelativeLayout) itemView.findViewById(R.id.rlyt_remark);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            gv_sign_in_photo = (NineImageView) itemView.findViewById(R.id.gv_sign_in_photo);
            v_line = itemView.findViewById(R.id.v_line);
            v_line_long = itemView.findViewById(R.id.v_line_long);
            v_line_broad = itemView.findViewById(R.id.v_line_broad);
        }
    }

    /**
     * Callback for a tap on a record row's location block, given that row's record.
     */
    public interface IActionOnclick{
        void itemOnClick(SignInListBean signInListBean);
    }

    public void setIAction(IActionOnclick action){
        this.action = action;
    }
}
