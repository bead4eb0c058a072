/*
 * Adapts a list of ContactorItem to rows showing an avatar and a user name, grouped under letter
 * headers. setData replaces the backing list and refreshes the view. getView reuses a ViewHolder
 * kept in the view's tag. It shows a row's letter header only if that row is the first entry for
 * its section, which it works out from getSectionForPosition and getPositionForSection. The items
 * should therefore be ordered by sort letter, or a letter's header appears only above its first
 * occurrence.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;

import java.util.ArrayList;

public class CardContactAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ContactorItem> contactorItemList;

    public CardContactAdapter(Context context) {
        mContext = context;
    }

    /**
     * The caller's list is stored as given, not copied. Changes made to it later show up only
     * after the next notifyDataSetChanged.
     */
    public void setData(ArrayList<ContactorItem> datas) {
        contactorItemList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is ever
        // called.
        return contactorItemList != null && contactorItemList.size() > 0 ? contactorItemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes setData has supplied a list that contains this position.
        return contactorItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final ContactorItem bean = contactorItemList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates without a parent, so layout params from the root of item_send_card are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_send_card, null);
            holder.llytTvLine = convertView.findViewById(R.id.llyt_tv_line);
            holder.tvLetter = convertView.findViewById(R.id.tv_letter);

            holder.rivAvatar = convertView.findViewById(R.id.riv_avatar);
            holder.tvUserName = convertView.findViewById(R.id.tv_user_name);
            holder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, with sort letters "A", "A", "B", positions 0 and 2 are the first of their
        // sections and show a header, while position 1 hides it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.llytTvLine.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(bean.getSortLetters());
        } else {
            holder.llytTvLine.setVisibility(View.GONE);
        }
        ImageLoaderHelper.loadImage(holder.rivAvatar.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(bean.getImg()), holder.rivAvatar,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        holder.tvUserName.setText(contactorItemList.get(position).getUserName());

        // The separator view is hidden on every row, whatever its position.
        holder.vLine.setVisibility(View.GONE);


        return convertView;
    }

    public int getSectionForPosition(int position) {
        // The section is the character code of the first sort letter as stored; for example, "B"
        // gives 66. An empty sort string would throw here.
        return contactorItemList.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Scans linearly from the top on each call, so finding a header costs O(n) per row.
        // Returns -1 when no item's uppercased first letter equals the section.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = contactorItemList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder {

        LinearLayout llytTvLine;

        TextView tvLetter;

        RoundedImageView rivAvatar;

        TextView tvUserName;

        View vLine;
    }
}
