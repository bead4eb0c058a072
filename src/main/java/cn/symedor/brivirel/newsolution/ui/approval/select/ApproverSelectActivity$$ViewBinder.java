/*
 * Binds and clears the one list view field of ApproverSelectActivity. bind wraps the target in an
 * InnerUnbinder, whose constructor looks up the required view by id and assigns it to mLvApprover;
 * unbind sets that field and the stored target to null.
 */
package cn.symedor.brivirel.newsolution.ui.approval.select;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ApproverSelectActivity$$ViewBinder<T extends ApproverSelectActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApproverSelectActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLvApprover = finder.findRequiredViewAsType(source, R.id.lv_approver, "field 'mLvApprover'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call throws here instead of
      // clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLvApprover = null;

      this.target = null;
    }
  }
}
