/*
 * Binds the activity's views from its layout, wires the help button's click, and later releases
 * them. bind creates an InnerUnbinder, whose constructor looks up each required view by id and
 * stores it in the activity's package-visible fields. The help button also gets a listener that
 * calls jumpHelpSystem. unbind nulls every field, detaches that listener and marks itself cleared,
 * so it may run only once per bind.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * bind returns a new InnerUnbinder on every call, and each one owns the bindings it set up.
 */
public class MaipanMainActivity$$ViewBinder<T extends MaipanMainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * A null target marks this unbinder as already cleared.
     */
    protected static class InnerUnbinder<T extends MaipanMainActivity> implements Unbinder {
        protected T target;

        /**
         * A separate reference is kept because unbind clears target.ibtnHelpSystem before the
         * listener is detached.
         */
        private View ibtnHelpSystemView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'",
                    TextView.class);
            target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'",
                    RelativeLayout.class);
            target.rlytFileSearch = finder.findRequiredViewAsType(source, R.id.rlyt_file_search, "field 'rlytFileSearch'",
                    RelativeLayout.class);
            target.llytFileSearch = finder.findRequiredViewAsType(source, R.id.llyt_file_search, "field 'llytFileSearch'",
                    LinearLayout.class);
            target.swipeRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_refresh_recyclerview, "field 'swipeRefreshRecyclerView'",
                    SwipeRefreshLayout.class);
            target.rlvProjectfile = finder.findRequiredViewAsType(source, R.id.rlv_projectfile, "field 'rlvProjectfile'",
                    RecyclerView.class);
            // One lookup serves both the field and the click method, so the error description
            // names both.
            View view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
            target.ibtnHelpSystem = finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
            ibtnHelpSystemView = view;
            // ButterKnife's debouncing listener suppresses rapid repeat clicks, so quick taps open
            // the help page once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.jumpHelpSystem();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.title = null;
            target.rlytHeader = null;
            target.rlytFileSearch = null;
            target.llytFileSearch = null;
            target.swipeRefreshRecyclerView = null;
            target.rlvProjectfile = null;
            target.ibtnHelpSystem = null;

            // Removing the listener drops the anonymous class's reference to target, so the view
            // no longer holds the activity.
            ibtnHelpSystemView.setOnClickListener(null);
            ibtnHelpSystemView = null;
            this.target = null;
        }
    }
}
