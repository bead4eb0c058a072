package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
 * Auto-generated - DO NOT EDIT!
 */
public class AddMemberActivity$$ViewBinder<T extends AddMemberActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AddMemberActivity> implements Unbinder {
        protected T target;

        private View view2131299518;

        private View view2131297289;

        private View view2131298389;

        private View view2131298319;

        private View view2131296555;

        protected InnerUnbinder(final T target, final Finder finder, final Object source) {
            this.target = target;

            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            view2131299518 = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
            target.tvFinish = finder.castView(view2131299518, R.id.tv_finish, "field 'tvFinish'");
            view2131299518.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            view2131297289 = finder.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'onViewClicked'");
            target.ivContact = finder.castView(view2131297289, R.id.iv_contact, "field 'ivContact'");
            view2131297289.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
            target.rlName = finder.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
            target.tvPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
            target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", ClearEditText.class);
            target.rlPhoneNum = finder.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'rlPhoneNum'", RelativeLayout.class);
            target.tvJobNum = finder.findRequiredViewAsType(source, R.id.tv_job_num, "field 'tvJobNum'", TextView.class);
            target.etJobNum = finder.findRequiredViewAsType(source, R.id.et_job_num, "field 'etJobNum'", ClearEditText.class);
            target.rlJobNum = finder.findRequiredViewAsType(source, R.id.rl_job_num, "field 'rlJobNum'", RelativeLayout.class);
            target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
            target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
            target.rlEmail = finder.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
            target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
            target.tvPositionName = finder.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", TextView.class);
            view2131298389 = finder.findRequiredView(source, R.id.rl_position, "field 'rlPosition' and method 'onViewClicked'");
            target.rlPosition = finder.castView(view2131298389, R.id.rl_position, "field 'rlPosition'");
            view2131298389.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvBranchName = finder.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
            target.tvBranchNames = finder.findRequiredViewAsType(source, R.id.tv_branch_names, "field 'tvBranchNames'", TextView.class);
            view2131298319 = finder.findRequiredView(source, R.id.rl_branch, "field 'rlBranch' and method 'onViewClicked'");
            target.rlBranch = finder.castView(view2131298319, R.id.rl_branch, "field 'rlBranch'");
            view2131298319.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2131296555 = finder.findRequiredView(source, R.id.btn_save_continue, "field 'btnSaveContinue' and method 'onViewClicked'");
            target.btnSaveContinue = finder.castView(view2131296555, R.id.btn_save_continue, "field 'btnSaveContinue'");
            view2131296555.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.vShade = finder.findRequiredView(source, R.id.v_shade, "field 'vShade'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ibtnBack = null;
            target.ivBacktomain = null;
            target.tvTitle = null;
            target.tvFinish = null;
            target.rlytHeader = null;
            target.tvName = null;
            target.ivContact = null;
            target.etName = null;
            target.rlName = null;
            target.tvPhoneNum = null;
            target.etPhoneNum = null;
            target.rlPhoneNum = null;
            target.tvJobNum = null;
            target.etJobNum = null;
            target.rlJobNum = null;
            target.tvEmail = null;
            target.etEmail = null;
            target.rlEmail = null;
            target.tvPosition = null;
            target.tvPositionName = null;
            target.rlPosition = null;
            target.tvBranchName = null;
            target.tvBranchNames = null;
            target.rlBranch = null;
            target.btnSaveContinue = null;
            target.vShade = null;

            view2131299518.setOnClickListener(null);
            view2131299518 = null;
            view2131297289.setOnClickListener(null);
            view2131297289 = null;
            view2131298389.setOnClickListener(null);
            view2131298389 = null;
            view2131298319.setOnClickListener(null);
            view2131298319 = null;
            view2131296555.setOnClickListener(null);
            view2131296555 = null;

            this.target = null;
        }
    }
}
