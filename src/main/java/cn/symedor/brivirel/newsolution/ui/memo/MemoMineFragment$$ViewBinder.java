/*
 * Binds and clears the one list view of a MemoMineFragment. The constructor looks up the required
 * list by id and casts it, and unbind sets it back to null, throwing if called a second time.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.XListView;

public class MemoMineFragment$$ViewBinder<T extends MemoMineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemoMineFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A layout without this id fails the bind, with the quoted text naming the field.
      target.mLvMemoMine = finder.findRequiredViewAsType(source, R.id.lv_memo_mine, "field 'mLvMemoMine'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLvMemoMine = null;

      this.target = null;
    }
  }
}
