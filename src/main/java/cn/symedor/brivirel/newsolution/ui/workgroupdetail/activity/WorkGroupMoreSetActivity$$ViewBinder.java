/*
 * Generated ButterKnife binder for the group settings screen. bind hands the work to
 * InnerUnbinder, whose constructor copies three views from the source into the activity's fields.
 * Its unbind clears those same fields.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WorkGroupMoreSetActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupMoreSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupMoreSetActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the id is absent or the view is not of the
      // given class. The quoted field text only labels that error.
      target.rlytModifyWorkgroup = finder.findRequiredViewAsType(source, R.id.rlyt_modify_workgroup, "field 'rlytModifyWorkgroup'", RelativeLayout.class);
      target.btnQuitWorkGroup = finder.findRequiredViewAsType(source, R.id.btn_quit_workgroup, "field 'btnQuitWorkGroup'", Button.class);
      target.btnDissolveWorkGroup = finder.findRequiredViewAsType(source, R.id.btn_dissolve_workgroup, "field 'btnDissolveWorkGroup'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once target is nulled below, a second unbind call lands here and throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytModifyWorkgroup = null;
      target.btnQuitWorkGroup = null;
      target.btnDissolveWorkGroup = null;

      this.target = null;
    }
  }
}
