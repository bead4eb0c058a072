/*
 * Butter Knife binder for CarbonCopySelectActivity: bind builds an InnerUnbinder whose constructor
 * looks up the list, submit button, title and tip views in the source by id and stores them in the
 * activity's fields. unbind sets those fields back to null and drops the held activity.
 */
package cn.symedor.brivirel.newsolution.ui.other;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class CarbonCopySelectActivity$$ViewBinder<T extends CarbonCopySelectActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the activity only between binding and unbind, so unbinding does not leave it referenced
   * here.
   */
  protected static class InnerUnbinder<T extends CarbonCopySelectActivity> implements Unbinder {

    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLvCarBonCopy = finder.findRequiredViewAsType(source, R.id.lv_carbon_copy, "field 'mLvCarBonCopy'", ListView.class);
      target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbind works once; the second call finds target already cleared below and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLvCarBonCopy = null;
      target.mBtnSubmit = null;
      target.mTvTitle = null;
      target.mTvTip = null;

      this.target = null;
    }
  }
}
