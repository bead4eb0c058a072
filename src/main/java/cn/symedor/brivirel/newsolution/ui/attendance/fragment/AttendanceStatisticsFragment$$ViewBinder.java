/*
 * Looks up the 14 views of AttendanceStatisticsFragment's layout, assigns them to its fields, and
 * nulls them again on unbind. bind just creates InnerUnbinder, whose constructor runs each lookup
 * against the given source in order. It stops with an error naming the quoted field at the first
 * missing id. After unbind both the fragment's fields and this unbinder's target are null, so a
 * second unbind fails.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.fragment;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceStatisticsFragment$$ViewBinder<T extends AttendanceStatisticsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  /**
   * Simple unbinder that holds strongly reference to target view, so that it actually sets
   * view references declared with {@link butterknife.BindView} annotation to null in
   * {@link InnerUnbinder#unbind()}.
   */
  protected static class InnerUnbinder<T extends AttendanceStatisticsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llytAttendanceStatistics = finder.findRequiredViewAsType(source, R.id.llyt_attendance_statistics, "field 'llytAttendanceStatistics'", LinearLayout.class);
      target.tvInfoNo = finder.findRequiredViewAsType(source, R.id.tv_info_no, "field 'tvInfoNo'", TextView.class);
      // The radio group and its two buttons are looked up separately, so the fragment can reach
      // each button directly as well as the group.
      target.rgPunchcardStatisticsManage = finder.findRequiredViewAsType(source, R.id.rg_punchcard_statistics_manage, "field 'rgPunchcardStatisticsManage'", RadioGroup.class);
      target.rbPunchcardStatisticsProject = finder.findRequiredViewAsType(source, R.id.rb_punchcard_statistics_project, "field 'rbPunchcardStatisticsProject'", RadioButton.class);
      target.rbPunchcardStatisticsMine = finder.findRequiredViewAsType(source, R.id.rb_punchcard_statistics_mine, "field 'rbPunchcardStatisticsMine'", RadioButton.class);
      target.rlytSelectDateTable = finder.findRequiredViewAsType(source, R.id.rlyt_select_date_table, "field 'rlytSelectDateTable'", RelativeLayout.class);
      // The two arrow images and the date box, its label and its mark are five separate required
      // lookups. A view hidden with GONE is still found, so only removing one from the layout
      // breaks binding.
      target.ivSelectDateLast = finder.findRequiredViewAsType(source, R.id.iv_select_date_last, "field 'ivSelectDateLast'", ImageView.class);
      target.rlytSelectDate = finder.findRequiredViewAsType(source, R.id.rlyt_select_date, "field 'rlytSelectDate'", RelativeLayout.class);
      target.tvSelectDate = finder.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
      target.ivSelectDateMark = finder.findRequiredViewAsType(source, R.id.iv_select_date_mark, "field 'ivSelectDateMark'", ImageView.class);
      target.ivSelectDateNext = finder.findRequiredViewAsType(source, R.id.iv_select_date_next, "field 'ivSelectDateNext'", ImageView.class);
      target.llytNoAttendanceStatisticsDate = finder.findRequiredViewAsType(source, R.id.llyt_no_attendance_statistics_date, "field 'llytNoAttendanceStatisticsDate'", LinearLayout.class);
      // Two list types are bound, a flat ListView and an ExpandableListView, and each requested
      // class must match the widget in the layout or the cast fails.
      target.lvPunchStatisticsProject = finder.findRequiredViewAsType(source, R.id.lv_punch_statistics_project, "field 'lvPunchStatisticsProject'", ListView.class);
      target.elvPunchStatisticsMine = finder.findRequiredViewAsType(source, R.id.elv_punch_statistics_mine, "field 'elvPunchStatisticsMine'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The nulling follows the lookup order, and every field assigned in the constructor is
      // cleared so the fragment keeps no view after unbind.
      target.llytAttendanceStatistics = null;
      target.tvInfoNo = null;
      target.rgPunchcardStatisticsManage = null;
      target.rbPunchcardStatisticsProject = null;
      target.rbPunchcardStatisticsMine = null;
      target.rlytSelectDateTable = null;
      target.ivSelectDateLast = null;
      target.rlytSelectDate = null;
      target.tvSelectDate = null;
      target.ivSelectDateMark = null;
      target.ivSelectDateNext = null;
      target.llytNoAttendanceStatisticsDate = null;
      target.lvPunchStatisticsProject = null;
      target.elvPunchStatisticsMine = null;

      this.target = null;
    }
  }
}
