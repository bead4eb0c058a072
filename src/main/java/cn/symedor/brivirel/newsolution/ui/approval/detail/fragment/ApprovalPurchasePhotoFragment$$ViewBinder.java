/*
 * Finds the five views of the photo-style purchase approval fragment, including its detail
 * container, and stores them in the fragment's fields; unbind nulls them again. All lookups happen
 * in the InnerUnbinder constructor that bind returns, and that unbinder holds the fragment only
 * until its one allowed unbind.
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

public class ApprovalPurchasePhotoFragment$$ViewBinder<T extends ApprovalPurchasePhotoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalPurchasePhotoFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
      target.mTvUse = finder.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
      // mRlytDetail is required like the rest, so the photo layout must contain rlyt_detail or
      // binding fails.
      target.mRlytDetail = finder.findRequiredViewAsType(source, R.id.rlyt_detail, "field 'mRlytDetail'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbind that already ran, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;
      target.mTvUse = null;
      target.mRlytDetail = null;

      this.target = null;
    }
  }
}
