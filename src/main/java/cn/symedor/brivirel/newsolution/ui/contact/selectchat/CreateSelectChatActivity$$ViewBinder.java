/*
 * Binds three views from an activity's layout into its annotated fields, and clears them again on
 * unbind. bind creates an InnerUnbinder, whose constructor looks up each view by id in source and
 * assigns it to the target. unbind nulls those fields, then drops the target so that a second call
 * fails.
 */
package cn.symedor.brivirel.newsolution.ui.contact.selectchat;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class CreateSelectChatActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.contact.selectchat.CreateSelectChatActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.contact.selectchat.CreateSelectChatActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with a message naming the field if the id is absent or the
      // view is not of the given type, so the layout must contain all three ids.
      target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundedImageView.class);
      target.tv_member_num = finder.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tv_member_num'", TextView.class);
      target.select_chat_member = finder.findRequiredViewAsType(source, R.id.select_chat_member, "field 'select_chat_member'", MyGridView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Clearing twice is rejected: after the first unbind, target is null and this throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_img = null;
      target.tv_member_num = null;
      target.select_chat_member = null;

      this.target = null;
    }
  }
}
