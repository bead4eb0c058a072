/*
 * Binds five views of MessageProjectDetailActivity to its fields through ButterKnife's Finder and
 * clears them again. bind hands back an InnerUnbinder whose constructor looks up each view by id
 * in source and casts it. unbind then nulls those same fields, so it must come after binding and
 * run only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

public class MessageProjectDetailActivity$$ViewBinder<T extends MessageProjectDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound activity so that unbind can reach its fields; a null target means the bindings
   * were already cleared.
   */
  protected static class InnerUnbinder<T extends MessageProjectDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if source has no view with that id or the view is not of the
      // given class; the quoted field name is used in that error.
      target.im_project = finder.findRequiredViewAsType(source, R.id.im_project, "field 'im_project'", ImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_introduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
      target.workGroupTop = finder.findRequiredViewAsType(source, R.id.item_work_group_top, "field 'workGroupTop'", CommonItem.class);
      target.messagesDoDis = finder.findRequiredViewAsType(source, R.id.item_messages_do_dot_disturb, "field 'messagesDoDis'", CommonItem.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.im_project = null;
      target.tv_name = null;
      target.tv_introduce = null;
      target.workGroupTop = null;
      target.messagesDoDis = null;

      // Clearing the reference makes a second unbind throw instead of silently running again.
      this.target = null;
    }
  }
}
