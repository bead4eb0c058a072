/*
 * Connects the login screen's views to the fields of a LoginUserActivity, and later clears those
 * fields again. bind hands the target and the view source to an InnerUnbinder. The InnerUnbinder
 * constructor looks up each view id in that source and stores the typed view in the matching
 * field. unbind sets every one of those fields back to null and can only succeed once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

/**
 * Binder for any LoginUserActivity subtype. It keeps no state of its own. Every call to bind makes
 * a fresh InnerUnbinder, so each binding can be released on its own.
 */
public class LoginUserActivity$$ViewBinder<T extends LoginUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle that can later null out these fields. Whoever calls
    // bind must keep it until the views are released.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding. The field is set to null at the end of unbind,
   * and that is how a second unbind is detected.
   */
  protected static class InnerUnbinder<T extends LoginUserActivity> implements Unbinder {
    protected T target;

    /**
     * All lookups run eagerly here, in declaration order. Each findRequiredViewAsType call
     * requires the id to exist in source with the given class. The quoted field name is only the
     * label used when that lookup reports a problem. After this constructor returns, every listed
     * field on the target refers to a live view.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llytLoginUser = finder.findRequiredViewAsType(source, R.id.llyt_login_user, "field 'llytLoginUser'", LinearLayout.class);
      target.scrollViewLogin = finder.findRequiredViewAsType(source, R.id.scroll_view_login, "field 'scrollViewLogin'", ScrollView.class);
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.llytPasswordLogin = finder.findRequiredViewAsType(source, R.id.llyt_password_login, "field 'llytPasswordLogin'", LinearLayout.class);
      target.tvPasswordLogin = finder.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
      target.llytVerificationcodeLogin = finder.findRequiredViewAsType(source, R.id.llyt_verificationcode_login, "field 'llytVerificationcodeLogin'", LinearLayout.class);
      target.tvVerificationcodeLogin = finder.findRequiredViewAsType(source, R.id.tv_verificationcode_login, "field 'tvVerificationcodeLogin'", TextView.class);
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
      target.llytPassword = finder.findRequiredViewAsType(source, R.id.llyt_password, "field 'llytPassword'", LinearLayout.class);
      target.etPwd = finder.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", ClearEditText.class);
      target.llytIsShowPassword = finder.findRequiredViewAsType(source, R.id.llyt_is_show_password, "field 'llytIsShowPassword'", RelativeLayout.class);
      target.ivShowPassword = finder.findRequiredViewAsType(source, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
      target.tvForgetPassword = finder.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
      target.llytVerificationcode = finder.findRequiredViewAsType(source, R.id.llyt_verificationcode, "field 'llytVerificationcode'", LinearLayout.class);
      target.etVerificationcode = finder.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", ClearEditText.class);
      target.tvObtainVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_obtainVerificationcode, "field 'tvObtainVerificationcode'", TextView.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
      target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
      target.btnEnvironment = finder.findRequiredViewAsType(source, R.id.btn_environment, "field 'btnEnvironment'", Button.class);
      target.ivChatLogin = finder.findRequiredViewAsType(source, R.id.iv_chat_login, "field 'ivChatLogin'", ImageView.class);
      target.ivQqLogin = finder.findRequiredViewAsType(source, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
      target.tvRegisterBrivirel = finder.findRequiredViewAsType(source, R.id.tv_register_brivirel, "field 'tvRegisterBrivirel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or an unbind after the target was cleared, fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field filled by the constructor is reset here, so that the activity stops referring
      // to its views after release. Any new binding has to be added in both places.
      target.llytLoginUser = null;
      target.scrollViewLogin = null;
      target.ibtnBack = null;
      target.title = null;
      target.rlytHeader = null;
      target.llytPasswordLogin = null;
      target.tvPasswordLogin = null;
      target.llytVerificationcodeLogin = null;
      target.tvVerificationcodeLogin = null;
      target.etPhoneNum = null;
      target.llytPassword = null;
      target.etPwd = null;
      target.llytIsShowPassword = null;
      target.ivShowPassword = null;
      target.tvForgetPassword = null;
      target.llytVerificationcode = null;
      target.etVerificationcode = null;
      target.tvObtainVerificationcode = null;
      target.tvVoiceVerificationcode = null;
      target.btnLogin = null;
      target.btnEnvironment = null;
      target.ivChatLogin = null;
      target.ivQqLogin = null;
      target.tvRegisterBrivirel = null;

      // Dropping the target makes this instance single-use and lets the check above catch repeated
      // calls.
      this.target = null;
    }
  }
}
