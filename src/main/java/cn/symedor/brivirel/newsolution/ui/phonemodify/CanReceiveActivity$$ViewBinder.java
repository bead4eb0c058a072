/*
 * Binds the six view fields of CanReceiveActivity to views looked up by id in the given source,
 * and clears them again. bind only creates an InnerUnbinder, whose constructor does every lookup
 * at once and keeps the target. findRequiredViewAsType fails when a view is missing or of another
 * type, and the quoted field name goes into its message. unbind nulls each field and then the kept
 * target, so a second unbind throws.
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

public class CanReceiveActivity$$ViewBinder<T extends CanReceiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CanReceiveActivity> implements Unbinder {
    protected T target;

    /**
     * Lookups run in field order, so a layout lacking one of these ids stops binding at that
     * field, and no later field is assigned.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvOldPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_old_phone_num, "field 'tvOldPhoneNum'", TextView.class);
      target.etVerificationcode = finder.findRequiredViewAsType(source, R.id.etVerificationcode, "field 'etVerificationcode'", ClearEditText.class);
      target.tvObtainVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_obtainVerificationcode, "field 'tvObtainVerificationcode'", TextView.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
      target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
      target.rlytCanReceive = finder.findRequiredViewAsType(source, R.id.rlyt_can_receive, "field 'rlytCanReceive'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The stored target doubles as the bound flag: it is null only after a previous unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvOldPhoneNum = null;
      target.etVerificationcode = null;
      target.tvObtainVerificationcode = null;
      target.tvVoiceVerificationcode = null;
      target.btnNext = null;
      target.rlytCanReceive = null;

      this.target = null;
    }
  }
}
