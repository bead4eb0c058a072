/*
 * Binds PhotoViewerActivity's page counter and gallery pager by id when bind is called, and nulls
 * both on unbind. Clearing the stored target afterwards makes a second unbind throw.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.views.GalleryViewPager;

public class PhotoViewerActivity$$ViewBinder<T extends PhotoViewerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhotoViewerActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required; a missing id or a view of another class fails the bind, and the
      // quoted field name appears in the error.
      target.title_bar_num = finder.findRequiredViewAsType(source, R.id.title_bar_num, "field 'title_bar_num'", TextView.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.gallery_view_pager, "field 'viewPager'", GalleryViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title_bar_num = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
