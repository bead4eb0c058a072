/*
 * Connects a MustArriveWorkCardView to its inflated child views. bind creates an InnerUnbinder,
 * whose constructor looks up five views by resource ID through the Finder and stores them in the
 * target's package-visible fields; unbind later sets those same fields to null. The layout holding
 * those IDs must already be in the source when binding runs.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.views;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MustArriveWorkCardView$$ViewBinder<T extends MustArriveWorkCardView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target only between binding and unbinding. A null target marks the bindings as
   * cleared, so a second unbind throws instead of running again.
   */
  protected static class InnerUnbinder<T extends MustArriveWorkCardView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imageView = finder.findRequiredViewAsType(source, R.id.ivImg, "field 'imageView'", ImageView.class);
      target.userNameTv = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
      target.timeTv = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
      target.imreplyIv = finder.findRequiredViewAsType(source, R.id.iv_imreply, "field 'imreplyIv'", ImageView.class);
      target.contentTv = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageView = null;
      target.userNameTv = null;
      target.timeTv = null;
      target.imreplyIv = null;
      target.contentTv = null;

      this.target = null;
    }
  }
}
