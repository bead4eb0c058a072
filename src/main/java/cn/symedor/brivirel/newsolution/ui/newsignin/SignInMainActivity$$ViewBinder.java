/*
 * Binds the sign-in screen's views to SignInMainActivity's fields and releases them again. bind
 * passes the finder, target and source to InnerUnbinder, and its constructor does all the work: it
 * looks up each resource ID in source and stores the view, cast to the field's class, on the
 * target. unbind later sets the same fields back to null. findRequiredViewAsType requires every
 * view to exist and to have the given class, and the quoted field name is the text it uses to
 * report a failure.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * Butter Knife entry point for SignInMainActivity or a subclass; it keeps no state, so one
 * instance can bind any number of targets.
 */
public class SignInMainActivity$$ViewBinder<T extends SignInMainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen inside this constructor, so views are bound by the time bind returns.
        // The returned Unbinder is the only handle for releasing them, and the caller must keep it
        // and call unbind once.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity so unbind can clear exactly the fields that the constructor filled.
     */
    protected static class InnerUnbinder<T extends SignInMainActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind; unbind uses null to mean the bindings were
         * already released.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each ID and field pair must match the @BindView annotations in SignInMainActivity,
            // including the spellings tv_singin_* and tv_sign_in_num / tv_sign_in_text behind the
            // tvAlreadySignIn* fields. If a layout ID or field is renamed, it has to change here
            // as well.
            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.btnSignInSetting = finder.findRequiredViewAsType(source, R.id.btn_sign_in_setting, "field 'btnSignInSetting'", Button.class);
            target.tvSingInTime = finder.findRequiredViewAsType(source, R.id.tv_singin_time, "field 'tvSingInTime'", TextView.class);
            target.tvSingInDate = finder.findRequiredViewAsType(source, R.id.tv_singin_date, "field 'tvSingInDate'", TextView.class);
            target.tvSingInName = finder.findRequiredViewAsType(source, R.id.tv_singin_name, "field 'tvSingInName'", TextView.class);
            target.tvSingInFrequency = finder.findRequiredViewAsType(source, R.id.tv_singin_frequency, "field 'tvSingInFrequency'", TextView.class);
            target.tvLocationAdjust = finder.findRequiredViewAsType(source, R.id.tv_location_adjust, "field 'tvLocationAdjust'", TextView.class);
            target.tvCurrentTime = finder.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
            target.tvAddressDetail = finder.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
            target.pbLocation = finder.findRequiredViewAsType(source, R.id.pb_location, "field 'pbLocation'", ProgressBar.class);
            target.tvSignInBtn = finder.findRequiredViewAsType(source, R.id.tv_signin_btn, "field 'tvSignInBtn'", TextView.class);
            target.rgSignIn = finder.findRequiredViewAsType(source, R.id.rg_sign_in, "field 'rgSignIn'", RadioGroup.class);
            target.rbSignIn = finder.findRequiredViewAsType(source, R.id.rb_sign_in, "field 'rbSignIn'", RadioButton.class);
            target.rbMyFootPrints = finder.findRequiredViewAsType(source, R.id.rb_my_footprints, "field 'rbMyFootPrints'", RadioButton.class);
            target.rbTeamStatistics = finder.findRequiredViewAsType(source, R.id.rb_team_statistics, "field 'rbTeamStatistics'", RadioButton.class);
            target.rlytSignIn = finder.findRequiredViewAsType(source, R.id.rlyt_sign_in, "field 'rlytSignIn'", RelativeLayout.class);
            target.rlytMyFootprints = finder.findRequiredViewAsType(source, R.id.rlyt_my_footprints, "field 'rlytMyFootprints'", RelativeLayout.class);
            target.rlytTeamStatistics = finder.findRequiredViewAsType(source, R.id.rlyt_team_statistics, "field 'rlytTeamStatistics'", RelativeLayout.class);
            target.rlytMyFootprintsDate = finder.findRequiredViewAsType(source, R.id.rlyt_my_footprints_date, "field 'rlytMyFootprintsDate'", RelativeLayout.class);
            target.tvMyFootprintsDate = finder.findRequiredViewAsType(source, R.id.tv_my_footprints_date, "field 'tvMyFootprintsDate'", TextView.class);
            // Both RecyclerView lookups use the support-library class, which has to match the type
            // of the activity fields they are assigned to.
            target.rlvMyFootprints = finder.findRequiredViewAsType(source, R.id.rlv_my_footprints, "field 'rlvMyFootprints'", RecyclerView.class);
            target.tvEmptyMyFootprints = finder.findRequiredViewAsType(source, R.id.tv_empty_my_footprints, "field 'tvEmptyMyFootprints'", TextView.class);
            target.rlytTeamStatisticsDate = finder.findRequiredViewAsType(source, R.id.rlyt_team_statistics_date, "field 'rlytTeamStatisticsDate'", RelativeLayout.class);
            target.tvTeamStatisticsDate = finder.findRequiredViewAsType(source, R.id.tv_team_statistics_date, "field 'tvTeamStatisticsDate'", TextView.class);
            target.rlytAlreadySignIn = finder.findRequiredViewAsType(source, R.id.rlyt_already_sign_in, "field 'rlytAlreadySignIn'", RelativeLayout.class);
            target.tvAlreadySignInNum = finder.findRequiredViewAsType(source, R.id.tv_sign_in_num, "field 'tvAlreadySignInNum'", TextView.class);
            target.tvAlreadySignInText = finder.findRequiredViewAsType(source, R.id.tv_sign_in_text, "field 'tvAlreadySignInText'", TextView.class);
            target.rlytNoSignIn = finder.findRequiredViewAsType(source, R.id.rlyt_no_sign_in, "field 'rlytNoSignIn'", RelativeLayout.class);
            target.tvNoSignInNum = finder.findRequiredViewAsType(source, R.id.tv_no_sign_in_num, "field 'tvNoSignInNum'", TextView.class);
            target.tvNoSignInText = finder.findRequiredViewAsType(source, R.id.tv_no_sign_in_text, "field 'tvNoSignInText'", TextView.class);
            target.rlvTeamStatistics = finder.findRequiredViewAsType(source, R.id.rlv_team_statistics, "field 'rlvTeamStatistics'", RecyclerView.class);
            target.tvEmptyTeamStatistics = finder.findRequiredViewAsType(source, R.id.tv_empty_team_statistics, "field 'tvEmptyTeamStatistics'", TextView.class);
            target.rlytMustRemind = finder.findRequiredViewAsType(source, R.id.rlyt_must_remind, "field 'rlytMustRemind'", RelativeLayout.class);
            target.tvMustRemind = finder.findRequiredViewAsType(source, R.id.tv_must_remind, "field 'tvMustRemind'", TextView.class);
        }

        @Override
        public void unbind() {
            // Reads the field into a local so the null check and every clearing step work on the
            // same reference.
            T target = this.target;
            // A second unbind call, or one made after the bindings were released, fails here and
            // does not silently clear fields again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Clears each field the constructor set so the activity stops holding its view tree
            // after unbinding. Every field assigned above needs a matching line here, in any
            // order.
            target.ibtnBack = null;
            target.ivBacktomain = null;
            target.tvTitle = null;
            target.btnSignInSetting = null;
            target.tvSingInTime = null;
            target.tvSingInDate = null;
            target.tvSingInName = null;
            target.tvSingInFrequency = null;
            target.tvLocationAdjust = null;
            target.tvCurrentTime = null;
            target.tvAddressDetail = null;
            target.pbLocation = null;
            target.tvSignInBtn = null;
            target.rgSignIn = null;
            target.rbSignIn = null;
            target.rbMyFootPrints = null;
            target.rbTeamStatistics = null;
            target.rlytSignIn = null;
            target.rlytMyFootprints = null;
            target.rlytTeamStatistics = null;
            target.rlytMyFootprintsDate = null;
            target.tvMyFootprintsDate = null;
            target.rlvMyFootprints = null;
            target.tvEmptyMyFootprints = null;
            target.rlytTeamStatisticsDate = null;
            target.tvTeamStatisticsDate = null;
            target.rlytAlreadySignIn = null;
            target.tvAlreadySignInNum = null;
            target.tvAlreadySignInText = null;
            target.rlytNoSignIn = null;
            target.tvNoSignInNum = null;
            target.tvNoSignInText = null;
            target.rlvTeamStatistics = null;
            target.tvEmptyTeamStatistics = null;
            target.rlytMustRemind = null;
            target.tvMustRemind = null;

            // Dropping the target marks this unbinder as used, so the guard at the top of unbind
            // rejects any further call.
            this.target = null;
        }
    }
}
