/*
 * Attaches the add button, the group list and the empty-group text to OtherGroupActivity, and
 * releases them again. bind hands off to InnerUnbinder, whose constructor resolves each required
 * view by id from the source and assigns it to the target. unbind nulls those three fields and
 * forgets the target.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class OtherGroupActivity$$ViewBinder<T extends OtherGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtherGroupActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnAddMember = finder.findRequiredViewAsType(source, R.id.ibtn_add_member, "field 'ibtnAddMember'", ImageButton.class);
      target.rlvOtherGroup = finder.findRequiredViewAsType(source, R.id.rlv_other_group, "field 'rlvOtherGroup'", RecyclerView.class);
      target.tvNoGroup = finder.findRequiredViewAsType(source, R.id.tv_no_group, "field 'tvNoGroup'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, since the first call already nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnAddMember = null;
      target.rlvOtherGroup = null;
      target.tvNoGroup = null;

      this.target = null;
    }
  }
}
