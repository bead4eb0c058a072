/*
 * Binds the five views behind AlreadySelectContactActivity's @BindView fields and clears them on
 * unbind. bind returns an InnerUnbinder whose constructor does the lookups against source, and
 * that Unbinder holds the target until unbind is called.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AlreadySelectContactActivity$$ViewBinder<T extends AlreadySelectContactActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AlreadySelectContactActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup requires the view to exist with the given type; the quoted field name
            // goes into the error that Butterknife raises when it does not.
            target.ibtn_back = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.btn_submit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
            target.rlv_rectify_member = finder.findRequiredViewAsType(source, R.id.rlv_rectify_member, "field 'rlv_rectify_member'", RecyclerView.class);
            target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target was set to null at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ibtn_back = null;
            target.tv_title = null;
            target.btn_submit = null;
            target.rlv_rectify_member = null;
            target.iv_data_empty = null;

            // Drops the reference so the activity is no longer held and a repeat call is detected.
            this.target = null;
        }
    }
}
