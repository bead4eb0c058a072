/*
 * Binds the ten view fields of SignInMonthActivity from their resource IDs and releases them
 * again. bind creates an InnerUnbinder, whose constructor looks up every view through the Finder,
 * casts it to the field's type and assigns it to the target. The unbinder keeps the target so that
 * unbind can null the same fields. unbind works once: a second call finds the target already
 * cleared and throws.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class SignInMonthActivity$$ViewBinder<T extends SignInMonthActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run inside the constructor, so the returned Unbinder is the only handle for
        // releasing the views later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SignInMonthActivity> implements Unbinder {
        /**
         * Holds the activity from construction until the first unbind; null afterwards marks the
         * bindings as cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the view is missing or has the wrong type, and the
            // quoted string names the field in that error; the same rule holds for every lookup
            // below.
            target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.rlytSignInMonthDate = finder.findRequiredViewAsType(source, R.id.rlyt_sign_in_month_date, "field 'rlytSignInMonthDate'", RelativeLayout.class);
            target.tvSignInMonthDate = finder.findRequiredViewAsType(source, R.id.tv_sign_in_month_date, "field 'tvSignInMonthDate'", TextView.class);
            target.rlvSigninMonth = finder.findRequiredViewAsType(source, R.id.rlv_signin_month, "field 'rlvSigninMonth'", RecyclerView.class);
            target.llytNoData = finder.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
            target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", RoundedImageView.class);
            target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
            target.tvUserPosition = finder.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
            target.tvEmptySigninMonth = finder.findRequiredViewAsType(source, R.id.tv_empty_signin_month, "field 'tvEmptySigninMonth'", TextView.class);
          }

        @Override public void unbind() {
            T target = this.target;
            // Guards against a second unbind, which would otherwise null fields on an activity
            // that may already be rebound.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBacktomain = null;
            target.tvTitle = null;
            target.rlytSignInMonthDate = null;
            target.tvSignInMonthDate = null;
            target.rlvSigninMonth = null;
            target.llytNoData = null;
            target.ivUserImg = null;
            target.tvUserName = null;
            target.tvUserPosition = null;
            target.tvEmptySigninMonth = null;

            // Dropping the reference lets the activity be garbage collected and makes any later
            // unbind throw.
            this.target = null;
        }
    }
}
