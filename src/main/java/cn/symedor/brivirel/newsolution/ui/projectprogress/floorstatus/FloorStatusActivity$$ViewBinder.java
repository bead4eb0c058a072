/*
 * Looks up the four views FloorStatusActivity needs by resource id, stores them in its fields, and
 * later clears them. bind hands the work to InnerUnbinder: its constructor does the lookups, and
 * its unbind sets the same fields back to null.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.floorstatus;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FloorStatusActivity$$ViewBinder<T extends FloorStatusActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FloorStatusActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and passes the field name for the error text and the class the
      // view is cast to, so a missing id or a wrong view type fails here.
      target.tv_backtomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tv_backtomain'", ImageView.class);
      target.rlyt_header = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlyt_header'", RelativeLayout.class);
      target.btn_delete_building = finder.findRequiredViewAsType(source, R.id.btn_delete_building, "field 'btn_delete_building'", Button.class);
      target.rlv_floor_status_list = finder.findRequiredViewAsType(source, R.id.rlv_floor_status_list, "field 'rlv_floor_status_list'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already been used, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_backtomain = null;
      target.rlyt_header = null;
      target.btn_delete_building = null;
      target.rlv_floor_status_list = null;

      this.target = null;
    }
  }
}
