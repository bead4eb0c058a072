/*
 * Binds the title TextView and the help WebView of PersonalizedDisplayHelpActivity to the views
 * with the matching ids in the given source. InnerUnbinder does the lookups in its constructor and
 * keeps the target, and unbind nulls both fields and the stored target, so calling unbind twice
 * throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class PersonalizedDisplayHelpActivity$$ViewBinder<T extends PersonalizedDisplayHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonalizedDisplayHelpActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.wvPersonalizedDisplayHelp = finder.findRequiredViewAsType(source, R.id.wv_personalized_display_help, "field 'wvPersonalizedDisplayHelp'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.wvPersonalizedDisplayHelp = null;

      this.target = null;
    }
  }
}
