/*
 * Binds ContactCustomerActivity's two TextViews from the layout and routes clicks on the
 * dial-number view to dialNumberClick through a DebouncingOnClickListener. unbind reverses every
 * binding and can run only once.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ContactCustomerActivity$$ViewBinder<T extends ContactCustomerActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactCustomerActivity> implements Unbinder {
    protected T target;

    private View view2131299461;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent from source or the view is not a
      // TextView.
      target.mTvServiceMobile = finder.findRequiredViewAsType(source, R.id.tv_service_mobile, "field 'mTvServiceMobile'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_dial_number, "field 'mTvDialNumber' and method 'dialNumberClick'");
      target.mTvDialNumber = (TextView) finder.castView(view, R.id.tv_dial_number, "field 'mTvDialNumber'");
      // The view is kept so unbind can detach its click listener later.
      view2131299461 = view;
      // The debouncing listener ignores a click that arrives while an earlier click on a bound
      // view is still being handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.dialNumberClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvServiceMobile = null;
      target.mTvDialNumber = null;

      view2131299461.setOnClickListener(null);
      view2131299461 = null;

      this.target = null;
    }
  }
}
