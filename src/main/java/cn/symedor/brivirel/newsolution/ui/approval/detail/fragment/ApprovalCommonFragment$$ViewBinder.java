/*
 * Binds the four views of the common approval fragment to its fields and sets them back to null on
 * unbind. Each lookup through findRequiredViewAsType throws an exception naming the quoted field
 * if the id is missing from the layout or the view has another class. An unbinder works once:
 * after unbind its target is null, and a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail.fragment;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ApprovalCommonFragment$$ViewBinder<T extends ApprovalCommonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalCommonFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The field names in quotes appear only in the error message when a lookup fails.
      target.mTvApprovalTheme = finder.findRequiredViewAsType(source, R.id.tv_approval_theme, "field 'mTvApprovalTheme'", TextView.class);
      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvApprovalTheme = null;
      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;

      // Dropping the target is what makes a second unbind call throw.
      this.target = null;
    }
  }
}
