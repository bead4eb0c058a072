/*
 * Binds ShenPiNoticeListAty's list field to the xlv_listView view and sets it back to null on
 * unbind.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * Each bind returns a new unbinder that holds the target.
 */
public class ShenPiNoticeListAty$$ViewBinder<T extends ShenPiNoticeListAty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShenPiNoticeListAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // This is a required lookup, so a layout without this id fails at bind time.
      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;

      this.target = null;
    }
  }
}
