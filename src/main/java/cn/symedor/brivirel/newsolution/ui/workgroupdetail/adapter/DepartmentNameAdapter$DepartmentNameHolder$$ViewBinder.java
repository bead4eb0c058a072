/*
 * Fills the four view fields of a DepartmentNameHolder from its item view and clears them again on
 * unbind. bind creates an InnerUnbinder whose constructor does the lookups, and the returned
 * Unbinder is the only handle for clearing those fields later.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class DepartmentNameAdapter$DepartmentNameHolder$$ViewBinder<T extends DepartmentNameAdapter.DepartmentNameHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DepartmentNameAdapter.DepartmentNameHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup is a required one, so a layout without any of the four ids makes the finder fail
     * here rather than leave a null field for onBindViewHolder to hit.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llytItem = finder.findRequiredViewAsType(source, R.id.llyt_item, "field 'llytItem'", LinearLayout.class);
      target.tvDepartmentName = finder.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
      target.ivDirection = finder.findRequiredViewAsType(source, R.id.iv_direction, "field 'ivDirection'", ImageView.class);
      target.vView = finder.findRequiredView(source, R.id.v_view, "field 'vView'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling target at the end makes unbind one-shot: a second call finds null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytItem = null;
      target.tvDepartmentName = null;
      target.ivDirection = null;
      target.vView = null;

      this.target = null;
    }
  }
}
