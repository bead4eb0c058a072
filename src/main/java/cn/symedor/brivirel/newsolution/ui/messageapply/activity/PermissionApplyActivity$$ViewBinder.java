/*
 * Binds the four annotated view fields of PermissionApplyActivity to views looked up by resource
 * id, and clears them again. bind creates an InnerUnbinder, whose constructor does the lookups at
 * once. unbind nulls the same four fields and drops its reference to the activity.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class PermissionApplyActivity$$ViewBinder<T extends PermissionApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PermissionApplyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType is asked for each view by id and type, and the quoted field name is
      // passed along so a failed lookup can name the field.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.rlvPermissionApplyList = finder.findRequiredViewAsType(source, R.id.rlv_permission_apply_list, "field 'rlvPermissionApplyList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.tvTitle = null;
      target.rlytHeader = null;
      target.rlvPermissionApplyList = null;

      this.target = null;
    }
  }
}
