/*
 * Binds the required list view of an ActiveMessageAty and later releases it. bind returns an
 * unbinder whose constructor finds the view with id xlv_listView in the given source and stores it
 * in the activity's mListView. unbind clears that field and the unbinder's own target.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ActiveMessageAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.message.ActiveMessageAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.message.ActiveMessageAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of the first unbind, so any later call fails here: each
      // bind allows exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;

      this.target = null;
    }
  }
}
