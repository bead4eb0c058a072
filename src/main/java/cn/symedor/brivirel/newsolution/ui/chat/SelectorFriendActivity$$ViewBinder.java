/*
 * Binds the five list views of SelectorFriendActivity to its fields by id, and clears them again.
 * bind creates an InnerUnbinder whose constructor looks up each id in source through the Finder
 * and casts the view to the field's type. The quoted field names only label the error raised when
 * a view is missing. unbind sets every field back to null and drops its target, so a second call
 * throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.chat;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

public class SelectorFriendActivity$$ViewBinder<T extends SelectorFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectorFriendActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup here is required. The layout must contain all five ids, or binding fails
      // before the activity can use any of the fields.
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.llyt_listview = finder.findRequiredViewAsType(source, R.id.llyt_listview, "field 'llyt_listview'", LinearLayout.class);
      target.lv_listview = finder.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
      target.sba_selector_contacts = finder.findRequiredViewAsType(source, R.id.sba_selector_contacts, "field 'sba_selector_contacts'", SideBar.class);
      target.tv_letter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_title = null;
      target.llyt_listview = null;
      target.lv_listview = null;
      target.sba_selector_contacts = null;
      target.tv_letter = null;

      this.target = null;
    }
  }
}
