/*
 * Connects a RedPacketsAccountAty's views and its records-button click to the view hierarchy found
 * through the Finder. bind hands the work to InnerUnbinder: its constructor looks up each view by
 * resource id in the source, casts it to the field's type and stores it on the target, then wires
 * the records button to jumpAccountRecordsActivity. unbind undoes this and may run only once per
 * bind.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class RedPacketsAccountAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.redpackets.activity.RedPacketsAccountAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.redpackets.activity.RedPacketsAccountAty> implements Unbinder {
    protected T target;

    private View view2131296394;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.ivHomeMessage = finder.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivHomeMessage'", ImageView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.rlvBenefitList = finder.findRequiredViewAsType(source, R.id.rlv_benefit_list, "field 'rlvBenefitList'", RecyclerView.class);
      target.llNoRecord = finder.findRequiredViewAsType(source, R.id.ll_no_record, "field 'llNoRecord'", LinearLayout.class);
      // The button is kept in this object rather than on the target so unbind can detach its
      // listener later; the quoted text names the method in the error raised if the view is
      // absent.
      view2131296394 = finder.findRequiredView(source, R.id.btn_account_records, "method 'jumpAccountRecordsActivity'");
      // The debouncing listener drops a second click that arrives while one is still being
      // handled.
      view2131296394.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpAccountRecordsActivity();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivHomeMessage = null;
      target.rlytHeader = null;
      target.rlvBenefitList = null;
      target.llNoRecord = null;

      // Detaching the listener drops the anonymous class's reference to the target along with the
      // button.
      view2131296394.setOnClickListener(null);
      view2131296394 = null;

      this.target = null;
    }
  }
}
