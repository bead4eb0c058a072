/*
 * Binds the project statistics screen's list view and export button, and wires the button's click
 * to the screen's exportReport. bind creates an InnerUnbinder. Its constructor finds both views in
 * source, stores them in the target's fields and keeps its own reference to the button. unbind
 * undoes this in reverse: it clears the fields, detaches the click listener and drops the target,
 * so a second unbind call throws.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceStatisticsProjectDetailActivity$$ViewBinder<T extends AttendanceStatisticsProjectDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceStatisticsProjectDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the export button apart from the target's field so unbind can still remove its
     * listener after that field is nulled.
     */
    private View view2131296464;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lvPunchStatisticsProject = finder.findRequiredViewAsType(source, R.id.lv_punch_statistics_project, "field 'lvPunchStatisticsProject'", ListView.class);
      // Both lookups are required: a missing view fails here, and the message names the field and
      // the method that depend on it.
      view = finder.findRequiredView(source, R.id.btn_export_report, "field 'btnExportReport' and method 'exportReport'");
      target.btnExportReport = (Button) finder.castView(view, R.id.btn_export_report, "field 'btnExportReport'");
      view2131296464 = view;
      // Clicks go through the library's debouncing listener, which filters rapid repeat clicks
      // before target.exportReport is called.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.exportReport();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvPunchStatisticsProject = null;
      target.btnExportReport = null;

      view2131296464.setOnClickListener(null);
      view2131296464 = null;

      this.target = null;
    }
  }
}
