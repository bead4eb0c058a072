/*
 * Binds and unbinds the three views of NewApplyMsgListActivity. bind creates an InnerUnbinder,
 * whose constructor looks up each view by id in the source and stores it in the matching field of
 * the target. unbind sets those fields back to null and drops the target.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class NewApplyMsgListActivity$$ViewBinder<T extends NewApplyMsgListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewApplyMsgListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error reported when the required view cannot be
      // found or cast.
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlvNewApplyMsgList = finder.findRequiredViewAsType(source, R.id.rlv_new_apply_msg_list, "field 'rlvNewApplyMsgList'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so a second call throws and each InnerUnbinder
      // can be unbound only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBacktomain = null;
      target.tvTitle = null;
      target.rlvNewApplyMsgList = null;

      this.target = null;
    }
  }
}
