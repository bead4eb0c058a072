/*
 * Butter Knife binder for WebViewCommonActivity: bind creates an InnerUnbinder that finds the
 * WebView and the title TextView in the source and assigns them to the activity's fields, and
 * unbind clears those fields once.
 */
package cn.symedor.brivirel.newsolution.ui.common;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WebViewCommonActivity$$ViewBinder<T extends WebViewCommonActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target,finder,source);
    }



    protected static class InnerUnbinder<T extends WebViewCommonActivity> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails if the id is missing or the view has another type; the
            // string names the field in that error.
            target.mWvMain = finder.findRequiredViewAsType(source, R.id.wv_main, "field 'mWvMain'", WebView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is set to null after the first one.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mWvMain = null;
                target.mTvTitle = null;
                this.target = null;
            }
        }
    }
}
