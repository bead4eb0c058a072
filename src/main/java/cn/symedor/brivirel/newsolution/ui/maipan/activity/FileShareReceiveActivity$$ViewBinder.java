/*
 * Binds FileShareReceiveActivity's back-to-main image, title, more button and WebView to its
 * fields by id. bind creates an InnerUnbinder, whose constructor finds each required view in
 * source and casts it to the field's type. unbind nulls the same four fields and the held target,
 * so a binding can be cleared only once.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FileShareReceiveActivity$$ViewBinder<T extends FileShareReceiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target activity between bind and unbind; once unbind has nulled it, the unbinder
   * cannot be reused.
   */
  protected static class InnerUnbinder<T extends FileShareReceiveActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivFileMore = finder.findRequiredViewAsType(source, R.id.iv_file_more, "field 'ivFileMore'", ImageButton.class);
      target.wvFileShare = finder.findRequiredViewAsType(source, R.id.wv_file_share, "field 'wvFileShare'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reached on a second unbind, because the first one set this.target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.ivFileMore = null;
      target.wvFileShare = null;

      this.target = null;
    }
  }
}
