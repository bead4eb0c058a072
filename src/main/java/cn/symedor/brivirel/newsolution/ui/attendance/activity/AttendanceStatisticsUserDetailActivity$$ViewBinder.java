/*
 * Binds the six views of the user statistics screen into the target's fields by resource id. These
 * are the date arrows, the date label, its mark, the date row and the expandable list. Each lookup
 * is required and checked against the expected view class, so a missing or mistyped view fails at
 * bind time. No listeners are attached, so unbind only nulls the six fields and the stored target.
 * Once the target is cleared, calling unbind again throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceStatisticsUserDetailActivity$$ViewBinder<T extends AttendanceStatisticsUserDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceStatisticsUserDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Fields are assigned in layout-independent order, and any one failure stops binding before
     * the later fields are set.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivSelectDateLast = finder.findRequiredViewAsType(source, R.id.iv_select_date_last, "field 'ivSelectDateLast'", ImageView.class);
      target.tvSelectDate = finder.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
      target.ivSelectDateMark = finder.findRequiredViewAsType(source, R.id.iv_select_date_mark, "field 'ivSelectDateMark'", ImageView.class);
      target.rlytSelectDate = finder.findRequiredViewAsType(source, R.id.rlyt_select_date, "field 'rlytSelectDate'", RelativeLayout.class);
      target.ivSelectDateNext = finder.findRequiredViewAsType(source, R.id.iv_select_date_next, "field 'ivSelectDateNext'", ImageView.class);
      target.elvStatisticsUserDetail = finder.findRequiredViewAsType(source, R.id.elv_statistics_user_detail, "field 'elvStatisticsUserDetail'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivSelectDateLast = null;
      target.tvSelectDate = null;
      target.ivSelectDateMark = null;
      target.rlytSelectDate = null;
      target.ivSelectDateNext = null;
      target.elvStatisticsUserDetail = null;

      this.target = null;
    }
  }
}
