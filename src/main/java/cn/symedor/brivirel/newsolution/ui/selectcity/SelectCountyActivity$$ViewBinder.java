/*
 * Butter Knife binder for SelectCountyActivity: bind finds the required lv_county view as a
 * ListView and assigns it to mLvCounty, and the returned unbinder later sets that field back to
 * null.
 */
package cn.symedor.brivirel.newsolution.ui.selectcity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SelectCountyActivity$$ViewBinder<T extends SelectCountyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCountyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLvCounty = finder.findRequiredViewAsType(source, R.id.lv_county, "field 'mLvCounty'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLvCounty = null;

      this.target = null;
    }
  }
}
