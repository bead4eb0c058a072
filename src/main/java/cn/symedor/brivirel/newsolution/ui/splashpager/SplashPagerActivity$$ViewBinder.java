/*
 * Wires the splash screen's five views into SplashPagerActivity's package-visible fields and
 * clears them again. bind hands the work to an InnerUnbinder. Its constructor looks up each view
 * by id through the Finder, casts it to the field's type and keeps the target. unbind nulls the
 * same five fields and drops the target, so calling it twice throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.splashpager;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SplashPagerActivity$$ViewBinder<T extends SplashPagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SplashPagerActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name only labels the error raised when a required view is missing or has
      // another type.
      target.llytSplash = finder.findRequiredViewAsType(source, R.id.llyt_splash, "field 'llytSplash'", RelativeLayout.class);
      target.rlytBgWelcome = finder.findRequiredViewAsType(source, R.id.rlyt_bg_welcome, "field 'rlytBgWelcome'", RelativeLayout.class);
      target.ivWelcome = finder.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
      target.ivBriviRelInfo = finder.findRequiredViewAsType(source, R.id.iv_brivirel_info, "field 'ivBriviRelInfo'", ImageView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytSplash = null;
      target.rlytBgWelcome = null;
      target.ivWelcome = null;
      target.ivBriviRelInfo = null;
      target.tv_time = null;

      this.target = null;
    }
  }
}
