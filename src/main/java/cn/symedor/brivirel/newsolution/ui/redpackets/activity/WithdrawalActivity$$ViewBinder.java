/*
 * Binds the eight @BindView fields of WithdrawalActivity to views in its layout. bind creates an
 * InnerUnbinder whose constructor looks up each id in source and stores the cast view in the
 * target's field. unbind later clears those same fields. The unbinder holds the activity reference
 * until unbind runs, so bind must come first and unbind may run at most once.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawalActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, so a layout that lacks one of these ids, or has a view of
      // another type there, fails the whole bind instead of leaving a field null. The quoted field
      // name is what the failure message reports.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.ivHomeMessage = finder.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivHomeMessage'", ImageView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvSymbol = finder.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
      target.etAmount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
      target.tvWithdrawal = finder.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
      target.tvWithdrawalAll = finder.findRequiredViewAsType(source, R.id.tv_withdrawal_all, "field 'tvWithdrawalAll'", TextView.class);
      target.btnWithdrawal = finder.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivHomeMessage = null;
      target.rlytHeader = null;
      target.tvSymbol = null;
      target.etAmount = null;
      target.tvWithdrawal = null;
      target.tvWithdrawalAll = null;
      target.btnWithdrawal = null;

      // Dropping the reference lets the activity be collected even if this unbinder object is
      // still held somewhere.
      this.target = null;
    }
  }
}
