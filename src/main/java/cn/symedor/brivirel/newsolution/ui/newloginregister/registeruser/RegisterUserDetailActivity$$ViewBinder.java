/*
 * Binds RegisterUserDetailActivity's layout views into the activity's fields and connects the
 * cancel button to its btnCancel method, then releases both again. bind only creates an
 * InnerUnbinder, and that constructor does every lookup against the given source in one pass.
 * unbind clears every field it set and detaches the cancel listener. The calls must run as one
 * bind followed by one unbind, because a second unbind throws.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class RegisterUserDetailActivity$$ViewBinder<T extends RegisterUserDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only way to release these bindings later, so the caller has to
    // keep it until teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegisterUserDetailActivity> implements Unbinder {
    protected T target;

    /**
     * This is the only reference kept to the cancel view, which unbind needs so it can remove the
     * click listener set in the constructor.
     */
    private View view2131296423;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails when the id is absent from source or the view has a different class, and
      // the quoted string names the field in that error.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvPrompt = finder.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
      target.tvPhonenum = finder.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
      target.etVerificationcode = finder.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", ClearEditText.class);
      target.tvObtainVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_obtainVerificationcode, "field 'tvObtainVerificationcode'", TextView.class);
      target.etPwd = finder.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", ClearEditText.class);
      target.ivShowPassword = finder.findRequiredViewAsType(source, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
      target.llytIsShowPassword = finder.findRequiredViewAsType(source, R.id.llyt_is_show_password, "field 'llytIsShowPassword'", RelativeLayout.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
      target.btnCompleteRegister = finder.findRequiredViewAsType(source, R.id.btn_complete_register, "field 'btnCompleteRegister'", Button.class);
      target.rlytRegisterUserdetail = finder.findRequiredViewAsType(source, R.id.rlyt_register_userdetail, "field 'rlytRegisterUserdetail'", LinearLayout.class);
      View view = finder.findRequiredView(source, R.id.btn_cancel, "method 'btnCancel'");
      view2131296423 = view;
      // DebouncingOnClickListener ignores a click that arrives right after another one, so rapid
      // repeated taps call btnCancel only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnCancel();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is set to null at the end of this method, so this check is what makes a second
      // unbind call fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.title = null;
      target.rlytHeader = null;
      target.tvPrompt = null;
      target.tvPhonenum = null;
      target.etVerificationcode = null;
      target.tvObtainVerificationcode = null;
      target.etPwd = null;
      target.ivShowPassword = null;
      target.llytIsShowPassword = null;
      target.tvVoiceVerificationcode = null;
      target.btnCompleteRegister = null;
      target.rlytRegisterUserdetail = null;

      // The anonymous listener holds the target, so removing it keeps the cancel view from holding
      // on to the activity after unbind.
      view2131296423.setOnClickListener(null);
      view2131296423 = null;

      this.target = null;
    }
  }
}
