/*
 * Binds thirteen views from the WorksProgrammeDetailAty layout to that activity's fields with
 * ButterKnife, and clears them again later. bind creates an InnerUnbinder, whose constructor looks
 * up each view id in the source and assigns it to the matching field, cast to that field's type.
 * unbind nulls the same fields and then drops its own target reference, so each unbinder can be
 * used only once.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammedetail;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.SpinnerLayout;

public class WorksProgrammeDetailAty$$ViewBinder<T extends WorksProgrammeDetailAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind call returns a new unbinder that holds this target. The caller must keep it in
        // order to release the views later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WorksProgrammeDetailAty> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if an id is missing from the layout or the view is not
            // of the given class. The quoted field name is used in that error message.
            target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
            target.programmeUpdateTime = finder.findRequiredViewAsType(source, R.id.llayt_programme_update_time, "field 'programmeUpdateTime'", LinearLayout.class);
            target.tvProgrammeUpdateTime = finder.findRequiredViewAsType(source, R.id.tv_programme_update_time, "field 'tvProgrammeUpdateTime'", TextView.class);
            target.rlyt_selector_floors = finder.findRequiredViewAsType(source, R.id.rlyt_selector_floors, "field 'rlyt_selector_floors'", RelativeLayout.class);
            target.csp_selector_floors = finder.findRequiredViewAsType(source, R.id.csp_selector_floors, "field 'csp_selector_floors'", SpinnerLayout.class);
            target.subject = finder.findRequiredViewAsType(source, R.id.rb_subject, "field 'subject'", RadioButton.class);
            target.twice = finder.findRequiredViewAsType(source, R.id.rb_twice, "field 'twice'", RadioButton.class);
            target.decorate = finder.findRequiredViewAsType(source, R.id.rb_decorate, "field 'decorate'", RadioButton.class);
            target.basis = finder.findRequiredViewAsType(source, R.id.rb_basis, "field 'basis'", RadioButton.class);
            target.rlytSubject = finder.findRequiredViewAsType(source, R.id.rlyt_subject, "field 'rlytSubject'", RelativeLayout.class);
            target.rlytTwice = finder.findRequiredViewAsType(source, R.id.rlyt_twice, "field 'rlytTwice'", RelativeLayout.class);
            target.rlytDecorate = finder.findRequiredViewAsType(source, R.id.rlyt_decorate, "field 'rlytDecorate'", RelativeLayout.class);
            target.rlytBasis = finder.findRequiredViewAsType(source, R.id.rlyt_basis, "field 'rlytBasis'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and throws, instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every field set in the constructor is nulled here, so the activity holds no views
            // after unbind. Any new binding must be added to both lists.
            target.title = null;
            target.programmeUpdateTime = null;
            target.tvProgrammeUpdateTime = null;
            target.rlyt_selector_floors = null;
            target.csp_selector_floors = null;
            target.subject = null;
            target.twice = null;
            target.decorate = null;
            target.basis = null;
            target.rlytSubject = null;
            target.rlytTwice = null;
            target.rlytDecorate = null;
            target.rlytBasis = null;

            // Dropping the reference lets the activity be released and marks this unbinder as
            // used.
            this.target = null;
        }
    }
}
