/*
 * Attaches the work group fragment's click handler. bind creates an unbinder that finds the search
 * layout, keeps a reference to it, and routes its clicks to searchLayoutClick through a debouncing
 * listener, which drops rapid repeat taps. unbind removes the listener and drops the reference.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class WorkGroupSearchFragment$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.search.WorkGroupSearchFragment>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.search.WorkGroupSearchFragment>
            implements Unbinder {
        protected T target;

        /**
         * Kept so that unbind can remove the listener set here.
         */
        private View searchLayoutView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            searchLayoutView = finder.findRequiredView(source, R.id.search_layout, "method 'searchLayoutClick'");
            searchLayoutView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void doClick(View v) {
                    // target is final so the listener can reach the fragment; the listener stays
                    // until unbind clears it.
                    target.searchLayoutClick();
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            searchLayoutView.setOnClickListener(null);
            searchLayoutView = null;


            this.target = null;
        }
    }
}
