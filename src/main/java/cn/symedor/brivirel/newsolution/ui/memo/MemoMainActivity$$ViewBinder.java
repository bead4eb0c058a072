/*
 * Binds the memo home screen's views into the fields of a MemoMainActivity and clears them again.
 * bind hands each call to a new InnerUnbinder: its constructor resolves every id against the given
 * source and stores the view on the target, and its unbind sets those same fields back to null.
 * The activity's view fields are usable only between these two calls.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class MemoMainActivity$$ViewBinder<T extends MemoMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target means the bindings have already
   * been cleared.
   */
  protected static class InnerUnbinder<T extends MemoMainActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id fails here, and the quoted text names the field
      // in that failure. The AsType form also casts the view to the given class.
      target.mBtnCreate = finder.findRequiredViewAsType(source, R.id.btn_create, "field 'mBtnCreate'", Button.class);
      target.mCEditSearch = finder.findRequiredViewAsType(source, R.id.cedit_search, "field 'mCEditSearch'", ClearEditText.class);
      target.mRlytMemoAll = finder.findRequiredViewAsType(source, R.id.rlyt_memo_all, "field 'mRlytMemoAll'", RelativeLayout.class);
      target.mViewMemoAllSelected = finder.findRequiredView(source, R.id.view_memo_all_selected, "field 'mViewMemoAllSelected'");
      target.mRlytMemoMine = finder.findRequiredViewAsType(source, R.id.rlyt_memo_mine, "field 'mRlytMemoMine'", RelativeLayout.class);
      target.mViewMemoMineSelected = finder.findRequiredView(source, R.id.view_memo_mine_selected, "field 'mViewMemoMineSelected'");
      target.mRlytMemoShareMe = finder.findRequiredViewAsType(source, R.id.rlyt_memo_share_me, "field 'mRlytMemoShareMe'", RelativeLayout.class);
      target.mViewMemoShareMeSelected = finder.findRequiredView(source, R.id.view_memo_share_me_selected, "field 'mViewMemoShareMeSelected'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBtnCreate = null;
      target.mCEditSearch = null;
      target.mRlytMemoAll = null;
      target.mViewMemoAllSelected = null;
      target.mRlytMemoMine = null;
      target.mViewMemoMineSelected = null;
      target.mRlytMemoShareMe = null;
      target.mViewMemoShareMeSelected = null;

      this.target = null;
    }
  }
}
