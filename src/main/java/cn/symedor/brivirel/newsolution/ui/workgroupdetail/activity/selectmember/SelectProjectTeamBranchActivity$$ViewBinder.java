/*
 * Butter Knife binder for SelectProjectTeamBranchActivity: the constructor finds seven views in
 * the source and stores them in the activity's fields, and unbind() sets them back to null. A
 * missing id, or a view of the wrong class, makes the lookup throw during binding.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SelectProjectTeamBranchActivity$$ViewBinder<T extends SelectProjectTeamBranchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound target until unbind(). Clearing it there marks the bindings as released.
   */
  protected static class InnerUnbinder<T extends SelectProjectTeamBranchActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
      target.rlytProject = finder.findRequiredViewAsType(source, R.id.rlyt_project, "field 'rlytProject'", RelativeLayout.class);
      target.rlytLabourService = finder.findRequiredViewAsType(source, R.id.rlyt_labour_service, "field 'rlytLabourService'", RelativeLayout.class);
      target.rlytSelect = finder.findRequiredViewAsType(source, R.id.rlyt_select, "field 'rlytSelect'", RelativeLayout.class);
      target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
      target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind() twice ends with this exception, because target was nulled by the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvGroupName = null;
      target.rlytProject = null;
      target.rlytLabourService = null;
      target.rlytSelect = null;
      target.tvSelectNum = null;
      target.tvOk = null;

      this.target = null;
    }
  }
}
