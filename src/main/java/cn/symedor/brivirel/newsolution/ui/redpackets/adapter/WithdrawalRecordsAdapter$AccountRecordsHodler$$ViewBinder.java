/*
 * Fills and clears the four TextView fields of a withdrawal-record row holder. bind returns a new
 * InnerUnbinder. Its constructor looks each view up inside source through the Finder by resource
 * id and stores it on the holder. unbind later nulls the same four fields and drops its reference
 * to the holder, so a second unbind on the same unbinder throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WithdrawalRecordsAdapter$AccountRecordsHodler$$ViewBinder<T extends WithdrawalRecordsAdapter.AccountRecordsHodler> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WithdrawalRecordsAdapter.AccountRecordsHodler> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails with an exception naming the quoted field when the id
            // is missing from source, so the inflated row layout must contain all four ids.
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvRedPacketsType = finder.findRequiredViewAsType(source, R.id.tv_red_packets_type, "field 'tvRedPacketsType'", TextView.class);
            target.tvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if(target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvName = null;
            target.tvRedPacketsType = null;
            target.tvAmount = null;
            target.tvTime = null;

            // Clearing the reference is what makes the null check above reject a repeated unbind.
            this.target = null;
        }
    }
}
