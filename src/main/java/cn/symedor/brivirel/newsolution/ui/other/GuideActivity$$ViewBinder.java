/*
 * Butter Knife binder for GuideActivity that fills its pager and root layout fields from the
 * source at bind time and nulls both again, together with its held activity, on unbind.
 */
package cn.symedor.brivirel.newsolution.ui.other;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {

    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.mActivityGuide = finder.findRequiredViewAsType(source, R.id.activity_guide, "field 'mActivityGuide'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.mActivityGuide = null;

      this.target = null;
    }
  }
}
