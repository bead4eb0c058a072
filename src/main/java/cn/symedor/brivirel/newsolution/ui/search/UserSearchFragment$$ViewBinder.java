/*
 * Connects UserSearchFragment's four entry rows. bind returns an unbinder whose constructor finds
 * the mSearch, mAddressbook, mQQ and mWeixin rows in the source and assigns them to the fragment's
 * fields. unbind sets them back to null. No click handling is attached here; the fragment
 * registers itself as the listener.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class UserSearchFragment$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.search.UserSearchFragment>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.search.UserSearchFragment>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails at once if its id is missing or the view is not a RelativeLayout.
            target.mSearch = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'mSearch'", RelativeLayout.class);
            target.mAddressbook = finder.findRequiredViewAsType(source, R.id.rv_addressbook, "field 'mAddressbook'", RelativeLayout.class);
            target.mQQ = finder.findRequiredViewAsType(source, R.id.rv_qq, "field 'mQQ'", RelativeLayout.class);
            target.mWeixin = finder.findRequiredViewAsType(source, R.id.rv_weixin, "field 'mWeixin'", RelativeLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Unbinding twice throws, because the first call clears target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mSearch = null;
            target.mAddressbook = null;
            target.mQQ = null;
            target.mWeixin = null;

            this.target = null;
        }
    }
}
