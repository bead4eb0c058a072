/*
 * Binds ten views of the registration screen to the matching fields of a RegisterUserActivity and
 * clears them again. bind() builds an InnerUnbinder whose constructor looks up each view by
 * resource id and assigns it to the target. The unbinder keeps the target until unbind() nulls
 * every bound field and drops the reference, so bindings can be cleared once per bind.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class RegisterUserActivity$$ViewBinder<T extends RegisterUserActivity> implements ViewBinder<T> {

    protected static class InnerUnbinder<T extends RegisterUserActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required and typed, so a layout missing one of these ids, or holding it
         * with an incompatible view class, makes the finder fail here rather than leaving a null
         * field; the quoted field name labels that failure.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.llyt_register_user = finder.findRequiredViewAsType(source, R.id.llyt_register_user, "field 'llyt_register_user'", LinearLayout.class);
            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
            target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", ClearEditText.class);
            target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
            target.llytChatRegister = finder.findRequiredViewAsType(source, R.id.llyt_chat_register, "field 'llytChatRegister'", LinearLayout.class);
            target.llytQqRegister = finder.findRequiredViewAsType(source, R.id.llyt_qq_register, "field 'llytQqRegister'", LinearLayout.class);
            target.tvProvisionService = finder.findRequiredViewAsType(source, R.id.tv_provision_service, "field 'tvProvisionService'", TextView.class);
            target.tvProvisionSecrecy = finder.findRequiredViewAsType(source, R.id.tv_provision_secrecy, "field 'tvProvisionSecrecy'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target != null) {
                target.llyt_register_user = null;
                target.ibtnBack = null;
                target.title = null;
                target.rlytHeader = null;
                target.etPhoneNum = null;
                target.btnNext = null;
                target.llytChatRegister = null;
                target.llytQqRegister = null;
                target.tvProvisionService = null;
                target.tvProvisionSecrecy = null;
                this.target = null;
                return;
            }
            // Reached only when the target is already null, that is on a second unbind() for the
            // same binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
}
