/*
 * Fills and clears the footer holder's views: an image, a progress bar, a text and the
 * LinearLayout that wraps them. bind returns a new InnerUnbinder, whose constructor looks each
 * view up in source through the Finder by resource id and stores it on the holder. unbind nulls
 * the same four fields and forgets the holder, so a second unbind throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WithdrawalRecordsAdapter$FooterViewHolder$$ViewBinder<T extends WithdrawalRecordsAdapter.FooterViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WithdrawalRecordsAdapter.FooterViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws, naming the quoted field, if the footer layout lacks the id, so
            // all four ids must exist in it.
            target.ivNoMore = finder.findRequiredViewAsType(source, R.id.iv_no_more, "field 'ivNoMore'", ImageView.class);
            target.pbLoad = finder.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
            target.tvLoadText = finder.findRequiredViewAsType(source, R.id.tv_load_text, "field 'tvLoadText'", TextView.class);
            // llytLoad is the container that the adapter hides as a whole for the NO_MORE_DATA
            // state.
            target.llytLoad = finder.findRequiredViewAsType(source, R.id.llyt_load, "field 'llytLoad'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if(target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivNoMore = null;
            target.pbLoad = null;
            target.tvLoadText = null;
            target.llytLoad = null;

            this.target = null;
        }
    }
}
