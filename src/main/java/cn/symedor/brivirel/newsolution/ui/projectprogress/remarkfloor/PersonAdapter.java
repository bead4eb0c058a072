/*
 * Shows a list of sharer IDs as rows with an avatar and a name. Each row's contact details are
 * looked up by ID on a background IO executor, then applied to the row on the UI thread. Because
 * rows are recycled while lookups are still running, the holder records which ID it currently
 * shows. A result is applied only if it still matches that ID. The row of the ID equal to the
 * logged-in client ID gets a different name colour.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class PersonAdapter extends BaseAdapter {

    /**
     * 分享人的adapter
     */

    private ArrayList<String> shareList;
    /**
     * The Activity is used both to inflate rows and to post lookup results back to the UI thread
     * with runOnUiThread.
     */
    private Activity mContext;
    /**
     * Passed unchanged to every contact lookup together with the row's ID.
     */
    private String clientId;

    public PersonAdapter(Activity mContext, ArrayList<String> shareList, String clientId) {

        this.mContext = mContext;
        this.shareList = shareList;
        this.clientId = clientId;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView is never called for them.
        return shareList != null && shareList.size() > 0 ? shareList.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // Rows carry no item object or stable ID here, so callers that need the row's ID must read
        // it from the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final PhotoHolder holder;


        if (convertView == null) {
            // The holder is created only when a fresh view is inflated. Recycled views reuse it
            // through the tag, which saves repeated findViewById calls.
            convertView = View.inflate(mContext, R.layout.item_add_img, null);
            holder = new PhotoHolder();
            holder.iv_user_img = (ImageView) convertView.findViewById(R.id.iv_user_img);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);


            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }


        final String friendID = shareList.get(position);
        // Records the ID this view now represents before the lookup starts. If the view is reused
        // for another position, this value is overwritten and the pending result no longer
        // matches.
        holder.boundId = friendID;
        // The contact lookup runs off the UI thread, so getView returns at once, possibly with the
        // previous row's avatar and name still shown.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(friendID, clientId, false);
                // When the lookup finds nothing, nothing is posted, so the view keeps whatever it
                // last displayed.
                if (contactorDetailInfo != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skip results for a position this view no longer shows.
                            if (!friendID.equals(holder.boundId)) {
                                return;
                            }
                            String img = contactorDetailInfo.getImg();
                            final String userName = contactorDetailInfo.getUserName();
                            //加载头像
                            ImageLoaderHelper.loadImage(mContext,
                                    ImageSizeConvertHelper.getAvatarImageUrl(img),
                                    holder.iv_user_img,
                                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                                            R.drawable.bg_image_loading));
                            holder.tv_user_name.setVisibility(View.VISIBLE);
                            holder.tv_user_name.setText(userName);
                            // The logged-in client ID is turned into a String so it can be
                            // compared with the list's String IDs. For example, an ID of 42
                            // matches the entry "42".
                            if (friendID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                                holder.tv_user_name.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
                            } else {
                                holder.tv_user_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
                            }
                            holder.tv_user_name.setText(userName);
                        }
                    });

                }
            }
        });


        return convertView;
    }


    static class PhotoHolder {
        ImageView iv_user_img;
        TextView tv_user_name;
        /**
         * Written on the UI thread in getView and read on the UI thread in the posted runnable, so
         * both accesses happen on the same thread.
         */
        String boundId;
    }
}
