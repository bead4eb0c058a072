/*
 * Binds six views of a ContactsGroupActivity by id from the given source and clears them again on
 * unbind. bind only creates an InnerUnbinder, and its constructor does every lookup at once, so
 * the activity's fields are set as soon as bind returns. unbind nulls the same six fields and
 * drops the stored target, after which a further unbind throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

public class ContactsGroupActivity$$ViewBinder<T extends ContactsGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ContactsGroupActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed; the quoted field description is what the finder reports
      // when the id is absent or the view has another type.
      target.llyt_contacts_search = finder.findRequiredViewAsType(source, R.id.llyt_contacts_search, "field 'llyt_contacts_search'", LinearLayout.class);
      target.elv_project_contacts = finder.findRequiredViewAsType(source, R.id.elv_project_contacts, "field 'elv_project_contacts'", ExpandableListView.class);
      target.tv_contact_letter = finder.findRequiredViewAsType(source, R.id.tv_contact_letter, "field 'tv_contact_letter'", TextView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
      target.sba_contacts_selector = finder.findRequiredViewAsType(source, R.id.sba_contacts_selector, "field 'sba_contacts_selector'", SideBar.class);
      target.rlyt_select = finder.findRequiredViewAsType(source, R.id.rlyt_select, "field 'rlyt_select'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llyt_contacts_search = null;
      target.elv_project_contacts = null;
      target.tv_contact_letter = null;
      target.iv_data_empty = null;
      target.sba_contacts_selector = null;
      target.rlyt_select = null;

      this.target = null;
    }
  }
}
