/*
 * Connects the feedback link and web view fields of the question detail screen to their views and
 * clears them again. bind returns an InnerUnbinder that finds and casts both views by id in its
 * constructor. Its unbind nulls both fields and then its own target, so a second call fails.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class QuestionDetailAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.feedback.QuestionDetailAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new cn.symedor.brivirel.newsolution.ui.feedback.QuestionDetailAty$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.feedback.QuestionDetailAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup names its field, so a missing id or a wrong view type is reported against that
      // field.
      target.tvFeedBack = finder.findRequiredViewAsType(source, R.id.tvFeedBack, "field 'tvFeedBack'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFeedBack = null;
      target.webView = null;

      this.target = null;
    }
  }
}
