/*
 * Looks up each view the sign-in detail screen needs in the given source by resource id and stores
 * it in the matching field of the activity, then clears those fields again on unbind. bind only
 * builds an InnerUnbinder, whose constructor does every lookup, so all fields are set by the time
 * bind returns. The unbinder keeps the activity until unbind runs; unbind sets each field it
 * filled to null and then drops the activity. A second unbind therefore throws.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.NineImageView;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class SignInDetailActivity$$ViewBinder<T extends SignInDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for releasing these fields, so the caller must keep
    // it until it calls unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind; a null target marks bindings that are
   * already released.
   */
  protected static class InnerUnbinder<T extends SignInDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind, so it is non-null only while
     * the fields are bound.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails, with the quoted field description in its message, when the
      // id is absent from the source. It also casts the view to the given class, so each class
      // must match the field type declared in the activity.
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.rlytUserInfo = finder.findRequiredViewAsType(source, R.id.rlyt_user_info, "field 'rlytUserInfo'", RelativeLayout.class);
      target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", RoundedImageView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvUserPosition = finder.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
      target.llytSingInMonthCount = finder.findRequiredViewAsType(source, R.id.llyt_singn_in_month_count, "field 'llytSingInMonthCount'", LinearLayout.class);
      target.llytMapDetail = finder.findRequiredViewAsType(source, R.id.llyt_map_detail, "field 'llytMapDetail'", LinearLayout.class);
      target.rlytDate = finder.findRequiredViewAsType(source, R.id.rlyt_date, "field 'rlytDate'", RelativeLayout.class);
      target.tvDay = finder.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
      target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
      target.rlytLocationInfo = finder.findRequiredViewAsType(source, R.id.rlyt_location_info, "field 'rlytLocationInfo'", RelativeLayout.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.tvAddressDetail = finder.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.rlytRemark = finder.findRequiredViewAsType(source, R.id.rlyt_remark, "field 'rlytRemark'", RelativeLayout.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.gvSignInPhoto = finder.findRequiredViewAsType(source, R.id.gv_sign_in_photo, "field 'gvSignInPhoto'", NineImageView.class);
      // vLineLong is declared as a plain View, so it is looked up without a type argument and
      // needs no cast.
      target.vLineLong = finder.findRequiredView(source, R.id.v_line_long, "field 'vLineLong'");
    }

    @Override
    public void unbind() {
      // A local copy lets the checks and clears below work on one reference while the field itself
      // is reset at the end.
      T target = this.target;
      // Rejects a repeated unbind instead of writing null into a target that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is reset here, so each field added there needs a
      // matching line in this block.
      target.ivBacktomain = null;
      target.rlytUserInfo = null;
      target.ivUserImg = null;
      target.tvUserName = null;
      target.tvUserPosition = null;
      target.llytSingInMonthCount = null;
      target.llytMapDetail = null;
      target.rlytDate = null;
      target.tvDay = null;
      target.tvMonth = null;
      target.rlytLocationInfo = null;
      target.tvTime = null;
      target.tvAddress = null;
      target.tvAddressDetail = null;
      target.ivMore = null;
      target.rlytRemark = null;
      target.tvRemark = null;
      target.gvSignInPhoto = null;
      target.vLineLong = null;

      // Clearing the target last makes a later unbind fail at the null check above.
      this.target = null;
    }
  }
}
