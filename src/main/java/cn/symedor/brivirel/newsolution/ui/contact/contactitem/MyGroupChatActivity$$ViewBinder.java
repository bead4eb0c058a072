/*
 * Binds and clears the three view fields of MyGroupChatActivity. bind() creates an InnerUnbinder,
 * whose constructor looks up the title text, search box and list on the source by resource id.
 * unbind() sets those fields back to null, and it can do so only once.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

public class MyGroupChatActivity$$ViewBinder<T extends MyGroupChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyGroupChatActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id, or a view of another type, makes ButterKnife throw,
      // so the layout must contain all three views.
      target.titleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
      target.et_group_chat_search = finder.findRequiredViewAsType(source, R.id.et_group_chat_search, "field 'et_group_chat_search'", SearchEditText.class);
      target.rlv_group_chat = finder.findRequiredViewAsType(source, R.id.rlv_group_chat, "field 'rlv_group_chat'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleTv = null;
      target.et_group_chat_search = null;
      target.rlv_group_chat = null;

      this.target = null;
    }
  }
}
