/*
 * Binds WeexWorkGroupFragment's views by resource ID and wires its create button. bind() returns
 * an InnerUnbinder, whose constructor writes the found views into the fragment's fields and whose
 * unbind() clears them again, so unbind must follow each bind exactly once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WeexWorkGroupFragment$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.workgroup.WeexWorkGroupFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.workgroup.WeexWorkGroupFragment> implements Unbinder {
    private View tv_createView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the view is missing or has another type, so the layout must
      // contain all four IDs; note that R.id.container fills fl_container.
      target.linear_no_project = finder.findRequiredViewAsType(source, R.id.linear_no_project, "field 'linear_no_project'", RelativeLayout.class);
      target.fl_container = finder.findRequiredViewAsType(source, R.id.container, "field 'fl_container'", FrameLayout.class);
      target.ivRedpackets = finder.findRequiredViewAsType(source, R.id.iv_redpackets, "field 'ivRedpackets'", ImageView.class);
      tv_createView = finder.findRequiredView(source, R.id.tv_create, "method 'createProject'");
      // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
      // not run createProject twice.
      tv_createView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.createProject();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.linear_no_project = null;
      target.fl_container = null;
      target.ivRedpackets = null;

      // The listener is removed so the create view no longer holds a reference to the fragment
      // through this unbinder.
      tv_createView.setOnClickListener(null);
      tv_createView = null;


      this.target = null;
    }
  }
}
