/*
 * Butter Knife binder that finds nine required views in the forgot-password layout by resource id
 * and writes them into the activity's package-visible fields. bind does all lookups through
 * InnerUnbinder's constructor, which keeps the target until unbind nulls every field again.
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

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Every lookup runs inside the InnerUnbinder constructor, so bind returns only after all nine
    // fields are filled, or fails at the first missing or mistyped view.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    /**
     * Holds the activity until unbind. Null means the bindings were already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is the text the Finder uses in its error if this id is absent or is
      // not of the given class.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
      target.rlytPhoneNum = finder.findRequiredViewAsType(source, R.id.rlyt_phone_num, "field 'rlytPhoneNum'", RelativeLayout.class);
      target.tvPhonenumUnavailable = finder.findRequiredViewAsType(source, R.id.tv_phonenum_unavailable, "field 'tvPhonenumUnavailable'", TextView.class);
      target.btnObtainVerCode = finder.findRequiredViewAsType(source, R.id.btn_obtain_ver_code, "field 'btnObtainVerCode'", Button.class);
      target.rlytForgetPassword = finder.findRequiredViewAsType(source, R.id.rlyt_forget_password, "field 'rlytForgetPassword'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call on the same instance stops here with an exception instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.title = null;
      target.rlytHeader = null;
      target.tvText = null;
      target.etPhoneNum = null;
      target.rlytPhoneNum = null;
      target.tvPhonenumUnavailable = null;
      target.btnObtainVerCode = null;
      target.rlytForgetPassword = null;

      // Dropping the activity reference arms the check above and stops the unbinder from keeping
      // it alive.
      this.target = null;
    }
  }
}
