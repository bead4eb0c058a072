/*
 * Binds the single image view of TestActivity. The InnerUnbinder constructor finds it by id and
 * stores it in iv_img, and unbind nulls the field and drops the activity reference so the binder
 * is used once.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TestActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted description only labels Butter Knife's error if the view is missing or of
      // another type.
      target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared below, so a repeated unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_img = null;

      this.target = null;
    }
  }
}
