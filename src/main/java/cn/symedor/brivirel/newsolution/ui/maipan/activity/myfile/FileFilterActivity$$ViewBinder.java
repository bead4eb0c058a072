/*
 * Generated ButterKnife binder for FileFilterActivity: bind creates an InnerUnbinder whose
 * constructor looks up seven views in source by resource ID and stores them in the activity's
 * package-private fields. unbind later nulls those same fields and drops the activity reference.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FileFilterActivity$$ViewBinder<T extends FileFilterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Simplest possible {@link Unbinder} implementation.
   */
  protected static class InnerUnbinder<T extends FileFilterActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so ButterKnife throws if a view with that ID is missing or is not
     * of the given class. The quoted field name appears in that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvFilterText = finder.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'tvFilterText'", TextView.class);
      target.rlvFilter = finder.findRequiredViewAsType(source, R.id.rlv_filter, "field 'rlvFilter'", RecyclerView.class);
      target.tvDataEmpty = finder.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After one unbind the target is null, so a second call fails here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvFilterText = null;
      target.rlvFilter = null;
      target.tvDataEmpty = null;
      target.ibtnBack = null;
      target.rlytHeader = null;

      // Dropping the reference keeps the unbinder from holding the activity, and it makes any
      // later unbind call throw.
      this.target = null;
    }
  }
}
