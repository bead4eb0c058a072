/*
 * Connects AccountRecordsAty's four view fields to views looked up by id, and routes clicks on the
 * two tab labels to onClickBounsIncome and onClickWithdrawalRecord. bind creates an InnerUnbinder,
 * whose constructor does every lookup and keeps the two clickable views. A later unbind nulls the
 * activity fields, detaches both listeners and drops the target.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AccountRecordsAty$$ViewBinder<T extends AccountRecordsAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountRecordsAty> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener from the income tab view; view2131300225 does
     * the same for the withdrawal tab view.
     */
    private View view2131299309;

    private View view2131300225;

    /**
     * The lookups use the findRequired calls, so an id missing from the layout throws and binding
     * stops at the first absent view.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rlvAccumulateList = finder.findRequiredViewAsType(source, R.id.rlv_accumulate_list, "field 'rlvAccumulateList'", RecyclerView.class);
      target.llNoRecord = finder.findRequiredViewAsType(source, R.id.ll_no_record, "field 'llNoRecord'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_bouns_income, "field 'tv_BounsIncome' and method 'onClickBounsIncome'");
      target.tv_BounsIncome = finder.castView(view, R.id.tv_bouns_income, "field 'tv_BounsIncome'");
      view2131299309 = view;
      // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity; the
      // listener holds target, which is why unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBounsIncome();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_withdrawal_record, "field 'tvWithdrawalRecord' and method 'onClickWithdrawalRecord'");
      target.tvWithdrawalRecord = finder.castView(view, R.id.tv_withdrawal_record, "field 'tvWithdrawalRecord'");
      view2131300225 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickWithdrawalRecord();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlvAccumulateList = null;
      target.llNoRecord = null;
      target.tv_BounsIncome = null;
      target.tvWithdrawalRecord = null;

      // Listeners are removed before the view references are dropped, so the views no longer reach
      // the activity through the anonymous listeners.
      view2131299309.setOnClickListener(null);
      view2131299309 = null;
      view2131300225.setOnClickListener(null);
      view2131300225 = null;

      this.target = null;
    }
  }
}
