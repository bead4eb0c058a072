/*
 * ButterKnife binder for ManageScopeActivity. bind creates an InnerUnbinder, whose constructor
 * finds the three scope rows in the source and sends each row's click to target.viewClick. The
 * clicked view is passed along so the activity can tell the rows apart. unbind later detaches
 * those listeners and drops every reference.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.micropermission;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ManageScopeActivity$$ViewBinder<T extends ManageScopeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ManageScopeActivity> implements Unbinder {
    protected T target;

    private View view2131298333;

    private View view2131298308;

    private View view2131298343;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the row is missing from the layout; each found view is kept in
      // a field so unbind can clear its listener.
      view = finder.findRequiredView(source, R.id.rl_all_company, "method 'viewClick'");
      view2131298308 = view;
      // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
      // reaches viewClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_current_dept, "method 'viewClick'");
      view2131298333 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_given_dept, "method 'viewClick'");
      view2131298343 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind call is rejected because target is already null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      view2131298333.setOnClickListener(null);
      view2131298333 = null;
      view2131298308.setOnClickListener(null);
      view2131298308 = null;
      view2131298343.setOnClickListener(null);
      view2131298343 = null;

      this.target = null;
    }
  }
}
