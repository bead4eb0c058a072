/*
 * Shows phone-book contacts in a RecyclerView under letter headers, one item_phone_contacts row
 * each. onBindViewHolder branches on getIsXZMember. When it is 0, the row shows the local name and
 * bitmap and decides whether to show "sent" from how long ago getInviteTime was. Other values load
 * a remote avatar and show an add button or a status text chosen by getStatus. It then hides the
 * divider on the last row and shows the letter header only on the first row of each letter, using
 * getSectionForPosition and getPositionForSection. setData swaps the list, and clicks go to the
 * IActionOnclick set by setIAction.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.List;

public class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactAdapter.PhoneContactHolder> {
    private Context mContext;
    /**
     * setData can replace this list. The click handlers read the field at click time, so they pass
     * whichever list is current then.
     */
    private List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> mContactlist;
    private LayoutInflater inflater;
    private IActionOnclick action;

    public PhoneContactAdapter(Context context, List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list) {
        mContext = context;
        mContactlist = list;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Replaces the reference and redraws all rows. Headers follow the new list because
     * getPositionForSection scans mContactlist on every bind.
     */
    public void setData(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list) {
        mContactlist = list;
        notifyDataSetChanged();
    }


    @Override
    public PhoneContactAdapter.PhoneContactHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_phone_contacts, parent, false);
        PhoneContactAdapter.PhoneContactHolder holder = new PhoneContactAdapter.PhoneContactHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PhoneContactHolder holder, int position) {

        // The same label is set on every row.
        holder.tv_contact_type.setText("手机联系人：");
        PhoneContactsResultBean.ResultObjectBean.ContactlistBean contactlist = mContactlist.get(position);
        int isXZMember = contactlist.getIsXZMember();
        String addressbookName = contactlist.getAddressbookName();
        String img = contactlist.getImg();
        String userName = contactlist.getUserName();
        int status = contactlist.getStatus();
        // This is set again by the section check at the end of the method, which decides the final
        // visibility.
        holder.rlyt_title.setVisibility(View.VISIBLE);
        // When the value is 0, both name views show the address-book name. The avatar is the
        // contact's bitmap, or the default drawable if that bitmap is null.
        if (isXZMember == 0) {
            holder.rlyt_isShow.setVisibility(View.VISIBLE);
            holder.tv_xiezhu_name.setText(addressbookName);
            holder.tv_phone_name.setText(addressbookName);
            Bitmap imgBitmap = contactlist.getImgBitmap();
            if (imgBitmap != null) {
                holder.iv_avatar.setImageBitmap(imgBitmap);
            } else {
                holder.iv_avatar.setImageResource(R.drawable.ic_user_default_avatar);
            }
            //通过是否超过一天，来判断通信录联系人是否发送了邀请
            //先获取发送邀请的时间
            long inviteTime = contactlist.getInviteTime();

            //获取当前系统时间
            long currentTimeMillis = DateUtils.getTimeInMillis();
            //两个时间相减，得到时间差，如果时间差大于24小时，
            long todayInMillis = currentTimeMillis - inviteTime;
            // The limit is 1000*60*60*24 = 86,400,000 ms, which fits in an int. For example, an
            // invite one hour ago gives 3,600,000 and shows "sent". An invite 25 hours ago gives
            // 90,000,000 and hides both views. An invite time of 0 gives the whole current time,
            // which is far above a day.
            if (todayInMillis > (1000 * 60 * 60 * 24)) {
                holder.tv_add.setVisibility(View.GONE);
                holder.tv_info.setVisibility(View.GONE);
            } else {
                holder.tv_add.setVisibility(View.GONE);
                holder.tv_info.setVisibility(View.VISIBLE);
                holder.tv_info.setText("已发送");
            }
        } else {
            // Any nonzero value loads the avatar from a URL built from img, using the default
            // avatar and a loading drawable as placeholders.
            ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_avatar, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            holder.rlyt_isShow.setVisibility(View.VISIBLE);
            holder.tv_phone_name.setText(addressbookName);
            // Uses the address-book name when userName is null or "".
            if (TextUtils.isEmpty(userName)) {
                holder.tv_xiezhu_name.setText(addressbookName);
            } else {
                holder.tv_xiezhu_name.setText(userName);
            }
            // Status 1 and status 2 each replace the button with a fixed text. Any other value
            // shows the add button.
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
                // Each bind sets a new listener and replaces the one from this holder's previous
                // row.
                holder.tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action != null) {
                            action.btnContact(mContactlist, holder, position);
                        }
                    }
                });
            }
        }

        // Set for every row regardless of branch, so any tap reaches itemContact.
        holder.rlyt_phone_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.itemContact(mContactlist, holder, position);
                }
            }
        });

        // Both cases set the divider, so a recycled holder never keeps its old state. Only the
        // last row loses its divider.
        if (position == mContactlist.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        // A row shows the header only if it is the first row whose letter matches its own. For
        // example, with letters A, A, B the sections are 65, 65, 66. Position 1 finds position 0,
        // so its header hides. Position 2 finds itself and shows B.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.rlyt_title.setVisibility(View.VISIBLE);
            holder.tv_letter.setText(mContactlist.get(position).getSortLetters());
        } else {
            holder.rlyt_title.setVisibility(View.GONE);
        }
    }

    /**
     * 根据列表的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, so "B" gives 66. Every row needs a
        // non-empty getSortLetters.
        return mContactlist.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top and returns the first match, so each bind can cost up to one pass
        // over the list.
        if (mContactlist != null) {
            for (int i = 0; i < mContactlist.size(); i++) {
                // The uppercased first letter is compared as a char code with sectionIndex.
                if (mContactlist.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
                    return i;
                }
            }
        }
        // Returned when nothing matches or the list is null. No position equals -1, so the caller
        // then hides the header.
        return -1;
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which setData may have replaced.
        return mContactlist.size();
    }

    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    /**
     * Both callbacks receive the current list, the bound holder and the position captured when the
     * row was bound.
     */
    public interface IActionOnclick {
        void btnContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list, PhoneContactHolder holder, int position);

        void itemContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list, PhoneContactHolder holder, int position);
    }

    /**
     * Looks up the item_phone_contacts views once per holder, including the header, divider and
     * click area.
     */
    public class PhoneContactHolder extends RecyclerView.ViewHolder {
        public View view_line;

        public RelativeLayout rlyt_title;
        public RelativeLayout rlyt_phone_contact;

        public RoundedImageView iv_avatar;//头像
        public TextView tv_letter;
        public TextView tv_phone_name;//手机名称
        public TextView tv_xiezhu_name;//协助名称
        public TextView tv_contact_type;//联系人类型
        public RelativeLayout rlyt_isShow;
        public TextView tv_add;//添加
        public TextView tv_info;


        public PhoneContactHolder(View view) {
            super(view);
            rlyt_title = (RelativeLayout) view.findViewById(R.id.rlyt_title);
            rlyt_phone_contact = (RelativeLayout) view.findViewById(R.id.rlyt_phone_contact);
            view_line = view.findViewById(R.id.view_line);

            iv_avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            tv_letter = (TextView) view.findViewById(R.id.tv_letter);
            tv_xiezhu_name = (TextView) view.findViewById(R.id.tv_xiezhu_name);
            tv_contact_type = (TextView) view.findViewById(R.id.tv_contact_type);
            tv_phone_name = (TextView) view.findViewById(R.id.tv_phone_name);
            rlyt_isShow = (RelativeLayout) view.findViewById(R.id.rlyt_isShow);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
