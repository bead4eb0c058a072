/*
 * Fills the view fields of a BigPhotoDetailActivity and clears them again. bind hands the target,
 * finder and source to an unbinder, whose constructor looks up each view by resource ID and casts
 * it to the field's type. unbind later nulls each field the constructor set and drops the target.
 * So bind must come before unbind, and unbind works only once.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class BigPhotoDetailActivity$$ViewBinder<T extends BigPhotoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the activity whose fields were filled so that unbind knows what to clear; it becomes
   * null after the first unbind.
   */
  protected static class InnerUnbinder<T extends BigPhotoDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing ID or a view of another type makes the finder fail
      // rather than leave the field null.
      target.vpBigPic = finder.findRequiredViewAsType(source, R.id.vp_big_pic, "field 'vpBigPic'", BigPhotoViewPager.class);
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
      // A second unbind finds the target already null and fails here without touching the
      // activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpBigPic = null;
      target.ivBack = null;
      target.llytTop = null;
      target.ivPicDelete = null;
      target.llytBottom = null;
      target.tvNumOrder = null;
      target.iv_none_photo = null;

      this.target = null;
    }
  }
}
