/*
 * Binds the four view fields that MicroPermissionMemberListActivity reads, and later clears them.
 * bind creates an InnerUnbinder whose constructor looks up each view by its id in the source and
 * stores it, typed, on the target. unbind sets those same fields back to null and drops the
 * target, so bind must run first and unbind only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MicroPermissionMemberListActivity$$ViewBinder<T extends MicroPermissionMemberListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MicroPermissionMemberListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field from the description string, if the id is
      // absent or the view has another type.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.tvAddMember = finder.findRequiredViewAsType(source, R.id.tv_add_member, "field 'tvAddMember'", Button.class);
      target.rlvMicroMember = finder.findRequiredViewAsType(source, R.id.rlv_micro_member, "field 'rlvMicroMember'", RecyclerView.class);
      target.llytNoSetMicroMember = finder.findRequiredViewAsType(source, R.id.llyt_no_set_micro_member, "field 'llytNoSetMicroMember'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.tvAddMember = null;
      target.rlvMicroMember = null;
      target.llytNoSetMicroMember = null;

      this.target = null;
    }
  }
}
