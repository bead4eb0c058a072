/*
 * Butter Knife binder for the new-directory screen: the constructor finds six required views in
 * the source and assigns them into the activity's fields, and unbind nulls those fields and drops
 * the target reference.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class NewDirectoryActivity$$ViewBinder<T extends NewDirectoryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewDirectoryActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is missing, so the layout must contain all six views.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", Button.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      // The name input is bound as ClearEditText; a view of another class under this id makes the
      // lookup throw.
      target.etDirnewname = finder.findRequiredViewAsType(source, R.id.et_dirnewname, "field 'etDirnewname'", ClearEditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvSave = null;
      target.rlytHeader = null;
      target.etDirnewname = null;

      // Dropping target is what marks this binder as cleared.
      this.target = null;
    }
  }
}
