/*
 * Binds and releases the view fields of SelectContactsGroupActivity for ButterKnife. bind hands
 * all the work to an InnerUnbinder. Its constructor looks up nine views by id in source and
 * assigns each one to the matching field of the target, and unbind sets those same fields back to
 * null. Every lookup goes through findRequiredViewAsType, and each passes a description naming the
 * field so that an error can say which field it was filling. The unbinder keeps the target only
 * until unbind runs, so each binding can be released once.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

public class SelectContactsGroupActivity$$ViewBinder<T extends SelectContactsGroupActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run inside the InnerUnbinder constructor. The returned object is therefore
        // both the finished binding and the only way to release it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SelectContactsGroupActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.elv_project_contacts = finder.findRequiredViewAsType(source, R.id.elv_project_contacts, "field 'elv_project_contacts'", ExpandableListView.class);
            target.tv_contact_letter = finder.findRequiredViewAsType(source, R.id.tv_contact_letter, "field 'tv_contact_letter'", TextView.class);
            target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
            target.sba_contacts_selector = finder.findRequiredViewAsType(source, R.id.sba_contacts_selector, "field 'sba_contacts_selector'", SideBar.class);
            target.rlyt_select = finder.findRequiredViewAsType(source, R.id.rlyt_select, "field 'rlyt_select'", LinearLayout.class);
            target.tv_select_num = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
            target.tv_ok = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
            target.llyt_select_btn = finder.findRequiredViewAsType(source, R.id.llyt_select_btn, "field 'llyt_select_btn'", LinearLayout.class);
            target.llyt_contacts_search = finder.findRequiredViewAsType(source, R.id.llyt_contacts_search, "field 'llyt_contacts_search'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The held target is cleared at the end of unbind, so a second call finds null here
            // and throws instead of clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.elv_project_contacts = null;
            target.tv_contact_letter = null;
            target.iv_data_empty = null;
            target.sba_contacts_selector = null;
            target.rlyt_select = null;
            target.tv_select_num = null;
            target.tv_ok = null;
            target.llyt_select_btn = null;
            target.llyt_contacts_search = null;

            // Dropping the reference makes the object stop pointing at the activity, and it also
            // marks this binding as released for the check above.
            this.target = null;
        }
    }
}
