/*
 * Connects GalleryModuleActivity's six view fields to views in its layout. bind creates an
 * InnerUnbinder whose constructor looks up each id through the Finder and casts it to the field's
 * type; unbind sets the same six fields back to null. Each lookup passes the field's name, which
 * ButterKnife uses in its error when a required view is absent.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class GalleryModuleActivity$$ViewBinder<T extends GalleryModuleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GalleryModuleActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtn_back = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
      target.tvModuleTitle = finder.findRequiredViewAsType(source, R.id.tv_moduleTitle, "field 'tvModuleTitle'", TextView.class);
      target.btnCreate = finder.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", Button.class);
      target.rlvGalleryModule = finder.findRequiredViewAsType(source, R.id.rlv_galleryModule, "field 'rlvGalleryModule'", RecyclerView.class);
      target.rlyt_has_data = finder.findRequiredViewAsType(source, R.id.rlyt_has_data, "field 'rlyt_has_data'", RelativeLayout.class);
      target.ivNoData = finder.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtn_back = null;
      target.tvModuleTitle = null;
      target.btnCreate = null;
      target.rlvGalleryModule = null;
      target.rlyt_has_data = null;
      target.ivNoData = null;

      this.target = null;
    }
  }
}
