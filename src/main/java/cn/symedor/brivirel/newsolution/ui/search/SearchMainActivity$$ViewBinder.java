/*
 * Wires SearchMainActivity's tab views. bind creates an unbinder whose constructor looks up the
 * radio group and its two buttons in the source and stores them in the activity's fields. unbind
 * clears those fields again, and each unbinder can be cleared once.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class SearchMainActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.search.SearchMainActivity>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.search.SearchMainActivity>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a missing id or a wrong view type fails here, with the
            // quoted field name in the message.
            target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRadioGroup'", RadioGroup.class);
            target.mRbtnWorkGroup = finder.findRequiredViewAsType(source, R.id.rbtn_work_group, "field 'mRbtnWorkGroup'", RadioButton.class);
            target.mRbtnUser = finder.findRequiredViewAsType(source, R.id.rbtn_user, "field 'mRbtnUser'", RadioButton.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each bind must be paired
            // with exactly one unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRadioGroup = null;
            target.mRbtnWorkGroup = null;
            target.mRbtnUser = null;

            this.target = null;
        }
    }
}
