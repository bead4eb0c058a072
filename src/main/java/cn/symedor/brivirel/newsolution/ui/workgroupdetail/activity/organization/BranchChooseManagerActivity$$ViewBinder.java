/*
 * Binds the manager chooser screen's views into the activity's fields and sends taps on the finish
 * view to its no-argument click handler. The InnerUnbinder's constructor does all the binding, and
 * its unbind clears it again exactly once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class BranchChooseManagerActivity$$ViewBinder<T extends BranchChooseManagerActivity> implements ViewBinder<T> {

    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BranchChooseManagerActivity> implements Unbinder {

        /**
         * Held only so unbind can remove the finish view's listener.
         */
        private View viewFinish;

        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup throws when the id is absent from source, so a layout missing
            // any of these views fails at bind time.
            target.ibtnBack = (ImageButton) finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.ivBacktomain = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
            target.tvTitle = (TextView) finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // Looked up before casting, because the same view is stored both as tvFinish and as
            // the listener holder.
            View view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
            target.tvFinish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
            this.viewFinish = view;
            // The debouncing listener drops rapid repeat taps, so a quick double tap does not run
            // onViewClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clicked) {
                    target.onViewClicked();
                }
            });
            target.rlytHeader = (RelativeLayout) finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
            target.tvLine = (TextView) finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
            target.rvMembers = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
        }

        /**
         * Nulls each bound field and detaches the finish listener so the view no longer refers to
         * the activity. A second call finds target null and throws.
         */
        public void unbind() {
            T t = this.target;
            if (t != null) {
                t.ibtnBack = null;
                t.ivBacktomain = null;
                t.tvTitle = null;
                t.tvFinish = null;
                t.rlytHeader = null;
                t.tvLine = null;
                t.rvMembers = null;
                this.viewFinish.setOnClickListener(null);
                this.viewFinish = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
