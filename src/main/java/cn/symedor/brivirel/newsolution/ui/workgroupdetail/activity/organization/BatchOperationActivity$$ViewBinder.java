/*
 * Binds the batch operation screen's views into the activity's fields and sends the cancel and
 * confirm taps to its click handler, then undoes all of it on unbind. bind creates an
 * InnerUnbinder, and that object's constructor does the lookup work. The returned object must be
 * kept, and unbind called once when the views go away.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class BatchOperationActivity$$ViewBinder<T extends BatchOperationActivity> implements ViewBinder<T> {

    /**
     * The constructor does every lookup and installs every listener straight away, so the target's
     * fields are filled by the time this returns.
     */
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BatchOperationActivity> implements Unbinder {

        /**
         * Kept so unbind can detach the listener on the cancel view; the target's own field is
         * nulled separately.
         */
        private View viewCancel;

        private View viewSure;

        protected T target;

        /**
         * Each findRequired call throws if the id is absent from source, so a layout missing any
         * of these views fails here rather than later with a null field.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.ibtnBack = (ImageButton) finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.ivBacktomain = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
            target.tvTitle = (TextView) finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // The cancel view is looked up once and then cast, because the same instance is both
            // the tvCancle field and the holder of the click listener.
            View view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
            target.tvCancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
            this.viewCancel = view;
            // Both clickable views pass the clicked view itself, so onViewClicked tells cancel
            // from confirm by its id. The debouncing listener drops rapid repeat taps.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.rlytHeader = (RelativeLayout) finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
            target.tvLine = (TextView) finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
            target.rvMembers = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
            target.tvChoosedNum = (TextView) finder.findRequiredViewAsType(source, R.id.tv_choosed_num, "field 'tvChoosedNum'", TextView.class);
            View view2 = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
            target.btnSure = (Button) finder.castView(view2, R.id.btn_sure, "field 'btnSure'");
            this.viewSure = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.rlBottom = (RelativeLayout) finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        }

        /**
         * Clears every bound field and removes both listeners so the views stop referring to the
         * activity. target becomes null, so a second call reaches the exception.
         */
        public void unbind() {
            T t = this.target;
            if (t != null) {
                t.ibtnBack = null;
                t.ivBacktomain = null;
                t.tvTitle = null;
                t.tvCancle = null;
                t.rlytHeader = null;
                t.tvLine = null;
                t.rvMembers = null;
                t.tvChoosedNum = null;
                t.btnSure = null;
                t.rlBottom = null;
                this.viewCancel.setOnClickListener(null);
                this.viewCancel = null;
                this.viewSure.setOnClickListener(null);
                this.viewSure = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
