/*
 * Binds AccumulateRedPacketsAty's view fields to views found in the given source, and clears them
 * again later. bind creates an InnerUnbinder whose constructor does every lookup, and its unbind
 * sets the same fields back to null. Every lookup is required, so a layout missing one of these
 * ids fails at bind time instead of leaving a null field.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * 累积的红包详情界面
 */

public class AccumulateRedPacketsAty$$ViewBinder<T extends AccumulateRedPacketsAty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccumulateRedPacketsAty> implements Unbinder {
    /**
     * Kept so unbind can reach the same activity; it is set to null on unbind, which marks the
     * binding as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The Finder resolves each id within source and returns it as the given view class, so a
      // view of a different class also fails here.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.ivHomeMessage = finder.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivHomeMessage'", ImageView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvAccumulate = finder.findRequiredViewAsType(source, R.id.tv_accumulate, "field 'tvAccumulate'", TextView.class);
      target.tvLoadText = finder.findRequiredViewAsType(source, R.id.tv_load_text, "field 'tvLoadText'", TextView.class);
      target.rlvAccumulateList = finder.findRequiredViewAsType(source, R.id.rlv_accumulate_list, "field 'rlvAccumulateList'", RecyclerView.class);
      target.tvWithdrawal = finder.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call lands here and throws, because the first call already set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivHomeMessage = null;
      target.rlytHeader = null;
      target.tvAccumulate = null;
      target.tvLoadText = null;
      target.rlvAccumulateList = null;
      target.tvWithdrawal = null;

      this.target = null;
    }
  }
}
