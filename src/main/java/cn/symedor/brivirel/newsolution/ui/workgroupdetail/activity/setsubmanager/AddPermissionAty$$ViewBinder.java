/*
 * Binds AddPermissionAty's layout views to its fields and sends taps on the confirm button to
 * chooseDone. The returned unbinder later nulls those same fields and removes the click listener.
 * It can run only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AddPermissionAty$$ViewBinder<T extends AddPermissionAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddPermissionAty> implements Unbinder {
    protected T target;

    private View btnSure;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rllyChoosePermisson = finder.findRequiredViewAsType(source, R.id.rlly_choose_permission, "field 'rllyChoosePermisson'", RelativeLayout.class);
      target.rllyAddUser = finder.findRequiredViewAsType(source, R.id.rlly_add_user, "field 'rllyAddUser'", RelativeLayout.class);
      target.tvUserNames = finder.findRequiredViewAsType(source, R.id.tv_user_names, "field 'tvUserNames'", TextView.class);
      target.tvPerNames = finder.findRequiredViewAsType(source, R.id.tv_per_names, "field 'tvPerNames'", TextView.class);
      View view;
      // ButterKnife's findRequiredView throws when the id is missing, so the layout must contain
      // btn_sure.
      view = finder.findRequiredView(source, R.id.btn_sure, "method 'chooseDone'");
      btnSure = view;
      // The debouncing listener drops rapid repeat taps, so a double tap does not call chooseDone
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseDone();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second unbind call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rllyChoosePermisson = null;
      target.rllyAddUser = null;
      target.tvUserNames = null;
      target.tvPerNames = null;

      // Removing the listener stops the anonymous callback from keeping a reference to the
      // activity.
      btnSure.setOnClickListener(null);
      btnSure = null;

      this.target = null;
    }
  }
}
