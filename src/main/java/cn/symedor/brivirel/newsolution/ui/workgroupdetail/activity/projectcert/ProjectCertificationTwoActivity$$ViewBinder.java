/*
 * Binds the second certification step's four text inputs, its back and next labels and its help
 * button into the activity's fields. bind passes the Finder and source to an InnerUnbinder, whose
 * constructor looks up each view by id, fails if a required one is missing, and stores it on the
 * target. unbind clears those fields and detaches the help listener, and it must be called only
 * once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.projectcert;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProjectCertificationTwoActivity$$ViewBinder<T extends ProjectCertificationTwoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProjectCertificationTwoActivity>
            implements Unbinder {
        protected T target;
        /**
         * Kept so that unbind can detach the help button's listener after the target's field is
         * set to null.
         */
        private View helpSystem;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.editDesignUnit = finder.findRequiredViewAsType(source,
                    R.id.editDesignUnit, "field 'editDesignUnit'", EditText.class);
            target.editStructureType = finder.findRequiredViewAsType(source,
                    R.id.editStructureType, "field 'editStructureType'", EditText.class);
            target.editDeveloper = finder.findRequiredViewAsType(source,
                    R.id.editDeveloper, "field 'editDeveloper'", EditText.class);
            target.editSupervision = finder.findRequiredViewAsType(source,
                    R.id.editSupervision, "field 'editSupervision'", EditText.class);
            target.tvLastTwo = finder.findRequiredViewAsType(source,
                    R.id.tv_last_two, "field 'tvLastTwo'", TextView.class);
            target.tvNextTwo = finder.findRequiredViewAsType(source,
                    R.id.tv_next_two, "field 'tvNextTwo'", TextView.class);
            // The view is looked up untyped because this one view feeds both the ibtnHelpSystem
            // field and the jumpHelpSystem click handler.
            View view = finder.findRequiredView(source,
                    R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
            target.ibtnHelpSystem = finder.castView(view,
                    R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
            helpSystem = view;
            // A debouncing listener means repeated quick taps call jumpHelpSystem only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.jumpHelpSystem();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of unbind, so a repeated call stops here with an
            // exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.editDesignUnit = null;
            target.editStructureType = null;
            target.editDeveloper = null;
            target.editSupervision = null;
            target.tvLastTwo = null;
            target.tvNextTwo = null;
            target.ibtnHelpSystem = null;
            // Removing the listener drops its captured reference to the target activity.
            helpSystem.setOnClickListener(null);
            helpSystem = null;
            this.target = null;
        }
    }
}
