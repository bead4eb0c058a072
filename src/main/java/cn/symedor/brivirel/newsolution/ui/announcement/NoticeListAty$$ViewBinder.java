/*
 * Butter Knife binder for NoticeListAty. bind looks up the list view and the publish button in
 * source and assigns them to the activity's fields. The returned unbinder later sets those same
 * fields to null.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.XListView;

public class NoticeListAty$$ViewBinder<T extends NoticeListAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NoticeListAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
      // field name appears in that error.
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
      target.ivPublishNote = finder.findRequiredViewAsType(source, R.id.ivPublishNote, "field 'ivPublishNote'", ImageButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind clears target, so a second unbind throws instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.ivPublishNote = null;

      this.target = null;
    }
  }
}
