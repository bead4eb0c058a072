/*
 * Binds the activity's thirteen view fields to views found in a layout source through the
 * ButterKnife Finder, and clears them again. bind creates an InnerUnbinder, and its constructor
 * does every lookup. The returned Unbinder keeps the target until unbind sets each field to null
 * and drops its own reference. A second unbind throws, so each unbinder can be released only once.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

public class MultipleSelectMemberActivity$$ViewBinder<T extends MultipleSelectMemberActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup runs inside the unbinder's constructor, so when this returns each bound
        // field on target is set or an exception has already been thrown.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MultipleSelectMemberActivity> implements Unbinder {

        /**
         * Set to null by unbind; a null here means the bindings were already released.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup: ButterKnife fails with the quoted field description in its
            // message when the id is missing from the source or the view has another type.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                    TextView.class);
            target.ibtnAddMember = finder.findRequiredViewAsType(source, R.id.ibtn_add_member,
                    "field 'ibtnAddMember'", ImageButton.class);
            target.etGroupChatSearch = finder.findRequiredViewAsType(source, R.id.et_group_chat_search,
                    "field 'etGroupChatSearch'", SearchEditText.class);
            target.tvJumpOrganization = finder.findRequiredViewAsType(source, R.id.tv_jump_organization,
                    "field 'tvJumpOrganization'", TextView.class);
            // The field is a plain View, so no type is requested and no cast is made.
            target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
            target.rlvFullChatMember = finder.findRequiredViewAsType(source, R.id.rlv_full_chat_member,
                    "field 'rlvFullChatMember'", RecyclerView.class);
            target.rlytLv = finder.findRequiredViewAsType(source, R.id.rlyt_lv, "field 'rlytLv'",
                    RelativeLayout.class);
            target.lvFullChatMember = finder.findRequiredViewAsType(source, R.id.lv_full_chat_member,
                    "field 'lvFullChatMember'", ListView.class);
            target.tvLetter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'",
                    TextView.class);
            target.sbaContacts = finder.findRequiredViewAsType(source, R.id.sba_contacts, "field 'sbaContacts'",
                    SideBar.class);
            target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'",
                    TextView.class);
            target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'",
                    Button.class);
            target.rlytSelect = finder.findRequiredViewAsType(source, R.id.rlyt_select, "field 'rlytSelect'",
                    RelativeLayout.class);
        }

        @Override
        public void unbind() {
            // The reference is copied into a local so that the check and the writes below all use
            // the same object.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // The views are dropped so the activity stops holding them after unbinding; this list
            // must match the fields set in the constructor.
            target.tvTitle = null;
            target.ibtnAddMember = null;
            target.etGroupChatSearch = null;
            target.tvJumpOrganization = null;
            target.vLine = null;
            target.rlvFullChatMember = null;
            target.rlytLv = null;
            target.lvFullChatMember = null;
            target.tvLetter = null;
            target.sbaContacts = null;
            target.tvSelectNum = null;
            target.tvOk = null;
            target.rlytSelect = null;

            // Marks the unbinder as spent, so a repeated call reaches the exception above.
            this.target = null;
        }
    }
}
