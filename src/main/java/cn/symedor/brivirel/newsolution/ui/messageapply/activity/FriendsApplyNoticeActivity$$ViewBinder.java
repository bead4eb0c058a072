/*
 * Connects a FriendsApplyNoticeActivity's RecyclerView field to the rlv_friends_apply_notice view
 * through ButterKnife, failing at bind time if that view is missing. unbind clears the field and
 * the stored target, so a second call throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FriendsApplyNoticeActivity$$ViewBinder<T extends FriendsApplyNoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendsApplyNoticeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rlvFriendsApplyNotice = finder.findRequiredViewAsType(source, R.id.rlv_friends_apply_notice, "field 'rlvFriendsApplyNotice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlvFriendsApplyNotice = null;

      this.target = null;
    }
  }
}
