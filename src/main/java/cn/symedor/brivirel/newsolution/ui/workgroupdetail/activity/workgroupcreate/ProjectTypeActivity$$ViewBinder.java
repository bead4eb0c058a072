/*
 * Fills ProjectTypeActivity's four selectable row layouts from its layout and clears them again on
 * unbind. bind returns an InnerUnbinder that does the lookups in its constructor. unbind nulls the
 * four fields and the target, and it throws if called a second time.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProjectTypeActivity$$ViewBinder<T extends ProjectTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectTypeActivity> implements Unbinder {
    protected T target;


    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id fails here with the quoted field description, so the activity never receives
      // a null row.
      target.rlytConstruct = finder.findRequiredViewAsType(source, R.id.rlyt_construct, "field 'rlytConstruct'", RelativeLayout.class);
      target.rlytLabour = finder.findRequiredViewAsType(source, R.id.rlyt_labour, "field 'rlytLabour'", RelativeLayout.class);
      target.rlytDevelopers = finder.findRequiredViewAsType(source, R.id.rlyt_developers, "field 'rlytDevelopers'", RelativeLayout.class);
      target.rlytSupervisor = finder.findRequiredViewAsType(source, R.id.rlyt_supervisor, "field 'rlytSupervisor'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.rlytConstruct = null;
      target.rlytLabour = null;
      target.rlytDevelopers = null;
        target.rlytSupervisor = null;
      this.target = null;
    }
  }
}
