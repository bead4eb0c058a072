/*
 * Binds the three clickable RelativeLayout rows of AttendanceManageFragment from its inflated
 * layout and clears them on unbind. bind returns an InnerUnbinder that does the lookups in its
 * constructor. The fragment keeps that Unbinder and calls unbind in onDestroyView, after which
 * these fields stay null until the next bind.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.fragment;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceManageFragment$$ViewBinder<T extends AttendanceManageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  /**
   * Simple unbinder that holds strongly reference to target view, so that it actually sets
   * view references declared with {@link butterknife.BindView} annotation to null in
   * {@link InnerUnbinder#unbind()}.
   */
  protected static class InnerUnbinder<T extends AttendanceManageFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // If any of the three ids is missing from the layout, the lookup throws and names the quoted
      // field, so the layout must contain all three.
      target.rlytAttendanceGroupManage = finder.findRequiredViewAsType(source, R.id.rlyt_attendance_group_manage, "field 'rlytAttendanceGroupManage'", RelativeLayout.class);
      target.rlytFieldAttendanceSet = finder.findRequiredViewAsType(source, R.id.rlyt_field_attendance_set, "field 'rlytFieldAttendanceSet'", RelativeLayout.class);
      target.rlytAttendanceAuthorizationSet = finder.findRequiredViewAsType(source, R.id.rlyt_attendance_authorization_set, "field 'rlytAttendanceAuthorizationSet'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytAttendanceGroupManage = null;
      target.rlytFieldAttendanceSet = null;
      target.rlytAttendanceAuthorizationSet = null;

      this.target = null;
    }
  }
}
