/*
 * Binds PrivateChatAty's ivGroup and tv_title fields to views found by id in the given source, and
 * fails if either view is missing or has the wrong type. The returned unbinder nulls both fields.
 */
package cn.symedor.brivirel.newsolution.ui.chat.single;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class PrivateChatAty$$ViewBinder<T extends PrivateChatAty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PrivateChatAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivGroup = finder.findRequiredViewAsType(source, R.id.ivGroup, "field 'ivGroup'", ImageButton.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call hits this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivGroup = null;
      target.tv_title = null;

      this.target = null;
    }
  }
}
