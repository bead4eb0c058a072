/*
 * Feeds a RecyclerView one list made of two sections: friend requests first, then phone contacts,
 * with every row using the same item layout. getItemCount and onBindViewHolder test emptiness the
 * same way. A position therefore maps into the request list or, after subtracting that list's
 * size, into the contact list. setData replaces both lists and refreshes. The total from
 * setAllDataCount decides whether the more row shows. Accept, add, more and long-click taps go to
 * the registered callback with the index inside the row's own section.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.ContactlistBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.FriendApplyInfoBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.callback.OnClickItemComplexCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

public class FriendsApplyAdapter extends RecyclerView.Adapter<FriendsApplyAdapter.FriendsApplyHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private OnClickItemComplexCallBack onClickItemCallBack;
    private ArrayList<FriendApplyInfoBean> friendApplyList;
    /**
     * Both lists stay null until setData; null and empty are handled alike everywhere.
     */
    private ArrayList<ContactlistBean> phoneContactList;

    /**
     * Only compared against maxSize. It stays 0 until setAllDataCount runs, which keeps the more
     * row hidden.
     */
    private int totalCount; // 请求数据的总条数
    /**
     * Does not limit how many request rows are shown; it only decides whether the more row
     * appears.
     */
    private int maxSize = 3; // 好友通知 部分 默认显示条数

    public FriendsApplyAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Only the references are stored, so later changes the caller makes to these lists show up
     * only after another refresh.
     */
    public void setData(ArrayList<FriendApplyInfoBean> friendApplyList, ArrayList<ContactlistBean> phoneContactList) {
        this.friendApplyList = friendApplyList;
        this.phoneContactList = phoneContactList;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh by itself; set it before setData or before the next refresh so bound rows
     * see the new total.
     */
    public void setAllDataCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getItemCount() {
        // With 3 requests and 5 contacts the count is 8. With only one non-empty list it is that
        // list's size, and with both null or empty it is 0.
        if (friendApplyList != null && friendApplyList.size() > 0) {
            if (phoneContactList != null && phoneContactList.size() > 0) {
                return friendApplyList.size() + phoneContactList.size();
            } else {
                return friendApplyList.size();
            }
        } else {
            if (phoneContactList != null && phoneContactList.size() > 0) {
                return phoneContactList.size();
            }
        }
        return 0;
    }

    @Override
    public FriendsApplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_friends_apply, parent, false);
        return new FriendsApplyHolder(view);
    }

    @Override
    public void onBindViewHolder(final FriendsApplyAdapter.FriendsApplyHolder holder, int position) {
        // Must follow the same branches as getItemCount. For example, with 3 requests and 5
        // contacts, position 4 becomes contact index 1.
        if (friendApplyList != null && friendApplyList.size() > 0) {
            if (phoneContactList != null && phoneContactList.size() > 0) {
                if (position < friendApplyList.size()) {
                    setFriendApplyData(holder, friendApplyList, position);
                } else {
                    // The contact section restarts at 0, so its header check and the index passed
                    // to callbacks refer to phoneContactList.
                    position = position - friendApplyList.size();
                    setPhoneContactData(holder, phoneContactList, position);
                }
            } else {
                setFriendApplyData(holder, friendApplyList, position);
            }
        } else {
            if (phoneContactList != null && phoneContactList.size() > 0) {
                setPhoneContactData(holder, phoneContactList, position);
            }
        }
    }

    /**
     * The listeners below capture position, so callbacks receive the index into the request list.
     */
    private void setFriendApplyData(FriendsApplyHolder holder, ArrayList<FriendApplyInfoBean> list, final int position) {
        FriendApplyInfoBean info = list.get(position);
        String userName = info.getUserName();
        String img = info.getImg();
        String applyMsg = info.getApplyMsg();
        int status = info.getStatus();

        // Holders are recycled, so every visibility here is set in both branches. Only the
        // section's first row shows the header.
        if (position == 0) {
            holder.rlytLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText("好友通知");
        } else {
            holder.rlytLetter.setVisibility(View.GONE);
        }

        // Loads the avatar through the helper, using the default avatar and loading drawables as
        // placeholders.
        ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), holder.rivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        holder.tvUserName.setText(userName);
        // A null or empty message shows the label followed by the none placeholder.
        if (TextUtils.isEmpty(applyMsg)) {
            holder.tvInfo.setText("附加消息：暂无");
        } else {
            holder.tvInfo.setText("附加消息：" + applyMsg);
        }

        // Status 0 is pending, so only accept shows; any other value shows the added text.
        if (status == 0) {
            holder.btnAccept.setVisibility(View.VISIBLE);
            holder.btnAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            // A new listener on each bind replaces the one a recycled holder kept from its earlier
            // row.
            holder.btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemCallBack != null) {
                        onClickItemCallBack.onClickButtonTypeOne(position);
                    }
                }
            });
        } else {
            holder.btnAccept.setVisibility(View.GONE);
            holder.btnAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已添加");
        }

        // With totalCount 5 and maxSize 3, the more row shows under the last request only. With
        // totalCount 3 or 0 it never shows.
        if (totalCount <= maxSize) {
            holder.rlytMore.setVisibility(View.GONE);
        } else {
            if (position == list.size() - 1) {
                holder.rlytMore.setVisibility(View.VISIBLE);
                holder.rlytMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickItemCallBack != null) {
                            onClickItemCallBack.onClickButtonTypeThree(position);
                        }
                    }
                });
            } else {
                holder.rlytMore.setVisibility(View.GONE);
            }
        }

        // Request rows get the pressable background and a long-click handler. The contact binding
        // undoes both, since a holder can move between sections.
        holder.rlytItem.setBackgroundResource(R.drawable.item_select_button);
        holder.rlytItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemCallBack != null) {
                    onClickItemCallBack.onItemLongClick(position);
                }
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    /**
     * Binds one contact row; position is an index into list and is what the add callback receives.
     */
    private void setPhoneContactData(FriendsApplyHolder holder, ArrayList<ContactlistBean> list, final int position) {
        ContactlistBean contactlistBean = list.get(position);
        String img = contactlistBean.getImg();
        String userName = contactlistBean.getUserName();
        String addressbookName = contactlistBean.getAddressbookName();
        final String phoneNum = contactlistBean.getPhoneNum();
        int status = contactlistBean.getStatus();

        if (position == 0) {
            holder.rlytLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText("好友推荐");
        } else {
            holder.rlytLetter.setVisibility(View.GONE);
        }

        ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), holder.rivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        // Name fallback order is account name, then address-book name, then phone number.
        if (!TextUtils.isEmpty(userName)) {
            holder.tvUserName.setText(userName);
        } else if (!TextUtils.isEmpty(addressbookName)) {
            holder.tvUserName.setText(addressbookName);
        } else {
            holder.tvUserName.setText(phoneNum);
        }

        // The info line prefers the address-book name over the raw number.
        if (!TextUtils.isEmpty(addressbookName)) {
            holder.tvInfo.setText("[ 手机联系人：" + addressbookName + " ]");
        } else {
            holder.tvInfo.setText("[ 手机联系人：" + phoneNum + " ]");
        }

        // Status 0 shows add, status 1 shows the sent text, and any other value shows the added
        // text.
        if (status == 0) {
            holder.btnAccept.setVisibility(View.GONE);
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemCallBack != null) {
                        onClickItemCallBack.onClickButtonTypeTwo(position);
                    }
                }
            });
        } else {
            holder.btnAccept.setVisibility(View.GONE);
            holder.btnAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            if (status == 1) {
                holder.tvStatus.setText("已发送");
            } else {
                holder.tvStatus.setText("已添加");
            }
        }

        // Contact rows never show the more row, whatever the total.
        holder.rlytMore.setVisibility(View.GONE);

        holder.rlytItem.setBackgroundColor(Color.WHITE);
        // Stops long presses from reaching a listener this recycled holder may still carry from a
        // request row.
        holder.rlytItem.setLongClickable(false);
    }

    /**
     * The fields are package-private because ButterKnife assigns them through the binder class.
     * The constructor binds them all once per inflated view.
     */
    public class FriendsApplyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_letter)
        TextView tvLetter;
        @BindView(R.id.rlyt_letter)
        RelativeLayout rlytLetter;
        @BindView(R.id.riv_user_img)
        RoundedImageView rivUserImg;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.btn_accept)
        Button btnAccept;
        @BindView(R.id.btn_add)
        Button btnAdd;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rlyt_operate)
        RelativeLayout rlytOperate;
        @BindView(R.id.rlyt_item)
        RelativeLayout rlytItem;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.rlyt_more)
        RelativeLayout rlytMore;

        public FriendsApplyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Can be set at any time, because each tap reads the field when it happens. While it is null,
     * taps do nothing.
     */
    public void setOnClickItemListener(OnClickItemComplexCallBack listener) {
        this.onClickItemCallBack = listener;
    }

}
