/*
 * Binds the ten widget fields of GalleryDetailActivity to views looked up by resource id, and
 * clears them again on unbind. bind only creates an InnerUnbinder, whose constructor does every
 * lookup at once, so the fields can be used as soon as bind returns. Its unbind nulls each field
 * and then drops its own target reference, so a second unbind call throws.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

public class GalleryDetailActivity$$ViewBinder<T extends GalleryDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for releasing these view references later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GalleryDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from source or the view is not of the
      // given class; the quoted text names the field in that error.
      target.tv_backtomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tv_backtomain'", ImageView.class);
      target.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
      target.ivModule = finder.findRequiredViewAsType(source, R.id.iv_module, "field 'ivModule'", ImageView.class);
      target.tvModuleTitle = finder.findRequiredViewAsType(source, R.id.tv_moduleTitle, "field 'tvModuleTitle'", TextView.class);
      target.tvGalleryTime = finder.findRequiredViewAsType(source, R.id.tv_galleryTime, "field 'tvGalleryTime'", TextView.class);
      target.gvGalleryDetail = finder.findRequiredViewAsType(source, R.id.gv_gallery_detail, "field 'gvGalleryDetail'", MyGridView.class);
      target.tvIsAllSelect = finder.findRequiredViewAsType(source, R.id.tv_isAllSelect, "field 'tvIsAllSelect'", TextView.class);
      target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_selectNum, "field 'tvSelectNum'", TextView.class);
      target.ivPicDelete = finder.findRequiredViewAsType(source, R.id.iv_picDelete, "field 'ivPicDelete'", ImageView.class);
      target.llytDeleteGallery = finder.findRequiredViewAsType(source, R.id.llyt_delete_gallery, "field 'llytDeleteGallery'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so a second call is an error rather than a
      // silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_backtomain = null;
      target.btnCancel = null;
      target.ivModule = null;
      target.tvModuleTitle = null;
      target.tvGalleryTime = null;
      target.gvGalleryDetail = null;
      target.tvIsAllSelect = null;
      target.tvSelectNum = null;
      target.ivPicDelete = null;
      target.llytDeleteGallery = null;

      // Clearing target last marks this unbinder as spent for the check above.
      this.target = null;
    }
  }
}
