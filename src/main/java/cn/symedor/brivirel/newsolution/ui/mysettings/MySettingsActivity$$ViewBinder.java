/*
 * Connects the six views MySettingsActivity declares with @BindView to their layout ids. bind
 * creates an InnerUnbinder, whose constructor looks up each required view by id and type and
 * writes it to the activity's field. unbind sets the same six fields back to null. The quoted
 * field descriptions are used by ButterKnife only in its error messages.
 */
package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MySettingsActivity$$ViewBinder<T extends MySettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MySettingsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup's class must match the field type declared in MySettingsActivity, for example
      // TextView for btnJs and Button for btnLookJsVersion.
      target.btnJs = finder.findRequiredViewAsType(source, R.id.btn_js, "field 'btnJs'", TextView.class);
      target.mTvUpdatePassword = finder.findRequiredViewAsType(source, R.id.item_update_password, "field 'mTvUpdatePassword'", RelativeLayout.class);
      target.mTvUpdateMobile = finder.findRequiredViewAsType(source, R.id.item_update_mobile, "field 'mTvUpdateMobile'", RelativeLayout.class);
      target.mTvNotDisturbModel = finder.findRequiredViewAsType(source, R.id.item_not_disturb_model, "field 'mTvNotDisturbModel'", RelativeLayout.class);
      target.mTvLogOut = finder.findRequiredViewAsType(source, R.id.item_logout, "field 'mTvLogOut'", TextView.class);
      target.btnLookJsVersion = finder.findRequiredViewAsType(source, R.id.btn_look_js_version, "field 'btnLookJsVersion'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, since target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnJs = null;
      target.mTvUpdatePassword = null;
      target.mTvUpdateMobile = null;
      target.mTvNotDisturbModel = null;
      target.mTvLogOut = null;
      target.btnLookJsVersion = null;

      this.target = null;
    }
  }
}
