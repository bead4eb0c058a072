/*
 * Binds the views of an AddBranchActivity to its fields and routes clicks on the back button, the
 * finish text and the save-and-continue button to the activity's onViewClicked method. bind
 * creates an InnerUnbinder, and its constructor does every lookup at once. The InnerUnbinder keeps
 * the three clickable views so that unbind can detach their listeners later. unbind is meant to
 * run once per binding: it clears every bound field of the target, removes the listeners and drops
 * the target, and a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

/**
 * Each bind call returns a separate InnerUnbinder, and that returned object is the one that must
 * be unbound later.
 */
public class AddBranchActivity$$ViewBinder<T extends AddBranchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddBranchActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null value is how a repeated unbind call is detected.
     */
    protected T target;

    /**
     * This and the next two fields are kept only so that unbind can remove the click listeners,
     * because the matching fields on target are nulled before that happens.
     */
    private View ibtnBackClickView;

    private View tvFinishClickView;

    private View btnSaveContinueClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup here is required, so findRequiredView throws when source lacks the id, with a
      // message that names the field and the method. The layout must therefore contain all eleven
      // ids.
      View ibtnBackView = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
      target.ibtnBack = finder.castView(ibtnBackView, R.id.ibtn_back, "field 'ibtnBack'");
      ibtnBackClickView = ibtnBackView;
      // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread's next
      // cycle, so a quick double tap does not reach onViewClicked twice.
      ibtnBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are found and cast in one step, so a view of the wrong class
      // fails here at bind time rather than at first use.
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      View tvFinishView = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
      target.tvFinish = finder.castView(tvFinishView, R.id.tv_finish, "field 'tvFinish'");
      tvFinishClickView = tvFinishView;
      tvFinishView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvBranchName = finder.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
      target.etBranchNew = finder.findRequiredViewAsType(source, R.id.et_branch_new, "field 'etBranchNew'", ClearEditText.class);
      target.rlNewBranch = finder.findRequiredViewAsType(source, R.id.rl_new_branch, "field 'rlNewBranch'", RelativeLayout.class);
      target.tvParentBranchName = finder.findRequiredViewAsType(source, R.id.tv_parent_branch_name, "field 'tvParentBranchName'", TextView.class);
      target.tvParentBranchOld = finder.findRequiredViewAsType(source, R.id.tv_parent_branch_old, "field 'tvParentBranchOld'", TextView.class);
      View btnSaveContinueView = finder.findRequiredView(source, R.id.btn_save_continue, "field 'btnSaveContinue' and method 'onViewClicked'");
      target.btnSaveContinue = finder.castView(btnSaveContinueView, R.id.btn_save_continue, "field 'btnSaveContinue'");
      btnSaveContinueClickView = btnSaveContinueView;
      btnSaveContinueView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a second unbind, because target was nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvFinish = null;
      target.rlytHeader = null;
      target.tvBranchName = null;
      target.etBranchNew = null;
      target.rlNewBranch = null;
      target.tvParentBranchName = null;
      target.tvParentBranchOld = null;
      target.btnSaveContinue = null;

      // Listeners are removed through the kept view references, since the target's fields for
      // these views were just set to null.
      ibtnBackClickView.setOnClickListener(null);
      ibtnBackClickView = null;
      tvFinishClickView.setOnClickListener(null);
      tvFinishClickView = null;
      btnSaveContinueClickView.setOnClickListener(null);
      btnSaveContinueClickView = null;

      this.target = null;
    }
  }
}
