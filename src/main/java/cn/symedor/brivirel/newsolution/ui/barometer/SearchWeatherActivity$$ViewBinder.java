/*
 * Binds the nine annotated view fields of a SearchWeatherActivity and clears them again later.
 * bind hands all the work to InnerUnbinder. Its constructor looks up each view by id through the
 * Finder and casts it to the field's type. Its unbind sets the same fields back to null. The
 * returned Unbinder may be unbound only once.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.baoyz.widget.PullRefreshLayout;

public class SearchWeatherActivity$$ViewBinder<T extends SearchWeatherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can reach the same activity. The field is set to null at the end of
   * the first unbind, which is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends SearchWeatherActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. The quoted field description names the field in the error raised
      // when a view with that id is missing or has the wrong type.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBackToMain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBackToMain'", ImageView.class);
      target.linear_title = finder.findRequiredViewAsType(source, R.id.linear_title, "field 'linear_title'", LinearLayout.class);
      target.pullRefresh_layout = finder.findRequiredViewAsType(source, R.id.pullRefresh_layout, "field 'pullRefresh_layout'", PullRefreshLayout.class);
      target.recycle_view = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
      target.im_search = finder.findRequiredViewAsType(source, R.id.im_search, "field 'im_search'", ImageView.class);
      target.relative_no_data = finder.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relative_no_data'", RelativeLayout.class);
      target.relative_noWeather = finder.findRequiredViewAsType(source, R.id.relative_noWeather, "field 'relative_noWeather'", RelativeLayout.class);
      target.im_delete = finder.findRequiredViewAsType(source, R.id.im_delete, "field 'im_delete'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind set target to null, so a second call throws here instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBackToMain = null;
      target.linear_title = null;
      target.pullRefresh_layout = null;
      target.recycle_view = null;
      target.im_search = null;
      target.relative_no_data = null;
      target.relative_noWeather = null;
      target.im_delete = null;

      this.target = null;
    }
  }
}
