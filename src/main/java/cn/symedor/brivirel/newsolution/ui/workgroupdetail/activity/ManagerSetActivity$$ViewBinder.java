/*
 * Binds ManagerSetActivity's view fields to layout views by ID and wires the help button to
 * jumpHelpSystem, then undoes both on unbind. bind creates an InnerUnbinder whose constructor does
 * every lookup at once. The unbinder keeps the target and the help button view, so unbind can null
 * the fields and detach the listener. It may run only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ManagerSetActivity$$ViewBinder<T extends ManagerSetActivity> implements ViewBinder<T> {

    /**
     * Lookups run at once in the constructor, so a required view missing from the layout fails at
     * bind time, not at first use.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ManagerSetActivity> implements Unbinder {
        protected T target;

        /**
         * Kept apart from the target's field so unbind can still remove the click listener after
         * that field is nulled.
         */
        private View ibtnHelpSystemView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.rlytSetSubManager = finder.findRequiredViewAsType(source, R.id.rlyt_set_sub_manager, "field 'rlytSetSubManager'", RelativeLayout.class);
            target.rlytChangeMainManager = finder.findRequiredViewAsType(source, R.id.rlyt_change_main_manager, "field 'rlytChangeMainManager'", RelativeLayout.class);
            target.ivRedPackets = finder.findRequiredViewAsType(source, R.id.iv_benefit_redpackets, "field 'ivRedPackets'", ImageView.class);
            // Fetched as a plain View because it serves both the field and the click handler; the
            // description names both in the error if the ID is absent.
            View view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
            target.ibtnHelpSystem = finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
            ibtnHelpSystemView = view;
            // ButterKnife's debouncing listener ignores a click that comes too soon after another,
            // so a quick double tap calls jumpHelpSystem once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.jumpHelpSystem();
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of passing
            // silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ibtnBack = null;
            target.rlytSetSubManager = null;
            target.rlytChangeMainManager = null;
            target.ivRedPackets = null;
            target.ibtnHelpSystem = null;

            // The listener is cleared so the view no longer holds the anonymous class that
            // references target.
            ibtnHelpSystemView.setOnClickListener(null);
            ibtnHelpSystemView = null;
            this.target = null;
        }
    }
}
