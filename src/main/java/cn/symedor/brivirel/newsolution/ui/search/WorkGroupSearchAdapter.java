/*
 * Renders work group search results as list rows with the group's image and name, and highlights
 * the keyword set through setSearchKeyword. convert reads the keyword at bind time, so a new
 * keyword affects only rows bound afterwards.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.graphics.Color;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.AllWorkGroup;
import cn.symedor.brivirel.common.ui.widget.MyTextView;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.List;

/**
 * 搜索 工作组适配器
 */
public class WorkGroupSearchAdapter extends BaseQuickAdapter<AllWorkGroup.Page> {

    private String mSearchKeyword;

    public void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }

    public WorkGroupSearchAdapter(List<AllWorkGroup.Page> data) {
        super(R.layout.item_searchlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllWorkGroup.Page item) {
        CircleImageView mCivHead = helper.getView(R.id.iv_head);
        MyTextView mTvKeyword = helper.getView(R.id.tv_keyword);
        // 设置头像
        ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(item.getGroupImg()),
                mCivHead);
        // 设置工作组名 关键词高亮
        mTvKeyword.setSpecifiedTextsColor(item.getGroupName(), mSearchKeyword,
                Color.parseColor("#D26C5C"));
    }
}
