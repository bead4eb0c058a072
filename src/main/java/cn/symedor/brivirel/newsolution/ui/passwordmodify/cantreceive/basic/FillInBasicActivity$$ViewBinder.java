/*
 * Binds FillInBasicActivity's basic-info form: four input fields, the get-code button as both a
 * field and a click source, and the next-step button. The constructor performs every lookup and
 * listener hookup. unbind clears the fields, detaches both listeners and marks the binder as
 * cleared, so a second call throws. Every lookup is required, so a missing id fails binding with
 * its description text.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FillInBasicActivity$$ViewBinder<T extends FillInBasicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FillInBasicActivity> implements Unbinder {
    protected T target;

    private View view2131299540;

    private View view2131299774;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click handler, and castView checks that it is a
      // TextView before the field is set.
      view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'getVerificationCodeClick'");
      target.mTvGetVerificationCode = finder.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'");
      // Kept so that unbind can remove this listener.
      view2131299540 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getVerificationCodeClick();
        }
      });
      target.mEditUserName = finder.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEditUserName'", EditText.class);
      target.mEditOldMobile = finder.findRequiredViewAsType(source, R.id.edit_old_mobile, "field 'mEditOldMobile'", EditText.class);
      target.mEditNewMobile = finder.findRequiredViewAsType(source, R.id.edit_new_mobile, "field 'mEditNewMobile'", EditText.class);
      target.mEditVerificationCode = finder.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", EditText.class);
      view2131299774 = finder.findRequiredView(source, R.id.tv_next_step, "method 'nextStepClick'");
      view2131299774.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.nextStepClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so calling it twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvGetVerificationCode = null;
      target.mEditUserName = null;
      target.mEditOldMobile = null;
      target.mEditNewMobile = null;
      target.mEditVerificationCode = null;

      // Listeners are detached before the references are dropped, so the views stop holding the
      // activity.
      view2131299540.setOnClickListener(null);
      view2131299540 = null;
      view2131299774.setOnClickListener(null);
      view2131299774 = null;

      this.target = null;
    }
  }
}
