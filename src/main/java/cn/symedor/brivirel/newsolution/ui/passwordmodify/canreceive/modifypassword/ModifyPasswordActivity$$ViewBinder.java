/*
 * Fills the ten view fields of ModifyPasswordActivity from its layout and clears them again. bind
 * wraps the work in an InnerUnbinder. Its constructor looks up each id in source, checks the view
 * against the field's declared class (TextView, ClearEditText, ImageView, RelativeLayout or
 * Button) and assigns it straight into the package-private field of the target. No listeners are
 * set here, because the activity installs its own in initListener. unbind nulls every field and
 * the stored target, and a second call throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.canreceive.modifypassword;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyPasswordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails for a missing id or a view of another class and names the field in the
      // message. The fields are filled in the order listed, so a failure partway through leaves
      // the earlier fields already set.
      target.tvPrompt = finder.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
      target.tvPhonenum = finder.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
      target.etVerificationcode = finder.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", ClearEditText.class);
      target.tvObtainVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_obtainVerificationcode, "field 'tvObtainVerificationcode'", TextView.class);
      target.etPwd = finder.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", ClearEditText.class);
      target.ivShowPassword = finder.findRequiredViewAsType(source, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
      target.llytIsShowPassword = finder.findRequiredViewAsType(source, R.id.llyt_is_show_password, "field 'llytIsShowPassword'", RelativeLayout.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
      target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
      target.rlytForgetModifyPassword = finder.findRequiredViewAsType(source, R.id.rlyt_forget_modify_password, "field 'rlytForgetModifyPassword'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // The target is copied to a local so that the null check and the clearing below work on one
      // reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Once these are null, the activity's code that guards with null checks, such as its
      // btnLogin and tvObtainVerificationcode checks, skips its work instead of touching released
      // views.
      target.tvPrompt = null;
      target.tvPhonenum = null;
      target.etVerificationcode = null;
      target.tvObtainVerificationcode = null;
      target.etPwd = null;
      target.ivShowPassword = null;
      target.llytIsShowPassword = null;
      target.tvVoiceVerificationcode = null;
      target.btnLogin = null;
      target.rlytForgetModifyPassword = null;

      this.target = null;
    }
  }
}
