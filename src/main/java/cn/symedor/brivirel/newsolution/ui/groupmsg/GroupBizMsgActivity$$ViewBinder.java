/*
 * Connects a GroupBizMsgActivity to its layout. bind returns an InnerUnbinder whose constructor
 * looks up each view by resource id, casts it to the field's type and stores it on the activity.
 * The settings and filter buttons also get click listeners that call goGroupDetailPage and
 * showFilterMenu. The unbinder keeps the target and those two button views so that unbind can null
 * every field and remove both listeners; a second unbind throws.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MDLoadingView;

public class GroupBizMsgActivity$$ViewBinder<T extends GroupBizMsgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GroupBizMsgActivity> implements Unbinder {
    protected T target;

    /**
     * The settings button view, kept only so unbind can remove its click listener.
     */
    private View view2131297020;

    /**
     * The filter button view, kept for the same reason as the settings button.
     */
    private View view2131297019;

    /**
     * Every lookup here is required, so a missing id or a view of the wrong type fails during
     * binding, with the quoted field description, instead of leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRecycView = finder.findRequiredViewAsType(source, R.id.rv_groupbiz_msg, "field 'mRecycView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.groupbiz_setting_btn, "field 'mSettingBtn' and method 'goGroupDetailPage'");
      target.mSettingBtn = finder.castView(view, R.id.groupbiz_setting_btn, "field 'mSettingBtn'");
      view2131297020 = view;
      // Butter Knife's debouncing listener filters rapid repeat clicks, so a double tap calls the
      // target method once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goGroupDetailPage();
        }
      });
      view = finder.findRequiredView(source, R.id.groupbiz_filter_btn, "field 'mFilterBtn' and method 'showFilterMenu'");
      target.mFilterBtn = finder.castView(view, R.id.groupbiz_filter_btn, "field 'mFilterBtn'");
      view2131297019 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showFilterMenu();
        }
      });
      target.mGroupNameTV = finder.findRequiredViewAsType(source, R.id.group_name_tv, "field 'mGroupNameTV'", TextView.class);
      target.mFilterTipArea = finder.findRequiredViewAsType(source, R.id.filter_tip_area, "field 'mFilterTipArea'", RelativeLayout.class);
      target.mCurFilterTV = finder.findRequiredViewAsType(source, R.id.current_filter_tv, "field 'mCurFilterTV'", TextView.class);
      target.mCloseBtn = finder.findRequiredViewAsType(source, R.id.del_btn, "field 'mCloseBtn'", ImageView.class);
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mdLoadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'mdLoadingView'", MDLoadingView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; the exception makes a repeated call fail loudly
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecycView = null;
      target.mSettingBtn = null;
      target.mFilterBtn = null;
      target.mGroupNameTV = null;
      target.mFilterTipArea = null;
      target.mCurFilterTV = null;
      target.mCloseBtn = null;
      target.mSwipeRefreshLayout = null;
      target.mdLoadingView = null;

      // The anonymous listeners capture the target, so they are cleared from the views before the
      // view references are dropped.
      view2131297020.setOnClickListener(null);
      view2131297020 = null;
      view2131297019.setOnClickListener(null);
      view2131297019 = null;

      this.target = null;
    }
  }
}
