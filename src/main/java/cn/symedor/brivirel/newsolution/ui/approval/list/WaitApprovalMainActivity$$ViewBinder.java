/*
 * Wires the activity's tab strip, pager and search-layout click to the activity when bind is
 * called, and undoes that wiring in unbind. The inner unbinder keeps the target and the search
 * view between those two calls. Because the click handler calls the activity directly, unbind is
 * what releases the activity from the view. Unbind works only once after a bind.
 */
package cn.symedor.brivirel.newsolution.ui.approval.list;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.PagerSlidingTabStrip;

// Generated code from Butter Knife. Do not modify!
public class WaitApprovalMainActivity$$ViewBinder<T extends WaitApprovalMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaitApprovalMainActivity> implements Unbinder {
    protected T target;

    private View searchLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTabsApproval = finder.findRequiredViewAsType(source, R.id.tabs_approval, "field 'mTabsApproval'", PagerSlidingTabStrip.class);
      target.mPagerApproval = finder.findRequiredViewAsType(source, R.id.pager_approval, "field 'mPagerApproval'", ViewPager.class);
      View view;
      // This view is looked up only to attach the click handler and is kept so unbind can detach
      // it, unlike the two fields above, which are stored on the activity.
      view = finder.findRequiredView(source, R.id.search_layout, "method 'seachLayoutClick'");
      this.searchLayoutView = view;
      // The debouncing listener passes a click on to seachLayoutClick through doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.seachLayoutClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is set to null at the end of the first unbind, so a second call fails here
      // instead of dereferencing null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTabsApproval = null;
      target.mPagerApproval = null;

      // Removing the listener drops the anonymous class's reference to the target activity.
      this.searchLayoutView.setOnClickListener(null);
      this.searchLayoutView = null;

      this.target = null;
    }
  }
}
