/*
 * Binds the eight view fields of a PhoneCanReceiveNumModifyActivity to views looked up by resource
 * id, and clears them again. bind creates an InnerUnbinder, and its constructor does every lookup
 * against the given source. The returned Unbinder's unbind method nulls the same eight fields.
 * Each binding can be unbound only once, because a second call finds the target already cleared.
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

public class PhoneCanReceiveNumModifyActivity$$ViewBinder<T extends PhoneCanReceiveNumModifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneCanReceiveNumModifyActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and cast to the stated class. The quoted field name is the label the
     * finder reports when a view is missing or has the wrong type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
      target.rlytNewPhonenum = finder.findRequiredViewAsType(source, R.id.rlyt_new_phonenum, "field 'rlytNewPhonenum'", RelativeLayout.class);
      target.etVerificationcode = finder.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", ClearEditText.class);
      target.tvObtainVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_obtainVerificationcode, "field 'tvObtainVerificationcode'", TextView.class);
      target.rlytVerificationcode = finder.findRequiredViewAsType(source, R.id.rlyt_Verificationcode, "field 'rlytVerificationcode'", RelativeLayout.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
      target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
      target.rlytPhoneCanReceiveNumModify = finder.findRequiredViewAsType(source, R.id.rlyt_phone_can_receive_num_modify, "field 'rlytPhoneCanReceiveNumModify'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so calling it twice throws here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etPhoneNum = null;
      target.rlytNewPhonenum = null;
      target.etVerificationcode = null;
      target.tvObtainVerificationcode = null;
      target.rlytVerificationcode = null;
      target.tvVoiceVerificationcode = null;
      target.btnNext = null;
      target.rlytPhoneCanReceiveNumModify = null;

      // Dropping the reference releases the activity and marks this binder as spent for the check
      // above.
      this.target = null;
    }
  }
}
