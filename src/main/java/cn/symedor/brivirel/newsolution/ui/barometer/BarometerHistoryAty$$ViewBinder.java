/*
 * Binds the views of BarometerHistoryAty's layout into its fields and clears them again. bind
 * creates an InnerUnbinder. Its constructor looks up each view by id in the given source and
 * assigns it, and its unbind nulls the same fields. Each unbinder can be used only once.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import com.alrilin.shinelibrary.widget.MyListView;

public class BarometerHistoryAty$$ViewBinder<T extends BarometerHistoryAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends BarometerHistoryAty> implements Unbinder {
    protected T target;

    /** Create a new unbinder instance. */
    protected InnerUnbinder(T target, Finder finder, Object view) {
      this.target = target;

      // findRequiredViewAsType fails with the quoted field description when the id is missing or
      // the view has another type, so a layout change to any of these ids breaks binding at once.
      target.mListView = finder.findRequiredViewAsType(view, R.id.xlv_listView, "field 'mListView'", MyListView.class);
      target.mLeft = finder.findRequiredViewAsType(view, R.id.iv_Left, "field 'mLeft'", ImageView.class);
      target.mRight = finder.findRequiredViewAsType(view, R.id.iv_Right, "field 'mRight'", ImageView.class);
      // The ids and fields cross over here: tv_date1 goes to mDate and tv_date goes to mTotalDays.
      target.mDate = finder.findRequiredViewAsType(view, R.id.tv_date1, "field 'mDate'", TextView.class);
      target.mTotalDays = finder.findRequiredViewAsType(view, R.id.tv_date, "field 'mTotalDays'", TextView.class);
      target.viewPager = finder.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.sunny = finder.findRequiredViewAsType(view, R.id.tv_sunny, "field 'sunny'", TextView.class);
      target.yin = finder.findRequiredViewAsType(view, R.id.tv_yin, "field 'yin'", TextView.class);
      target.rain = finder.findRequiredViewAsType(view, R.id.tv_rain, "field 'rain'", TextView.class);
      target.snow = finder.findRequiredViewAsType(view, R.id.tv_snow, "field 'snow'", TextView.class);
      target.fog = finder.findRequiredViewAsType(view, R.id.tv_fog, "field 'fog'", TextView.class);
      target.cloudy = finder.findRequiredViewAsType(view, R.id.tv_cloudy, "field 'cloudy'", TextView.class);
      target.wind = finder.findRequiredViewAsType(view, R.id.tv_wind, "field 'wind'", TextView.class);
      target.frost = finder.findRequiredViewAsType(view, R.id.tv_frost, "field 'frost'", TextView.class);
      target.haze = finder.findRequiredViewAsType(view, R.id.tv_haze, "field 'haze'", TextView.class);
      target.other = finder.findRequiredViewAsType(view, R.id.tv_other, "field 'other'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor must be nulled here too, or the activity keeps a
      // reference to that view after unbind.
      target.mListView = null;
      target.mLeft = null;
      target.mRight = null;
      target.mDate = null;
      target.mTotalDays = null;
      target.viewPager = null;
      target.sunny = null;
      target.yin = null;
      target.rain = null;
      target.snow = null;
      target.fog = null;
      target.cloudy = null;
      target.wind = null;
      target.frost = null;
      target.haze = null;
      target.other = null;

      // Dropping the target makes a second unbind throw instead of running again.
      this.target = null;
    }
  }
}
