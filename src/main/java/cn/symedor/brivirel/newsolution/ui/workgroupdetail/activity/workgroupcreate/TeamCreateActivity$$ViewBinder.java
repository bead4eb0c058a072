/*
 * Connects TeamCreateActivity's two creation rows to its click handlers without storing any view
 * fields. The InnerUnbinder constructor finds each required row and gives it a debounced listener
 * that calls createProjectTeam or createCompanyTeam. It keeps the two views only so that unbind
 * can remove those listeners.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class TeamCreateActivity$$ViewBinder<T extends TeamCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TeamCreateActivity> implements Unbinder {
    protected T target;

    private View view2131298589;

    private View view2131298587;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The shared local is reassigned for the second row, so each view is saved to its own field
      // before the next lookup.
      view = finder.findRequiredView(source, R.id.rlyt_create_project_team, "method 'createProjectTeam'");
      view2131298589 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.createProjectTeam();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_create_company_team, "method 'createCompanyTeam'");
      view2131298587 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.createCompanyTeam();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      view2131298589.setOnClickListener(null);
      view2131298589 = null;
      view2131298587.setOnClickListener(null);
      view2131298587 = null;

      this.target = null;
    }
  }
}
