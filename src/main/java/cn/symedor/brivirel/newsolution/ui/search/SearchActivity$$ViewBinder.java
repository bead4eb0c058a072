/*
 * Binds SearchActivity's six view fields and its search button click, and clears them again on
 * unbind. The constructor fills each field by id, checking that the view exists and has the
 * expected type. It then attaches a debouncing listener to tv_search that calls searchClick.
 * Because the fields are assigned directly, they must stay non-private and in this package, and
 * their declared types must match the layout.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View view2131300003;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with an exception naming the field if the id is absent from
      // the layout or the view is of another class.
      target.mRvSearchList = finder.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRvSearchList'", RecyclerView.class);
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mKeyword = finder.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mKeyword'", TextView.class);
      target.mEditSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearEditText.class);
      target.mTvSearchType = finder.findRequiredViewAsType(source, R.id.tv_search_type, "field 'mTvSearchType'", TextView.class);
      target.mRlytKeyword = finder.findRequiredViewAsType(source, R.id.rlyt_keyword, "field 'mRlytKeyword'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_search, "method 'searchClick'");
      view2131300003 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searchClick();
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local lets the activity's fields be nulled first, with this.target
      // cleared last. A repeated unbind then throws instead of clearing the fields a second time.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvSearchList = null;
      target.mSwipeRefreshLayout = null;
      target.mKeyword = null;
      target.mEditSearch = null;
      target.mTvSearchType = null;
      target.mRlytKeyword = null;

      view2131300003.setOnClickListener(null);
      view2131300003 = null;

      this.target = null;
    }
  }
}
