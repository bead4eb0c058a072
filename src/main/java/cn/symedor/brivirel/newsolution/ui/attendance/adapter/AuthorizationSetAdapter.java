/*
 * Shows a list of member IDs as avatar rows and, for admins, one extra trailing row that reports
 * an add request to the listener. setData stores the admin flag and the list and then refreshes.
 * getCount and getView both work out the row layout from those two values, so the add row sits at
 * the last position whenever isAdmin is true. Each member row looks up its contact details on the
 * shared IO executor and loads the avatar back on the UI thread. For an admin, tapping a member
 * row removes that ID from the same list that getData returns.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnClickItemListener;

import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class AuthorizationSetAdapter extends BaseAdapter {
    private String clientID;
    private Activity activity;
    private boolean isAdmin;
    /**
     * Held by reference and not copied: getData returns this same list and admin taps remove
     * entries from it, so the caller sees those removals.
     */
    private ArrayList<String> modelAdminList;
    private LayoutInflater inflater;
    
    private OnClickItemListener onClickItemListener;
    
    public AuthorizationSetAdapter(Activity activity, String clientID) {
        this.activity = activity;
        this.clientID = clientID;
        inflater = LayoutInflater.from(this.activity);
    }
    
    public void setData(boolean isAdmin, ArrayList<String> modelAdminList) {
        this.isAdmin = isAdmin;
        this.modelAdminList = modelAdminList;
        notifyDataSetChanged();
    }
    
    public ArrayList<String> getData() {
        return modelAdminList;
    }
    
    @Override
    public int getCount() {
        // Example: an admin with three IDs gets 4 rows (members at 0 to 2, add row at 3). An admin
        // with a null or empty list gets 1 row, the add row alone. A non-admin with a null or
        // empty list gets 0 rows.
        int itemCount = 0;
        
        if (isAdmin) {
            //管理员时末尾多一个添加按钮
            if (modelAdminList != null && modelAdminList.size() > 0) {
                itemCount = modelAdminList.size() + 1;
            } else {
                itemCount = 1;
            }
        } else {
            if (modelAdminList != null && modelAdminList.size() > 0) {
                itemCount = modelAdminList.size();
            }
        }
        
        return itemCount;
    }
    
    @Override
    public Object getItem(int position) {
        return modelAdminList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (isAdmin) {
            // The last position is the add row. With three IDs getCount is 4, so position 3 lands
            // here and nothing is read from modelAdminList for it.
            if (position == getCount() - 1) {
                // A new view is inflated on every call instead of reusing convertView, so each
                // async avatar callback below writes only into the view made by this call.
                convertView = inflater.inflate(R.layout.item_manage_member_add, null);
                
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickItemListener != null) {
                            // Passes the add row's position, which equals the current list size (3
                            // in the example above).
                            onClickItemListener.onClickItemListener(position);
                        }
                    }
                });
            } else {
                convertView = inflater.inflate(R.layout.item_manage_member, null);
                final ImageView ivMemberImg = convertView.findViewById(R.id.iv_member_img);
                
                final String friendID = modelAdminList.get(position);
                //成员图标
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(friendID,
                                clientID, false);
                        // When no details are found nothing is posted, and the avatar stays as the
                        // layout inflated it.
                        if (contactorDetailInfo != null) {
                            // Loading the image touches the ImageView, so the work is posted back
                            // to the activity's UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String userImg = contactorDetailInfo.getImg();
                                    String userName = contactorDetailInfo.getUserName();
                                    ImageLoaderHelper.loadImage(ivMemberImg.getContext(),
                                            ImageSizeConvertHelper.getAvatarImageUrl(userImg), ivMemberImg,
                                            ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                                                    R.drawable.bg_image_loading));
                                }
                            });
                        }
                    }
                });
                
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by index from the shared list, so later member IDs shift down
                        // one place and the add row moves up. notifyDataSetChanged then rebinds
                        // the rows, so the positions captured by the click listeners match the
                        // list again.
                        modelAdminList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            // A non-admin gets the same member row with no remove handler and no add row, so every
            // position maps to a list entry.
            convertView = inflater.inflate(R.layout.item_manage_member, null);
            final ImageView ivMemberImg = convertView.findViewById(R.id.iv_member_img);
            
            final String friendID = modelAdminList.get(position);
            //成员图标
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(friendID,
                            clientID, false);
                    if (contactorDetailInfo != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String userImg = contactorDetailInfo.getImg();
                                String userName = contactorDetailInfo.getUserName();
                                ImageLoaderHelper.loadImage(ivMemberImg.getContext(),
                                        ImageSizeConvertHelper.getAvatarImageUrl(userImg), ivMemberImg,
                                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                                                R.drawable.bg_image_loading));
                            }
                        });
                    }
                }
            });
            
        }
        return convertView;
    }
    
    /**
     * Only the admin add row reports clicks to this listener. While it is null, those taps do
     * nothing.
     */
    public void setItemOnClickListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
    
}
