/*
 * ButterKnife binder for MicroPermissionDetailActivity. The InnerUnbinder constructor fills the
 * activity's @BindView fields from the source and hooks six rows or buttons to their click
 * handlers; unbind undoes both. A view that is both a field and a click target is fetched once
 * with findRequiredView and then cast with castView, so one instance serves both uses. Each
 * clickable view is also kept in a private field so unbind can remove its listener after nulling
 * the activity's fields.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.micropermission;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MicroPermissionDetailActivity$$ViewBinder<T extends MicroPermissionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MicroPermissionDetailActivity> implements Unbinder {
    protected T target;

    private View view2131299995;

    private View view2131298343;

    private View view2131296450;

    private View view2131298304;

    private View view2131298358;

    private View view2131298313;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType looks up and casts in one step and fails if the id is missing or
      // has another type; it is used here for views that only display text.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'savePermissionClick'");
      target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
      view2131299995 = view;
      // Clicks go through a DebouncingOnClickListener, so rapid repeat taps are dropped before
      // they reach savePermissionClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.savePermissionClick();
        }
      });
      target.tvMemberRight = finder.findRequiredViewAsType(source, R.id.tv_member_right, "field 'tvMemberRight'", TextView.class);
      target.tvRangeRight = finder.findRequiredViewAsType(source, R.id.tv_range_right, "field 'tvRangeRight'", TextView.class);
      target.tvGivenDept = finder.findRequiredViewAsType(source, R.id.tv_given_dept, "field 'tvGivenDept'", TextView.class);
      target.tvAlloPermission = finder.findRequiredViewAsType(source, R.id.tv_allo_permission, "field 'tvAlloPermission'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_given_dept, "field 'rlGivenDept' and method 'givenDeptClick'");
      target.rlGivenDept = (RelativeLayout) finder.castView(view, R.id.rl_given_dept, "field 'rlGivenDept'");
      view2131298343 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.givenDeptClick();
        }
      });
      // btn_delete is bound the same way. The activity shows it only when editing an existing
      // record, so deletePermissionClick is reachable only then.
      view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deletePermissionClick'");
      target.btnDelete = (Button) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
      view2131296450 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deletePermissionClick();
        }
      });
      // The add-member, scope and permission rows have no matching field, so only the listener
      // view is kept.
      view = finder.findRequiredView(source, R.id.rl_add_member, "method 'addMemberClick'");
      view2131298304 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addMemberClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rl_manager_range, "method 'manageScopeClick'");
      view2131298358 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.manageScopeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rl_allo_permission, "method 'alloPermissionClick'");
      view2131298313 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.alloPermissionClick();
        }
      });
    }

    /**
     * Must run at most once; after it clears target, a further call throws IllegalStateException.
     */
    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      // Field references are cleared first so the activity holds no views after unbinding; the
      // listeners are then removed from the stored views.
      target.tvTitle = null;
      target.tvSave = null;
      target.tvMemberRight = null;
      target.tvRangeRight = null;
      target.tvGivenDept = null;
      target.tvAlloPermission = null;
      target.rlGivenDept = null;
      target.btnDelete = null;

      view2131299995.setOnClickListener(null);
      view2131299995 = null;
      view2131298343.setOnClickListener(null);
      view2131298343 = null;
      view2131296450.setOnClickListener(null);
      view2131296450 = null;
      view2131298304.setOnClickListener(null);
      view2131298304 = null;
      view2131298358.setOnClickListener(null);
      view2131298358 = null;
      view2131298313.setOnClickListener(null);
      view2131298313 = null;

      this.target = null;
    }
  }
}
