/*
 * Connects the views of the SelectMemberFromContactActivity layout to that activity's fields for
 * ButterKnife, and later releases them. bind creates an InnerUnbinder. Its constructor looks up
 * each of nine view IDs in source and assigns the typed view to the matching field of target.
 * unbind sets the same nine fields to null and drops its target reference, so it can run only once
 * per bind.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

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

public class SelectMemberFromContactActivity$$ViewBinder<T extends SelectMemberFromContactActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The caller keeps the returned Unbinder to clear these fields later; source is passed
        // unchanged to every lookup.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SelectMemberFromContactActivity>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: the description string names the field in the error that
            // findRequiredViewAsType reports when the ID is missing or the view has another type.
            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back,
                    "field 'ibtnBack'", ImageButton.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title,
                    "field 'tvTitle'", TextView.class);
            target.etContactSearch = finder.findRequiredViewAsType(source, R.id.et_contact_search,
                    "field 'etContactSearch'", SearchEditText.class);
            target.lvContacts = finder.findRequiredViewAsType(source, R.id.lv_contacts,
                    "field 'lvContacts'", ListView.class);
            target.tvLetter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field " +
                    "'tvLetter'", TextView.class);
            target.sbaContacts = finder.findRequiredViewAsType(source, R.id.sba_contacts, "field " +
                    "'sbaContacts'", SideBar.class);
            target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num,
                    "field 'tvSelectNum'", TextView.class);
            target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'",
                    Button.class);
            target.rlytSelect = finder.findRequiredViewAsType(source, R.id.rlyt_select, "field " +
                    "'rlytSelect'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.ibtnBack = null;
            target.tvTitle = null;
            target.etContactSearch = null;
            target.lvContacts = null;
            target.tvLetter = null;
            target.sbaContacts = null;
            target.tvSelectNum = null;
            target.tvOk = null;
            target.rlytSelect = null;

            // Clearing target last marks this unbinder as used, which the null check above relies
            // on.
            this.target = null;
        }
    }
}
