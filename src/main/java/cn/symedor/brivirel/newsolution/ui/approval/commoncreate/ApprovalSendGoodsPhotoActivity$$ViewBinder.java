/*
 * Connects the views of ApprovalSendGoodsPhotoActivity to its fields and click handlers, and later
 * undoes that link. bind only creates an InnerUnbinder. That object's constructor looks up every
 * view in source through the Finder, assigns the views into the target's fields, and attaches
 * debounced click listeners that call the target's handler methods. The returned Unbinder has to
 * be kept: calling unbind once clears those fields and listeners, and calling it a second time
 * throws.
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

public class ApprovalSendGoodsPhotoActivity$$ViewBinder<T extends ApprovalSendGoodsPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new ApprovalSendGoodsPhotoActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApprovalSendGoodsPhotoActivity> implements Unbinder {
    protected T target;

    /**
     * Click-bound views are held here rather than on the target so that unbind can later remove
     * their listeners; this one triggers approverSelectClick.
     */
    private View view2131297240;

    /**
     * Holds the view whose listener calls carbonCopySelectClick, kept for unbind.
     */
    private View view2131297265;

    /**
     * Holds the view whose listener calls submitClick, kept for unbind.
     */
    private View view2131296577;

    /**
     * Holds the view whose listener calls selectCityClick, kept for unbind.
     */
    private View view2131297234;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails when the id is absent from source, and the quoted text names the
      // field in that failure message. The cast also happens here, so a layout that declares a
      // different widget type for an id fails at bind time instead of later.
      target.miCEditUse = finder.findRequiredViewAsType(source, R.id.icedit_use, "field 'miCEditUse'", InputCommonEditText.class);
      target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
      target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
      target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
      target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mGvUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_upload_photo, "field 'mGvUploadPhoto'", GridView.class);
      target.mCEditRemark = finder.findRequiredViewAsType(source, R.id.edit_remark, "field 'mCEditRemark'", EditText.class);
      target.mEditAddressDetail = finder.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'mEditAddressDetail'", EditText.class);
      target.mTvCurrentAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvCurrentAddress'", TextView.class);
      target.mICEeditReceivingUnit = finder.findRequiredViewAsType(source, R.id.icedit_receiving_unit, "field 'mICEeditReceivingUnit'", InputCommonEditText.class);
      // The same local view is reused for each click target, so it is copied into its own field
      // before the next lookup replaces it.
      view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
      view2131297240 = view;
      // DebouncingOnClickListener drops a second click that arrives in quick succession, so a
      // double tap runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.approverSelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_carbon_copy_select, "method 'carbonCopySelectClick'");
      view2131297265 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.carbonCopySelectClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
      view2131296577 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.submitClick();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_address, "method 'selectCityClick'");
      view2131297234 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.selectCityClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.miCEditUse = null;
      target.mRlytApprover = null;
      target.mTvApprover = null;
      target.mIvApproverAvatar = null;
      target.mGvCarbonCopy = null;
      target.mViewLine = null;
      target.mGvUploadPhoto = null;
      target.mCEditRemark = null;
      target.mEditAddressDetail = null;
      target.mTvCurrentAddress = null;
      target.mICEeditReceivingUnit = null;

      // Removing the listener breaks the reference from the view to the anonymous listener, and
      // through that listener to target.
      view2131297240.setOnClickListener(null);
      view2131297240 = null;
      view2131297265.setOnClickListener(null);
      view2131297265 = null;
      view2131296577.setOnClickListener(null);
      view2131296577 = null;
      view2131297234.setOnClickListener(null);
      view2131297234 = null;

      // Marks the bindings as cleared, which the check at the top of unbind relies on.
      this.target = null;
    }
  }
}
