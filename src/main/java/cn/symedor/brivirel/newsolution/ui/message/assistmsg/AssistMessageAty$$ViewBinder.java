/*
 * Binds AssistMessageAty's views through ButterKnife. bind returns an InnerUnbinder whose
 * constructor looks up the swipe layout and the recycler view into the activity's fields. It also
 * puts a debounced click listener on the settings button that calls goSysSettingPage. unbind
 * undoes all of this and can succeed only once per binding.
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

public class AssistMessageAty$$ViewBinder<T extends AssistMessageAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AssistMessageAty> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can take the click listener off the settings button.
     */
    private View view2131299102;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails at bind time if the id is missing or the view has another type,
      // and the quoted field name goes into that error.
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mRecycView = finder.findRequiredViewAsType(source, R.id.rv_assist_msg, "field 'mRecycView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.system_setting_btn, "method 'goSysSettingPage'");
      view2131299102 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSysSettingPage();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwipeRefreshLayout = null;
      target.mRecycView = null;

      view2131299102.setOnClickListener(null);
      view2131299102 = null;

      this.target = null;
    }
  }
}
