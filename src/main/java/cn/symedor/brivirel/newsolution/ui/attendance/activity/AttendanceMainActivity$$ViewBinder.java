/*
 * Looks up the views of AttendanceMainActivity by id, stores them in the activity's fields, and
 * clears them again on unbind. bind only creates an InnerUnbinder, and its constructor does every
 * lookup and attaches the one click listener. unbind reverses this: it nulls each field, detaches
 * the listener, and drops the target.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceMainActivity$$ViewBinder<T extends AttendanceMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceMainActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the help button so that unbind can remove the click listener it attached.
     */
    private View view2131297078;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.btnExportReport = finder.findRequiredViewAsType(source, R.id.btn_export_report, "field 'btnExportReport'", Button.class);
      target.flAttendance = finder.findRequiredViewAsType(source, R.id.fl_attendance, "field 'flAttendance'", FrameLayout.class);
      target.rgAttendance = finder.findRequiredViewAsType(source, R.id.rg_attendance, "field 'rgAttendance'", RadioGroup.class);
      target.rbAttendancePunchcard = finder.findRequiredViewAsType(source, R.id.rb_attendance_punchcard, "field 'rbAttendancePunchcard'", RadioButton.class);
      target.rbAttendanceStatistics = finder.findRequiredViewAsType(source, R.id.rb_attendance_statistics, "field 'rbAttendanceStatistics'", RadioButton.class);
      target.rbAttendanceManage = finder.findRequiredViewAsType(source, R.id.rb_attendance_manage, "field 'rbAttendanceManage'", RadioButton.class);
      // Fetched as a plain View first so the same instance can be cast into the ibtnHelpSystem
      // field and also receive the click listener; the description names both the field and the
      // method for lookup errors.
      view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
      target.ibtnHelpSystem = (ImageButton) finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
      view2131297078 = view;
      // Clicks go through ButterKnife's debouncing listener and then call jumpHelpSystem on the
      // bound activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpHelpSystem();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.btnExportReport = null;
      target.flAttendance = null;
      target.rgAttendance = null;
      target.rbAttendancePunchcard = null;
      target.rbAttendanceStatistics = null;
      target.rbAttendanceManage = null;
      target.ibtnHelpSystem = null;

      // The listener is removed before the reference is dropped, so the button no longer holds a
      // callback into the activity.
      view2131297078.setOnClickListener(null);
      view2131297078 = null;

      this.target = null;
    }
  }
}
