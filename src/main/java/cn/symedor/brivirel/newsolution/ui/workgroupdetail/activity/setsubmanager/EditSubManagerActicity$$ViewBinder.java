/*
 * Binds the activity's title, delete button and member list from the given source, and sends
 * debounced clicks on the delete and save buttons to deletePermission and updatepermission.
 * InnerUnbinder keeps the target and both clicked views so that unbind can null the fields and
 * detach the listeners. Unbind works once; a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class EditSubManagerActicity$$ViewBinder<T extends EditSubManagerActicity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditSubManagerActicity> implements Unbinder {
    protected T target;

    private View view2131296450;

    private View view2131296554;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      // One lookup serves both the btnDelete field and its click handler, so the same view is
      // cast, stored for unbind and given the listener.
      View view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deletePermission'");
      target.btnDelete = (Button) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
      this.view2131296450 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deletePermission();
        }
      });
      target.rlvEditManagerList = finder.findRequiredViewAsType(source, R.id.rlv_edit_manager_list, "field 'rlvEditManagerList'", RecyclerView.class);
      // The save button has no field on the activity; only its view is kept here, so unbind can
      // remove the listener.
      view = finder.findRequiredView(source, R.id.btn_save, "method 'updatepermission'");
      view2131296554 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.updatepermission();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, because the last step below clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.btnDelete = null;
      target.rlvEditManagerList = null;

      // Detaching the listeners stops the views from calling back into an activity whose bindings
      // are gone.
      view2131296450.setOnClickListener(null);
      view2131296450 = null;
      view2131296554.setOnClickListener(null);
      view2131296554 = null;

      this.target = null;
    }
  }
}
