/*
 * Binds InvitedJoinAty's list view, save button text and name text from the given source by id,
 * and sets all three fields to null on unbind.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class InvitedJoinAty$$ViewBinder<T extends InvitedJoinAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvitedJoinAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so binding fails at once if the layout lacks the id or
      // the view has another class.
      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", ListView.class);
      target.mSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'mSave'", TextView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice; the target is cleared last, so this check catches the next
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mSave = null;
      target.mName = null;

      this.target = null;
    }
  }
}
