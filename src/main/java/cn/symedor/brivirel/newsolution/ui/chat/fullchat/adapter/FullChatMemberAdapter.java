/*
 * Feeds member avatars to a grid-style AdapterView, optionally followed by action cells.
 * memberNumLimitType picks the layout: MEMBER_NUM_LIMIT_THREE adds an add cell and a remove cell
 * after the members, MEMBER_NUM_LIMIT_FOUR adds only an add cell, and any other value shows the
 * members alone. getCount and getView must agree on these extra positions. Taps on the action
 * cells go to the OnChooseMemberCallback.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnChooseMemberCallback;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;

/**
 * @描述 全员聊 成员的adapter
 */

public class FullChatMemberAdapter extends BaseAdapter {
    private ArrayList<OrgStrMemberItem> groupMemberList;
    private LayoutInflater inflater;
    private Context context;
    private OnChooseMemberCallback callBack;
    /**
     * setType does not call notifyDataSetChanged, so a change takes effect at the next refresh,
     * such as the one setData triggers.
     */
    private int memberNumLimitType;

    public FullChatMemberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

    }

    public void setData(ArrayList<OrgStrMemberItem> groupMemberList) {
        this.groupMemberList = groupMemberList;

        notifyDataSetChanged();
    }

    public void setType(int memberNumLimitType) {
        this.memberNumLimitType = memberNumLimitType;
    }

    @Override
    public int getCount() {
        // With a null or empty list no cells are shown, not even the action cells. Example: 5
        // members under MEMBER_NUM_LIMIT_THREE give 7 cells, with the add cell at 5 and the remove
        // cell at 6.
        if (groupMemberList != null && groupMemberList.size() > 0) {
            if (memberNumLimitType == Constant.MEMBER_NUM_LIMIT_THREE) {
                return groupMemberList.size() + 2;
            } else if (memberNumLimitType == Constant.MEMBER_NUM_LIMIT_FOUR) {
                return groupMemberList.size() + 1;
            } else {
                return groupMemberList.size();
            }
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads groupMemberList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //引用ViewHolder模板
        ViewHolder h = null;
        // A fresh cell is inflated only when no recycled view is offered; the holder stored as the
        // tag saves a findViewById on reuse.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview_member, parent, false);

            h.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);

            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        //显示数据
        if (groupMemberList != null && groupMemberList.size() > 0) {
            if (memberNumLimitType == Constant.MEMBER_NUM_LIMIT_THREE) {
                // These positions are checked before the list lookup below, since size()+1 and
                // size() lie past the end of groupMemberList.
                if (position == groupMemberList.size() + 1) {
                    h.ivImg.setImageResource(R.drawable.ic_remove_item);
                    h.ivImg.setClickable(true);
                    h.ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.onRemoveClick();
                            }
                        }
                    });
                    // Returns early so the member-image code below never runs for an action cell.
                    return convertView;
                } else if (position == groupMemberList.size()) {
                    h.ivImg.setImageResource(R.drawable.ic_add_item);
                    h.ivImg.setClickable(true);
                    h.ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.onAddClicked();
                            }
                        }
                    });
                    return convertView;
                }
                String img = groupMemberList.get(position).getImg();
                //加载图片
                ImageLoaderHelper.loadImage(h.ivImg.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), h.ivImg,
                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
                // A recycled cell may still carry an add or remove listener; turning clickability
                // off keeps a member avatar from firing it.
                h.ivImg.setClickable(false);

            } else if (memberNumLimitType == Constant.MEMBER_NUM_LIMIT_FOUR) {
                // Only one extra position exists in this mode, at index size().
                if (position == groupMemberList.size()) {
                    h.ivImg.setImageResource(R.drawable.ic_add_item);
                    h.ivImg.setClickable(true);
                    h.ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.onAddClicked();
                            }
                        }
                    });
                    return convertView;
                }
                String img = groupMemberList.get(position).getImg();
                //加载图片
                ImageLoaderHelper.loadImage(h.ivImg.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), h.ivImg,
                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

                h.ivImg.setClickable(false);
            } else {
                // Other types show only member cells, so position is always a valid list index
                // here.
                String img = groupMemberList.get(position).getImg();
                //加载图片
                ImageLoaderHelper.loadImage(h.ivImg.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), h.ivImg,
                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

                h.ivImg.setClickable(false);
            }

        }
        return convertView;
    }


    /**
     * Caches the single avatar ImageView of a grid cell.
     */
    public static class ViewHolder {
        ImageView ivImg;

    }

    /**
     * The callback may stay unset; every action listener checks for null before calling it.
     */
    public void setOnChooseMemberCallback(OnChooseMemberCallback callBack) {
        this.callBack = callBack;
    }
}
