/*
 * Puts the four views that the construction-status screen reads from its layout into the
 * activity's fields, and clears them again. bind passes the work to InnerUnbinder. Its constructor
 * looks up each id on the source and casts the view to the field's type. The Unbinder it returns
 * keeps the target, so that unbind can null those same fields.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.constructionstatus;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

// Generated code from Butter Knife. Do not modify!
public class ConstructionStutasAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.projectprogress.constructionstatus.ConstructionStutasAty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.projectprogress.constructionstatus.ConstructionStutasAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error Butter Knife raises when the id is missing
      // from the layout or the view has another type.
      target.tv_backtomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tv_backtomain'", ImageView.class);
      target.basisStatus = finder.findRequiredViewAsType(source, R.id.tv_basis_status, "field 'basisStatus'", TextView.class);
      target.subjectOver = finder.findRequiredViewAsType(source, R.id.tv_subject_over, "field 'subjectOver'", TextView.class);
      target.subjectAllOver = finder.findRequiredViewAsType(source, R.id.tv_subject_all_over, "field 'subjectAllOver'", TextView.class);
    }

    @Override public void unbind() {
      // A second call finds target already null and throws, so each bind pairs with exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_backtomain = null;
      target.basisStatus = null;
      target.subjectOver = null;
      target.subjectAllOver = null;

      target = null;
    }
  }
}
