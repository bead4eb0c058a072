/*
 * Feeds a grid that shows the avatars of chosen members, optionally followed by add and remove
 * buttons. setData supplies the list and refreshes the grid, and setMemberNum picks the mode.
 * MEMBER_NUM_LIMIT_THREE appends an add cell and then a remove cell, MEMBER_NUM_LIMIT_FOUR appends
 * only an add cell, and any other value shows avatars alone. Taps on the buttons go to the
 * registered OnChooseMemberCallback, while avatar cells get no listener. getCount and getView must
 * agree on this cell layout, so a change to one mode needs the same change in both.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;

public class CreateSelectChatMemberAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<OrgStrMemberItem> mShowMemberList;
    private LayoutInflater inflater;
    private OnChooseMemberCallback onChooseMemberCallback;//回调
    /**
     * Holds 0 until set. It is only compared with the two constants, and a value matching neither
     * shows avatars without buttons.
     */
    private int memberNumLimitType;//成员数量限制

    public CreateSelectChatMemberAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<OrgStrMemberItem> showMemberList) {
        this.mShowMemberList = showMemberList;
        notifyDataSetChanged();
    }

    /**
     * 要根据成员数量调整gridview的显示
     */
    public void setMemberNum(int memberNumLimitType) {
        // This does not refresh the grid, so call it before setData or follow it with
        // notifyDataSetChanged.
        this.memberNumLimitType = memberNumLimitType;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0, so the buttons appear only when at least one member is
        // shown. For example, three members in the THREE mode give 5 cells: avatars at 0 to 2, add
        // at 3 and remove at 4.
        int count = 0;
        if (mShowMemberList != null && mShowMemberList.size() > 0) {
            //考虑多加+和-两个按钮
            if (memberNumLimitType == Constant.MEMBER_NUM_LIMIT_THREE) {
                count = mShowMemberList.size() + 2;
            } else if (memberNumLimitType == Constant.MEMBER_NUM_LIMIT_FOUR) {
                count = mShowMemberList.size() + 1;
            } else {
                count = mShowMemberList.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The adapter hands out no items, so callers must map positions to the member list
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is ignored, so no listener or
        // image carries over between positions.
        View view = inflater.inflate(R.layout.item_gridview_member, parent, false);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);

        if (mShowMemberList != null && mShowMemberList.size() > 0) {

            //有一定的总人数发送消息的限制
            if (memberNumLimitType == Constant.MEMBER_NUM_LIMIT_THREE) {

                // The remove cell sits one past the add cell, and the add cell sits directly after
                // the last member.
                if (position == mShowMemberList.size() + 1) {
                    ivImg.setImageResource(R.drawable.ic_remove_item);
                    ivImg.setClickable(true);
                    ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If no callback is registered, taps on the button are ignored.
                            if (onChooseMemberCallback != null) {
                                onChooseMemberCallback.onRemoveClick();
                            }
                        }
                    });

                } else if (position == mShowMemberList.size()) {
                    ivImg.setImageResource(R.drawable.ic_add_item);
                    ivImg.setClickable(true);
                    ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onChooseMemberCallback != null) {
                                onChooseMemberCallback.onAddClicked();
                            }
                        }
                    });

                } else {

                    String img = mShowMemberList.get(position).getImg();
                    ImageLoaderHelper.loadImage(view.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), ivImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
                    ivImg.setClickable(false);
                }

                //有一定的总人数发送消息的限制
            } else if (memberNumLimitType == Constant.MEMBER_NUM_LIMIT_FOUR) {
                // In this mode, the position equal to the list size is the only button cell.
                if (position == mShowMemberList.size()) {
                    ivImg.setImageResource(R.drawable.ic_add_item);
                    ivImg.setClickable(true);
                    ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onChooseMemberCallback != null) {
                                onChooseMemberCallback.onAddClicked();
                            }
                        }
                    });
                } else {
                    String img = mShowMemberList.get(position).getImg();
                    ImageLoaderHelper.loadImage(view.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), ivImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
                    ivImg.setClickable(false);
                }

                //无总人数发送消息限制
            } else {
                String img = mShowMemberList.get(position).getImg();
                ImageLoaderHelper.loadImage(view.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), ivImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
                ivImg.setClickable(false);
            }


        }

        return view;
    }

    public void setOnChooseMemberListener(OnChooseMemberCallback onChooseMemberCallback) {
        this.onChooseMemberCallback = onChooseMemberCallback;
    }
}
