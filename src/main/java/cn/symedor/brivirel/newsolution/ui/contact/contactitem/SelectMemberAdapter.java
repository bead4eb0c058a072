/*
 * Shows a list of member client IDs as rows of avatar and name, loading each member's details off
 * the UI thread. getView inflates or reuses a row and records which ID the row now shows. It then
 * runs a cache lookup on an IO executor. If that lookup returns details, it posts back to the UI
 * thread, which fills the row only if it still shows that ID. The list passed in is held by
 * reference, so later changes to it show up through getCount.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class SelectMemberAdapter extends BaseAdapter {

    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    private Activity mContext;
    /**
     * Its order is the row order; getCount reads its size directly.
     */
    private ArrayList<String> mMemberClientIDList;
    /**
     * The viewing user's ID, sent with every member ID to the detail lookup.
     */
    private String clientID;

    public SelectMemberAdapter(Activity context, ArrayList<String> mMemberClientIDList, String clientID) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mMemberClientIDList = mMemberClientIDList;
        this.clientID = clientID;
    }

    @Override
    public int getCount() {
        return mMemberClientIDList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the member ID, so callers that need the ID must index
        // mMemberClientIDList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so no row has an ID of its own.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets a fresh holder stored as the view's tag; a reused row takes its holder
        // back from that tag.
        ViewHolder holder = null;
        //观察convertView随ListView滚动情况
        if (convertView == null) {
            holder = new ViewHolder();
            //通过LayoutInflater将xml中定义的布局解析到界面中
            convertView = mInflater.inflate(R.layout.item_dialog_member, parent, false);
            //分别获取相应的控件对象
            holder.iv_user_img = (RoundedImageView) convertView.findViewById(R.id.iv_user_img);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            //将holder存储在tag中，方便复用
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String clientIDTmp = mMemberClientIDList.get(position);
        final ViewHolder finalViewHolder = holder;
        // Written on the UI thread before the task starts, so the posted callback can tell whether
        // a later getView has rebound this row to another member.
        finalViewHolder.boundClientID = clientIDTmp;
        // The lookup runs on an IO thread. A null result posts nothing, so the row keeps whatever
        // image and text it already had.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(clientIDTmp, clientID, false);
                if (contactorDetailInfo != null) {
                    // Views may only be touched on the UI thread, so the result is handed back
                    // through the activity.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row may have been recycled for another member meanwhile.
                            if (finalViewHolder.boundClientID != clientIDTmp) {
                                return;
                            }
                            String userImg = contactorDetailInfo.getImg();
                            String userName = contactorDetailInfo.getUserName();
                            //image loading
                            ImageLoaderHelper.loadImage(finalViewHolder.iv_user_img.getContext(),
                                    ImageSizeConvertHelper.getAvatarImageUrl(userImg),
                                    finalViewHolder.iv_user_img,
                                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
                            finalViewHolder.tv_user_name.setText(userName);
                        }
                    });
                }
            }
        });


        return convertView;
    }

    //ListView 中某项下的组件
    static class ViewHolder {
        private RoundedImageView iv_user_img;//头像
        private TextView tv_user_name;//名称
        /**
         * Last member ID bound to this row. It is written in getView and read in the posted
         * callback, both on the UI thread.
         */
        private String boundClientID;
    }
}
