/*
 * Binds the six view fields of PictureFilterActivity to views looked up by resource ID, and clears
 * them again. bind returns an InnerUnbinder whose constructor does every lookup at once through
 * ButterKnife's Finder, failing at once if a required view is absent or of the wrong type. unbind
 * nulls the same fields and then the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class PictureFilterActivity$$ViewBinder<T extends PictureFilterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PictureFilterActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted string names the field in the error that findRequiredViewAsType raises for a
      // missing view, and the class argument is the type the found view is cast to.
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvFilterText = finder.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'tvFilterText'", TextView.class);
      target.llyt_filter_img = finder.findRequiredViewAsType(source, R.id.llyt_filter_img, "field 'llyt_filter_img'", LinearLayout.class);
      target.rlv_filter_img = finder.findRequiredViewAsType(source, R.id.rlv_filter_img, "field 'rlv_filter_img'", RecyclerView.class);
      target.tvDataEmpty = finder.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvFilterText = null;
      target.llyt_filter_img = null;
      target.rlv_filter_img = null;
      target.tvDataEmpty = null;

      // Dropping the target here is what lets the null check above catch a repeated unbind.
      this.target = null;
    }
  }
}
