/*
 * Connects a RecentPeopleListHolder's three view fields to the child views of its row and later
 * releases them. bind hands the work to InnerUnbinder. Its constructor looks up each view by id
 * through the Finder. unbind clears those fields and its own reference, so a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class RecentPeopleListAdapter$RecentPeopleListHolder$$ViewBinder<T extends RecentPeopleListAdapter.RecentPeopleListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecentPeopleListAdapter.RecentPeopleListHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of a different class makes the lookup
      // fail, and the quoted field name appears in the error.
      target.tvMemberName = finder.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
      target.tvArrow = finder.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
      target.rlytItem = finder.findRequiredViewAsType(source, R.id.rlyt_item, "field 'rlytItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so reaching here with null means unbind already
      // ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvMemberName = null;
      target.tvArrow = null;
      target.rlytItem = null;

      this.target = null;
    }
  }
}
