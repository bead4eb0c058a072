/*
 * Binds and clears the five views of a MemoSearchListActivity. The constructor looks up each
 * required id, casts the view to the field's type and stores it on the target. unbind nulls the
 * same fields and throws if the bindings were already cleared.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.common.ui.widget.XListView;

public class MemoSearchListActivity$$ViewBinder<T extends MemoSearchListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemoSearchListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", XListView.class);
      // The search trigger is bound as a TextView, so the AsType lookup fails if the view under
      // this id isn't one.
      target.mSearch = finder.findRequiredViewAsType(source, R.id.iv_searchss, "field 'mSearch'", TextView.class);
      target.mKeyword = finder.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mKeyword'", TextView.class);
      // mContent is the text box whose trimmed text the activity sends as the search keyword.
      target.mContent = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mContent'", ClearEditText.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mSearch = null;
      target.mKeyword = null;
      target.mContent = null;
      target.tvType = null;

      this.target = null;
    }
  }
}
