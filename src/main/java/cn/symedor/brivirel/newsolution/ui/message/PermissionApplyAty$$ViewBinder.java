/*
 * Connects PermissionApplyAty's list and title fields to their layout views, and clears them again
 * on unbind.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * Each bind call returns a fresh unbinder, which holds the target until unbind.
 */
public class PermissionApplyAty$$ViewBinder<T extends PermissionApplyAty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PermissionApplyAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required, so a layout that lacks either id makes the finder fail here
      // instead of leaving the field null.
      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", ListView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.tvTitle = null;

      this.target = null;
    }
  }
}
