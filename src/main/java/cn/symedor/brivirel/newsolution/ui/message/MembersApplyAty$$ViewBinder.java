/*
 * Butter Knife binder for the activity: it finds the list and title views by id in the source,
 * assigns them to the activity's fields, and clears them on unbind.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MembersApplyAty$$ViewBinder<T extends MembersApplyAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MembersApplyAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing or has the wrong type, and the quoted
      // field name appears in its message.
      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", ListView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.tvTitle = null;

      this.target = null;
    }
  }
}
