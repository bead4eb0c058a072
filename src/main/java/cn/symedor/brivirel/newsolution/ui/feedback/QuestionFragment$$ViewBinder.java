/*
 * Connects the pull-to-refresh container and the RecyclerView of the question list to their views
 * and releases them again. bind creates an InnerUnbinder whose constructor finds and casts both
 * views in the given source. unbind nulls the same fields and its target, and throws
 * IllegalStateException if it is called again.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.baoyz.widget.PullRefreshLayout;

public class QuestionFragment$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.feedback.QuestionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new cn.symedor.brivirel.newsolution.ui.feedback.QuestionFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.feedback.QuestionFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The name string labels the error if a view is missing or has another type.
      target.pullRefresh_layout = finder.findRequiredViewAsType(source, R.id.pullRefresh_layout, "field 'pullRefresh_layout'", PullRefreshLayout.class);
      target.hot_rv_list = finder.findRequiredViewAsType(source, R.id.hot_rv_list, "field 'hot_rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pullRefresh_layout = null;
      target.hot_rv_list = null;

      this.target = null;
    }
  }
}
