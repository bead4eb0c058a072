/*
 * Connects the activity's view fields to the views in its inflated layout, and later clears them.
 * bind creates an InnerUnbinder whose constructor looks up each view by resource id in source
 * through the Finder and assigns it to the matching field on the target. unbind sets every one of
 * those fields back to null and drops the target, so it can succeed only once.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.forgetpassword;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class ForgetModifyPasswordActivity$$ViewBinder<T extends ForgetModifyPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen eagerly in the constructor, so the returned Unbinder is the only handle
    // needed to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target means the bindings have already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends ForgetModifyPasswordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required. The quoted description names the field in the error reported
      // when the id is missing or the view is not of the given class, and the view is cast to that
      // class before assignment.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvPrompt = finder.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
      target.tvPhonenum = finder.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
      target.llytPhonenum = finder.findRequiredViewAsType(source, R.id.llyt_phonenum, "field 'llytPhonenum'", LinearLayout.class);
      target.etVerificationcode = finder.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", ClearEditText.class);
      target.tvObtainVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_obtainVerificationcode, "field 'tvObtainVerificationcode'", TextView.class);
      target.rlytVerificationcode = finder.findRequiredViewAsType(source, R.id.rlyt_Verificationcode, "field 'rlytVerificationcode'", RelativeLayout.class);
      target.etPwd = finder.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", ClearEditText.class);
      target.ivShowPassword = finder.findRequiredViewAsType(source, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
      target.llytIsShowPassword = finder.findRequiredViewAsType(source, R.id.llyt_is_show_password, "field 'llytIsShowPassword'", RelativeLayout.class);
      target.rlytPwd = finder.findRequiredViewAsType(source, R.id.rlyt_Pwd, "field 'rlytPwd'", RelativeLayout.class);
      target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
      target.rlytForgetModifyPassword = finder.findRequiredViewAsType(source, R.id.rlyt_forget_modify_password, "field 'rlytForgetModifyPassword'", RelativeLayout.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds the target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, any later access to these fields from the activity finds null, so view work
      // must not outlive unbinding.
      target.ibtnBack = null;
      target.title = null;
      target.rlytHeader = null;
      target.tvPrompt = null;
      target.tvPhonenum = null;
      target.llytPhonenum = null;
      target.etVerificationcode = null;
      target.tvObtainVerificationcode = null;
      target.rlytVerificationcode = null;
      target.etPwd = null;
      target.ivShowPassword = null;
      target.llytIsShowPassword = null;
      target.rlytPwd = null;
      target.btnLogin = null;
      target.rlytForgetModifyPassword = null;
      target.tvVoiceVerificationcode = null;

      this.target = null;
    }
  }
}
