/*
 * Butter Knife binder for SelectOtherGroupActivity: bind() looks up six views in the given source
 * and writes them into the activity's fields, and the returned Unbinder clears them again. Each
 * lookup fails with an exception if the id is missing or the view is of another type, so the
 * layout must contain all six ids.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SelectOtherGroupActivity$$ViewBinder<T extends SelectOtherGroupActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target so unbind() can null its view fields; after the first unbind the target is
   * null.
   */
  protected static class InnerUnbinder<T extends SelectOtherGroupActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlvOtherGroup = finder.findRequiredViewAsType(source, R.id.rlv_other_group, "field 'rlvOtherGroup'", RecyclerView.class);
      target.tvNoGroup = finder.findRequiredViewAsType(source, R.id.tv_no_group, "field 'tvNoGroup'", TextView.class);
      target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
      target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind() call throws here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.tvTitle = null;
      target.rlvOtherGroup = null;
      target.tvNoGroup = null;
      target.tvSelectNum = null;
      target.tvOk = null;

      this.target = null;
    }
  }
}
