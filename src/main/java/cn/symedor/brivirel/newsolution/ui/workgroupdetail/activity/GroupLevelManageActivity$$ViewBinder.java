/*
 * Binds GroupLevelManageActivity's views for ButterKnife. The constructor looks up the back button
 * and the two manager rows into the activity's fields and wires the transaction-records button to
 * jumpTransactionRecordsActivity; unbind undoes this exactly once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class GroupLevelManageActivity$$ViewBinder<T extends GroupLevelManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GroupLevelManageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same button it was set on.
     */
    private View view2131296605;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequired lookup throws if the id is missing from source, so the layout must
      // contain all four ids.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.rlytLevelManager = finder.findRequiredViewAsType(source, R.id.rlyt_level_manager, "field 'rlytLevelManager'", RelativeLayout.class);
      target.rlytFunctionManager = finder.findRequiredViewAsType(source, R.id.rlyt_function_manager, "field 'rlytFunctionManager'", RelativeLayout.class);
      view2131296605 = finder.findRequiredView(source, R.id.btn_transaction_records, "method 'jumpTransactionRecordsActivity'");
      // The debouncing listener ignores clicks that follow too closely on an earlier one, so a
      // rapid double tap opens the records page once.
      view2131296605.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpTransactionRecordsActivity();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.rlytLevelManager = null;
      target.rlytFunctionManager = null;

      view2131296605.setOnClickListener(null);
      view2131296605 = null;

      this.target = null;
    }
  }
}
