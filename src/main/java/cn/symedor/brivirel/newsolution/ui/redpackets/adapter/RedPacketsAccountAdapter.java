/*
 * Fills the rows of a red packet account list via BaseQuickAdapter, which calls convert with each
 * row's RedPacketsBean. Every row gets a title and a personal or team tag; team rows also get a
 * group name fetched asynchronously through XZSystemCache. listType, set from outside, switches
 * rows between an accumulation view showing progress amounts and a receive view. setListType only
 * stores the value, so rows change on their next bind.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.RedPacketsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

import java.util.List;

public class RedPacketsAccountAdapter extends BaseQuickAdapter<RedPacketsBean, BaseViewHolder> {

    private Activity activity;

    private int listType;//0是累积  其他是可领取

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * layoutResId is the row layout and must contain every view id used in convert; data may be
     * null.
     */
    public RedPacketsAccountAdapter(int layoutResId, @Nullable List<RedPacketsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RedPacketsBean item) {

        helper.setText(R.id.tv_name, item.getBonusTitle());

        // A giveTarget of 1 marks a personal packet, which hides the group name; any other value
        // is treated as a team packet.
        if (item.getGiveTarget() == 1) {
            helper.setText(R.id.tv_red_packets_type, "个人");
            helper.setBackgroundRes(R.id.tv_red_packets_type, R.drawable.benefit_btn_bg);
            //如果是个人的奖金
            helper.setVisible(R.id.tv_group_name, false);

        } else {
            //奖金来源 是哪个群
            helper.setText(R.id.tv_red_packets_type, "团队");
            helper.setBackgroundRes(R.id.tv_red_packets_type, R.drawable.benefit_team_btn_bg);
            // The group name arrives asynchronously, so a recycled row can show an old name until
            // the result comes back, or keep it if the result is null. A late result for another
            // group is skipped.
            helper.setVisible(R.id.tv_group_name, true);
            final View groupName = helper.getView(R.id.tv_group_name);
            // Tagging the view with the group id before the request lets the callback check that
            // the row still shows that group.
            groupName.setTag(item.getGroupID());

            //异步获取群名称
            XZSystemCache.getInstance().getAsyncGroupCache(item.getGroupID(), false, new
                    XZSysCacheHandler<ProjectDepartmentItem>() {
                @Override
                public void onResult(ProjectDepartmentItem data) {
                    // Skip results for a group this row no longer shows.
                    if (data != null && item.getGroupID().equals(groupName.getTag())) {
                        helper.setText(R.id.tv_group_name, data.getGroupName());
                    }
                }
            });
        }

        // listType 0 shows accumulated progress, and each amount is inserted as its string form
        // between the fixed words. Any other listType hides that section and shows the receive
        // button instead.
        if (listType == 0) {
            //累积
            helper.setVisible(R.id.rl_accumulate, true);
            helper.setVisible(R.id.tv_receive, false);
            String str1 = "已累积" + item.getCurrentAmount() + "元";
            String str2 = "累积满" + item.getBonusAmount() + "元可提现";
            helper.setText(R.id.tv_accumulate, str1);
            helper.setText(R.id.tv_bonusAmount, str2);

        } else {
            //可领取
            helper.setVisible(R.id.tv_receive, true);
            helper.setVisible(R.id.rl_accumulate, false);
            TextView tv = helper.getView(R.id.tv_receive);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }



    }
}
