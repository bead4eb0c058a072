/*
 * Butter Knife binder for LookSummaryOrderAty: bind creates an InnerUnbinder whose constructor
 * looks up six views in source by id and stores them in the activity's fields. unbind then clears
 * those fields, so the unbinder is used once: bind first, then a single unbind.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class LookSummaryOrderAty$$ViewBinder<T extends LookSummaryOrderAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends LookSummaryOrderAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the id is missing or the view is not the
      // given class; the quoted text names the field in that error.
      target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
      target.tvTimeDate = finder.findRequiredViewAsType(source, R.id.tv_time_date, "field 'tvTimeDate'", TextView.class);
      target.tvSummary = finder.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
      target.tv_weather = finder.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
      target.iv_weather = finder.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
      target.tv_temperature = finder.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.tvTimeDate = null;
      target.tvSummary = null;
      target.tv_weather = null;
      target.iv_weather = null;
      target.tv_temperature = null;

      // Dropping target makes a second unbind call hit the IllegalStateException above.
      this.target = null;
    }
  }
}
