/*
 * Binds the activity's view fields to views found by id in its layout, and routes five clickable
 * views to the activity's single onViewClicked method; unbind reverses all of it. bind creates an
 * InnerUnbinder whose constructor does every lookup and listener assignment. The caller keeps the
 * returned Unbinder and calls unbind once, which nulls the activity's fields and detaches the
 * listeners held in this object. Every lookup is required, so a missing id or a view of another
 * type fails at bind time rather than later as a null field.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * The type bound lets subclasses of the activity reuse this binder. bind only hands its arguments
 * to InnerUnbinder, whose constructor performs the binding.
 */
public class OrganizationShowActivity$$ViewBinder<T extends OrganizationShowActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
      return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrganizationShowActivity> implements Unbinder {
      protected T target;

      /**
       * Only the five views that get a click listener are kept here, because unbind must reach
       * them again to clear their listeners after the target's fields are already null.
       */
      private View rlSearchView;

      private View tvOperationView;

      private View tvAddMemberView;

      private View tvAddBranchView;

      private View tvBranchSetttingsView;

      /**
       * Expects the layout to be in place already; the activity calls setContentView before
       * ButterKnife.bind. The first missing or mistyped view throws and leaves the later fields
       * unset.
       */
      protected InnerUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The quoted description only names the field in the exception thrown when the id is
        // absent or the view is not an ImageButton.
        target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
        target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
        target.llytContactsSearch = finder.findRequiredViewAsType(source, R.id.llyt_contacts_search, "field 'llytContactsSearch'", LinearLayout.class);
        // Clickable views are fetched untyped first because the same view both fills the field and
        // receives the listener; castView then checks its type against the field.
        view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rlSearch'");
        rlSearchView = view;
        // The debouncing listener drops extra clicks that arrive before its reset runs on the main
        // thread, so a fast double tap calls onViewClicked once. Each of the five listeners
        // forwards the tapped view, and the activity tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.rvBranchs = finder.findRequiredViewAsType(source, R.id.rv_branchs, "field 'rvBranchs'", RecyclerView.class);
        target.rlBranchs = finder.findRequiredViewAsType(source, R.id.rl_branchs, "field 'rlBranchs'", RelativeLayout.class);
        target.rvOrgstrData = finder.findRequiredViewAsType(source, R.id.rv_orgstr_data, "field 'rvOrgstrData'", RecyclerView.class);
        target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
        target.tvOperation = (TextView) finder.castView(view, R.id.tv_operation, "field 'tvOperation'");
        tvOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_add_member, "field 'tvAddMember' and method 'onViewClicked'");
        target.tvAddMember = (TextView) finder.castView(view, R.id.tv_add_member, "field 'tvAddMember'");
        tvAddMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_add_branch, "field 'tvAddBranch' and method 'onViewClicked'");
        target.tvAddBranch = (TextView) finder.castView(view, R.id.tv_add_branch, "field 'tvAddBranch'");
        tvAddBranchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_branch_setttings, "field 'tvBranchSetttings' and method 'onViewClicked'");
        target.tvBranchSetttings = (TextView) finder.castView(view, R.id.tv_branch_setttings, "field 'tvBranchSetttings'");
        tvBranchSetttingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.ivWaterMark = finder.findRequiredViewAsType(source, R.id.iv_water_Mark, "field 'ivWaterMark'", ImageView.class);
      }

      /**
       * Must be called at most once. Because the last step clears target, the null check turns a
       * second call into an IllegalStateException.
       */
      @Override
      public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ibtnBack = null;
        target.ivBacktomain = null;
        target.tvTitle = null;
        target.rlytHeader = null;
        target.llytContactsSearch = null;
        target.rlSearch = null;
        target.rvBranchs = null;
        target.rlBranchs = null;
        target.rvOrgstrData = null;
        target.rlBottom = null;
        target.tvOperation = null;
        target.tvAddMember = null;
        target.tvAddBranch = null;
        target.tvBranchSetttings = null;
        target.ivWaterMark = null;

        // Listeners are removed so the views stop holding anonymous listeners that reference
        // target once the binding is gone.
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;

        tvOperationView.setOnClickListener(null);
        tvOperationView = null;

        tvAddMemberView.setOnClickListener(null);
        tvAddMemberView = null;

        tvAddBranchView.setOnClickListener(null);
        tvAddBranchView = null;

        tvBranchSetttingsView.setOnClickListener(null);
        tvBranchSetttingsView = null;

        this.target = null;
      }
    }
}
