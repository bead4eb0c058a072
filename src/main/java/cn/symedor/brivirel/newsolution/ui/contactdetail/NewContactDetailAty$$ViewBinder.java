/*
 * Binds the views of the contact detail screen into the activity's fields and clears them again.
 * bind creates an InnerUnbinder whose constructor looks up each view by resource id in the given
 * source and stores it in the matching target field. The Unbinder it returns later sets every one
 * of those fields back to null. The source must already hold the inflated layout, because each
 * lookup is a required one and ButterKnife's Finder throws when a view is missing or has another
 * type.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.PagerSlidingTabStrip;

import com.alrilin.shinelibrary.widget.RoundedImageView;

/**
 * The type bound admits NewContactDetailAty and its subclasses, and lets the code write the
 * activity's package-visible view fields directly.
 */
public class NewContactDetailAty$$ViewBinder<T extends NewContactDetailAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen inside the unbinder's constructor, so by the time this returns every
        // bound field of target is set. The same object is the handle the caller keeps for
        // unbinding later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the only reference back to the bound activity, and that reference also serves as the
     * bound/unbound flag that unbind checks.
     */
    protected static class InnerUnbinder<T extends NewContactDetailAty> implements Unbinder {
        protected T target;

        /**
         * The third argument of each lookup is a description that ButterKnife puts into its
         * exception message, so it names the field that failed. Keep it in step with the field
         * name when renaming.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            // Assigned before the lookups. If one of them throws part way through, the fields set
            // earlier in the list stay assigned on the activity.
            this.target = target;
            target.civ_avatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", RoundedImageView.class);
            target.tv_nick_name = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
            target.tv_client_code = finder.findRequiredViewAsType(source, R.id.tv_client_code, "field 'tv_client_code'", TextView.class);
            target.llytGroupData = finder.findRequiredViewAsType(source, R.id.llyt_group_data, "field 'llytGroupData'", LinearLayout.class);
            target.llytGroupBg = finder.findRequiredViewAsType(source, R.id.llyt_group_bg, "field 'llytGroupBg'", LinearLayout.class);
            target.rlytUserPhone = finder.findRequiredViewAsType(source, R.id.rlyt_user_phone, "field 'rlytUserPhone'", RelativeLayout.class);
            target.rlytJobNumber = finder.findRequiredViewAsType(source, R.id.rlyt_job_number, "field 'rlytJobNumber'", RelativeLayout.class);
            target.rlytMailBox = finder.findRequiredViewAsType(source, R.id.rlyt_mail_box, "field 'rlytMailBox'", RelativeLayout.class);
            // The tab strip and the pager are bound here alongside plain widgets. The activity
            // later connects them with setViewPager.
            target.tabGroup = finder.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", PagerSlidingTabStrip.class);
            target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
            target.tvUserPhone = finder.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
            target.tvJobNumber = finder.findRequiredViewAsType(source, R.id.tv_job_number, "field 'tvJobNumber'", TextView.class);
            target.tvMailBox = finder.findRequiredViewAsType(source, R.id.tv_mail_box, "field 'tvMailBox'", TextView.class);
            target.llyt_is_contacts = finder.findRequiredViewAsType(source, R.id.llyt_is_contacts, "field 'llyt_is_contacts'", LinearLayout.class);
            target.rlyt_initiateGroupChat = finder.findRequiredViewAsType(source, R.id.rlyt_initiateGroupChat, "field 'rlyt_initiateGroupChat'", RelativeLayout.class);
            target.rlyt_invite_add_group = finder.findRequiredViewAsType(source, R.id.rlyt_invite_add_group, "field 'rlyt_invite_add_group'", RelativeLayout.class);
            target.rlyt_set_remark = finder.findRequiredViewAsType(source, R.id.rlyt_set_remark, "field 'rlyt_set_remark'", RelativeLayout.class);
            // Field and id names differ here and on the next line (mTvRemark for tv_remark,
            // mTvUserName for tv_user_name), so a search by id alone will not find these fields.
            target.mTvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
            target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
            target.rlyt_send_business_card = finder.findRequiredViewAsType(source, R.id.rlyt_send_business_card, "field 'rlyt_send_business_card'", RelativeLayout.class);
            target.rlyt_clear_chat_message = finder.findRequiredViewAsType(source, R.id.rlyt_clear_chat_message, "field 'rlyt_clear_chat_message'", RelativeLayout.class);
            target.rlyt_contact_report = finder.findRequiredViewAsType(source, R.id.rlyt_contact_report, "field 'rlyt_contact_report'", RelativeLayout.class);
            target.cbTopChat = finder.findRequiredViewAsType(source, R.id.cb_top_chat, "field 'cbTopChat'", CheckBox.class);
            target.cbNoDisturb = finder.findRequiredViewAsType(source, R.id.cb_no_disturb, "field 'cbNoDisturb'", CheckBox.class);
            target.btn_send_message = finder.findRequiredViewAsType(source, R.id.btn_send_message, "field 'btn_send_message'", Button.class);
            target.btn_delete_contact = finder.findRequiredViewAsType(source, R.id.btn_delete_contact, "field 'btn_delete_contact'", Button.class);
            target.llyt_no_contacts = finder.findRequiredViewAsType(source, R.id.llyt_no_contacts, "field 'llyt_no_contacts'", LinearLayout.class);
            target.tv_gender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
            target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
            target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
            target.tv_industry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
            target.btn_add_contact = finder.findRequiredViewAsType(source, R.id.btn_add_contact, "field 'btn_add_contact'", Button.class);
            target.tvNoContactsName = finder.findRequiredViewAsType(source, R.id.tv_no_contacts_name, "field 'tvNoContactsName'", TextView.class);
        }

        /**
         * Drops every view reference that the constructor set. Any field added to the constructor
         * must be nulled here as well, or the activity keeps holding that view.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so unbind may be called only
            // once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.civ_avatar = null;
            target.tv_nick_name = null;
            target.tv_client_code = null;
            target.llytGroupData = null;
            target.llytGroupBg = null;
            target.rlytUserPhone = null;
            target.rlytJobNumber = null;
            target.rlytMailBox = null;
            target.tabGroup = null;
            target.pager = null;
            target.tvUserPhone = null;
            target.tvJobNumber = null;
            target.tvMailBox = null;
            target.llyt_is_contacts = null;
            target.rlyt_initiateGroupChat = null;
            target.rlyt_invite_add_group = null;
            target.rlyt_set_remark = null;
            target.mTvRemark = null;
            target.mTvUserName = null;
            target.rlyt_send_business_card = null;
            target.rlyt_clear_chat_message = null;
            target.rlyt_contact_report = null;
            target.cbTopChat = null;
            target.cbNoDisturb = null;
            target.btn_send_message = null;
            target.btn_delete_contact = null;
            target.llyt_no_contacts = null;
            target.tv_gender = null;
            target.tv_age = null;
            target.tv_address = null;
            target.tv_industry = null;
            target.btn_add_contact = null;
            target.tvNoContactsName = null;

            // Clearing the stored target last is what marks this unbinder as used. The local copy
            // above keeps the nulling steps working on the same object.
            this.target = null;
        }
    }
}
