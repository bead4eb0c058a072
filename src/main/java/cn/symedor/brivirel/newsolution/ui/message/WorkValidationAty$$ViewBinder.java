/*
 * Connects WorkValidationAty to its layout. bind builds an InnerUnbinder, and its constructor
 * finds the list view and the title TextView and stores them in mListView and tvTitle. No
 * listeners are attached, so unbind only clears those two fields and the activity reference.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WorkValidationAty$$ViewBinder<T extends WorkValidationAty>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkValidationAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", ListView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.tvTitle = null;

      this.target = null;
    }
  }
}
