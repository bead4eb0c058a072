/*
 * Connects four views of the member-selection screen's layout to that screen's fields. Binding
 * looks up each view by ID in the given source and casts it to the field's type; a missing view
 * makes the lookup fail at once. Unbinding sets the four fields back to null and may be done only
 * once.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProjectMemberActivity$$ViewBinder<T extends ProjectMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectMemberActivity> implements Unbinder {
    protected T target;

    /**
     * Each view is required. The description string names the field in the error raised when the
     * ID is absent or has the wrong type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.btn_ok = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
      target.llyt_selecter_shared = finder.findRequiredViewAsType(source, R.id.llyt_selecter_shared, "field 'llyt_selecter_shared'", LinearLayout.class);
      target.lv_selecter_shared = finder.findRequiredViewAsType(source, R.id.lv_selecter_shared, "field 'lv_selecter_shared'", ListView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing the target reference at the end turns a second unbind into this exception rather
      // than a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_ok = null;
      target.llyt_selecter_shared = null;
      target.lv_selecter_shared = null;
      target.iv_data_empty = null;

      this.target = null;
    }
  }
}
