/*
 * Binds the four views that ProvisionActivity uses into its fields and clears them again. bind
 * hands the work to InnerUnbinder, whose constructor looks each view up by resource id. Its unbind
 * method later nulls the same fields, so the two must list the same views.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProvisionActivity$$ViewBinder<T extends ProvisionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Lookups happen at once in the constructor, so a missing or wrongly typed view fails when
    // bind is called rather than when the view is first used.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProvisionActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.wvProvision = finder.findRequiredViewAsType(source, R.id.wv_provision, "field 'wvProvision'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.title = null;
      target.wvProvision = null;

      this.target = null;
    }
  }
}
