/*
 * Shows the sorted contacts as rows with avatar and name, with a letter header above the first row
 * of each sort letter. A section is the first character of an item's sort letters.
 * getPositionForSection finds a section's first row by a linear scan, and the activity's side bar
 * uses the same lookup. A row tap reports its position to the OnClickItemCallBack. The list passed
 * to setData is kept and read in place.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;

import java.util.ArrayList;

public class SendPersonCartAdapter extends RecyclerView.Adapter<SendPersonCartAdapter.PersonCartViewHolder>{

    private Context mContext;
    /**
     * Null until setData is called; getItemCount then reports 0, so the bind methods are not
     * reached.
     */
    private ArrayList<ContactorItem> mConvertDataList;
    private LayoutInflater inflater;
    private OnClickItemCallBack onItemClickListener;

    public SendPersonCartAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<ContactorItem> contactorItem) {
        this.mConvertDataList = contactorItem;
        notifyDataSetChanged();
    }

    public ArrayList<ContactorItem> getData() {
        return mConvertDataList;
    }

    @Override
    public int getItemCount() {
        return (mConvertDataList != null && mConvertDataList.size() > 0) ? mConvertDataList.size() : 0;
    }

    @Override
    public PersonCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_send_card, parent, false);
        return new PersonCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonCartViewHolder holder, final int position) {
        // Reached only when getItemCount is above 0, so mConvertDataList is set here.
        ContactorItem contactorItem = mConvertDataList.get(position);
        String imgUrl = contactorItem.getImg();
        String headImgUrl = ImageSizeConvertHelper.getAvatarImageUrl(imgUrl);
        ImageLoaderHelper.loadImage(mContext, headImgUrl, holder.rivAvatar,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        holder.tvUserName.setText(contactorItem.getUserName());
        // The section is the char value widened to int; for example, sort letter "M" gives 77.
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的位置，则认为该位置是该分类的第一个位置
        if (position == getPositionForSection(section)) {
            holder.llytTvLine.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mConvertDataList.get(position).getSortLetters());
        } else {
            holder.llytTvLine.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so the captured position is always the row's
        // current one.
        holder.llytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickCallBack(position);
                }
            }
        });
    }

    /**
     * for Activity callback
     */
    public void setOnItemClickListener(OnClickItemCallBack onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSectionForPosition(int position) {
        // Each item needs a non-empty sort letter; setDataToUI gives one to every item it passes
        // in.
        return mConvertDataList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据字母得到该首字母第一次出现的位置
     */
    public int getPositionForSection(int section) {
        if (mConvertDataList != null) {
            for (int i = 0; i < mConvertDataList.size(); i++) {
                // The letter is upper-cased before comparing, so a lower-case sort letter still
                // matches an upper-case section.
                char firstChar = mConvertDataList.get(i).getSortLetters().toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            // -1 means no row has this section; the activity treats it as "do not scroll".
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Holds the views of one row, looked up once when the row is inflated.
     */
    public class PersonCartViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llytTvLine;
        public LinearLayout llytItem;
        public TextView tvLetter;
        public RoundedImageView rivAvatar;
        public TextView tvUserName;
        public PersonCartViewHolder(View itemView) {
            super(itemView);
            llytTvLine = (LinearLayout) itemView.findViewById(R.id.llyt_tv_line);
            llytItem = (LinearLayout) itemView.findViewById(R.id.llyt_item);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
            rivAvatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        }
    }
}
