/*
 * Binds seven views of the photo approval fragment to its fields and sets them all back to null on
 * unbind. findRequiredViewAsType throws an exception naming the field when an id is missing from
 * the layout or the view has another class, so every id here must exist in the inflated layout.
 * The ids tv_detail, iv_dotted_line and gv_detail map to the same field names as in the common
 * fragment's binder.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail.fragment;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ApprovalPhotoFragment$$ViewBinder<T extends ApprovalPhotoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalPhotoFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
      target.mTvReceiptUnit = finder.findRequiredViewAsType(source, R.id.tv_receipt_unit, "field 'mTvReceiptUnit'", TextView.class);
      target.mTvReceiptAddress = finder.findRequiredViewAsType(source, R.id.tv_receipt_address, "field 'mTvReceiptAddress'", TextView.class);
      // This is the container the fragment hides when there is neither a remark nor an image.
      target.mRlytDetail = finder.findRequiredViewAsType(source, R.id.rlyt_detail, "field 'mRlytDetail'", RelativeLayout.class);
      target.mTvUseUnit = finder.findRequiredViewAsType(source, R.id.tv_use_unit, "field 'mTvUseUnit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;
      target.mTvReceiptUnit = null;
      target.mTvReceiptAddress = null;
      target.mRlytDetail = null;
      target.mTvUseUnit = null;

      // Clearing the target makes any second unbind throw.
      this.target = null;
    }
  }
}
