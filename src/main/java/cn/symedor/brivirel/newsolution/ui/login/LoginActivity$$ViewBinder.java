/*
 * Wires the login screen's views and click handlers onto a LoginActivity and later undoes that
 * wiring. bind hands off to InnerUnbinder. Its constructor looks up each required view in source,
 * stores five of them into the activity's fields, and attaches debouncing click listeners that
 * call environmentSelect, findPwd and tvRegister. The three clicked views are kept in their own
 * fields so unbind can detach the listeners. unbind must run at most once per binding, because a
 * second call finds target already null and throws.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

@SuppressWarnings("unchecked")
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinder that holds a reference to the target so they can be cleared. */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Clicked views are held here, not only in the activity, because unbind needs them to remove
     * the listeners; the findPwd and tvRegister views have no activity field at all.
     */
    private android.view.View view2131299487;

    private android.view.View view2131299189;

    private android.view.View view2131299964;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mEditMobile = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'mEditMobile'", ClearEditText.class);
      target.mEditPassword = finder.findRequiredViewAsType(source, R.id.etPwd, "field 'mEditPassword'", ClearEditText.class);
      target.mBtnLogin = finder.findRequiredViewAsType(source, R.id.tvLogin, "field 'mBtnLogin'", TextView.class);
      target.mCIvAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCIvAvatar'", ImageView.class);
      // findRequiredView throws when the id is absent and names the field and method from the
      // description string, so a layout without tv_environment_select fails at bind time rather
      // than on first click.
      view = finder.findRequiredView(source, R.id.tv_environment_select, "field 'tvEnvironmentSelect' and method 'environmentSelect'");
      target.tvEnvironmentSelect = finder.castView(view, R.id.tv_environment_select, "field 'tvEnvironmentSelect'");
      view2131299487 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.environmentSelect();
        }
      });
      view = finder.findRequiredView(source, R.id.tvFindPwd, "method 'findPwd'");
      view2131299189 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.findPwd();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_register, "method 'tvRegister'");
      view2131299964 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRegister();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEditMobile = null;
      target.mEditPassword = null;
      target.mBtnLogin = null;
      target.mCIvAvatar = null;
      target.tvEnvironmentSelect = null;

      view2131299487.setOnClickListener(null);
      view2131299487 = null;
      view2131299189.setOnClickListener(null);
      view2131299189 = null;
      view2131299964.setOnClickListener(null);
      view2131299964 = null;

      // Cleared last, so the null check at the start of unbind catches a repeated call.
      this.target = null;
    }
  }
}
