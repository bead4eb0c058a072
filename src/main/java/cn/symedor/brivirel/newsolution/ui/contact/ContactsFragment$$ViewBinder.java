/*
 * Connects a contacts fragment to four of its views: bind passes the lookup to InnerUnbinder,
 * whose constructor finds each view by id in the source and stores it on the target, and unbind
 * later clears those fields, so bind must come first.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // These are required lookups, and the quoted string names the target field in the error
      // raised when a view is missing.
      target.llytContactsSearch = finder.findRequiredViewAsType(source, R.id.llyt_contacts_search, "field 'llytContactsSearch'", LinearLayout.class);
      target.lvContacts = finder.findRequiredViewAsType(source, R.id.lv_contacts, "field 'lvContacts'", ListView.class);
      target.tvLetter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
      target.sbaContacts = finder.findRequiredViewAsType(source, R.id.sba_contacts, "field 'sbaContacts'", SideBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind finds the target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytContactsSearch = null;
      target.lvContacts = null;
      target.tvLetter = null;
      target.sbaContacts = null;

      // Clearing the reference makes any later unbind call fail at the check above.
      this.target = null;
    }
  }
}
