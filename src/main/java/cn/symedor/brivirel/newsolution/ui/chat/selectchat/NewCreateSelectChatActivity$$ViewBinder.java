/*
 * Binds the chat-creation screen's view fields to views in its inflated layout, and later clears
 * them again. bind hands all the work to an InnerUnbinder, whose constructor looks up each view by
 * resource id and assigns it to the target. The source must therefore already hold the layout when
 * binding runs. The returned Unbinder keeps the target until unbind nulls every field and drops
 * its own reference.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class NewCreateSelectChatActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.chat.selectchat.NewCreateSelectChatActivity> implements ViewBinder<T> {
    /**
     * Nothing is bound in this method itself. The InnerUnbinder constructor does all lookups, and
     * the object it returns is the only handle for releasing those views later.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    /**
     * Holds the bound target so unbind can reach the same instance. A null target means the
     * bindings have already been cleared.
     */
    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.chat.selectchat.NewCreateSelectChatActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup needs a view with this id inside source, of the named class.
            // ButterKnife's findRequiredViewAsType throws otherwise, and the quoted field
            // description is what appears in that error.
            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
            // The screen shows either this composite avatar or the rounded single image bound
            // below, never both, so the layout must contain both views.
            target.ivSelectChatImg = finder.findRequiredViewAsType(source, R.id.iv_select_chat_img, "field 'ivSelectChatImg'", SImageView.class);
            target.rivImg = finder.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundedImageView.class);
            target.etSelectName = finder.findRequiredViewAsType(source, R.id.et_select_name, "field 'etSelectName'", ClearEditText.class);
            target.llytCreateName = finder.findRequiredViewAsType(source, R.id.llyt_create_name, "field 'llytCreateName'", LinearLayout.class);
            target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.rlytEditName = finder.findRequiredViewAsType(source, R.id.rlyt_edit_name, "field 'rlytEditName'", RelativeLayout.class);
            target.tvMemberNum = finder.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
            target.rlytText = finder.findRequiredViewAsType(source, R.id.rlyt_text, "field 'rlytText'", RelativeLayout.class);
            target.selectChatMember = finder.findRequiredViewAsType(source, R.id.select_chat_member, "field 'selectChatMember'", MyGridView.class);
            target.cbSycToMcloud = finder.findRequiredViewAsType(source, R.id.cb_syc_to_mcloud, "field 'cbSycToMcloud'", CheckBox.class);
            target.tvSynchronizePlate = finder.findRequiredViewAsType(source, R.id.tv_synchronize_plate, "field 'tvSynchronizePlate'", TextView.class);
            target.llytText = finder.findRequiredViewAsType(source, R.id.llyt_text, "field 'llytText'", LinearLayout.class);
            target.rlytSelectGroupFileSynchronizePlate = finder.findRequiredViewAsType(source, R.id.rlyt_select_group_file_synchronize_plate, "field 'rlytSelectGroupFileSynchronizePlate'", RelativeLayout.class);
            target.cbSetTop = finder.findRequiredViewAsType(source, R.id.cb_set_top, "field 'cbSetTop'", CheckBox.class);
            target.cbSetMute = finder.findRequiredViewAsType(source, R.id.cb_set_mute, "field 'cbSetMute'", CheckBox.class);
            target.tvCreate = finder.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
        }

        /**
         * Nulling the fields lets the views be released once the screen is gone. A second call
         * finds the target already null and throws.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ibtnBack = null;
            target.ivBacktomain = null;
            target.tvTitle = null;
            target.rlytHeader = null;
            target.ivSelectChatImg = null;
            target.rivImg = null;
            target.etSelectName = null;
            target.llytCreateName = null;
            target.tv = null;
            target.tvName = null;
            target.rlytEditName = null;
            target.tvMemberNum = null;
            target.rlytText = null;
            target.selectChatMember = null;
            target.cbSycToMcloud = null;
            target.tvSynchronizePlate = null;
            target.llytText = null;
            target.rlytSelectGroupFileSynchronizePlate = null;
            target.cbSetTop = null;
            target.cbSetMute = null;
            target.tvCreate = null;

            // Clearing the reference last is what lets a repeated unbind detect the earlier call.
            this.target = null;
        }
    }
}
