/*
 * Binds each audit step of an approval flow to one item_locus row. Each row shows the approver's
 * avatar, name, status, content and time. The status TextView is handed to
 * ApprovalHelper.convertTextColor, and its return value becomes the text. The downward arrow is
 * hidden on the last row only.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.approval.helper.ApprovalHelper;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.List;

/**
 * 功能描述: 审批流
 */
public class LocusAdapter extends BaseQuickAdapter<OrderDetailBean.AuditsList> {

    private Context mContext;

    /**
     * The list is passed to BaseQuickAdapter as the data shown, with R.layout.item_locus as the
     * layout for every row.
     */
    public LocusAdapter(List<OrderDetailBean.AuditsList> datas, Context context) {
        super(R.layout.item_locus, datas);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailBean.AuditsList item) {

        // The avatar URL is built from the client's image through ImageSizeConvertHelper. The
        // round options name a default avatar and a loading drawable.
        CircleImageView civAvatar = (CircleImageView) holder.getView(R.id.civ_avatar);
        ImageLoaderHelper.loadImage(holder.itemView.getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(item.getClient().getImg()), civAvatar,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading));

        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        ImageView ivArrowDown = (ImageView) holder.getView(R.id.iv_arrow_down);
        // the last item in the flow has no arrow below it
        ivArrowDown.setVisibility(getData().size() - 1 == holder.getLayoutPosition() ? View.GONE : View.VISIBLE);

        // convertTextColor receives the TextView as well as the status, and its return value
        // becomes the text.
        tvStatus.setText(ApprovalHelper.convertTextColor(item.getAuditStatus(), tvStatus));

        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);

        tvUserName.setText(item.getClient().getUserName());
        // The content line comes from getAuditsattStatus, separate from the status shown above it.
        tvContent.setText(item.getAuditsattStatus());
        tvTime.setText(item.getAuditTime());
    }
}
