/*
 * Binds the twelve view fields of PhoneNumModifyActivity to views found by resource id, and later
 * clears them. bind passes the finder, target and source to InnerUnbinder. Its constructor looks
 * up each required view and casts it to the field's type. unbind sets those same fields to null
 * and drops its target reference, so each binding can be released only once.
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

public class PhoneNumModifyActivity$$ViewBinder<T extends PhoneNumModifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call makes a new InnerUnbinder; the returned Unbinder is the only handle for later
    // releasing these fields on this target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneNumModifyActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind; unbind checks for null here to detect a
     * second call.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws instead of returning null when the id is missing or the view
      // has a different type; the quoted text names the field in that error message.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
      target.tvObtainVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_obtainVerificationcode, "field 'tvObtainVerificationcode'", TextView.class);
      target.rlytNewPhonenum = finder.findRequiredViewAsType(source, R.id.rlyt_new_phonenum, "field 'rlytNewPhonenum'", RelativeLayout.class);
      target.etVerificationcode = finder.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", ClearEditText.class);
      target.rlytVerificationcode = finder.findRequiredViewAsType(source, R.id.rlyt_Verificationcode, "field 'rlytVerificationcode'", RelativeLayout.class);
      target.btnPhonenumModify = finder.findRequiredViewAsType(source, R.id.btn_phonenum_modify, "field 'btnPhonenumModify'", Button.class);
      target.rlytPhonenumModify = finder.findRequiredViewAsType(source, R.id.rlyt_phonenum_modify, "field 'rlytPhonenumModify'", RelativeLayout.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binding throws here rather than silently setting the fields to
      // null again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.title = null;
      target.rlytHeader = null;
      target.tvText = null;
      target.etPhoneNum = null;
      target.tvObtainVerificationcode = null;
      target.rlytNewPhonenum = null;
      target.etVerificationcode = null;
      target.rlytVerificationcode = null;
      target.btnPhonenumModify = null;
      target.rlytPhonenumModify = null;
      target.tvVoiceVerificationcode = null;

      // Clearing the target last marks this binding as used up, which is what the null check above
      // relies on.
      this.target = null;
    }
  }
}
