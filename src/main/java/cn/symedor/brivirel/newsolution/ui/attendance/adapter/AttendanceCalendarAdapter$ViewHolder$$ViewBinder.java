/*
 * Binds the view fields of AttendanceCalendarAdapter.ViewHolder to views found by id under a
 * source, and clears them again on request. bind does no lookups itself; it creates an
 * InnerUnbinder, and that constructor resolves all 41 fields at once through the Finder. unbind
 * nulls those same fields and then the stored target, so each binding can be released only once.
 * The ViewHolder constructor in the adapter calls ButterKnife.bind(this, view), which is what
 * drives this binding for each inflated row.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

/**
 * The type bound lets one binder serve ViewHolder and any subclass of it. The returned Unbinder is
 * the only handle for later releasing the row's views.
 */
public class AttendanceCalendarAdapter$ViewHolder$$ViewBinder<T extends AttendanceCalendarAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups happen inside this constructor call, so any failure to find a view surfaces
    // here, during bind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target so that unbind clears exactly the fields that the constructor assigned.
   */
  protected static class InnerUnbinder<T extends AttendanceCalendarAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind. After that, null marks the bindings as cleared.
     */
    protected T target;

    /**
     * The target is stored before the lookups. The fields are then filled in the same order in
     * which ViewHolder declares them.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType finds the id under source and checks the view against the given
      // class. The quoted field name is only used in the error it raises when the view is missing
      // or of the wrong type. If that error is thrown here, later fields stay unset, while earlier
      // ones keep their views.
      target.ivAttendanceCalendarType = finder.findRequiredViewAsType(source, R.id.iv_attendance_calendar_type, "field 'ivAttendanceCalendarType'", ImageView.class);
      target.tvAttendanceCalendarType = finder.findRequiredViewAsType(source, R.id.tv_attendance_calendar_type, "field 'tvAttendanceCalendarType'", TextView.class);
      target.rlytAttendanceCalendarType = finder.findRequiredViewAsType(source, R.id.rlyt_attendance_calendar_type, "field 'rlytAttendanceCalendarType'", RelativeLayout.class);
      target.ivPointStart = finder.findRequiredViewAsType(source, R.id.iv_point_start, "field 'ivPointStart'", ImageView.class);
      target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
      target.tvPunchStartTime = finder.findRequiredViewAsType(source, R.id.tv_punch_start_time, "field 'tvPunchStartTime'", TextView.class);
      target.tvStartStatus = finder.findRequiredViewAsType(source, R.id.tv_start_status, "field 'tvStartStatus'", TextView.class);
      // This field is bound as a RelativeLayout, so the view with this id in the layout, and the
      // ViewHolder field type, must both be RelativeLayout for the check to pass.
      target.llytPunchStartTime = finder.findRequiredViewAsType(source, R.id.llyt_punch_start_time, "field 'llytPunchStartTime'", RelativeLayout.class);
      target.ivWifiStart = finder.findRequiredViewAsType(source, R.id.iv_wifi_start, "field 'ivWifiStart'", ImageView.class);
      target.tvWifiNameStart = finder.findRequiredViewAsType(source, R.id.tv_wifi_name_start, "field 'tvWifiNameStart'", TextView.class);
      target.rlytWifiStart = finder.findRequiredViewAsType(source, R.id.rlyt_wifi_start, "field 'rlytWifiStart'", RelativeLayout.class);
      target.ivLocationStart = finder.findRequiredViewAsType(source, R.id.iv_location_start, "field 'ivLocationStart'", ImageView.class);
      target.tvLocationNameStart = finder.findRequiredViewAsType(source, R.id.tv_location_name_start, "field 'tvLocationNameStart'", TextView.class);
      target.rlytLocationStart = finder.findRequiredViewAsType(source, R.id.rlyt_location_start, "field 'rlytLocationStart'", RelativeLayout.class);
      target.tvAttendanceRemarkStart = finder.findRequiredViewAsType(source, R.id.tv_attendance_remark_start, "field 'tvAttendanceRemarkStart'", TextView.class);
      // Each image grid is checked against MyGridView, so replacing the widget in the layout means
      // changing this class argument and the ViewHolder field together.
      target.gvAttendanceImgStart = finder.findRequiredViewAsType(source, R.id.gv_attendance_img_start, "field 'gvAttendanceImgStart'", MyGridView.class);
      target.llytPunchStartInfo = finder.findRequiredViewAsType(source, R.id.llyt_punch_start_info, "field 'llytPunchStartInfo'", LinearLayout.class);
      target.rlytPunchStart = finder.findRequiredViewAsType(source, R.id.rlyt_punch_start, "field 'rlytPunchStart'", RelativeLayout.class);
      target.ivPointEnd = finder.findRequiredViewAsType(source, R.id.iv_point_end, "field 'ivPointEnd'", ImageView.class);
      target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
      target.tvPunchEndTime = finder.findRequiredViewAsType(source, R.id.tv_punch_end_time, "field 'tvPunchEndTime'", TextView.class);
      target.tvEndStatus = finder.findRequiredViewAsType(source, R.id.tv_end_status, "field 'tvEndStatus'", TextView.class);
      target.llytPunchEndTime = finder.findRequiredViewAsType(source, R.id.llyt_punch_end_time, "field 'llytPunchEndTime'", RelativeLayout.class);
      target.ivWifiEnd = finder.findRequiredViewAsType(source, R.id.iv_wifi_end, "field 'ivWifiEnd'", ImageView.class);
      target.tvWifiNameEnd = finder.findRequiredViewAsType(source, R.id.tv_wifi_name_end, "field 'tvWifiNameEnd'", TextView.class);
      target.rlytWifiEnd = finder.findRequiredViewAsType(source, R.id.rlyt_wifi_end, "field 'rlytWifiEnd'", RelativeLayout.class);
      target.ivLocationEnd = finder.findRequiredViewAsType(source, R.id.iv_location_end, "field 'ivLocationEnd'", ImageView.class);
      target.tvLocationNameEnd = finder.findRequiredViewAsType(source, R.id.tv_location_name_end, "field 'tvLocationNameEnd'", TextView.class);
      target.rlytLocationEnd = finder.findRequiredViewAsType(source, R.id.rlyt_location_end, "field 'rlytLocationEnd'", RelativeLayout.class);
      target.tvAttendanceRemarkEnd = finder.findRequiredViewAsType(source, R.id.tv_attendance_remark_end, "field 'tvAttendanceRemarkEnd'", TextView.class);
      target.gvAttendanceImgEnd = finder.findRequiredViewAsType(source, R.id.gv_attendance_img_end, "field 'gvAttendanceImgEnd'", MyGridView.class);
      target.llytPunchEndInfo = finder.findRequiredViewAsType(source, R.id.llyt_punch_end_info, "field 'llytPunchEndInfo'", LinearLayout.class);
      target.rlytPunchEnd = finder.findRequiredViewAsType(source, R.id.rlyt_punch_end, "field 'rlytPunchEnd'", RelativeLayout.class);
      // This container and the one bound just below are the two alternative row bodies that the
      // adapter shows or hides per row.
      target.llytAttendancePunchcardItem = finder.findRequiredViewAsType(source, R.id.llyt_attendance_punchcard_item, "field 'llytAttendancePunchcardItem'", LinearLayout.class);
      target.tvFieldAttendanceTime = finder.findRequiredViewAsType(source, R.id.tv_field_attendance_time, "field 'tvFieldAttendanceTime'", TextView.class);
      target.tvFieldAttendanceLocationTitle = finder.findRequiredViewAsType(source, R.id.tv_field_attendance_location_title, "field 'tvFieldAttendanceLocationTitle'", TextView.class);
      target.tvFieldAttendanceLocation = finder.findRequiredViewAsType(source, R.id.tv_field_attendance_location, "field 'tvFieldAttendanceLocation'", TextView.class);
      target.tvFieldAttendanceRemark = finder.findRequiredViewAsType(source, R.id.tv_field_attendance_remark, "field 'tvFieldAttendanceRemark'", TextView.class);
      target.gvFieldAttendanceImg = finder.findRequiredViewAsType(source, R.id.gv_field_attendance_img, "field 'gvFieldAttendanceImg'", MyGridView.class);
      target.rlytFieldAttendanceItem = finder.findRequiredViewAsType(source, R.id.rlyt_field_attendance_item, "field 'rlytFieldAttendanceItem'", RelativeLayout.class);
      // This one uses findRequiredView without a type because the field is declared as a plain
      // View, so any view with this id is accepted.
      target.vLineSoftware = finder.findRequiredView(source, R.id.v_line_software, "field 'vLineSoftware'");
    }

    @Override
    public void unbind() {
      // Copying to a local first lets the null check and the clearing use one consistent
      // reference. A second call finds null and throws.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled here, in the same order, so the holder no
      // longer references the row's views. A field added to the constructor must be added here as
      // well.
      target.ivAttendanceCalendarType = null;
      target.tvAttendanceCalendarType = null;
      target.rlytAttendanceCalendarType = null;
      target.ivPointStart = null;
      target.tvStartTime = null;
      target.tvPunchStartTime = null;
      target.tvStartStatus = null;
      target.llytPunchStartTime = null;
      target.ivWifiStart = null;
      target.tvWifiNameStart = null;
      target.rlytWifiStart = null;
      target.ivLocationStart = null;
      target.tvLocationNameStart = null;
      target.rlytLocationStart = null;
      target.tvAttendanceRemarkStart = null;
      target.gvAttendanceImgStart = null;
      target.llytPunchStartInfo = null;
      target.rlytPunchStart = null;
      target.ivPointEnd = null;
      target.tvEndTime = null;
      target.tvPunchEndTime = null;
      target.tvEndStatus = null;
      target.llytPunchEndTime = null;
      target.ivWifiEnd = null;
      target.tvWifiNameEnd = null;
      target.rlytWifiEnd = null;
      target.ivLocationEnd = null;
      target.tvLocationNameEnd = null;
      target.rlytLocationEnd = null;
      target.tvAttendanceRemarkEnd = null;
      target.gvAttendanceImgEnd = null;
      target.llytPunchEndInfo = null;
      target.rlytPunchEnd = null;
      target.llytAttendancePunchcardItem = null;
      target.tvFieldAttendanceTime = null;
      target.tvFieldAttendanceLocationTitle = null;
      target.tvFieldAttendanceLocation = null;
      target.tvFieldAttendanceRemark = null;
      target.gvFieldAttendanceImg = null;
      target.rlytFieldAttendanceItem = null;
      target.vLineSoftware = null;

      // Dropping the target both releases the holder and makes any further unbind call fail with
      // the exception above.
      this.target = null;
    }
  }
}
