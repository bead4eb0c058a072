/*
 * Binds the seven view fields of a RecentFileActivity from its layout and clears them again. bind
 * hands the work to InnerUnbinder. Its constructor looks up each view by id and assigns it to the
 * activity, and its unbind sets every field back to null. unbind may be called only once per
 * binding.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.recent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class RecentFileActivity$$ViewBinder<T extends RecentFileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecentFileActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a missing id or a view of the wrong class makes the finder fail
     * with the given field description; the layout must contain all seven ids.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvNoRecentfile = finder.findRequiredViewAsType(source, R.id.tv_no_recentfile, "field 'tvNoRecentfile'", TextView.class);
      target.rlvRecentfile = finder.findRequiredViewAsType(source, R.id.rlv_recentfile, "field 'rlvRecentfile'", RecyclerView.class);
      target.swipeRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_refresh_recyclerview, "field 'swipeRefreshRecyclerView'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.title = null;
      target.rlytHeader = null;
      target.tvNoRecentfile = null;
      target.rlvRecentfile = null;
      target.swipeRefreshRecyclerView = null;

      this.target = null;
    }
  }
}
