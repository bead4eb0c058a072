/*
 * Binds the detail screen's view fields to their views and clears them again, as the ButterKnife
 * view binder for ProcureDetailActivity. bind passes the finder, target and source to
 * InnerUnbinder, whose constructor looks up each of the 24 views by resource id and stores it on
 * the target. unbind later sets the same 24 fields to null and drops the target. The activity
 * fields are assigned directly from this class, so they must not be private, and unbind may run
 * only once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.MyExpandableListView;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;
import com.alrilin.shinelibrary.widget.MyListView;

/**
 * T is bounded by ProcureDetailActivity, so every field written below exists on whatever target is
 * bound.
 */
public class ProcureDetailActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.approval.detail.ProcureDetailActivity>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// All view lookups happen eagerly inside the InnerUnbinder constructor, so a missing view
		// fails at bind time. The returned Unbinder is what the caller must keep in order to clear
		// the fields later.
		return new InnerUnbinder<>(target, finder, source);
	}

	/**
	 * Keeps the bound activity so that unbind can later reset exactly the fields assigned here; it
	 * is created only by bind.
	 */
	protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.approval.detail.ProcureDetailActivity>
			implements Unbinder {
		/**
		 * Holds the bound activity until unbind; a null value signals that the bindings were
		 * already cleared.
		 */
		protected T target;

		protected InnerUnbinder( T target, Finder finder,
				Object source) {
			this.target = target;

			// Each findRequiredViewAsType call finds the view with the given id in source and
			// casts it to the given class. The quoted field name is used only in the error raised
			// when the view is absent or of another type. Every one of these ids must exist in the
			// inflated layout.
			target.mTvApprovalName = finder.findRequiredViewAsType(source, R.id.tv_approval_name, "field 'mTvApprovalName'", TextView.class);
			target.mLvMaterialList = finder.findRequiredViewAsType(source, R.id.lv_material_list, "field 'mLvMaterialList'", MyExpandableListView.class);
			target.mTvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
			target.mGvPhoto = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGvPhoto'", MyGridViewDisableScroll.class);
			target.mLvApprovalLocus = finder.findRequiredViewAsType(source, R.id.lv_approval_locus, "field 'mLvApprovalLocus'", MyListView.class);
			target.mBtnAgree = finder.findRequiredViewAsType(source, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
			target.mBtnDisagree = finder.findRequiredViewAsType(source, R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
			target.mLlytOperate = finder.findRequiredViewAsType(source, R.id.llyt_operate, "field 'mLlytOperate'", LinearLayout.class);
			// The cast type follows the field's declared type, LinearLayout, not the id's rlyt
			// prefix; the view with this id has to be a LinearLayout for the lookup to succeed.
			target.mLlytMaterialLayout = finder.findRequiredViewAsType(source, R.id.rlyt_material_layout, "field 'mLlytMaterialLayout'", LinearLayout.class);
			target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
			target.mRlytCommonLayout = finder.findRequiredViewAsType(source, R.id.rlyt_common_layout, "field 'mRlytCommonLayout'", RelativeLayout.class);
			target.mTvApplySubject = finder.findRequiredViewAsType(source, R.id.tv_apply_subject, "field 'mTvApplySubject'", TextView.class);
			target.mRlytRemarkLayout = finder.findRequiredViewAsType(source, R.id.rlyt_remark_layout, "field 'mRlytRemarkLayout'", RelativeLayout.class);
			target.mRlytUseLayout = finder.findRequiredViewAsType(source, R.id.rlyt_use_layout, "field 'mRlytUseLayout'", RelativeLayout.class);
			target.mRlytSendGoodsLayout = finder.findRequiredViewAsType(source, R.id.rlyt_send_goods_layout, "field 'mRlytSendGoodsLayout'", RelativeLayout.class);
			target.mTvReceiptGoodsUnit = finder.findRequiredViewAsType(source, R.id.tv_receipt_goods_unit, "field 'mTvReceiptGoodsUnit'", TextView.class);
			target.mTvReceiptGoodsAddress = finder.findRequiredViewAsType(source, R.id.tv_receipt_goods_address, "field 'mTvReceiptGoodsAddress'", TextView.class);
			target.mRlytTotalPriceLayout = finder.findRequiredViewAsType(source, R.id.rlyt_total_price_layout, "field 'mRlytTotalPriceLayout'", RelativeLayout.class);
			target.mTvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
			target.mLlytRevoked = finder.findRequiredViewAsType(source, R.id.llyt_revoked, "field 'mLlytRevoked'", LinearLayout.class);
			target.mBtnRevoked = finder.findRequiredViewAsType(source, R.id.btn_revoked, "field 'mBtnRevoked'", Button.class);
			target.mTvRemarkTitle = finder.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
			target.mTvCarbonCopyTitle = finder.findRequiredViewAsType(source, R.id.tv_carbon_copy_title, "field 'mTvCarbonCopyTitle'", TextView.class);
			target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind on the same instance reaches this check and throws, because the
			// first call nulled the target at its end.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			// Nulling every view field keeps the activity from holding its views after teardown;
			// this list mirrors the constructor's assignments one for one.
			target.mTvApprovalName = null;
			target.mLvMaterialList = null;
			target.mTvRemark = null;
			target.mGvPhoto = null;
			target.mLvApprovalLocus = null;
			target.mBtnAgree = null;
			target.mBtnDisagree = null;
			target.mLlytOperate = null;
			target.mLlytMaterialLayout = null;
			target.mGvCarbonCopy = null;
			target.mRlytCommonLayout = null;
			target.mTvApplySubject = null;
			target.mRlytRemarkLayout = null;
			target.mRlytUseLayout = null;
			target.mRlytSendGoodsLayout = null;
			target.mTvReceiptGoodsUnit = null;
			target.mTvReceiptGoodsAddress = null;
			target.mRlytTotalPriceLayout = null;
			target.mTvTotalPrice = null;
			target.mLlytRevoked = null;
			target.mBtnRevoked = null;
			target.mTvRemarkTitle = null;
			target.mTvCarbonCopyTitle = null;
			target.mTvTitle = null;

			// Cleared last, after the fields, so the guard above sees null on any later call.
			this.target = null;
		}
	}
}
