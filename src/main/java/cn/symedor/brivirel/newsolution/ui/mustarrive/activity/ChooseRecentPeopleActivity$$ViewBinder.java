/*
 * Binds the five widget fields of ChooseRecentPeopleActivity to views found by id, and clears them
 * again. bind hands the work to an InnerUnbinder, whose constructor looks up each view through the
 * Finder and stops with an error if a required view is missing or has the wrong type. unbind nulls
 * the same five fields and then its own target reference, so the pair must run in bind-then-unbind
 * order.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ChooseRecentPeopleActivity$$ViewBinder<T extends ChooseRecentPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChooseRecentPeopleActivity> implements Unbinder {
    protected T target;

    /**
     * Runs every lookup eagerly, so the activity's fields are usable as soon as bind returns.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.cbCheckAllMember = finder.findRequiredViewAsType(source, R.id.cb_check_all_member, "field 'cbCheckAllMember'", CheckBox.class);
      target.rlytItemAllMember = finder.findRequiredViewAsType(source, R.id.rlyt_item_all_member, "field 'rlytItemAllMember'", RelativeLayout.class);
      target.rlvRecentReceiveMember = finder.findRequiredViewAsType(source, R.id.rlv_recent_receive_member, "field 'rlvRecentReceiveMember'", RecyclerView.class);
      target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
      target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran once; a second call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cbCheckAllMember = null;
      target.rlytItemAllMember = null;
      target.rlvRecentReceiveMember = null;
      target.tvSelectNum = null;
      target.tvOk = null;

      // Dropping the reference lets the activity be collected and arms the guard above.
      this.target = null;
    }
  }
}
