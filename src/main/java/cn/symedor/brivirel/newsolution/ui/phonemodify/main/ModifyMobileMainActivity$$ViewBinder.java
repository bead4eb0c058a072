/*
 * Connects the two choice buttons of ModifyMobileMainActivity to its click methods and removes
 * those connections later. bind creates an InnerUnbinder, whose constructor looks up each required
 * view, keeps it in a field and installs a debouncing listener that calls canReceiveClick or
 * cantReceiveClick on the target. unbind clears both listeners and references and must be called
 * at most once, because a second call finds target null and throws.
 */
package cn.symedor.brivirel.newsolution.ui.phonemodify.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ModifyMobileMainActivity$$ViewBinder<T extends ModifyMobileMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyMobileMainActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener from the btn_can_receive view.
     */
    private View view2131296422;

    private View view2131296520;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.btn_can_receive, "method 'canReceiveClick'");
      view2131296422 = view;
      // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not open the
      // next screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.canReceiveClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_not_can_receive, "method 'cantReceiveClick'");
      view2131296520 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cantReceiveClick();
        }
      });
    }

    @Override
    public void unbind() {
      // A null target marks bindings already cleared, so a repeated unbind fails loudly instead of
      // dereferencing nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      view2131296422.setOnClickListener(null);
      view2131296422 = null;
      view2131296520.setOnClickListener(null);
      view2131296520 = null;

      this.target = null;
    }
  }
}
