/*
 * Binds CreateRemarkFloorActivity's eight view fields to the layout's views by id, and clears them
 * again on unbind. bind builds an InnerUnbinder. Its constructor does the lookups against source
 * and keeps the target, so unbind can null the same fields later.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

public class CreateRemarkFloorActivity$$ViewBinder<T extends CreateRemarkFloorActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreateRemarkFloorActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws an exception naming the quoted field if the id is missing or the view
      // is not of the given class. Layout ids and field types must therefore match the activity's
      // @BindView declarations.
      target.tv_backtomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tv_backtomain'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.et_remark_content = finder.findRequiredViewAsType(source, R.id.et_remark_content, "field 'et_remark_content'", EditText.class);
      target.tv_remark_account = finder.findRequiredViewAsType(source, R.id.tv_remark_account, "field 'tv_remark_account'", TextView.class);
      target.iv_Photo = finder.findRequiredViewAsType(source, R.id.iv_Photo, "field 'iv_Photo'", ImageView.class);
      target.gv_remark_pictures = finder.findRequiredViewAsType(source, R.id.gv_remark_pictures, "field 'gv_remark_pictures'", MyGridView.class);
      target.gv_selector_shared = finder.findRequiredViewAsType(source, R.id.gv_selector_shared, "field 'gv_selector_shared'", MyGridView.class);
      target.btn_remark_submit = finder.findRequiredViewAsType(source, R.id.btn_remark_submit, "field 'btn_remark_submit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second unbind throws here instead of nulling
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping these view references lets the views be collected after unbind. Any later use of
      // these fields sees null.
      target.tv_backtomain = null;
      target.title = null;
      target.et_remark_content = null;
      target.tv_remark_account = null;
      target.iv_Photo = null;
      target.gv_remark_pictures = null;
      target.gv_selector_shared = null;
      target.btn_remark_submit = null;

      this.target = null;
    }
  }
}
