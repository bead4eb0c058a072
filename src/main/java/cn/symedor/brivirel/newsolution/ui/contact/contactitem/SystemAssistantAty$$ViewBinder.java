/*
 * Binds six views of a SystemAssistantAty to its annotated fields and clears them again. bind
 * returns an InnerUnbinder whose constructor looks up each view by ID and type and fails if one is
 * missing. unbind sets all six fields to null and then drops the target, so a second unbind throws
 * IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

public class SystemAssistantAty$$ViewBinder<T extends SystemAssistantAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SystemAssistantAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_system_id = finder.findRequiredViewAsType(source, R.id.tv_system_id, "field 'tv_system_id'", TextView.class);
      target.tv_des = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
      // The field named icon is bound to the view whose ID is iv_scan.
      target.icon = finder.findRequiredViewAsType(source, R.id.iv_scan, "field 'icon'", ImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.ci_stick = finder.findRequiredViewAsType(source, R.id.ci_stick, "field 'ci_stick'", CommonItem.class);
      target.ci_disturb = finder.findRequiredViewAsType(source, R.id.ci_disturb, "field 'ci_disturb'", CommonItem.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, which is what makes a repeat call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_system_id = null;
      target.tv_des = null;
      target.icon = null;
      target.name = null;
      target.ci_stick = null;
      target.ci_disturb = null;

      this.target = null;
    }
  }
}
