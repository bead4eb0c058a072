/*
 * Looks up the statistics date ListView by id into AttendanceStatisticsInfoDetailActivity, and
 * unbind clears it again.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceStatisticsInfoDetailActivity$$ViewBinder<T extends AttendanceStatisticsInfoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceStatisticsInfoDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;


      target.lvStatisticsDateList = finder.findRequiredViewAsType(source, R.id.lv_statistics_date_list, "field 'lvStatisticsDateList'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls target at its end, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvStatisticsDateList = null;

      this.target = null;
    }
  }
}
