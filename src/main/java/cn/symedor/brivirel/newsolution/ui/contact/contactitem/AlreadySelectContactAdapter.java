/*
 * Shows each selected contact as a row with a round avatar, the user name and a delete icon. It
 * reads from the list it was given, by reference. Tapping delete only reports the row's position
 * to the IActionOnclick listener; that listener must remove the item and refresh the adapter, as
 * AlreadySelectContactActivity.deleteContact does.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

/**
 * 主要的功能：已选联系人的数据适配器
 */

public class AlreadySelectContactAdapter extends RecyclerView.Adapter<AlreadySelectContactAdapter.AlreadySelectContactHolder> {
    private Context mContext;
    private ArrayList<ContacterListBean> checkContactList;
    private LayoutInflater inflater;

    public AlreadySelectContactAdapter(Context context, ArrayList<ContacterListBean> checkContactList) {
        this.mContext = context;
        this.checkContactList = checkContactList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public AlreadySelectContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.team_item, parent, false);
        AlreadySelectContactHolder alreadySelectContactHolder = new AlreadySelectContactHolder(view);
        return alreadySelectContactHolder;
    }

    @Override
    public void onBindViewHolder(AlreadySelectContactHolder holder, final int position) {
        // The avatar URL goes through getAvatarImageUrl, with the default user avatar and the
        // loading background as loader options.
        String imgUrl = checkContactList.get(position).getImg();
        String userName = checkContactList.get(position).getUserName();
        ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(imgUrl),
                holder.im_linkman,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading));
        holder.tv_linkman.setText(userName);
        // The position is captured at bind time, so it matches the list only until the list
        // changes; the activity keeps it in step by calling notifyDataSetChanged after each
        // removal.
        holder.im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.deleteContact(position);
                }
            }
        });
    }

    /**
     * Null until setIAction is called; delete taps are ignored while it is null.
     */
    private IActionOnclick action;

    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return checkContactList.size();
    }

    public interface IActionOnclick {
        void deleteContact(int position);
    }

    /**
     * Holds the three views looked up once from the team_item layout.
     */
    public class AlreadySelectContactHolder extends RecyclerView.ViewHolder {
        public RoundedImageView im_linkman;
        public TextView tv_linkman;
        public ImageView im_delete;

        public AlreadySelectContactHolder(View view) {
            super(view);
            im_linkman = (RoundedImageView) view.findViewById(R.id.im_linkman);
            tv_linkman = (TextView) view.findViewById(R.id.tv_linkman);
            im_delete = (ImageView) view.findViewById(R.id.im_delete);
        }
    }


}
