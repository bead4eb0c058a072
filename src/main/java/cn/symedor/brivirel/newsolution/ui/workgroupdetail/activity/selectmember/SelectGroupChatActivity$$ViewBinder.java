/*
 * Butter Knife binder that looks up eight required views of SelectGroupChatActivity by id and
 * stores them in its fields. The returned unbinder clears those fields again.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

// Generated code from Butter Knife. Do not modify!
public class SelectGroupChatActivity$$ViewBinder<T extends SelectGroupChatActivity> implements ViewBinder<T> {
  /**
   * Binding happens inside the InnerUnbinder constructor, so the views are set by the time bind
   * returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectGroupChatActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlytSearch = finder.findRequiredViewAsType(source, R.id.rlyt_search, "field 'rlytSearch'", RelativeLayout.class);
      target.rvGroupChat = finder.findRequiredViewAsType(source, R.id.rlv_group_chat, "field 'rvGroupChat'", RecyclerView.class);
      target.tvNoGroupChat = finder.findRequiredViewAsType(source, R.id.tv_no_group_chat, "field 'tvNoGroupChat'", TextView.class);
      // The field et_group_chat_search is filled from the view with id et_contact_search.
      target.et_group_chat_search = finder.findRequiredViewAsType(source, R.id.et_contact_search, "field 'et_group_chat_search'", SearchEditText.class);
      target.rlytSelect = finder.findRequiredViewAsType(source, R.id.rlyt_select, "field 'rlytSelect'", RelativeLayout.class);
      target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
      target.btnOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'btnOk'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.rlytSearch = null;
      target.rvGroupChat = null;
      target.tvNoGroupChat = null;
      target.et_group_chat_search = null;
      target.rlytSelect = null;
      target.tvSelectNum = null;
      target.btnOk = null;

      this.target = null;
    }
  }
}
