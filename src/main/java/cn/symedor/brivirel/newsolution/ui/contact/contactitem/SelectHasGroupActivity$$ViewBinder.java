/*
 * Butter Knife binder that fills the four view fields of SelectHasGroupActivity from its layout
 * and later clears them. bind returns an InnerUnbinder whose constructor looks up each view by id,
 * and whose unbind sets the same four fields back to null.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

/**
 * Description:ViewBinding--View的绑定类
 */

public class SelectHasGroupActivity$$ViewBinder<T extends SelectHasGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectHasGroupActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
      // has another type, so the layout ids must match these fields.
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.et_group_chat_search = finder.findRequiredViewAsType(source, R.id.et_group_chat_search, "field 'et_group_chat_search'", SearchEditText.class);
      target.rlv_group_chat = finder.findRequiredViewAsType(source, R.id.rlv_group_chat, "field 'rlv_group_chat'", RecyclerView.class);
      target.tv_no_group_chat = finder.findRequiredViewAsType(source, R.id.tv_no_group_chat, "field 'tv_no_group_chat'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.et_group_chat_search = null;
      target.rlv_group_chat = null;
      target.tv_no_group_chat = null;

      this.target = null;
    }
  }
}
