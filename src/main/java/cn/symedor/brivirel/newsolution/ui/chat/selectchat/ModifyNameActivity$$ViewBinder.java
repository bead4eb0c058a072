/*
 * Binds the six view fields of a ModifyNameActivity to views found by id, and later clears them.
 * bind passes the target, finder and source to InnerUnbinder, whose constructor fills every field
 * at once. unbind sets the same fields back to null and drops its own reference, so it can succeed
 * only once.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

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

public class ModifyNameActivity$$ViewBinder<T extends ModifyNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyNameActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup finds the view with this id in source and casts it to the listed type; the
      // quoted text names the field in the library's error when a required view is absent.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.tvBacktomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tvBacktomain'", ImageView.class);
      target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.etModifyName = finder.findRequiredViewAsType(source, R.id.et_modify_name, "field 'etModifyName'", ClearEditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.title = null;
      target.tvBacktomain = null;
      target.btnSave = null;
      target.rlytHeader = null;
      target.etModifyName = null;

      this.target = null;
    }
  }
}
