/*
 * Connects an ApprovalPaymentActivity to its layout. bind creates an InnerUnbinder, and its
 * constructor looks up each annotated view from source, stores it into the activity's fields and
 * attaches click listeners that call the activity's handler methods. The views that carry
 * listeners are also kept in the unbinder's own fields, so unbind can later detach those
 * listeners, clear the activity fields and drop the target. bind must come first and unbind may
 * run only once, since a second unbind throws.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ApprovalPaymentLayout;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;

public class ApprovalPaymentActivity$$ViewBinder<T extends ApprovalPaymentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups happen at once inside the constructor, so a layout that lacks any of the
        // required ids fails here and not on first use.
        return new InnerUnbinder<>(target, finder, source);
    }

    @SuppressWarnings("unchecked")
    protected static class InnerUnbinder<T extends ApprovalPaymentActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind. unbind treats null here as the sign that
         * bindings were already cleared.
         */
        protected T target;

        /**
         * Each of these five fields keeps one view that received a click listener, so that unbind
         * can remove that listener. Nothing else reads them.
         */
        private View view2131297240;
        private View view2131297265;
        private View view2131296577;
        private View view2131297608;
        private View view2131297605;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The quoted description only feeds the error message raised when the id is absent
            // from source or the view is not of the requested class.
            target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
            target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
            target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
            target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
            // Looked up without a class argument because the field is a plain View.
            target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
            target.mEditPaymentReason = finder.findRequiredViewAsType(source, R.id.edit_payment_reason, "field 'mEditPaymentReason'", EditText.class);
            target.mIcEditPaymentMoney = finder.findRequiredViewAsType(source, R.id.icedit_payment_money, "field 'mIcEditPaymentMoney'", InputCommonEditText.class);
            // Both a field and a click method use this view, so it is fetched once as a plain View
            // and then cast, instead of being looked up twice.
            view = finder.findRequiredView(source, R.id.layout_payment_type, "field 'mLayoutPaymentType' and method 'paymentType'");
            target.mLayoutPaymentType = (ApprovalPaymentLayout) finder.castView(view, R.id.layout_payment_type, "field 'mLayoutPaymentType'");
            view2131297608 = view;
            // The debouncing listener drops a repeat click that arrives before the previous one
            // has been handled, so a quick double tap opens the selection dialog once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.paymentType();
                }
            });
            view = finder.findRequiredView(source, R.id.layout_payment_date, "field 'mLayoutPaymentDate' and method 'paymentDate'");
            target.mLayoutPaymentDate = (ApprovalPaymentLayout) finder.castView(view, R.id.layout_payment_date, "field 'mLayoutPaymentDate'");
            view2131297605 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.paymentDate();
                }
            });
            target.mIcEditPaymentObjects = finder.findRequiredViewAsType(source, R.id.icedit_payment_objects, "field 'mIcEditPaymentObjects'", InputCommonEditText.class);
            // These three views have click handlers but no activity field, so the unbinder fields
            // are the only references to them.
            view = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
            view2131297240 = view;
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
            // Debouncing also covers the submit button, so a fast double tap does not call
            // submitClick twice in a row.
            view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
            view2131296577 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.submitClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The field is read into a local so this check and the clearing below work on one
            // reference. A second unbind sees the null stored at the end and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Drops the activity's references to its views so they are no longer reachable through
            // the activity after unbinding.
            target.mRlytApprover = null;
            target.mTvApprover = null;
            target.mIvApproverAvatar = null;
            target.mGvCarbonCopy = null;
            target.mViewLine = null;
            target.mEditPaymentReason = null;
            target.mIcEditPaymentMoney = null;
            target.mLayoutPaymentType = null;
            target.mLayoutPaymentDate = null;
            target.mIcEditPaymentObjects = null;

            // Listeners are detached before each field is nulled, because the field is the only
            // handle on that view. In the other order the listeners, and the target they call,
            // would stay attached.
            view2131297608.setOnClickListener(null);
            view2131297608 = null;
            view2131297605.setOnClickListener(null);
            view2131297605 = null;
            view2131297240.setOnClickListener(null);
            view2131297240 = null;
            view2131297265.setOnClickListener(null);
            view2131297265 = null;
            view2131296577.setOnClickListener(null);
            view2131296577 = null;

            // Set last, so an exception part way through does not mark the bindings as cleared.
            this.target = null;
        }
    }
}
