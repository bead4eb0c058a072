/*
 * Binds the two choice views of the FindPwdTypeAty layout to its click methods, and removes that
 * binding again. bind creates an InnerUnbinder. Its constructor looks up tv_can_receive and
 * tv_cant_receive in source, keeps each view in a field, and installs a DebouncingOnClickListener
 * on each that calls canReceivceClick or cantReceiveClick on the target. unbind may run only once:
 * it removes both listeners, drops the view references and clears target, and a second call throws
 * IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FindPwdTypeAty$$ViewBinder<T extends FindPwdTypeAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindPwdTypeAty> implements Unbinder {
    protected T target;

    private View view2131299329;

    private View view2131299334;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is not found in source, and the quoted text names the
      // method in that failure.
      view = finder.findRequiredView(source, R.id.tv_can_receive, "method 'canReceivceClick'");
      view2131299329 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.canReceivceClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cant_receive, "method 'cantReceiveClick'");
      view2131299334 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cantReceiveClick();
        }
      });
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      view2131299329.setOnClickListener(null);
      view2131299329 = null;
      view2131299334.setOnClickListener(null);
      view2131299334 = null;

      this.target = null;
    }
  }
}
