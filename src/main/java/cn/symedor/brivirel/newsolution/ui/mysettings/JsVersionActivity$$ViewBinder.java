/*
 * Binds the RecyclerView of JsVersionActivity for ButterKnife: bind hands the target, finder and
 * source to InnerUnbinder, whose constructor looks up the required view and stores it on the
 * activity, and unbind later clears that field.
 */
package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class JsVersionActivity$$ViewBinder<T extends JsVersionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JsVersionActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rlvJsVersionInfo = finder.findRequiredViewAsType(source, R.id.rlv_js_version_info, "field 'rlvJsVersionInfo'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call to unbind finds target already null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlvJsVersionInfo = null;

      this.target = null;
    }
  }
}
