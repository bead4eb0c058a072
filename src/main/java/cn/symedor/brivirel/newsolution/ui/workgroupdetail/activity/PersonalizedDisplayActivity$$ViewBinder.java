/*
 * Binds the two settings rows of PersonalizedDisplayActivity to the views with the matching ids in
 * the given source, and clears them again on unbind. bind passes everything to InnerUnbinder: its
 * constructor does the lookups and stores the target, and its unbind nulls both fields and then
 * the stored target. A second unbind therefore finds target null and throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class PersonalizedDisplayActivity$$ViewBinder<T extends PersonalizedDisplayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonalizedDisplayActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is passed to the required lookup so that an error for a missing or
      // wrongly typed view names the field.
      target.rlytExclusiveStartPictureSettings = finder.findRequiredViewAsType(source, R.id.rlyt_exclusive_start_picture_settings, "field 'rlytExclusiveStartPictureSettings'", RelativeLayout.class);
      target.rlytWorkgroupBgPicture = finder.findRequiredViewAsType(source, R.id.rlyt_workgroup_bg_picture, "field 'rlytWorkgroupBgPicture'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytExclusiveStartPictureSettings = null;
      target.rlytWorkgroupBgPicture = null;

      this.target = null;
    }
  }
}
