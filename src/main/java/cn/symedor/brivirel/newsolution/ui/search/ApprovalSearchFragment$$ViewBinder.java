/*
 * Wires the fragment's search_layout view to searchLayoutClick and removes that wiring on unbind.
 * The constructor looks up the view, which must exist, and keeps it in a field so unbind can
 * detach the listener. Clicks pass through a debouncing listener on their way to the fragment.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ApprovalSearchFragment$$ViewBinder<T extends ApprovalSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalSearchFragment> implements Unbinder {
    protected T target;

    private View view2131298990;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.search_layout, "method 'searchLayoutClick'");
      view2131298990 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searchLayoutClick();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind finds target already cleared and throws, so each binding can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      view2131298990.setOnClickListener(null);
      view2131298990 = null;

      target = null;
    }
  }
}
