/*
 * Connects ApprovalAddActivity's fields and click handlers to views found in the given source. The
 * InnerUnbinder constructor stores five views into the activity's fields. It also attaches
 * debouncing click listeners to three more views, which call submitClick, approverSelectClick and
 * carbonCopySelectClick. Those three views are kept so unbind can detach their listeners. unbind
 * clears every field it set and then the target, so a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.approval.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;

public class ApprovalAddActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.approval.select.ApprovalAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.approval.select.ApprovalAddActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields hold the clicked views only so that unbind can remove their listeners.
     */
    private View view2131755482;

    private View view2131755483;

    private View view2131755491;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Every lookup is a required one, so a missing view fails at bind time; the quoted text
      // names the field or method in that error.
      target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
      target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", ImageView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
      view2131755482 = view;
      // DebouncingOnClickListener suppresses repeated clicks in quick succession before doClick
      // forwards to the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.submitClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
      view2131755483 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.approverSelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_carbon_copy_select, "method 'carbonCopySelectClick'");
      view2131755491 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.carbonCopySelectClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of this method, so this check makes a second unbind fail
      // instead of acting on cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvApprover = null;
      target.mIvApproverAvatar = null;
      target.mGvCarbonCopy = null;
      target.mViewLine = null;
      target.mRlytApprover = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // handlers that point at the activity.
      view2131755482.setOnClickListener(null);
      view2131755482 = null;
      view2131755483.setOnClickListener(null);
      view2131755483 = null;
      view2131755491.setOnClickListener(null);
      view2131755491 = null;

      this.target = null;
    }
  }
}
