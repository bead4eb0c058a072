/*
 * Feeds a grid with up to five member avatars, followed by an add cell and a remove cell. The
 * displayed list and the full list are the activity's own instances, so changes the activity makes
 * appear after it calls notifyDataSetChanged. Tapping either extra cell starts
 * SelectContactsGroupActivity for a result with the full member list, and the result comes back to
 * the activity under SELECT_MEMBER.
 */
package cn.symedor.brivirel.newsolution.ui.contact.selectchat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.SelectContactsGroupActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.ArrayList;

public class MemberGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * 显示部分成员
     */
    private ArrayList<ContacterListBean> mCheckContactList;

    /**
     * 全部成员
     */
    private ArrayList<ContacterListBean> checkContactList;


    /**
     * The lists are kept by reference and not copied; context must be an Activity because the
     * click handlers cast it to start the picker.
     */
    public MemberGridViewAdapter(Activity context, ArrayList<ContacterListBean> checkContactList,ArrayList<ContacterListBean> mCheckContactList) {
        this.mContext = context;
        this.checkContactList = checkContactList;
        this.mCheckContactList = mCheckContactList;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // Two extra cells follow the members: with 5 displayed members the count is 7. An empty
        // list gives 0 cells, so neither extra cell appears.
        return mCheckContactList != null && mCheckContactList.size() > 0 ?  mCheckContactList.size() + 2 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the members map to the last member: with 5 members, position 6 returns
        // index 4.
        int pos = (position >= mCheckContactList.size()) ?  mCheckContactList.size() - 1 : position;
        return  mCheckContactList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled views reuse their holder, so every branch below sets the image again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_all_member_img, null);
            holder.civAvatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A fresh bundle per call is captured by that cell's click listener and filled only when
        // the cell is tapped.
        final Bundle bundle = new Bundle();

        // The cell right after the last member is the add cell; both extra cells pass the full
        // list, including the current user, as "selectList".
        if (position == mCheckContactList.size() ) {
            holder.civAvatar.setImageResource(R.drawable.ic_add_item);
            holder.civAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putInt("selectType",3);
                    bundle.putSerializable("selectList", checkContactList);
                    IntentUtils.showActivityForResult((Activity)mContext, SelectContactsGroupActivity.class, SELECT_MEMBER,bundle);

                }
            });

        } else if (position == mCheckContactList.size() +1) {
            // The second extra cell shows the remove icon but starts the same picker with the same
            // arguments as the add cell.
            holder.civAvatar.setImageResource(R.drawable.ic_remove_item);
            holder.civAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putInt("selectType",3);
                    bundle.putSerializable("selectList", checkContactList);
                    IntentUtils.showActivityForResult((Activity)mContext, SelectContactsGroupActivity.class, SELECT_MEMBER,bundle);
                }
            });

        } else {
            //显示成员头像
            holder.civAvatar.setOnClickListener(null);

            // Here position is below the member count, so get(position) is in range; the listener
            // was cleared above because a recycled view may still hold an add or remove handler.
            ImageLoaderHelper.loadImage(mContext,
                    ImageSizeConvertHelper.getAvatarImageUrl(mCheckContactList.get(position).getImg()),
                    holder.civAvatar,
                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,R.drawable.bg_image_loading));
        }
        return convertView;
    }


    private class ViewHolder {
        CircleImageView civAvatar;

    }
    /**
     * Request code the activity compares in onActivityResult to tell the picker's result apart
     * from others.
     */
    public static final int SELECT_MEMBER = 11145;


}
