/*
 * Binds GQCameraActivity's view fields to layout views and wires four of those views to its back,
 * takePhoto, cancelTakePhoto and confirmTakePhoto methods through debounced click listeners. bind
 * creates an InnerUnbinder, whose constructor does every lookup and listener setup at once. unbind
 * later clears the fields and listeners, and it may run only once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.gqcameraactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.CameraContainer;

public class GQCameraActivity$$ViewBinder<T extends GQCameraActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus each view that received a listener, so unbind can detach exactly those
   * listeners after the activity fields are cleared.
   */
  protected static class InnerUnbinder<T extends GQCameraActivity> implements Unbinder {
    protected T target;

    private View view2131297348;

    private View view2131297551;

    private View view2131296424;

    private View view2131296437;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is missing from the layout; the text names the field
      // and method for that error message.
      view = finder.findRequiredView(source, R.id.iv_home_message, "field 'ivHomeMessage' and method 'back'");
      target.ivHomeMessage = finder.castView(view, R.id.iv_home_message, "field 'ivHomeMessage'");
      view2131297348 = view;
      // The debouncing listener forwards to the activity method and drops a second tap that lands
      // before it re-enables itself.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
      // Views without a handler are looked up and cast to the given class in one step and are not
      // kept in this object.
      target.rvPhotos = finder.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
      target.cameraContainer = finder.findRequiredViewAsType(source, R.id.fl_camera_container, "field 'cameraContainer'", CameraContainer.class);
      target.ivIsFlashLamp = finder.findRequiredViewAsType(source, R.id.iv_is_flash_lamp, "field 'ivIsFlashLamp'", ImageView.class);
      target.ivWaterMark = finder.findRequiredViewAsType(source, R.id.iv_water_Mark, "field 'ivWaterMark'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'takePhoto'");
      target.ivTakePhoto = finder.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'");
      view2131297551 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.takePhoto();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_cancel_camera, "field 'cancelBtn' and method 'cancelTakePhoto'");
      target.cancelBtn = finder.castView(view, R.id.btn_cancel_camera, "field 'cancelBtn'");
      view2131296424 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancelTakePhoto();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'confirmTakePhoto'");
      target.confirmBtn = finder.castView(view, R.id.btn_confirm, "field 'confirmBtn'");
      view2131296437 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.confirmTakePhoto();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHomeMessage = null;
      target.rvPhotos = null;
      target.cameraContainer = null;
      target.ivIsFlashLamp = null;
      target.ivWaterMark = null;
      target.ivTakePhoto = null;
      target.cancelBtn = null;
      target.confirmBtn = null;

      // Listeners are removed through the stored views, not through the target, because the
      // target's fields were nulled just above.
      view2131297348.setOnClickListener(null);
      view2131297348 = null;
      view2131297551.setOnClickListener(null);
      view2131297551 = null;
      view2131296424.setOnClickListener(null);
      view2131296424 = null;
      view2131296437.setOnClickListener(null);
      view2131296437 = null;

      // Clearing target last marks this binding as released.
      this.target = null;
    }
  }
}
