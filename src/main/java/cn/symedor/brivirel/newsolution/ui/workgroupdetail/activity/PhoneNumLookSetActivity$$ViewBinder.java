/*
 * Binds the back button, the two check-mark images and the two mode rows of
 * PhoneNumLookSetActivity to the views with the matching ids in the given source. InnerUnbinder
 * performs all five lookups in its constructor and keeps the target. Its unbind nulls the same
 * five fields and then the stored target, so a second unbind throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class PhoneNumLookSetActivity$$ViewBinder<T extends PhoneNumLookSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneNumLookSetActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so the layout must contain all five ids with these view types.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivPublicMode = finder.findRequiredViewAsType(source, R.id.iv_public_mode, "field 'ivPublicMode'", ImageView.class);
      target.rlytPublicMode = finder.findRequiredViewAsType(source, R.id.rlyt_public_mode, "field 'rlytPublicMode'", RelativeLayout.class);
      target.ivIntimateMode = finder.findRequiredViewAsType(source, R.id.iv_intimate_mode, "field 'ivIntimateMode'", ImageView.class);
      target.rlytIntimateMode = finder.findRequiredViewAsType(source, R.id.rlyt_intimate_mode, "field 'rlytIntimateMode'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears exactly the five fields set in the constructor, so the activity holds no view
      // references after unbinding.
      target.ibtnBack = null;
      target.ivPublicMode = null;
      target.rlytPublicMode = null;
      target.ivIntimateMode = null;
      target.rlytIntimateMode = null;

      this.target = null;
    }
  }
}
