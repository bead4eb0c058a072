/*
 * Generated binding that fills the fragment's memo list field and clears it again. bind hands the
 * work to an InnerUnbinder, whose constructor does the lookup; unbind nulls the field and then its
 * own target.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.XListView;

public class MemoAllFragment$$ViewBinder<T extends MemoAllFragment> implements ViewBinder<T> {
  @Override

  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemoAllFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookup: a layout without lv_memo_all fails here instead of leaving the field
      // null.
      target.mLvMemoAll = finder.findRequiredViewAsType(source, R.id.lv_memo_all, "field 'mLvMemoAll'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLvMemoAll = null;

      this.target = null;
    }
  }
}
