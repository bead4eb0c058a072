/*
 * Renders user search results as list rows, each showing the user's avatar and name with the
 * current keyword highlighted. Callers set the keyword through setSearchKeyword, and convert reads
 * it whenever a row is bound, so rows bound after a change use the new keyword.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.graphics.Color;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.UserListBean;
import cn.symedor.brivirel.common.ui.widget.MyTextView;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.List;

/**
 * 用户搜索适配器
 */

public class UserSearchAdapter extends BaseQuickAdapter<UserListBean.Page> {

    /**
     * Read on each bind, so rows already shown keep their old highlight until they are bound
     * again.
     */
    private String mSearchKeyword;

    public void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }

    public UserSearchAdapter(List<UserListBean.Page> data) {
        super(R.layout.item_searchlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean.Page item) {
        CircleImageView mCivHead = helper.getView(R.id.iv_head);
        MyTextView mTvKeyword = helper.getView(R.id.tv_keyword);
        // 设置头像
        ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()),
                mCivHead, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading));
        // 设置用户名 关键词高亮
        mTvKeyword.setSpecifiedTextsColor(item.getUserName(), mSearchKeyword,
                Color.parseColor("#D26C5C"));

    }
}
