/*
 * Binds the four load-more footer views (no-more icon, progress bar, label, container) to a
 * FooterViewHolder and clears them on unbind. It uses the same look-up-then-clear pattern as the
 * benefit row binder.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MessageBenefitAdapter$FooterViewHolder$$ViewBinder<T extends MessageBenefitAdapter.FooterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageBenefitAdapter.FooterViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Lookups are required, so the footer layout must provide all four ids with these view types
      // or binding fails.
      target.ivNoMore = finder.findRequiredViewAsType(source, R.id.iv_no_more, "field 'ivNoMore'", ImageView.class);
      target.pbLoad = finder.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
      target.tvLoadText = finder.findRequiredViewAsType(source, R.id.tv_load_text, "field 'tvLoadText'", TextView.class);
      target.llytLoad = finder.findRequiredViewAsType(source, R.id.llyt_load, "field 'llytLoad'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind; the target reference is dropped at the end, so this check
      // trips on any later call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivNoMore = null;
      target.pbLoad = null;
      target.tvLoadText = null;
      target.llytLoad = null;

      this.target = null;
    }
  }
}
