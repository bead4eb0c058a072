/*
 * Binds and releases the preview activity's RecyclerView for ButterKnife. bind wraps the activity
 * in an InnerUnbinder, whose constructor looks up R.id.rv_assist_msg as a required RecyclerView
 * and stores it in mRecycView; unbind sets that field and the held activity back to null.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class XZFutureMsgPerviewAty$$ViewBinder<T extends XZFutureMsgPerviewAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T aty, Object source) {
    return new InnerUnbinder<>(aty, finder, source);
  }

  /**
   * Simple unbinder.
   */
  protected static class InnerUnbinder<T extends XZFutureMsgPerviewAty> implements Unbinder {
    protected T target;



    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

        target.mRecycView = finder.findRequiredViewAsType(source, R.id.rv_assist_msg, "field 'mRecycView'", RecyclerView.class);
      
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target. mRecycView = null;

      this.target = null;
    }
  }
}
