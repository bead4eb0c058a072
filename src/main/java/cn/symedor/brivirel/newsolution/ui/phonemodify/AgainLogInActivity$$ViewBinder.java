/*
 * Binds AgainLogInActivity's login button from the layout, and unbind clears that field. No click
 * listener is attached here; the activity sets its own.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AgainLogInActivity$$ViewBinder<T extends AgainLogInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AgainLogInActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if btn_go_login is missing from source or is not a Button.
      target.btnGoLogin = finder.findRequiredViewAsType(source, R.id.btn_go_login, "field 'btnGoLogin'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnGoLogin = null;

      this.target = null;
    }
  }
}
