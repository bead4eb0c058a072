/*
 * Attaches the approval detail screen's nine view fields and three button click handlers to an
 * ApprovalDetailActivity, and detaches them again. bind creates an InnerUnbinder, and its
 * constructor does every lookup at once, so the activity's fields can be used as soon as bind
 * returns. unbind may be called only once after that; it nulls the same fields and removes the
 * listeners the constructor installed.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ApprovalDetailActivity$$ViewBinder<T extends ApprovalDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so that unbind can remove exactly the listeners
   * that were set here.
   */
  protected static class InnerUnbinder<T extends ApprovalDetailActivity> implements Unbinder {
    protected T target;

    /**
     * view2131296551, view2131296405 and view2131296455 hold the revoke, agree and disagree
     * buttons. They are set only in the constructor and nulled in unbind.
     */
    private View view2131296551;

    private View view2131296405;

    private View view2131296455;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws an exception naming the field if the view is missing or has
      // another type, so a layout without one of these ids cannot bind.
      target.mActivityApprovalDetail = finder.findRequiredViewAsType(source, R.id.activity_approval_detail, "field 'mActivityApprovalDetail'", RelativeLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlytContainer = finder.findRequiredViewAsType(source, R.id.flyt_container, "field 'mFlytContainer'", FrameLayout.class);
      target.mRvLocus = finder.findRequiredViewAsType(source, R.id.rv_locus, "field 'mRvLocus'", RecyclerView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", GridView.class);
      target.mLlytAgreeDisagree = finder.findRequiredViewAsType(source, R.id.llyt_agree_disagree, "field 'mLlytAgreeDisagree'", LinearLayout.class);
      // The button is found once as a plain View, cast into the activity field, kept for
      // unbinding, and given a listener that forwards the click to revokedClick.
      view = finder.findRequiredView(source, R.id.btn_revoked, "field 'mBtnRevoked' and method 'revokedClick'");
      target.mBtnRevoked = finder.castView(view, R.id.btn_revoked, "field 'mBtnRevoked'");
      view2131296551 = view;
      // The debouncing listener suppresses rapid repeated clicks, so one quick double tap does not
      // open two dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.revokedClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree' and method 'agreeClick'");
      target.mBtnAgree = finder.castView(view, R.id.btn_agree, "field 'mBtnAgree'");
      view2131296405 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.agreeClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_disagree, "field 'mBtnDisagree' and method 'disagreeClick'");
      target.mBtnDisagree = finder.castView(view, R.id.btn_disagree, "field 'mBtnDisagree'");
      view2131296455 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.disagreeClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first call the target is null, so a second call throws instead of releasing the
      // bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mActivityApprovalDetail = null;
      target.mTvTitle = null;
      target.mFlytContainer = null;
      target.mRvLocus = null;
      target.mGvCarbonCopy = null;
      target.mLlytAgreeDisagree = null;
      target.mBtnRevoked = null;
      target.mBtnAgree = null;
      target.mBtnDisagree = null;

      // The listeners are removed before the view references are dropped, so the buttons no longer
      // call back into the released activity.
      view2131296551.setOnClickListener(null);
      view2131296551 = null;
      view2131296405.setOnClickListener(null);
      view2131296405 = null;
      view2131296455.setOnClickListener(null);
      view2131296455 = null;

      this.target = null;
    }
  }
}
