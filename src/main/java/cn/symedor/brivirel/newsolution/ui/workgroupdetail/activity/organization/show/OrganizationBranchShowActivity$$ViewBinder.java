/*
 * Binds OrganizationBranchShowActivity's views. bind returns an InnerUnbinder whose constructor
 * finds the group-name text view and two clickable rows, and sends each row's clicks to
 * projectClick or labourClick through a DebouncingOnClickListener. unbind undoes all of this and
 * may run only once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class OrganizationBranchShowActivity$$ViewBinder<T extends OrganizationBranchShowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrganizationBranchShowActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the project row's listener; the field below does the same for the
     * labour-service row.
     */
    private View view2131298772;

    private View view2131298670;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The findRequired lookups throw if an id is absent from the source, so each of these ids
      // must exist in the inflated layout.
      target.groupNameTv = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'groupNameTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.rlyt_project, "method 'projectClick'");
      view2131298772 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.projectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_labour_service, "method 'labourClick'");
      view2131298670 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.labourClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.groupNameTv = null;

      view2131298772.setOnClickListener(null);
      view2131298772 = null;
      view2131298670.setOnClickListener(null);
      view2131298670 = null;

      this.target = null;
    }
  }
}
