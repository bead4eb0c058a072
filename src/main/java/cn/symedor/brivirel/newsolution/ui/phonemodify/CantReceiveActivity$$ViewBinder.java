/*
 * Binds CantReceiveActivity's phone field, Next button and background layout by id when bind
 * creates an InnerUnbinder. unbind nulls those three fields and the kept target, and throws
 * IllegalStateException if it is called a second time.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify;

import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class CantReceiveActivity$$ViewBinder<T extends CantReceiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CantReceiveActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, so a layout missing one of these ids, or holding another view
      // type, fails the bind.
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
      target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
      target.rlytPhonenumUnavailable = finder.findRequiredViewAsType(source, R.id.rlyt_phonenum_unavailable, "field 'rlytPhonenumUnavailable'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etPhoneNum = null;
      target.btnNext = null;
      target.rlytPhonenumUnavailable = null;

      this.target = null;
    }
  }
}
