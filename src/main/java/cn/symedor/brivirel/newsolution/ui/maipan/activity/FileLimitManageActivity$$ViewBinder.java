/*
 * Binds the five views that FileLimitManageActivity uses to its fields and clears them again. bind
 * hands off to InnerUnbinder, whose constructor looks up each view by id in source through the
 * Finder and stores it in the matching activity field. findRequiredViewAsType fails if a view is
 * missing or has the wrong class, and the quoted field name goes into that error. unbind later
 * sets the same fields and the held target to null, so it can run only once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

public class FileLimitManageActivity$$ViewBinder<T extends FileLimitManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target only so unbind knows which activity's fields to clear; a null target marks
   * the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends FileLimitManageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.ciReadOnly = finder.findRequiredViewAsType(source, R.id.ci_readOnly, "field 'ciReadOnly'", CommonItem.class);
      target.ciWaterMark = finder.findRequiredViewAsType(source, R.id.ci_waterMark, "field 'ciWaterMark'", CommonItem.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind ends by setting this.target to null, so a second call lands here and
      // throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.ciReadOnly = null;
      target.ciWaterMark = null;
      target.tvTitle = null;

      this.target = null;
    }
  }
}
