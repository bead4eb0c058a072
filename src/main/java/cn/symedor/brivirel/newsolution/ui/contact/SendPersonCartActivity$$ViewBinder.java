/*
 * Puts the list, letter overlay and side bar views of SendPersonCartActivity into its fields
 * through ButterKnife's Finder, and clears them again on unbind. bind hands everything to
 * InnerUnbinder, whose constructor does the lookups. findRequiredViewAsType fails when an id is
 * absent from the layout, and the quoted string names the field in that error.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

public class SendPersonCartActivity$$ViewBinder<T extends SendPersonCartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SendPersonCartActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvSendCardList = finder.findRequiredViewAsType(source, R.id.rv_send_card, "field 'rvSendCardList'", RecyclerView.class);
      target.tvLetter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
      target.sbaCart = finder.findRequiredViewAsType(source, R.id.sba_cart, "field 'sbaCart'", SideBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so a second call throws instead of passing
      // unnoticed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvSendCardList = null;
      target.tvLetter = null;
      // Clearing the fields after the activity is gone lets the views be collected.
      target.sbaCart = null;

      this.target = null;
    }
  }
}
