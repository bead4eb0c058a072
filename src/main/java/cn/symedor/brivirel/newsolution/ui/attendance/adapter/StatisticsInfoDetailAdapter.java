/*
 * Renders per-person attendance statistics rows from a list of StatisticsProjectBean and recycles
 * row views through ViewHolder. setData supplies the list and a showType, which chooses between a
 * coloured status label (0) and a department line with a count. positionStatus is fixed at
 * construction and chooses the status wording and the count's unit. Each row's name and avatar
 * come from an async contact lookup on the IO executor. They are applied on the UI thread only if
 * the holder still belongs to that person. Row taps forward the attendance ID and the person ID to
 * the OnItemDetailAction the caller set.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnItemDetailAction;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.StatisticsProjectBean;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class StatisticsInfoDetailAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Set together with the data. 0 shows the status label; any other value shows the departments
     * and the count.
     */
    private int showType;
    /**
     * Fixed for the adapter's life. 2 makes counts end in 天 and any other value in 次. In status
     * mode, 0 picks the first wording for status code 1.
     */
    private int positionStatus;
    private String clientID;
    private ArrayList<StatisticsProjectBean> itemDataList;
    private LayoutInflater inflater;
    private OnItemDetailAction onItemDetailAction;
    
    public StatisticsInfoDetailAdapter(Activity activity, String clientID, int positionStatus) {
        this.activity = activity;
        this.clientID = clientID;
        this.positionStatus = positionStatus;
        inflater = LayoutInflater.from(this.activity);
    }
    
    public void setData(ArrayList<StatisticsProjectBean> itemDataList, int showType) {
        this.itemDataList = itemDataList;
        this.showType = showType;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        int itemCount = 0;
        
        if (itemDataList != null && itemDataList.size() > 0) {
            itemCount = itemDataList.size();
        }
        return itemCount;
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are reused. A new row is inflated against the parent for its layout params without
        // being attached, and its holder is stored in the tag. A recycled row gets its holder back
        // from the tag, so each field must be set again for every position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_statistics_info_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // All row values are read from the bean up front. friendID and attendanceID are final
        // because the callbacks below capture them.
        final String friendID = itemDataList.get(position).getClientID();
        int count = itemDataList.get(position).getCount();
        ArrayList<String> departmentList = itemDataList.get(position).getDepartmentList();
        ArrayList<Integer> statusList = itemDataList.get(position).getStatusList();
        final String attendanceID = itemDataList.get(position).getAttendanceID();
        // The lookup result is applied to viewHolder only if the row is still bound to this
        // person when it arrives.
        viewHolder.boundFriendID = friendID;
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(friendID,
                        clientID, false);
                if (contactorDetailInfo != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a row shown for person A is scrolled and rebound to B
                            // before A's lookup finishes. boundFriendID is then B, so A's result
                            // is dropped. TextUtils.equals also counts two nulls as equal.
                            if (!TextUtils.equals(friendID, viewHolder.boundFriendID)) {
                                return;
                            }
                            String userImg = contactorDetailInfo.getImg();
                            String userName = contactorDetailInfo.getUserName();
                            ImageLoaderHelper.loadImage(viewHolder.rivUserImg.getContext(),
                                    ImageSizeConvertHelper.getAvatarImageUrl(userImg), viewHolder.rivUserImg,
                                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                                            R.drawable.bg_image_loading));
                            // The name is set only here, so it appears only after a lookup
                            // succeeds for the person still bound to the row.
                            viewHolder.tvUserName.setText(userName);
                        }
                    });
                }
            }
        });
        
        
        if (showType == 0) {
            viewHolder.tvInfo.setVisibility(View.GONE);
            viewHolder.tvStatusNum.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            setAttendanceStatus(viewHolder.tvStatus, statusList);
        } else {
            viewHolder.tvInfo.setVisibility(View.VISIBLE);
            
            //部门
            if (departmentList != null && departmentList.size() > 0) {
                String strDepartment = "";
                // A single department is shown as it is, with no separator.
                if (departmentList.size() == 1) {
                    strDepartment = departmentList.get(0);
                    viewHolder.tvInfo.setText(strDepartment);
                } else {
                    // Each name gets a trailing full-width comma. For example, ["A","B"] builds
                    // "A，B，", and the substring then drops the last character to give "A，B".
                    for (String department : departmentList) {
                        String tmp = department + "，";
                        strDepartment += tmp;
                    }
                    strDepartment = strDepartment.substring(0, strDepartment.length() - 1);
                    viewHolder.tvInfo.setText(strDepartment);
                }
            }
            
            viewHolder.tvStatusNum.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.GONE);
            if (positionStatus == 2) {
                viewHolder.tvStatusNum.setText(String.valueOf(count) + "天");
            } else {
                viewHolder.tvStatusNum.setText(String.valueOf(count) + "次");
            }
        }
        
        // Set on every bind so that a recycled row reports the IDs of its current position, not
        // those of the position it was first built for.
        viewHolder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDetailAction != null) {
                    onItemDetailAction.onItemDetail(attendanceID, friendID);
                }
            }
        });
        
        return convertView;
    }
    
    public void setOnItemDetailAction(OnItemDetailAction onItemDetailAction) {
        this.onItemDetailAction = onItemDetailAction;
    }
    
    private void setAttendanceStatus(TextView tvAttendanceStatus, ArrayList<Integer> recordStatusList) {
        if (recordStatusList == null || recordStatusList.size() <= 0) {
            return;
        }
        
        String attendanceStatus = "";
        // Placeholder only. Every case that reaches the setters below replaces it with a theme
        // colour.
        int textColor = 1;
        
        //只按第一个状态显示，未知状态不更新
        switch (recordStatusList.get(0)) {
            case 1://迟到、早退
                // positionStatus 0 picks the first of case 1's two labels, and any other value
                // picks the second.
                if (positionStatus == 0) {//迟到
                    attendanceStatus = "迟到";
                } else {//早退
                    attendanceStatus = "早退";
                }
                textColor = activity.getResources().getColor(R.color.theme_orange_color);
                break;
            case 2://旷工
                attendanceStatus = "旷工";
                textColor = activity.getResources().getColor(R.color.theme_red_color);
                break;
            case 3://缺卡
                attendanceStatus = "缺卡";
                textColor = activity.getResources().getColor(R.color.theme_orange_color);
                break;
            case 4://外勤
                attendanceStatus = "外勤";
                textColor = activity.getResources().getColor(R.color.theme_blue_color);
                break;
            default:
                return;
        }
        
        tvAttendanceStatus.setText(attendanceStatus);
        tvAttendanceStatus.setTextColor(textColor);
    }
    
    /**
     * ButterKnife fills the view fields from the BindView ids during construction. boundFriendID
     * is written in getView and read in the posted callback, and both run on the UI thread.
     */
    static class ViewHolder {
        @BindView(R.id.riv_user_img)
        RoundedImageView rivUserImg;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_status_num)
        TextView tvStatusNum;
        @BindView(R.id.rlyt_item)
        RelativeLayout rlytItem;
        String boundFriendID;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
