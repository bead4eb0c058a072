/*
 * Wires ChooseReceiverActivity's three view fields to their layout IDs and clears them again. bind
 * creates an InnerUnbinder whose constructor looks up each view in the source, failing if a
 * required view is missing or has the wrong type; unbind nulls the same fields and the stored
 * target.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ChooseReceiverActivity$$ViewBinder<T extends ChooseReceiverActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChooseReceiverActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rlNewReceiver = finder.findRequiredViewAsType(source, R.id.rl_new_receiver, "field 'rlNewReceiver'", RelativeLayout.class);
      target.toSelf = finder.findRequiredViewAsType(source, R.id.to_self, "field 'toSelf'", RelativeLayout.class);
      target.rlvRecentReceive = finder.findRequiredViewAsType(source, R.id.rlv_recent_receive, "field 'rlvRecentReceive'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the target reference is cleared at the end of the
      // first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlNewReceiver = null;
      target.toSelf = null;
      target.rlvRecentReceive = null;

      this.target = null;
    }
  }
}
