/*
 * Binds the four views GroupChatSetActivity needs (two watermark checkboxes, the phone-mode label
 * and the phone-mode row) and clears them again on unbind. bind passes all the work to
 * InnerUnbinder. Its constructor looks up each view in the source and stores it straight into the
 * target's field. It also keeps the target, so that unbind can null those same fields and then
 * drop its reference.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class GroupChatSetActivity$$ViewBinder<T extends GroupChatSetActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GroupChatSetActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws when the id is missing from the source or the view is
            // not of the given class. The quoted field name is used in that error message.
            target.btnSwitchWatermarkFullChat = finder.findRequiredViewAsType(source, R.id.btn_switch_watermark_full_chat, "field 'btnSwitchWatermarkFullChat'", CheckBox.class);
            target.btnSwitchWatermarkSelectChat = finder.findRequiredViewAsType(source, R.id.btn_switch_watermark_select_chat, "field 'btnSwitchWatermarkSelectChat'", CheckBox.class);
            target.tvLookType = finder.findRequiredViewAsType(source, R.id.tv_look_type, "field 'tvLookType'", TextView.class);
            target.rlytPhoneNumLookSet = finder.findRequiredViewAsType(source, R.id.rlyt_phone_num_look_set, "field 'rlytPhoneNumLookSet'", RelativeLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Guards against a second unbind. The target reference is cleared at the end of the
            // first call, so a repeat call throws instead of writing to a released activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.btnSwitchWatermarkFullChat = null;
            target.btnSwitchWatermarkSelectChat = null;
            target.tvLookType = null;
            target.rlytPhoneNumLookSet = null;

            this.target = null;
        }
    }
}
