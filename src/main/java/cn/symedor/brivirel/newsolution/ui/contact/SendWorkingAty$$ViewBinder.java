/*
 * Puts the group list container, its ListView and the empty-state text view of SendWorkingAty into
 * its fields through ButterKnife's Finder, and clears them on unbind. bind hands everything to
 * InnerUnbinder, whose constructor does the lookups. findRequiredViewAsType fails when an id is
 * absent, and the quoted string names the field in that error.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SendWorkingAty$$ViewBinder<T extends SendWorkingAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SendWorkingAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llytGroupList = finder.findRequiredViewAsType(source, R.id.llyt_group_list, "field 'llytGroupList'", LinearLayout.class);
      target.lvGroupList = finder.findRequiredViewAsType(source, R.id.lv_group_list, "field 'lvGroupList'", ListView.class);
      target.ivEmptyProject = finder.findRequiredViewAsType(source, R.id.iv_empty_project, "field 'ivEmptyProject'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so a second call throws instead of passing
      // unnoticed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytGroupList = null;
      target.lvGroupList = null;
      // Clearing the fields after the activity is gone lets the views be collected.
      target.ivEmptyProject = null;

      this.target = null;
    }
  }
}
