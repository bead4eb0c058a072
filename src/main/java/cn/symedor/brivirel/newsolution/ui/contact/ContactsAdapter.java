/*
 * Backs a list of ContactorItem rows, each showing a display name, an avatar and an alphabetical
 * section header, using one recycled row layout. setData swaps the backing list and triggers a
 * redraw. getView then reads that list by position, using getSectionForPosition and
 * getPositionForSection so the letter header appears only on the first row of each letter group.
 * Row clicks pass only their position to the callback set by setOnItemClickListener, so callers
 * map it back through getData themselves.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;

import java.util.ArrayList;

public class ContactsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the caller's list by reference as passed to setData. It stays null until setData runs,
     * and getCount and getItem treat null the same as empty.
     */
    private ArrayList<ContactorItem> contactorList;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnClickItemCallBack onClickItemCallBack;

    public ContactsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(ArrayList<ContactorItem> contactorList) {
        this.contactorList = contactorList;
        notifyDataSetChanged();
    }

    public ArrayList<ContactorItem> getData() {
        return contactorList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero, so nothing is drawn before setData.
        return contactorList != null && contactorList.size() > 0 ? contactorList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null or empty list; otherwise the position goes straight to
        // ArrayList.get, which throws for an index outside the list.
        return contactorList != null && contactorList.size() > 0 ? contactorList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a contact, and can change
        // after setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row. Recycled rows reuse the holder kept
        // in the tag, which is why setTag must run before the row is returned.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_group_contactor_info, parent, false);
            holder.rlytTitle = (RelativeLayout) convertView.findViewById(R.id.rlyt_title);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.rlytItem = (RelativeLayout) convertView.findViewById(R.id.rlyt_item);
            holder.ivImg = (RoundedImageView) convertView.findViewById(R.id.riv_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_info);
            holder.btnGroupManage = (Button) convertView.findViewById(R.id.btn_main_group_manage);
            holder.btnGroupInvite = (Button) convertView.findViewById(R.id.btn_main_group_invite);
            holder.rlytOrganizationItem = (RelativeLayout) convertView.findViewById(R.id.rlyt_organization_item);
            holder.lineShort = convertView.findViewById(R.id.v_line_short);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactorItem item = contactorList.get(position);
        // The remark takes priority as the display name; a null or empty remark falls back to the
        // user name.
        String name = item.getRemark();
        if (name == null || name.length() == 0) {
            name = item.getUserName();
        }
        String img = contactorList.get(position).getImg();
        // The header shows when this row is the first in the list whose sort letter matches its
        // own. For example, with sort letters A, A, B: row 1 gives section 65, the scan finds 65
        // first at row 0, and 0 is not 1, so row 1 hides its header while rows 0 and 2 show
        // theirs.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.rlytTitle.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(contactorList.get(position).getSortLetters());
        } else {
            holder.rlytTitle.setVisibility(View.GONE);
        }
        holder.tvName.setText(name);
        ImageLoaderHelper.loadImage(convertView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), holder.ivImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        holder.rlytItem.setClickable(true);
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it had when created.
        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemCallBack != null) {
                    onClickItemCallBack.onItemClickCallBack(position);
                }
            }
        });
        // Every bind hides the manage and invite buttons, the organization block and the short
        // line, whatever a recycled row showed before.
        holder.btnGroupManage.setVisibility(View.GONE);
        holder.btnGroupInvite.setVisibility(View.GONE);
        holder.rlytOrganizationItem.setVisibility(View.GONE);
        holder.lineShort.setVisibility(View.GONE);
        return convertView;
    }

    public void setOnItemClickListener(OnClickItemCallBack onClickItemCallBack) {
        this.onClickItemCallBack = onClickItemCallBack;
    }

    /**
     * Returns the char code of the item's first sort letter, e.g. 'B' gives 66. A null or empty
     * sort string throws.
     */
    public int getSectionForPosition(int position) {
        return contactorList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the start for the first item whose upper-cased first sort letter equals the
     * section code. Returns -1 when the list is null or no item matches.
     */
    public int getPositionForSection(int section) {
        if (contactorList != null) {
            for (int i = 0; i < contactorList.size(); i++) {
                char firstChar = contactorList.get(i).getSortLetters().toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Caches a row's child views so recycled rows skip repeated findViewById lookups.
     */
    public static class ViewHolder {
        private RelativeLayout rlytTitle, rlytItem, rlytOrganizationItem;
        private TextView tvLetter, tvName, tvInfo;
        private Button btnGroupManage, btnGroupInvite;
        private RoundedImageView ivImg;
        private View lineShort;
    }
}
