/*
 * Wires PurchaseActivity to its layout through ButterKnife. bind creates an InnerUnbinder, whose
 * constructor looks up ten required views into the activity's fields and attaches debounced click
 * listeners to four more views, each of which calls one of the activity's click handlers. The
 * InnerUnbinder keeps the activity and those four views so that unbind can null the fields, detach
 * the listeners and drop its own references. Unbind may run only once for each bind.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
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

public class PurchaseActivity$$ViewBinder<T extends PurchaseActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// All binding happens inside the InnerUnbinder constructor, so a failed required-view
		// lookup surfaces during this call, before any Unbinder is returned.
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends PurchaseActivity> implements Unbinder {
		protected T target;

		/**
		 * Each of these four fields keeps one click view so unbind can remove its listener; they
		 * are assigned only in the constructor.
		 */
		private View view2131297190;

		private View view2131297240;

		private View view2131297265;

		private View view2131296577;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			View view;
			target.mRlytMain = finder.findRequiredViewAsType(source, R.id.rlyt_main, "field 'mRlytMain'", RelativeLayout.class);
			target.mEpdLtMaterialList = finder.findRequiredViewAsType(source, R.id.epdLt_material_list, "field 'mEpdLtMaterialList'", ExpandableListView.class);
			target.miCEditUse = finder.findRequiredViewAsType(source, R.id.icedit_use, "field 'miCEditUse'", InputCommonEditText.class);
			target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
			target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
			target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
			target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
			target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
			target.mGvMemoUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_memo_upload_photo, "field 'mGvMemoUploadPhoto'", GridView.class);
			target.mCEditRemark = finder.findRequiredViewAsType(source, R.id.edit_memo_content, "field 'mCEditRemark'", EditText.class);
			// The local view variable is reused for every click view, so the copy kept in the
			// matching field is what unbind reads later.
			view = finder.findRequiredView(source, R.id.item_material_name, "method 'addMaterialClick'");
			view2131297190 = view;
			// DebouncingOnClickListener ignores a click that follows another too quickly, so a
			// double tap on add-material calls addMaterialClick once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.addMaterialClick();
				}
			});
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
			// Submit is debounced as well, which keeps a fast double tap from calling submitClick
			// twice.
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
			// A null target means unbind already ran, so a second call throws instead of
			// dereferencing the cleared view fields.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mRlytMain = null;
			target.mEpdLtMaterialList = null;
			target.miCEditUse = null;
			target.mRlytApprover = null;
			target.mTvApprover = null;
			target.mIvApproverAvatar = null;
			target.mGvCarbonCopy = null;
			target.mViewLine = null;
			target.mGvMemoUploadPhoto = null;
			target.mCEditRemark = null;

			// Listeners are removed before the view references are dropped, so the views no longer
			// hold listeners that reference target.
			view2131297190.setOnClickListener(null);
			view2131297190 = null;
			view2131297240.setOnClickListener(null);
			view2131297240 = null;
			view2131297265.setOnClickListener(null);
			view2131297265 = null;
			view2131296577.setOnClickListener(null);
			view2131296577 = null;

			// target is cleared last, and that is what makes a repeated unbind hit the check
			// above.
			this.target = null;
		}
	}
}
