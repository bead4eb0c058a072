/*
 * Wires VerificationCodeActivity's views and click handler through a butterknife Finder. bind
 * returns an InnerUnbinder whose constructor fills tvText and etPhoneNum. It also attaches a
 * debounced listener on the obtain-code button that calls obtainVerCode. unbind clears those
 * fields and the listener, and may run only once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.verificationcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class VerificationCodeActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.verificationcode.VerificationCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.verificationcode.VerificationCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the button so unbind can remove its listener after the local lookup variable is gone.
     */
    private View view2131296523;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
      view = finder.findRequiredView(source, R.id.btn_obtain_ver_code, "method 'obtainVerCode'");
      view2131296523 = view;
      // The debouncing listener drops a tap that arrives before the previous one has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.obtainVerCode();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvText = null;
      target.etPhoneNum = null;

      view2131296523.setOnClickListener(null);
      view2131296523 = null;

      this.target = null;
    }
  }
}
