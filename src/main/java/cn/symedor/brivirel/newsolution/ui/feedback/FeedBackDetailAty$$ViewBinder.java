/*
 * Binds the list, time, content and avatar views of the feedback detail screen onto its fields. It
 * also makes a tap on tv_jump_feed_back_list call tvJumpFeedBackList. The unbinder keeps that
 * clicked view, so unbind can remove the listener as well as null the fields. Only the first
 * unbind call succeeds, because the target reference is cleared at the end.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.CircleImageView;

public class FeedBackDetailAty$$ViewBinder<T extends FeedBackDetailAty> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackDetailAty> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the click listener from this view.
     */
    private View tvJumpFeedBackListView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mContent'", TextView.class);
      target.mImge = finder.findRequiredViewAsType(source, R.id.iv_imge, "field 'mImge'", CircleImageView.class);
      // The lookup is required, so the layout must contain this id or binding fails.
      view = finder.findRequiredView(source, R.id.tv_jump_feed_back_list, "method 'tvJumpFeedBackList'");
      tvJumpFeedBackListView = view;
      // The debouncing listener makes quick repeated taps run tvJumpFeedBackList once instead of
      // several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.tvJumpFeedBackList();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.mTime = null;
      target.mContent = null;
      target.mImge = null;

      // The listener is removed before the reference is dropped, so the view no longer calls back
      // into a released target.
      tvJumpFeedBackListView.setOnClickListener(null);
      tvJumpFeedBackListView = null;

      this.target = null;
    }
  }
}
