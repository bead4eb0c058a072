/*
 * Binds MainProjectSetActivity's four layout views for ButterKnife. The constructor assigns the
 * top bar, the team count text, the project list and the empty-list text into the activity's
 * fields, and unbind nulls them once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MainProjectSetActivity$$ViewBinder<T extends MainProjectSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainProjectSetActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is missing from source or the view is not of the given class.
      target.llytTop = finder.findRequiredViewAsType(source, R.id.llyt_top, "field 'llytTop'", LinearLayout.class);
      target.tvGroupNum = finder.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
      target.rlvProjectList = finder.findRequiredViewAsType(source, R.id.rlv_project_list, "field 'rlvProjectList'", RecyclerView.class);
      target.tvEmptyProject = finder.findRequiredViewAsType(source, R.id.tv_empty_project, "field 'tvEmptyProject'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws, because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytTop = null;
      target.tvGroupNum = null;
      target.rlvProjectList = null;
      target.tvEmptyProject = null;

      // Dropping target releases the activity and marks the bindings as cleared.
      this.target = null;
    }
  }
}
