/*
 * Renders one approval search result per row of the item_approval layout for SearchActivity's
 * list. SearchActivity creates it with an empty list in the three approval modes and hands it to a
 * QuickAdapterHelper. Before each request, SearchActivity passes in the current keyword, and
 * convert then fills each row from one PageBean.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.SearchApprovalBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.approval.helper.ApprovalHelper;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.List;

public class ApprovalSearchAdapter extends BaseQuickAdapter<SearchApprovalBean.ResultObjectBean.PageBean> {

    private String mSearchKeyword;

    public void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }

    public ApprovalSearchAdapter(List<SearchApprovalBean.ResultObjectBean.PageBean> data) {
        super(R.layout.item_approval, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchApprovalBean.ResultObjectBean.PageBean pageBean) {
        // Each row needs a non-null client, because both the avatar and the title read from it.
        // The avatar URL passes through ImageSizeConvertHelper before loading, the title combines
        // user name and apply type through ApprovalHelper, and the status icon is hidden in every
        // search row.
        CircleImageView civ = helper.getView(R.id.civ_avatar);
        String imageUrl = ImageSizeConvertHelper.getAvatarImageUrl(pageBean.getClient().getImg());
        ImageLoaderHelper.loadImage(mContext, imageUrl, civ);
        helper.setText(R.id.tv_approval_title,
                ApprovalHelper.getStringType(pageBean.getClient().getUserName(), pageBean.getApplyType()));
        helper.setText(R.id.tv_approval_time, pageBean.getCreateDate());
        helper.setText(R.id.tv_description, pageBean.getProduceName());
        helper.getView(R.id.iv_status).setVisibility(View.GONE);
    }
}
