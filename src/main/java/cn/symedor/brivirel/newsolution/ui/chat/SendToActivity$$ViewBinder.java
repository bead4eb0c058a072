/*
 * Binds six view fields of SendToActivity to views found by id in the given source, and clears
 * them again on unbind. bind does no lookups itself: it builds an InnerUnbinder, whose constructor
 * performs every lookup and keeps the target until unbind is called.
 */
package cn.symedor.brivirel.newsolution.ui.chat;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SendToActivity$$ViewBinder<T extends SendToActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SendToActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required: findRequiredViewAsType finds the view by id in source and casts it
     * to the given class, and the quoted field text describes the field if the lookup fails. The
     * view with id lv_listview goes into mRecentChatRV.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.btn_cancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
      target.llyt_send_to_search = finder.findRequiredViewAsType(source, R.id.llyt_send_to_search, "field 'llyt_send_to_search'", LinearLayout.class);
      target.tv_selector_friend = finder.findRequiredViewAsType(source, R.id.tv_selector_friend, "field 'tv_selector_friend'", TextView.class);
      target.tv_selector_groupChat = finder.findRequiredViewAsType(source, R.id.tv_selector_groupChat, "field 'tv_selector_groupChat'", TextView.class);
      target.llyt_listview = finder.findRequiredViewAsType(source, R.id.llyt_listview, "field 'llyt_listview'", LinearLayout.class);
      target.mRecentChatRV = finder.findRequiredViewAsType(source, R.id.lv_listview, "field 'mRecentChatRV'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so unbind may run at most once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_cancel = null;
      target.llyt_send_to_search = null;
      target.tv_selector_friend = null;
      target.tv_selector_groupChat = null;
      target.llyt_listview = null;
      target.mRecentChatRV = null;

      // Clearing the reference drops the hold on the activity and marks this unbinder as used.
      this.target = null;
    }
  }
}
