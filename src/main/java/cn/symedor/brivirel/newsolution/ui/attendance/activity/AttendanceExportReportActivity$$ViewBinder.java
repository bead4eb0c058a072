/*
 * Wires four views of the export screen into the activity. Each view is looked up by id as
 * required, cast into its field, and given a click listener that calls the matching method on the
 * activity. The unbinder also keeps each view in its own field, so unbind can detach the listeners
 * after nulling the activity fields. A second unbind throws, because the first one clears target.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceExportReportActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceExportReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceExportReportActivity> implements Unbinder {
    protected T target;

    /**
     * These fields hold the clicked views for unbind. They are set during construction and cleared
     * in unbind.
     */
    private View view2131300085;

    private View view2131299480;

    private View view2131300019;

    private View view2131296464;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the description string when the id is absent. castView then
      // assigns the same view to the typed field, so one lookup serves both the field and its
      // listener.
      view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'startDateSet'");
      target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
      view2131300085 = view;
      // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a quick
      // double tap does not run startDateSet twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.startDateSet();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'endDateSet'");
      target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
      view2131299480 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.endDateSet();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_select_member_num, "field 'tvSelectMemberNum' and method 'selectMemberNum'");
      target.tvSelectMemberNum = finder.castView(view, R.id.tv_select_member_num, "field 'tvSelectMemberNum'");
      view2131300019 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectMemberNum();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_export_report, "field 'btnExportReport' and method 'exportReport'");
      target.btnExportReport = finder.castView(view, R.id.btn_export_report, "field 'btnExportReport'");
      view2131296464 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");



      target.tvStartDate = null;
      target.tvEndDate = null;
      target.tvSelectMemberNum = null;
      target.btnExportReport = null;

      // Removing the listeners stops the views from holding closures that reference the activity.
      view2131300085.setOnClickListener(null);
      view2131300085 = null;
      view2131299480.setOnClickListener(null);
      view2131299480 = null;
      view2131300019.setOnClickListener(null);
      view2131300019 = null;
      view2131296464.setOnClickListener(null);
      view2131296464 = null;

      this.target = null;
    }
  }
}
