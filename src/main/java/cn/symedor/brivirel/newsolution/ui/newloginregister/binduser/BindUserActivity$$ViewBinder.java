/*
 * Connects BindUserActivity's annotated view fields to the views of its layout through Butter
 * Knife's generated-binder contract. bind hands the target, finder and source to a new
 * InnerUnbinder. Its constructor looks up each view id, checks the view's type and stores it in
 * the matching field, naming that field in the error if a required view is missing. unbind later
 * clears those same fields and drops the target, so it can run only once per bind.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.binduser;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class BindUserActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.newloginregister.binduser.BindUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.newloginregister.binduser.BindUserActivity> implements Unbinder {
    protected T target;

    /**
     * All lookups happen in the constructor, so the activity's fields are filled as soon as bind
     * returns. The assignments reach the activity's package-visible fields directly.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
      target.etVerificationcode = finder.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", ClearEditText.class);
      target.tvObtainVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_obtainVerificationcode, "field 'tvObtainVerificationcode'", TextView.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
      target.btnBind = finder.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
      target.rlytBindUser = finder.findRequiredViewAsType(source, R.id.rlyt_bind_user, "field 'rlytBindUser'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.title = null;
      target.rlytHeader = null;
      target.etPhoneNum = null;
      target.etVerificationcode = null;
      target.tvObtainVerificationcode = null;
      target.tvVoiceVerificationcode = null;
      target.btnBind = null;
      target.rlytBindUser = null;

      this.target = null;
    }
  }
}
