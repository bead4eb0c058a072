/*
 * Binds the header holder's unread-count TextView by id, and clears that field again on unbind;
 * unbind works once, because it nulls its stored target and a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MustArriveListAdapter$HeaderViewHolder$$ViewBinder<T extends MustArriveListAdapter.HeaderViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MustArriveListAdapter.HeaderViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;


            target.tvUreadReceive = finder.findRequiredViewAsType(source, R.id.tv_uread_receive, "field 'tvUreadReceive'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a repeated call fails here instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tvUreadReceive = null;

            this.target = null;
        }
    }
}
