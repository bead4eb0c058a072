/*
 * Butter Knife binder for WeatherHelpActivity. bind finds the back button and the web view in the
 * given source and assigns them to the activity's fields, and the returned Unbinder clears them
 * again.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WeatherHelpActivity$$ViewBinder<T extends WeatherHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WeatherHelpActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or if the view has another type.
      target.ivBackToMain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBackToMain'", ImageView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.ivBackToMain = null;
      target.webView = null;

      this.target = null;
    }
  }
}
