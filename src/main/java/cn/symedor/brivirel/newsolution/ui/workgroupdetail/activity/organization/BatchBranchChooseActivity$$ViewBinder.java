/*
 * Binds the eight view fields of the branch-choosing screen and later releases them. bind hands
 * back an unbinder, and that unbinder's constructor does all the work: it finds each required view
 * by resource ID in the given source, casts it to its widget type and stores it on the target.
 * unbind nulls the same fields and drops the target, so one unbinder can be cleared only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class BatchBranchChooseActivity$$ViewBinder<T extends BatchBranchChooseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup runs inside the unbinder's constructor, so all fields are set on the target
        // before bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BatchBranchChooseActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails instead of returning null when the ID is missing or has
            // another widget type; the quoted field name is what that error reports.
            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
            target.rvBranchChoose = finder.findRequiredViewAsType(source, R.id.rv_branchs_choose, "field 'rvBranchChoose'", RecyclerView.class);
            target.tvChooseNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvChooseNum'", TextView.class);
            target.btnSure = finder.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
            target.rl_bottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails loudly instead of
            // silently repeating.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ibtnBack = null;
            target.ivBacktomain = null;
            target.tvTitle = null;
            target.tvCancle = null;
            target.rvBranchChoose = null;
            target.tvChooseNum = null;
            target.btnSure = null;
            target.rl_bottom = null;

            this.target = null;
        }
    }
}
