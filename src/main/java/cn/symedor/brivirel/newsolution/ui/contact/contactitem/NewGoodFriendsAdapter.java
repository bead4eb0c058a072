/*
 * Shows phone-book contacts in a RecyclerView, one item_new_friend row each. onBindViewHolder
 * reads the contact at the position and branches on getIsXZMember. When it is 0, the row shows the
 * address-book name and a local bitmap avatar, with the status area hidden. Any other value loads
 * a remote avatar and shows an add button or a status text chosen by getStatus. Clicks go to the
 * IActionOnclick set through setIAction, along with the list, the holder and the position. The
 * constructor stores the list by reference.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.List;

public class NewGoodFriendsAdapter extends RecyclerView.Adapter<NewGoodFriendsAdapter.NewGoodFriendsHolder> {
    private Context mContext;
    private List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> mContactlist;
    private LayoutInflater inflater;
    /**
     * Null until setIAction runs. Each click handler reads this field at click time, so a listener
     * set later still gets clicks from rows that were bound earlier.
     */
    private IActionOnclick action;

    public NewGoodFriendsAdapter(Context context, List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list) {
        mContext = context;
        mContactlist = list;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public NewGoodFriendsAdapter.NewGoodFriendsHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_new_friend, parent, false);
        NewGoodFriendsAdapter.NewGoodFriendsHolder holder = new NewGoodFriendsAdapter.NewGoodFriendsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewGoodFriendsHolder holder, int position) {

        // Set on every bind, so every row shows the same type label.
        holder.tv_contact_type.setText("[手机联系人]");
        PhoneContactsResultBean.ResultObjectBean.ContactlistBean contactlist = mContactlist.get(position);
        int isXZMember = contactlist.getIsXZMember();
        String addressbookName = contactlist.getAddressbookName();
        String img = contactlist.getImg();
        String userName = contactlist.getUserName();
        int status = contactlist.getStatus();

        // When the value is 0, both name views show the address-book name. The avatar comes from
        // the contact's bitmap, or the default drawable if that bitmap is null.
        if (isXZMember == 0) {
            holder.rlyt_isShow.setVisibility(View.GONE);
            holder.tv_xiezhu_name.setText(addressbookName);
            holder.tv_phone_name.setText(addressbookName);
            Bitmap imgBitmap = contactlist.getImgBitmap();
            if (imgBitmap != null) {
                holder.iv_avatar.setImageBitmap(imgBitmap);
            } else {
                holder.iv_avatar.setImageResource(R.drawable.ic_user_default_avatar);
            }
        } else {
            // Any nonzero value loads the avatar from a URL built from img, using the default
            // avatar and a loading drawable as placeholders.
            ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_avatar, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            holder.rlyt_isShow.setVisibility(View.VISIBLE);
            holder.tv_phone_name.setText(addressbookName);
            // TextUtils.isEmpty is true for null or "", so a missing userName falls back to the
            // address-book name.
            if (TextUtils.isEmpty(userName)) {
                holder.tv_xiezhu_name.setText(addressbookName);
            } else {
                holder.tv_xiezhu_name.setText(userName);
            }
            // Status 1 and status 2 each replace the button with a fixed text. Any other value,
            // such as 0, shows the add button.
            if (status == 1) {
                //已发送
                holder.tv_add.setVisibility(View.GONE);
                holder.tv_info.setVisibility(View.VISIBLE);
                holder.tv_info.setText("已发送");
            } else if (status == 2) {
                //已添加
                holder.tv_add.setVisibility(View.GONE);
                holder.tv_info.setVisibility(View.VISIBLE);
                holder.tv_info.setText("已添加");
            } else {
                holder.tv_add.setVisibility(View.VISIBLE);
                holder.tv_info.setVisibility(View.GONE);
                // A new listener is set on each bind and replaces the one left from the row this
                // holder showed before.
                holder.tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action != null) {
                            // The adapter's own list is passed, not a copy. If the listener
                            // changes it, the RecyclerView redraws only after a notify call.
                            action.btnContact(mContactlist, holder, position);
                        }
                    }
                });
            }
        }

        // Set in both branches, so a tap on any row reaches itemContact.
        holder.llyt_phone_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.itemContact(mContactlist, holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor. There is no setter, so any change must be made
        // in that list and then notified.
        return mContactlist.size();
    }

    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    /**
     * Both callbacks receive the whole list, the bound holder and the position captured when the
     * row was bound.
     */
    public interface IActionOnclick {
        void btnContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list, NewGoodFriendsHolder holder, int position);

        void itemContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list, NewGoodFriendsHolder holder, int position);
    }

    /**
     * Looks up the item_new_friend views once per holder, so binding does no view searches.
     */
    public class NewGoodFriendsHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_avatar;//头像
        public TextView tv_phone_name;//手机名称
        public TextView tv_xiezhu_name;//协助名称
        public TextView tv_contact_type;//联系人类型
        public RelativeLayout rlyt_isShow;
        public TextView tv_add;//添加
        public TextView tv_info;

        public LinearLayout llyt_phone_contact;

        public NewGoodFriendsHolder(View view) {
            super(view);
            llyt_phone_contact = (LinearLayout) view.findViewById(R.id.llyt_phone_contact);
            iv_avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            tv_xiezhu_name = (TextView) view.findViewById(R.id.tv_xiezhu_name);
            tv_contact_type = (TextView) view.findViewById(R.id.tv_contact_type);
            tv_phone_name = (TextView) view.findViewById(R.id.tv_phone_name);
            rlyt_isShow = (RelativeLayout) view.findViewById(R.id.rlyt_isShow);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
