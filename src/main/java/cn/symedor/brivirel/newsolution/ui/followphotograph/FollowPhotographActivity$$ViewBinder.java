/*
 * Binds and releases the fifteen view fields of FollowPhotographActivity for Butter Knife. bind
 * creates an InnerUnbinder whose constructor looks up each view by id in the source and assigns
 * it, cast to the declared type, to the activity field of the same name. unbind later sets every
 * one of those fields back to null. The fields are usable only between the constructor returning
 * and unbind being called.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.CameraContainer;

public class FollowPhotographActivity$$ViewBinder<T extends FollowPhotographActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The binder itself keeps no state; each bind call returns a fresh unbinder that holds the
    // target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FollowPhotographActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails rather than returning null when an id is missing or its view
     * has another type, and the description string names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llyt_title = finder.findRequiredViewAsType(source, R.id.llyt_title, "field 'llyt_title'", RelativeLayout.class);
      target.fl_camera_container = finder.findRequiredViewAsType(source, R.id.fl_camera_container, "field 'fl_camera_container'", CameraContainer.class);
      target.rlvModule = finder.findRequiredViewAsType(source, R.id.rlv_module, "field 'rlvModule'", RecyclerView.class);
      target.iv_yellow_point_1 = finder.findRequiredViewAsType(source, R.id.iv_yellow_point_1, "field 'iv_yellow_point_1'", ImageView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.ivIsFlashLamp = finder.findRequiredViewAsType(source, R.id.iv_is_flash_lamp, "field 'ivIsFlashLamp'", ImageView.class);
      target.ivWaterMark = finder.findRequiredViewAsType(source, R.id.iv_water_Mark, "field 'ivWaterMark'", ImageView.class);
      target.tvLookGallery = finder.findRequiredViewAsType(source, R.id.tv_look_gallery, "field 'tvLookGallery'", TextView.class);
      target.rlytIvMore1 = finder.findRequiredViewAsType(source, R.id.rlyt_iv_more_1, "field 'rlytIvMore1'", RelativeLayout.class);
      target.llyt_take_item = finder.findRequiredViewAsType(source, R.id.llyt_take_item, "field 'llyt_take_item'", LinearLayout.class);
      target.btnTakePhoto = finder.findRequiredViewAsType(source, R.id.btn_take_photo, "field 'btnTakePhoto'", ImageView.class);
      target.tvComplete = finder.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", Button.class);
      target.pb_save = finder.findRequiredViewAsType(source, R.id.pb_save, "field 'pb_save'", ProgressBar.class);
      target.btnThumbnail = finder.findRequiredViewAsType(source, R.id.btn_thumbnail, "field 'btnThumbnail'", ImageView.class);
      target.tvPicNum = finder.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here, because the first one clears the target reference at its
      // end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llyt_title = null;
      target.fl_camera_container = null;
      target.rlvModule = null;
      target.iv_yellow_point_1 = null;
      target.ivBack = null;
      target.ivIsFlashLamp = null;
      target.ivWaterMark = null;
      target.tvLookGallery = null;
      target.rlytIvMore1 = null;
      target.llyt_take_item = null;
      target.btnTakePhoto = null;
      target.tvComplete = null;
      target.pb_save = null;
      target.btnThumbnail = null;
      target.tvPicNum = null;

      // Dropping the target marks this unbinder as used and stops it from holding on to the
      // activity.
      this.target = null;
    }
  }
}
