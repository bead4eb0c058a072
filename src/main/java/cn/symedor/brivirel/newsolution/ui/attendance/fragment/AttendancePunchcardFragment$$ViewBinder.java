/*
 * Looks up the 21 views of AttendancePunchcardFragment's layout, stores them in the fragment's
 * fields, and nulls the same fields on unbind. bind only constructs InnerUnbinder, whose
 * constructor performs every lookup in order. The first absent id stops the rest with an error
 * naming the quoted field. Besides plain widgets, two app types are requested, MapRelativeLayout
 * and AttendanceDigitalClock.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.newsignin.MapRelativeLayout;
import cn.symedor.brivirel.newsolution.widget.AttendanceDigitalClock;

public class AttendancePunchcardFragment$$ViewBinder<T extends AttendancePunchcardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  /**
   * Simple unbinder that holds strongly reference to target view, so that it actually sets
   * view references declared with {@link butterknife.BindView} annotation to null in
   * {@link InnerUnbinder#unbind()}.
   */
  protected static class InnerUnbinder<T extends AttendancePunchcardFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // All lookups share the same source, so every id here must exist in the one layout passed to
      // bind.
      target.tvInfoNo = finder.findRequiredViewAsType(source, R.id.tv_info_no, "field 'tvInfoNo'", TextView.class);
      target.rlytAttendance = finder.findRequiredViewAsType(source, R.id.rlyt_attendance, "field 'rlytAttendance'", RelativeLayout.class);
      target.llytTopBtn = finder.findRequiredViewAsType(source, R.id.llyt_top_btn, "field 'llytTopBtn'", LinearLayout.class);
      // Field names keep the spelling Punshcard while the ids use punchcard. The quoted text in
      // each call follows the field name, so renaming a field means changing both.
      target.rlytBtnAttendancePunshcard = finder.findRequiredViewAsType(source, R.id.rlyt_btn_attendance_punchcard, "field 'rlytBtnAttendancePunshcard'", RelativeLayout.class);
      target.ivAttendancePunshcard = finder.findRequiredViewAsType(source, R.id.iv_attendance_punchcard, "field 'ivAttendancePunshcard'", ImageView.class);
      target.tvAttendancePunshcard = finder.findRequiredViewAsType(source, R.id.tv_attendance_punchcard, "field 'tvAttendancePunshcard'", TextView.class);
      target.rlytBtnFieldAttendance = finder.findRequiredViewAsType(source, R.id.rlyt_btn_field_attendance, "field 'rlytBtnFieldAttendance'", RelativeLayout.class);
      target.ivFieldAttendance = finder.findRequiredViewAsType(source, R.id.iv_field_attendance, "field 'ivFieldAttendance'", ImageView.class);
      target.tvFieldAttendance = finder.findRequiredViewAsType(source, R.id.tv_field_attendance, "field 'tvFieldAttendance'", TextView.class);
      // The requested class must match the real widget: rlytPunchcardInfo is taken as a
      // FrameLayout and btnFieldAttendance as a RelativeLayout. Changing either widget in the
      // layout means changing the class here and the field type.
      target.rlytPunchcardInfo = finder.findRequiredViewAsType(source, R.id.rlyt_punchcard_info, "field 'rlytPunchcardInfo'", FrameLayout.class);
      target.lvPunshcardInfoList = finder.findRequiredViewAsType(source, R.id.lv_punchcard_info_list, "field 'lvPunshcardInfoList'", ListView.class);
      target.rlytAttendanceRest = finder.findRequiredViewAsType(source, R.id.rlyt_attendance_rest, "field 'rlytAttendanceRest'", RelativeLayout.class);
      target.svFieldAttendance = finder.findRequiredViewAsType(source, R.id.sv_field_attendance, "field 'svFieldAttendance'", ScrollView.class);
      // The id map_rlyt does not follow the field name, and the view is cast to the app's
      // MapRelativeLayout.
      target.rlytMap = finder.findRequiredViewAsType(source, R.id.map_rlyt, "field 'rlytMap'", MapRelativeLayout.class);
      target.ivLocationZoom = finder.findRequiredViewAsType(source, R.id.iv_location_zoom, "field 'ivLocationZoom'", ImageView.class);
      target.tvLocationStr = finder.findRequiredViewAsType(source, R.id.tv_location_str, "field 'tvLocationStr'", TextView.class);
      target.tvLocationAdjust = finder.findRequiredViewAsType(source, R.id.tv_location_adjust, "field 'tvLocationAdjust'", TextView.class);
      target.btnFieldAttendance = finder.findRequiredViewAsType(source, R.id.btn_field_attendance, "field 'btnFieldAttendance'", RelativeLayout.class);
      target.tvFieldAttendanceStr = finder.findRequiredViewAsType(source, R.id.tv_field_attendance_str, "field 'tvFieldAttendanceStr'", TextView.class);
      // The time field is cast to AttendanceDigitalClock, so the layout widget must be that class
      // or a subclass, or the lookup fails.
      target.tvFieldAttendanceTime = finder.findRequiredViewAsType(source, R.id.tv_field_attendance_time, "field 'tvFieldAttendanceTime'", AttendanceDigitalClock.class);
      target.tvFieldAttendanceCount = finder.findRequiredViewAsType(source, R.id.tv_field_attendance_count, "field 'tvFieldAttendanceCount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a second unbind, since target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled here, so a field added to one list has to be
      // added to the other too.
      target.tvInfoNo = null;
      target.rlytAttendance = null;
      target.llytTopBtn = null;
      target.rlytBtnAttendancePunshcard = null;
      target.ivAttendancePunshcard = null;
      target.tvAttendancePunshcard = null;
      target.rlytBtnFieldAttendance = null;
      target.ivFieldAttendance = null;
      target.tvFieldAttendance = null;
      target.rlytPunchcardInfo = null;
      target.lvPunshcardInfoList = null;
      target.rlytAttendanceRest = null;
      target.svFieldAttendance = null;
      target.rlytMap = null;
      target.ivLocationZoom = null;
      target.tvLocationStr = null;
      target.tvLocationAdjust = null;
      target.btnFieldAttendance = null;
      target.tvFieldAttendanceStr = null;
      target.tvFieldAttendanceTime = null;
      target.tvFieldAttendanceCount = null;

      this.target = null;
    }
  }
}
