/*
 * Attaches the three views of the report screen to a ContactReportActivity's fields and returns an
 * unbinder that clears them again. All lookups happen at once, when bind is called, and the
 * unbinder works a single time.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ContactReportActivity$$ViewBinder<T extends ContactReportActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {

        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactReportActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails at bind time if the layout has no view with that id or the view is
            // not of the given type. The quoted field name appears in that error.
            target.reportContext = finder.findRequiredViewAsType(source, R.id.tv_report_context, "field 'reportContext'", EditText.class);
            target.reportSubmit = finder.findRequiredViewAsType(source, R.id.tv_report_submit, "field 'reportSubmit'", TextView.class);
            target.tvAccount = finder.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        }

        @Override
        public void unbind() {
            // target is set to null at the end of this method, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.reportContext = null;
            target.reportSubmit = null;
            target.tvAccount = null;

            target = null;
        }
    }
}
