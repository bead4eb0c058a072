/*
 * Binds the five view fields of a SetPrincipalActivity to the views with the matching resource
 * IDs, and clears them again. bind creates an InnerUnbinder whose constructor does every lookup,
 * and unbind nulls the same fields.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SetPrincipalActivity$$ViewBinder<T extends SetPrincipalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetPrincipalActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the view is missing or has another type, and puts the
      // description string in the error.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.btnAddPrincipalMember = finder.findRequiredViewAsType(source, R.id.btn_add_principal_member, "field 'btnAddPrincipalMember'", Button.class);
      target.tvNoPrincipalMember = finder.findRequiredViewAsType(source, R.id.tv_no_principal_member, "field 'tvNoPrincipalMember'", TextView.class);
      target.rlvPrincipalMember = finder.findRequiredViewAsType(source, R.id.rlv_principal_member, "field 'rlvPrincipalMember'", RecyclerView.class);
      target.tvPrincipalHint = finder.findRequiredViewAsType(source, R.id.tv_principal_hint, "field 'tvPrincipalHint'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.btnAddPrincipalMember = null;
      target.tvNoPrincipalMember = null;
      target.rlvPrincipalMember = null;
      target.tvPrincipalHint = null;

      this.target = null;
    }
  }
}
