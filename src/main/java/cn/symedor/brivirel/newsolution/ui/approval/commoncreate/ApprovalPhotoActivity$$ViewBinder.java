/*
 * Wires the activity's ButterKnife-bound fields and click handlers to views found in a layout
 * source, and undoes that wiring on unbind. bind returns an InnerUnbinder whose constructor looks
 * up each required view by id and assigns it to the target's field. It also attaches debounced
 * click listeners that forward to the target's approverSelectClick, carbonCopySelectClick and
 * submitClick. The three clicked views are kept in this object so unbind can remove their
 * listeners; unbind then clears the target's fields and drops the target, so a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;

public class ApprovalPhotoActivity$$ViewBinder<T extends ApprovalPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups run in the constructor, so the returned Unbinder already holds every view, and a
    // missing id fails during bind rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalPhotoActivity> implements Unbinder {
    protected T target;

    private View view2131297240;

    private View view2131297265;

    private View view2131296577;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
      // the quoted text names the field or method in that failure message.
      target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
      target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
      target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mGvUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_upload_photo, "field 'mGvUploadPhoto'", GridView.class);
      target.mCEditRemark = finder.findRequiredViewAsType(source, R.id.edit_remark, "field 'mCEditRemark'", EditText.class);
      target.mICeditUse = finder.findRequiredViewAsType(source, R.id.icedit_use, "field 'mICeditUse'", InputCommonEditText.class);
      // Views bound only for their click handlers are stored here instead of on the target, so
      // unbind can still reach them to detach listeners.
      view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
      view2131297240 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.approverSelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_carbon_copy_select, "method 'carbonCopySelectClick'");
      view2131297265 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carbonCopySelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
      view2131296577 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind sets target to null at its end, so calling unbind a second time throws here instead
      // of failing later on null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mRlytApprover = null;
      target.mTvApprover = null;
      target.mIvApproverAvatar = null;
      target.mGvCarbonCopy = null;
      target.mViewLine = null;
      target.mGvUploadPhoto = null;
      target.mCEditRemark = null;
      target.mICeditUse = null;

      // Each anonymous listener captures the target, so clearing them stops these views from
      // keeping the activity reachable.
      view2131297240.setOnClickListener(null);
      view2131297240 = null;
      view2131297265.setOnClickListener(null);
      view2131297265 = null;
      view2131296577.setOnClickListener(null);
      view2131296577 = null;

      this.target = null;
    }
  }
}
