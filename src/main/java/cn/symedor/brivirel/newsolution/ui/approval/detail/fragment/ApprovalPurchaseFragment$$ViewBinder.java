/*
 * Finds the purchase approval fragment's five views in a given source and assigns them to its
 * fields, then nulls them on unbind. bind only constructs an InnerUnbinder, whose constructor
 * performs every lookup at once; the returned Unbinder keeps the fragment until unbind clears both
 * its fields and its own reference, so unbind can run only once.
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

public class ApprovalPurchaseFragment$$ViewBinder<T extends ApprovalPurchaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalPurchaseFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at once if the id is absent from source or the view is not of the given
      // class; the quoted field name labels that error.
      target.mTvUse = finder.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
      target.mExpMaterialList = finder.findRequiredViewAsType(source, R.id.exp_material_list, "field 'mExpMaterialList'", ExpandableListView.class);
      target.mTvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
      target.mIvDottedLine = finder.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'mIvDottedLine'", ImageView.class);
      target.mGvDetail = finder.findRequiredViewAsType(source, R.id.gv_detail, "field 'mGvDetail'", GridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of being ignored, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvUse = null;
      target.mExpMaterialList = null;
      target.mTvDetail = null;
      target.mIvDottedLine = null;
      target.mGvDetail = null;

      this.target = null;
    }
  }
}
