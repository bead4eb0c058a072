/*
 * Puts the views of PhoneNumUnavailableActivity's layout into its annotated fields and later
 * clears them. bind hands the finder, the activity and the view source to InnerUnbinder, whose
 * constructor does every lookup at once. The Unbinder it returns releases the references, and it
 * can do so only once.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.forgetpassword;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class PhoneNumUnavailableActivity$$ViewBinder<T extends PhoneNumUnavailableActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneNumUnavailableActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup finds the view by resource id in source and casts it to the field's type.
     * ButterKnife reports an error naming the quoted field when a required view is missing or has
     * another type, so the layout must hold all eight ids.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
      target.rlytPhoneNum = finder.findRequiredViewAsType(source, R.id.rlyt_phone_num, "field 'rlytPhoneNum'", RelativeLayout.class);
      target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
      target.rlytPhonenumUnavailable = finder.findRequiredViewAsType(source, R.id.rlyt_phonenum_unavailable, "field 'rlytPhonenumUnavailable'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.title = null;
      target.rlytHeader = null;
      target.tvText = null;
      target.etPhoneNum = null;
      target.rlytPhoneNum = null;
      target.btnNext = null;
      target.rlytPhonenumUnavailable = null;

      // Dropping the activity reference here is what lets the check above detect a repeated
      // unbind.
      this.target = null;
    }
  }
}
