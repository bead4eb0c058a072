/*
 * Connects the activity's twelve view fields to the views found by id in its layout, and clears
 * them again on unbind. bind hands the work to InnerUnbinder, whose constructor does all lookups
 * at once. It keeps the target so that unbind can later null the same fields, and unbind may be
 * called only once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * Returns a new InnerUnbinder per call, so each bind gets its own unbind handle for that target.
 */
public class GroupApplyVerificationActivity$$ViewBinder<T extends GroupApplyVerificationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GroupApplyVerificationActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: findRequiredViewAsType fails if the id is absent from the source or
     * the view is not of the given class, naming the quoted field in its message, so a new field
     * here needs a matching id in the layout.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvSelectAll = finder.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", Button.class);
      target.tvSelectCancel = finder.findRequiredViewAsType(source, R.id.tv_select_cancel, "field 'tvSelectCancel'", Button.class);
      target.tvBatchOperation = finder.findRequiredViewAsType(source, R.id.tv_batch_operation, "field 'tvBatchOperation'", Button.class);
      target.rlvVerification = finder.findRequiredViewAsType(source, R.id.rlv_verification, "field 'rlvVerification'", RecyclerView.class);
      target.llytList = finder.findRequiredViewAsType(source, R.id.llyt_list, "field 'llytList'", LinearLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
      target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
      target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
      target.llytSelect = finder.findRequiredViewAsType(source, R.id.llyt_select, "field 'llytSelect'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Because target is nulled at the end, a second unbind throws here instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvSelectAll = null;
      target.tvSelectCancel = null;
      target.tvBatchOperation = null;
      target.rlvVerification = null;
      target.llytList = null;
      target.tvEmpty = null;
      target.tvSelectNum = null;
      target.tvOk = null;
      target.llytSelect = null;

      this.target = null;
    }
  }
}
