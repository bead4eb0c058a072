/*
 * Looks up five of NewContactsAty's views by ID when bound and writes them into its fields, then
 * clears those fields on unbind. findRequiredViewAsType also takes the field's name for its error
 * text and the class the view is expected to have.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class NewContactsAty$$ViewBinder<T extends NewContactsAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind returns a new unbinder, which keeps the target until unbind is called.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends NewContactsAty> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.addContacts = finder.findRequiredViewAsType(source, R.id.btn_add_contacts, "field 'addContacts'", Button.class);
            target.llyt_new_good_friend = finder.findRequiredViewAsType(source, R.id.llyt_new_good_friend, "field 'llyt_new_good_friend'", RelativeLayout.class);
            target.llytHasContacts = finder.findRequiredViewAsType(source, R.id.llyt_has_contacts, "field 'llytHasContacts'", LinearLayout.class);
            target.rlvNewContacts = finder.findRequiredViewAsType(source, R.id.rlv_new_contacts, "field 'rlvNewContacts'", RecyclerView.class);
            target.llytNoContacts = finder.findRequiredViewAsType(source, R.id.llyt_no_contacts, "field 'llytNoContacts'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.addContacts = null;
            target.llyt_new_good_friend = null;
            target.llytHasContacts = null;
            target.rlvNewContacts = null;
            target.llytNoContacts = null;

            // Dropping the reference means the unbinder no longer keeps the activity reachable.
            this.target = null;
        }
    }
}
