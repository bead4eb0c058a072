package cn.symedor.brivirel.newsolution.ui.contact;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;

import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends of the contact cache, one row each, grouped under sticky sort-letter headers.
 * The rows are read from ContactCacheMgr again at every data change.
 */
public class AnimalsHeadersAdapter extends RecyclerView.Adapter<AnimalsHeadersAdapter.ContactHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private List<ContactData> mItems = new ArrayList<>();

    public AnimalsHeadersAdapter() {
        mItems = ContactCacheMgr.getInstance().getAllContacts();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mItems = ContactCacheMgr.getInstance().getAllContacts();
            }
        });
    }

    public ContactData getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_contactor_info, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        ContactData item = getItem(position);
        holder.tvName.setText(item.getDisplayName());
        ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), holder.ivImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
    }

    @Override
    public long getHeaderId(int position) {
        String letters = getItem(position).getSortLetters();
        return letters == null || letters.length() == 0 ? -1 : letters.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.item_head);
        textView.setText(getItem(position).getSortLetters());
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final RoundedImageView ivImg;

        ContactHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivImg = (RoundedImageView) itemView.findViewById(R.id.riv_img);
            itemView.findViewById(R.id.rlyt_title).setVisibility(View.GONE);
            itemView.findViewById(R.id.btn_main_group_manage).setVisibility(View.GONE);
            itemView.findViewById(R.id.btn_main_group_invite).setVisibility(View.GONE);
            itemView.findViewById(R.id.rlyt_organization_item).setVisibility(View.GONE);
        }
    }
}
