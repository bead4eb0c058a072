/*
 * Finds the eight views the send-goods approval fragment writes to and stores them in its fields,
 * then nulls the same fields on unbind. bind returns an InnerUnbinder whose constructor performs
 * every lookup immediately; that unbinder keeps a reference to the fragment until unbind, which
 * may run only once.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail.fragment;

import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ApprovalSendGoodsFragment$$ViewBinder<T extends ApprovalSendGoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalSendGoodsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing id or a view of another class in the send-goods layout
      // makes binding fail with the quoted field name in the message.
      target.mTvReceiptUnit = finder.findRequiredViewAsType(source, R.id.tv_receipt_unit, "field 'mTvReceiptUnit'", TextView.class);
      target.mTvReceiptAddress = finder.findRequiredViewAsType(source, R.id.tv_receipt_address, "field 'mTvReceiptAddress'", TextView.class);
      target.mExpMaterialList = finder.findRequiredViewAsType(source, R.id.exp_material_list, "field 'mExpMaterialList'", ExpandableListView.class);
      target.mTvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
      target.mTvUseUnit = finder.findRequiredViewAsType(source, R.id.tv_use_unit, "field 'mTvUseUnit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvReceiptUnit = null;
      target.mTvReceiptAddress = null;
      target.mExpMaterialList = null;
      target.mTvTotalPrice = null;
      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;
      target.mTvUseUnit = null;

      // Dropping the fragment reference after clearing its fields keeps this unbinder from holding
      // on to the destroyed fragment.
      this.target = null;
    }
  }
}
