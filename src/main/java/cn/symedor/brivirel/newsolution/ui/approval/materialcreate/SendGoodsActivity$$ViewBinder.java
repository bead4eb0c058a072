/*
 * Connects SendGoodsActivity's view fields and click handlers to the views in a source, and
 * releases them again. bind hands all the work to an InnerUnbinder. Its constructor looks up each
 * required view by id through the Finder and stores it on the target. It then attaches debouncing
 * click listeners that call five of the activity's handler methods. The unbinder keeps the target
 * and those five clicked views, so that unbind can detach the listeners and null every field.
 * unbind may run once per bind; a second call throws.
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

public class SendGoodsActivity$$ViewBinder<T extends SendGoodsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Lookup and wiring run at once in the constructor, so a layout that lacks a required view
        // fails here rather than at click time.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SendGoodsActivity> implements Unbinder {
        /**
         * Non-null while the bindings are live; unbind sets it to null and checks it to detect a
         * second call.
         */
        protected T target;

        /**
         * These five fields keep the clicked views only so that unbind can remove their listeners;
         * none of them is a field on the activity.
         */
        private View view2131297234;
        private View view2131297190;
        private View view2131297240;
        private View view2131297265;
        private View view2131296577;

        /**
         * The Butter Knife findRequired calls fail when the id is absent, and the quoted
         * description names the field or method in that failure message.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.miCEditUse = finder.findRequiredViewAsType(source, R.id.icedit_use, "field 'miCEditUse'", InputCommonEditText.class);
            target.mRlytMain = finder.findRequiredViewAsType(source, R.id.rlyt_main, "field 'mRlytMain'", RelativeLayout.class);
            target.mEpdLtMaterialList = finder.findRequiredViewAsType(source, R.id.epdLt_material_list, "field 'mEpdLtMaterialList'", ExpandableListView.class);
            target.mICEeditReceivingUnit = finder.findRequiredViewAsType(source, R.id.icedit_receiving_unit, "field 'mICEeditReceivingUnit'", InputCommonEditText.class);
            target.mICEditTotalPrice = finder.findRequiredViewAsType(source, R.id.icedit_total_price, "field 'mICEditTotalPrice'", InputCommonEditText.class);
            target.mEditAddressDetail = finder.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'mEditAddressDetail'", EditText.class);
            target.mTvCurrentAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvCurrentAddress'", TextView.class);
            target.mRlytApprover = finder.findRequiredViewAsType(source, R.id.rlyt_approver, "field 'mRlytApprover'", RelativeLayout.class);
            target.mTvApprover = finder.findRequiredViewAsType(source, R.id.tv_approver, "field 'mTvApprover'", TextView.class);
            target.mIvApproverAvatar = finder.findRequiredViewAsType(source, R.id.iv_approver_avatar, "field 'mIvApproverAvatar'", CircleImageView.class);
            target.mGvCarbonCopy = finder.findRequiredViewAsType(source, R.id.gv_carbon_copy, "field 'mGvCarbonCopy'", MyGridViewDisableScroll.class);
            // No type is requested because the target field is a plain View.
            target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
            target.mGvMemoUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_memo_upload_photo, "field 'mGvMemoUploadPhoto'", GridView.class);
            target.mCEditRemark = finder.findRequiredViewAsType(source, R.id.edit_memo_content, "field 'mCEditRemark'", EditText.class);
            // The clickable views are fetched untyped because only setOnClickListener is used on
            // them.
            view2131297234 = finder.findRequiredView(source, R.id.iv_address, "method 'selectCityClick'");
            // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks, so one
            // burst of taps calls a handler only once.
            view2131297234.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    // Calls the final constructor parameter rather than this.target, so the
                    // lambda-like class holds its own reference to the activity until the listener
                    // is removed.
                    target.selectCityClick();
                }
            });
            view2131297190 = finder.findRequiredView(source, R.id.item_material_name, "method 'addMaterialClick'");
            view2131297190.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.addMaterialClick();
                }
            });
            view2131297240 = finder.findRequiredView(source, R.id.iv_approver_select, "method 'approverSelectClick'");
            view2131297240.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.approverSelectClick();
                }
            });
            view2131297265 = finder.findRequiredView(source, R.id.iv_carbon_copy_select, "method 'carbonCopySelectClick'");
            view2131297265.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.carbonCopySelectClick();
                }
            });
            // Debouncing matters most here, since a double tap on submit would otherwise send the
            // approval twice.
            view2131296577 = finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
            view2131296577.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.submitClick();
                }
            });
        }

        @Override public void unbind() {
            // A null target means unbind already ran; throwing here avoids calling methods on view
            // references that are already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Dropping the references lets the activity's views be released even if the activity
            // object lives on.
            target.miCEditUse = null;
            target.mRlytMain = null;
            target.mEpdLtMaterialList = null;
            target.mICEeditReceivingUnit = null;
            target.mICEditTotalPrice = null;
            target.mEditAddressDetail = null;
            target.mTvCurrentAddress = null;
            target.mRlytApprover = null;
            target.mTvApprover = null;
            target.mIvApproverAvatar = null;
            target.mGvCarbonCopy = null;
            target.mViewLine = null;
            target.mGvMemoUploadPhoto = null;
            target.mCEditRemark = null;

            // Each listener is detached before its view reference is dropped, because the
            // anonymous listener captures the activity.
            view2131297234.setOnClickListener(null);
            view2131297234 = null;
            view2131297190.setOnClickListener(null);
            view2131297190 = null;
            view2131297240.setOnClickListener(null);
            view2131297240 = null;
            view2131297265.setOnClickListener(null);
            view2131297265 = null;
            view2131296577.setOnClickListener(null);
            view2131296577 = null;

            // Cleared last, so the null check at the top only trips once every field and listener
            // has been released.
            this.target = null;
        }
    }
}
