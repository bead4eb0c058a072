/*
 * Connects the Butter Knife view fields of AddFriendsAty to their views and later clears them.
 * bind creates an InnerUnbinder whose constructor looks up each of the fourteen layout ids in the
 * given source and stores the typed view in the matching field. The returned Unbinder's unbind
 * nulls those same fields and then drops its own target, so it can succeed only once per bind.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AddFriendsAty$$ViewBinder<T extends AddFriendsAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups happen eagerly in the InnerUnbinder constructor, so by the time this returns
        // every bound field of target is set, or an exception has already been thrown.
        return new AddFriendsAty$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AddFriendsAty> implements Unbinder {
        protected T target;

        /**
         * Each lookup finds the view by id in source and casts it to the given class; the quoted
         * text names the field, so a missing or wrongly typed view fails with a message that
         * points at it. rlytMyDetail is looked up as a LinearLayout while its sibling rows are
         * RelativeLayouts, matching the field types declared in AddFriendsAty.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.addFriendSearch = finder.findRequiredViewAsType(source, R.id.llyt_add_friend_search, "field 'addFriendSearch'", LinearLayout.class);
            target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
            target.rlytMyDetail = finder.findRequiredViewAsType(source, R.id.rlyt_my_detail, "field 'rlytMyDetail'", LinearLayout.class);
            target.rlytScan = finder.findRequiredViewAsType(source, R.id.rlyt_scan, "field 'rlytScan'", RelativeLayout.class);
            target.rlytMobileContacts = finder.findRequiredViewAsType(source, R.id.rlyt_mobileContacts, "field 'rlytMobileContacts'", RelativeLayout.class);
            target.rlytQQfriend = finder.findRequiredViewAsType(source, R.id.rlyt_QQfriend, "field 'rlytQQfriend'", RelativeLayout.class);
            target.rlytWeChatFrirend = finder.findRequiredViewAsType(source, R.id.rlyt_weChatFrirend, "field 'rlytWeChatFrirend'", RelativeLayout.class);
            target.rlyt_handAddFrirend = finder.findRequiredViewAsType(source, R.id.rlyt_handAddFrirend, "field 'rlyt_handAddFrirend'", RelativeLayout.class);
            target.ivSearchRedpackets = finder.findRequiredViewAsType(source, R.id.iv_search_redpackets, "field 'ivSearchRedpackets'", ImageView.class);
            target.ivSacnRedpackets = finder.findRequiredViewAsType(source, R.id.iv_sacn_redpackets, "field 'ivSacnRedpackets'", ImageView.class);
            target.ivPhoneRedpackets = finder.findRequiredViewAsType(source, R.id.iv_phone_redpackets, "field 'ivPhoneRedpackets'", ImageView.class);
            target.ivQqRedpackets = finder.findRequiredViewAsType(source, R.id.iv_qq_redpackets, "field 'ivQqRedpackets'", ImageView.class);
            target.ivWeChatRedpackets = finder.findRequiredViewAsType(source, R.id.iv_weChat_redpackets, "field 'ivWeChatRedpackets'", ImageView.class);
            target.ivHandAddRedpackets = finder.findRequiredViewAsType(source, R.id.iv_handAdd_redpackets, "field 'ivHandAddRedpackets'", ImageView.class);
        }

        @Override
        public void unbind() {
            // Copying to a local lets the null check and the clearing use the same reference; a
            // second call finds target null and throws instead of clearing again.
            T target = this.target;
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.addFriendSearch = null;
                target.tvId = null;
                target.rlytMyDetail = null;
                target.rlytScan = null;
                target.rlytMobileContacts = null;
                target.rlytQQfriend = null;
                target.rlytWeChatFrirend = null;
                target.rlyt_handAddFrirend = null;
                target.ivSearchRedpackets = null;
                target.ivSacnRedpackets = null;
                target.ivPhoneRedpackets = null;
                target.ivQqRedpackets = null;
                target.ivWeChatRedpackets = null;
                target.ivHandAddRedpackets = null;
                // Dropping the reference releases the activity and marks these bindings as cleared
                // for any later unbind call.
                this.target = null;
            }
        }
    }
}
