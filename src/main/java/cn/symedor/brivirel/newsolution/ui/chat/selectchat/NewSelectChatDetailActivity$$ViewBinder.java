/*
 * Binds the views of NewSelectChatDetailActivity by resource id, in the generated ButterKnife
 * style. bind creates an InnerUnbinder, and its constructor does every lookup at once, so the
 * activity's annotated fields are filled before bind returns. unbind reverses this by setting each
 * of those fields back to null and dropping the target reference. The unbinder is good for one
 * bind/unbind cycle: a second unbind throws.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class NewSelectChatDetailActivity$$ViewBinder<T extends NewSelectChatDetailActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // A new InnerUnbinder is made on every call, so each bind gets its own unbinder, and that
        // unbinder is the only handle that can clear these bindings later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends NewSelectChatDetailActivity> implements Unbinder {
        /**
         * Holds the bound activity until unbind and is null after it. The null value is how a
         * repeated unbind is detected.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType needs the id to exist in source with the given type, or the
            // lookup fails. The quoted field text only describes such a failure. Each assignment
            // must name an activity field exactly, including the underscore in et_select_name.
            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
            target.ivSelectChatImg = finder.findRequiredViewAsType(source, R.id.iv_select_chat_img, "field 'ivSelectChatImg'", SImageView.class);
            target.rivImg = finder.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundedImageView.class);
            target.rlytText = finder.findRequiredViewAsType(source, R.id.rlyt_text, "field 'rlytText'", RelativeLayout.class);
            target.et_select_name = finder.findRequiredViewAsType(source, R.id.et_select_name, "field 'et_select_name'", ClearEditText.class);
            target.tvMemberNum = finder.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
            target.selectChatMember = finder.findRequiredViewAsType(source, R.id.select_chat_member, "field 'selectChatMember'", MyGridView.class);
            target.tvCreate = finder.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
            target.llytCreateName = finder.findRequiredViewAsType(source, R.id.llyt_create_name, "field 'llytCreateName'", LinearLayout.class);
            target.rlytEditName = finder.findRequiredViewAsType(source, R.id.rlyt_edit_name, "field 'rlytEditName'", RelativeLayout.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.rlytSelectGroupFileSynchronizePlate = finder.findRequiredViewAsType(source, R.id.rlyt_select_group_file_synchronize_plate, "field 'rlytSelectGroupFileSynchronizePlate'", RelativeLayout.class);
            target.cbSycToMcloud = finder.findRequiredViewAsType(source, R.id.cb_syc_to_mcloud, "field 'cbSycToMcloud'", CheckBox.class);
            target.cbSetTop = finder.findRequiredViewAsType(source, R.id.cb_set_top, "field 'cbSetTop'", CheckBox.class);
            target.cbSetMute = finder.findRequiredViewAsType(source, R.id.cb_set_mute, "field 'cbSetMute'", CheckBox.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Reading the field into a local first means the check and the clearing below act on
            // the same reference. Once it is cleared, any further call ends here with an
            // exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After these fields are nulled, the activity's refreshUI sees rivImg as null and
            // returns early instead of touching released views.
            target.ibtnBack = null;
            target.tvTitle = null;
            target.rlytHeader = null;
            target.ivSelectChatImg = null;
            target.rivImg = null;
            target.rlytText = null;
            target.et_select_name = null;
            target.tvMemberNum = null;
            target.selectChatMember = null;
            target.tvCreate = null;
            target.llytCreateName = null;
            target.rlytEditName = null;
            target.tvName = null;
            target.rlytSelectGroupFileSynchronizePlate = null;
            target.cbSycToMcloud = null;
            target.cbSetTop = null;
            target.cbSetMute = null;

            // Clearing the reference last marks the bindings as released, so a later unbind
            // throws.
            this.target = null;
        }
    }
}
