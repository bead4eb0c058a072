/*
 * Binds the payment fragment's reason text and four read-only separator rows to its fields, and
 * sets them back to null on unbind. findRequiredViewAsType throws, with the quoted field name in
 * the message, when an id is absent from the layout or its view is not of the given class. So the
 * layout must contain every id listed here. After unbind the target is cleared, and a second
 * unbind throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.SeparatorReadOnlyLayout;

public class ApprovalPaymentFragment$$ViewBinder<T extends ApprovalPaymentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalPaymentFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvPaymentReason = finder.findRequiredViewAsType(source, R.id.tv_payment_reason, "field 'mTvPaymentReason'", TextView.class);
      // The four rows must be SeparatorReadOnlyLayout views; a plain view under these ids fails
      // the type check.
      target.mLayoutPaymentMoney = finder.findRequiredViewAsType(source, R.id.layout_payment_money, "field 'mLayoutPaymentMoney'", SeparatorReadOnlyLayout.class);
      target.mLayoutPaymentType = finder.findRequiredViewAsType(source, R.id.layout_payment_type, "field 'mLayoutPaymentType'", SeparatorReadOnlyLayout.class);
      target.mLayoutPaymentDate = finder.findRequiredViewAsType(source, R.id.layout_payment_date, "field 'mLayoutPaymentDate'", SeparatorReadOnlyLayout.class);
      target.mLayoutPaymentObjects = finder.findRequiredViewAsType(source, R.id.layout_payment_objects, "field 'mLayoutPaymentObjects'", SeparatorReadOnlyLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind; the target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvPaymentReason = null;
      target.mLayoutPaymentMoney = null;
      target.mLayoutPaymentType = null;
      target.mLayoutPaymentDate = null;
      target.mLayoutPaymentObjects = null;

      this.target = null;
    }
  }
}
