/*
 * Binds NewAssistMsgAty's views with ButterKnife. bind creates an InnerUnbinder that looks up the
 * refresh layout, the list and the settings button in source, stores the first two on the activity
 * and routes button clicks to goSysSettingPage. unbind undoes all of it.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class NewAssistMsgAty$$ViewBinder<T extends NewAssistMsgAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewAssistMsgAty> implements Unbinder {
    protected T target;

    private View view2131299102;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // These required lookups fail at bind time if the id is missing from the layout or the view
      // has a different type, so the activity never sees a null or mistyped field after binding.
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mRecycView = finder.findRequiredViewAsType(source, R.id.rv_assist_msg, "field 'mRecycView'", RecyclerView.class);
      view2131299102 = finder.findRequiredView(source, R.id.system_setting_btn, "method 'goSysSettingPage'");
      // The debouncing listener filters rapid repeat clicks, so a double tap opens the settings
      // page once.
      view2131299102.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSysSettingPage();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is cleared at the end of the first; the listener
      // and field references are dropped so the views no longer point back to the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwipeRefreshLayout = null;
      target.mRecycView = null;

      view2131299102.setOnClickListener(null);
      view2131299102 = null;

      this.target = null;
    }
  }
}
