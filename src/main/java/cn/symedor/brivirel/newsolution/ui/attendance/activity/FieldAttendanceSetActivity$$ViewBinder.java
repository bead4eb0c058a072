/*
 * Binds the five views of the field attendance settings screen into the activity's package-private
 * fields and clears them again. bind creates an InnerUnbinder, whose constructor does every lookup
 * at once. The returned Unbinder later nulls the same fields, so it must be kept until the views
 * are no longer needed.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FieldAttendanceSetActivity$$ViewBinder<T extends FieldAttendanceSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FieldAttendanceSetActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is by layout id and is cast to the field's type. The quoted text names the
      // field in the error Butter Knife raises when the view is absent or of another type.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.btnIsAllowLocationFineTuning = finder.findRequiredViewAsType(source, R.id.btn_is_allow_location_fine_tuning, "field 'btnIsAllowLocationFineTuning'", CheckBox.class);
      target.rlytLocationFineTuningRange = finder.findRequiredViewAsType(source, R.id.rlyt_location_fine_tuning_range, "field 'rlytLocationFineTuningRange'", RelativeLayout.class);
      target.tvLocationFineTuningRange = finder.findRequiredViewAsType(source, R.id.tv_location_fine_tuning_range, "field 'tvLocationFineTuningRange'", TextView.class);
      target.btnIsAllowUploadImg = finder.findRequiredViewAsType(source, R.id.btn_is_allow_upload_img, "field 'btnIsAllowUploadImg'", CheckBox.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.btnIsAllowLocationFineTuning = null;
      target.rlytLocationFineTuningRange = null;
      target.tvLocationFineTuningRange = null;
      target.btnIsAllowUploadImg = null;

      this.target = null;
    }
  }
}
