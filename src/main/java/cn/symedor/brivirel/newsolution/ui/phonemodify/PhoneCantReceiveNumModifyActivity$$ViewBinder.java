/*
 * Wires the six annotated view fields of PhoneCantReceiveNumModifyActivity to views found in
 * source by ID, and clears them again. bind returns an InnerUnbinder whose constructor performs
 * every lookup at once, and whose unbind nulls the same six fields and then drops its own
 * reference to the target, so unbind may be called only once after a bind.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class PhoneCantReceiveNumModifyActivity$$ViewBinder<T extends PhoneCantReceiveNumModifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneCantReceiveNumModifyActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and typed, so a missing ID or a view of another class fails here;
     * the layout must contain all six views.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
      target.tvObtainVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_obtainVerificationcode, "field 'tvObtainVerificationcode'", TextView.class);
      target.etVerificationcode = finder.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", ClearEditText.class);
      target.btnPhonenumModify = finder.findRequiredViewAsType(source, R.id.btn_phonenum_modify, "field 'btnPhonenumModify'", Button.class);
      target.rlytPhonenumModify = finder.findRequiredViewAsType(source, R.id.rlyt_phonenum_modify, "field 'rlytPhonenumModify'", RelativeLayout.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is set to null below after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etPhoneNum = null;
      target.tvObtainVerificationcode = null;
      target.etVerificationcode = null;
      target.btnPhonenumModify = null;
      target.rlytPhonenumModify = null;
      target.tvVoiceVerificationcode = null;

      this.target = null;
    }
  }
}
