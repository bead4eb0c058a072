/*
 * Binds seven views of a PhoneContactActivity to its fields and clears them again. bind returns an
 * InnerUnbinder. Its constructor finds each view by resource id through the Finder and stores it
 * on the target. Its unbind nulls the same fields in the same order and then drops the target. The
 * search field is a SearchEditText and the letter index is a SideBar, so a layout that uses other
 * view types for these ids fails at bind time.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

public class PhoneContactActivity$$ViewBinder<T extends PhoneContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneContactActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is absent from the layout, so a missing view stops the bind
      // rather than leaving a null field.
      target.llyt_search_box = finder.findRequiredViewAsType(source, R.id.llyt_search_box, "field 'llyt_search_box'", LinearLayout.class);
      target.et_search_phone_contact = finder.findRequiredViewAsType(source, R.id.et_search_phone_contact, "field 'et_search_phone_contact'", SearchEditText.class);
      target.llyt_RecyclerView = finder.findRequiredViewAsType(source, R.id.llyt_RecyclerView, "field 'llyt_RecyclerView'", LinearLayout.class);
      target.rlv_phone_contacts = finder.findRequiredViewAsType(source, R.id.rlv_phone_contacts, "field 'rlv_phone_contacts'", RecyclerView.class);
      target.tv_noMsg = finder.findRequiredViewAsType(source, R.id.tv_noMsg, "field 'tv_noMsg'", TextView.class);
      target.sba_contacts = finder.findRequiredViewAsType(source, R.id.sba_contacts, "field 'sba_contacts'", SideBar.class);
      target.tv_letter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, because the first one finishes by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llyt_search_box = null;
      target.et_search_phone_contact = null;
      target.llyt_RecyclerView = null;
      target.rlv_phone_contacts = null;
      target.tv_noMsg = null;
      target.sba_contacts = null;
      target.tv_letter = null;

      // Dropping the reference lets the activity be collected even while this unbinder is still
      // referenced.
      this.target = null;
    }
  }
}
