/*
 * Binds the seven widgets of the sign-in settings screen to the activity's fields and later clears
 * them. bind hands the work to InnerUnbinder, whose constructor looks up every field by resource
 * ID in the given source as soon as it is built. unbind nulls the same fields and the stored
 * target, so each bind can be undone only once.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SignInSettingActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.newsignin.SignInSettingActivity> implements ViewBinder<T> {
  /**
   * Binding is eager. By the time the Unbinder is returned, every field of target is already
   * filled.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.newsignin.SignInSettingActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required. A layout missing any of these IDs makes Butter Knife's
      // findRequiredViewAsType fail with a message naming the field, so binding stops here.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.llytIsSelectPic = finder.findRequiredViewAsType(source, R.id.llyt_is_select_pic, "field 'llytIsSelectPic'", LinearLayout.class);
      target.ciIsSelectPic = finder.findRequiredViewAsType(source, R.id.ci_is_select_pic, "field 'ciIsSelectPic'", CommonItem.class);
      target.ciIsLocationAdjust = finder.findRequiredViewAsType(source, R.id.ci_is_location_adjust, "field 'ciIsLocationAdjust'", CommonItem.class);
      target.rlytLocationAdjust = finder.findRequiredViewAsType(source, R.id.rlyt_location_adjust, "field 'rlytLocationAdjust'", RelativeLayout.class);
      target.tvLocationAdjustDistance = finder.findRequiredViewAsType(source, R.id.tv_location_adjust_distance, "field 'tvLocationAdjustDistance'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a second unbind call, and that call is rejected rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.llytIsSelectPic = null;
      target.ciIsSelectPic = null;
      target.ciIsLocationAdjust = null;
      target.rlytLocationAdjust = null;
      target.tvLocationAdjustDistance = null;

      // Dropping the reference stops this object from holding the activity and makes the guard
      // above fire on any later call.
      this.target = null;
    }
  }
}
