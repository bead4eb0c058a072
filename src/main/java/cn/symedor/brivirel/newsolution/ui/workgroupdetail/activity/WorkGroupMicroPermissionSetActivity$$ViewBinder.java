/*
 * Binds the permission-settings activity's views to its fields through ButterKnife's Finder, and
 * wires the help button to the activity's jumpHelpSystem. bind only creates an InnerUnbinder,
 * whose constructor performs every lookup at once. The returned Unbinder later clears those
 * references and detaches the listener. unbind works once; a second call throws because the target
 * has already been cleared.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WorkGroupMicroPermissionSetActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupMicroPermissionSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the help button view so that unbind can null the fields and remove the
   * listener it set.
   */
  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupMicroPermissionSetActivity> implements Unbinder {
    protected T target;

    private View view2131297078;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.tvPermissionApplyNew = finder.findRequiredViewAsType(source, R.id.tv_permission_apply_new, "field 'tvPermissionApplyNew'", TextView.class);
      target.rlytPermissionApplyLook = finder.findRequiredViewAsType(source, R.id.rlyt_permission_apply_look, "field 'rlytPermissionApplyLook'", RelativeLayout.class);
      target.rlytPermissionSet = finder.findRequiredViewAsType(source, R.id.rlyt_permission_set, "field 'rlytPermissionSet'", RelativeLayout.class);
      // The help button is fetched as a plain View first so that one reference serves both the
      // typed field and the click listener. A missing view makes findRequiredView throw with this
      // description.
      view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
      target.ibtnHelpSystem = (ImageButton) finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
      view2131297078 = view;
      // DebouncingOnClickListener ignores a second click that arrives before the first has been
      // handled, so a double tap opens the help page once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.jumpHelpSystem();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that are already cleared, so a repeated unbind fails loudly
      // instead of silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.tvPermissionApplyNew = null;
      target.rlytPermissionApplyLook = null;
      target.rlytPermissionSet = null;
      target.ibtnHelpSystem = null;

      // Removing the listener drops the anonymous listener's reference to target, so the view no
      // longer holds the activity.
      view2131297078.setOnClickListener(null);
      view2131297078 = null;

      this.target = null;
    }
  }
}
