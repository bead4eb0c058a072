/*
 * Ties SubManagerPermissionAty's view fields to views in its layout and sends debounced clicks on
 * the add button to its addPermisson method. bind returns an InnerUnbinder whose constructor does
 * every lookup. unbind undoes them: it nulls the fields, removes the click listener and drops the
 * target, so it can succeed only once.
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

public class SubManagerPermissionAty$$ViewBinder<T extends SubManagerPermissionAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SubManagerPermissionAty> implements Unbinder {
    protected T target;

    private View view2131296395;

    /**
     * Each lookup is required, so a missing id in the layout fails here with the quoted field
     * description instead of leaving a null field in the activity.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addPermisson'");
      target.btnAdd = (Button) finder.castView(view, R.id.btn_add, "field 'btnAdd'");
      // The button view is kept separately so unbind can remove its listener after the button
      // field has been cleared.
      view2131296395 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addPermisson();
        }
      });
      target.rlvPermissionList = finder.findRequiredViewAsType(source, R.id.rlv_permission_list, "field 'rlvPermissionList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the target was nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.btnAdd = null;
      target.rlvPermissionList = null;

      view2131296395.setOnClickListener(null);
      view2131296395 = null;

      this.target = null;
    }
  }
}
