/*
 * Connects the list and back-button fields of the personal feedback list to views in its layout
 * and clears them again. bind returns an InnerUnbinder whose constructor finds and casts both
 * views by id. Its unbind nulls the same two fields and then its own target, so it works only
 * once.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.XListView;

public class MyFeedBackListAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.feedback.MyFeedBackListAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new cn.symedor.brivirel.newsolution.ui.feedback.MyFeedBackListAty$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.feedback.MyFeedBackListAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The field name string labels the error if the id is missing or the view has another type.
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
      target.ibtn_back = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind after the target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.ibtn_back = null;

      this.target = null;
    }
  }
}
