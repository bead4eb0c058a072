/*
 * Binds the list field of MemoShareMeFragment to the lv_memo_share_me view and clears it again.
 * bind returns an InnerUnbinder whose constructor does the lookup. unbind nulls both the field and
 * the stored target.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.XListView;

public class MemoShareMeFragment$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.memo.MemoShareMeFragment> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.memo.MemoShareMeFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Throws an exception naming mLvMemoShareMe if the view is missing or is not an
            // XListView.
            target.mLvMemoShareMe = finder.findRequiredViewAsType(source, R.id.lv_memo_share_me, "field 'mLvMemoShareMe'", XListView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Calling unbind twice fails here, since the first call nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLvMemoShareMe = null;

            this.target = null;
        }
    }
}
