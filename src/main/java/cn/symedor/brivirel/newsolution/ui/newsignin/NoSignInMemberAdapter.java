/*
 * Lists group members who have not signed in, one row per client ID with an avatar and a name.
 * Names and avatars come from a member map handed in with the ID list. When a row's ID is missing
 * from the map, the row shows a default avatar and fetches the contact details on an IO thread.
 * The result is stored in the map, and the row is filled on the UI thread only if it still shows
 * that ID.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;

public class NoSignInMemberAdapter extends RecyclerView.Adapter<NoSignInMemberAdapter.NoSignInMemberHolder> {

    /**
     * Kept as an Activity so background results can be posted back with runOnUiThread.
     */
    private Activity mContext;
    /**
     * Passed as the first argument of every contact lookup.
     */
    private String currentClientID;
    private ArrayList<String> mUnSignInClientList;
    private LayoutInflater inflater;
    /**
     * Shared with the caller and filled in by background lookups, so a later bind of the same ID
     * takes the cached branch.
     */
    private HashMap<String, OrgStrMemberItem> mGroupMemberHashMap;

    public NoSignInMemberAdapter(Activity context, String currentClientID) {
        this.mContext = context;
        this.currentClientID = currentClientID;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The map is read on every bind, so it has to be non-null whenever the list has entries.
     */
    public void setData(ArrayList<String> unSignInClientList, HashMap<String, OrgStrMemberItem> mGroupMemberHashMap) {
        this.mUnSignInClientList = unSignInClientList;
        this.mGroupMemberHashMap = mGroupMemberHashMap;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        if (mUnSignInClientList == null || mUnSignInClientList.size() <= 0) {
            return 0;
        }
        return mUnSignInClientList.size();
    }

    @Override
    public NoSignInMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_un_sign_in_member, parent, false);
        return new NoSignInMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(final NoSignInMemberHolder holder, int position) {
        final String clientID = mUnSignInClientList.get(position);
        OrgStrMemberItem orgStrMemberItem = mGroupMemberHashMap.get(clientID);
        // The tag marks which member this holder currently shows; the lookup result checks it
        // before writing to the views.
        holder.itemView.setTag(clientID);
        // On a miss the row shows the default avatar and an empty name until the lookup finishes.
        // If the lookup returns null, it is never updated.
        if (orgStrMemberItem == null) {
            holder.iv_img.setImageResource(R.drawable.ic_user_default_avatar);
            holder.tv_name.setText("");
            // Every bind of an ID not yet in the map starts its own lookup, so rebinding the row
            // before the first lookup ends queues another one.
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final UserDetailItem contactorDetailInfo = OrgStrCacheManage
                            .getInstance().getContactorDetailInfo(currentClientID, clientID, false);
                    if (contactorDetailInfo != null) {
                        // The map update and the view writes run on the UI thread, the same thread
                        // onBindViewHolder reads the map from.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String avatarUrl = contactorDetailInfo.getImg();
                                String nickName = contactorDetailInfo.getUserName();
                                OrgStrMemberItem orgStrMemberItem = new OrgStrMemberItem();
                                orgStrMemberItem.setClientID(clientID);
                                orgStrMemberItem.setImg(avatarUrl);
                                orgStrMemberItem.setUserName(nickName);
                                // The entry is cached before the tag check, so the result is kept
                                // even when the row has been recycled.
                                mGroupMemberHashMap.put(clientID, orgStrMemberItem);

                                // The holder may have been recycled for another member by now, so
                                // the row is only written if it still shows this member.
                                if (!clientID.equals(holder.itemView.getTag())) {
                                    return;
                                }
                                ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(avatarUrl),
                                        holder.iv_img, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
                                holder.tv_name.setText(nickName);
                            }
                        });
                    }
                }
            });
        } else {
            // For cached members, the avatar URL goes through the size helper and loads with the
            // round default options, and the name is set directly.
            String img = orgStrMemberItem.getImg();
            String userName = orgStrMemberItem.getUserName();
            ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(img),
                    holder.iv_img, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            holder.tv_name.setText(userName);
        }
    }

    /**
     * Holds the avatar and name views, looked up once per inflated row.
     */
    public class NoSignInMemberHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_img;
        public TextView tv_name;

        public NoSignInMemberHolder(View itemView) {
            super(itemView);
            iv_img = (RoundedImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
