/*
 * Binds the views of the full-screen picture screen. bind creates an InnerUnbinder, and its
 * constructor looks up each required view by resource id in the source and stores it in the
 * matching field of the activity. unbind later clears those same fields and drops the activity
 * reference, so one InnerUnbinder is used once.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class LookBigPicActivity$$ViewBinder<T extends LookBigPicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LookBigPicActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field description only labels the error Butter Knife raises when a required
      // view is missing or has another type.
      target.vpBigPic = finder.findRequiredViewAsType(source, R.id.vp_big_pic, "field 'vpBigPic'", ThumbnailBigPicViewPager.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.llytTop = finder.findRequiredViewAsType(source, R.id.llyt_top, "field 'llytTop'", LinearLayout.class);
      target.ivPicDelete = finder.findRequiredViewAsType(source, R.id.iv_pic_delete, "field 'ivPicDelete'", ImageView.class);
      target.llytBottom = finder.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llytBottom'", LinearLayout.class);
      target.tvNumOrder = finder.findRequiredViewAsType(source, R.id.tv_num_order, "field 'tvNumOrder'", TextView.class);
      target.iv_none_photo = finder.findRequiredViewAsType(source, R.id.iv_none_photo, "field 'iv_none_photo'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call reaches this check and throws
      // instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpBigPic = null;
      target.ivBack = null;
      target.llytTop = null;
      target.ivPicDelete = null;
      target.llytBottom = null;
      target.tvNumOrder = null;
      target.iv_none_photo = null;

      // Dropping the reference releases the activity and makes any later unbind fail at the guard
      // above.
      this.target = null;
    }
  }
}
