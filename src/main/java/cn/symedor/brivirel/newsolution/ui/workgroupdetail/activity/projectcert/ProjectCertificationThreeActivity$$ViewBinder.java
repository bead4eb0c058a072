/*
 * Binds the third certification step's views into its activity's fields and wires its help button
 * to the activity's jumpHelpSystem method. bind passes the Finder and source to an InnerUnbinder,
 * whose constructor looks up each required view by id and stores it on the target. unbind later
 * clears those fields and detaches the listener, and it may run only once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.projectcert;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProjectCertificationThreeActivity$$ViewBinder<T extends ProjectCertificationThreeActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProjectCertificationThreeActivity>
            implements Unbinder {
        protected T target;
        /**
         * Kept so that unbind can remove the help button's click listener after the target's field
         * has been cleared.
         */
        private View helpSystem;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.tvLastThree = finder.findRequiredViewAsType(source,
                    R.id.tv_last_three, "field 'tvLastThree'", TextView.class);
            target.tvComplete = finder.findRequiredViewAsType(source,
                    R.id.tv_complete, "field 'tvComplete'", TextView.class);
            target.ivPic = finder.findRequiredViewAsType(source,
                    R.id.iv_pic, "field 'ivPic'", ImageView.class);
            // The view is looked up untyped first because it serves both as the ibtnHelpSystem
            // field and as the click source for jumpHelpSystem.
            View view= finder.findRequiredView(source,
                    R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
            target.ibtnHelpSystem = finder.castView(view,
                    R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
            helpSystem = view;
            // A debouncing listener drops rapid repeat taps, so a quick double tap opens the help
            // page only once.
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
            // A null target means unbind already ran, so a second call fails here rather than
            // dereferencing the cleared helpSystem.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvLastThree = null;
            target.tvComplete = null;
            target.ivPic = null;
            target.ibtnHelpSystem = null;
            helpSystem.setOnClickListener(null);
            helpSystem = null;
            this.target = null;
        }
    }
}
