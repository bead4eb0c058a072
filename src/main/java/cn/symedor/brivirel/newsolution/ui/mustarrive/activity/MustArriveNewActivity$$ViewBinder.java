/*
 * Binds a MustArriveNewActivity's views and click handlers to its layout, and later releases them.
 * bind hands all the work to an InnerUnbinder. Its constructor looks up each required view by
 * resource id through the Finder, stores it in the target's fields, and attaches debouncing click
 * listeners to three views that forward to NewCreate, mustArriveSearch and mustArriveNewSearch.
 * Those three views are also kept in private fields so unbind can detach their listeners. unbind
 * may run once: it nulls the target's view fields, removes the listeners and then drops the target
 * reference.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MustArriveNewActivity$$ViewBinder<T extends MustArriveNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a required view missing from the
    // layout makes ButterKnife throw here, before the activity uses any bound field.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MustArriveNewActivity> implements Unbinder {
    /**
     * Cleared at the end of unbind; a null value is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set on the btn_new_create view.
     */
    private View view2131296518;

    private View view2131298723;

    private View view2131297070;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      // Found once as a plain View so that the same instance is both cast into the target field
      // and given the click listener.
      view = finder.findRequiredView(source, R.id.btn_new_create, "field 'btnNewCreate' and method 'NewCreate'");
      target.btnNewCreate = (TextView) finder.castView(view, R.id.btn_new_create, "field 'btnNewCreate'");
      view2131296518 = view;
      // ButterKnife's debouncing listener ignores extra clicks that arrive in quick succession, so
      // a fast double tap triggers NewCreate once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.NewCreate();
        }
      });
      target.rlytData = finder.findRequiredViewAsType(source, R.id.rlyt_data, "field 'rlytData'", RelativeLayout.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
      target.rlytSearch = finder.findRequiredViewAsType(source, R.id.rlyt_search, "field 'rlytSearch'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.rlyt_must_arrive_search, "field 'rlytMustArriveSearch' and method 'mustArriveSearch'");
      target.rlytMustArriveSearch = (RelativeLayout) finder.castView(view, R.id.rlyt_must_arrive_search, "field 'rlytMustArriveSearch'");
      view2131298723 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.mustArriveSearch();
        }
      });
      target.rlvMustArriveList = finder.findRequiredViewAsType(source, R.id.rlv_must_arrive_list, "field 'rlvMustArriveList'", RecyclerView.class);
      // The field srlMustArriveList is bound to the view with id srl_apply_member_list; the field
      // and id names differ.
      target.srlMustArriveList = finder.findRequiredViewAsType(source, R.id.srl_apply_member_list, "field 'srlMustArriveList'", SwipeRefreshLayout.class);
      target.rlytNoData = finder.findRequiredViewAsType(source, R.id.rlyt_no_data, "field 'rlytNoData'", RelativeLayout.class);
      target.vpNoData = finder.findRequiredViewAsType(source, R.id.vp_no_data, "field 'vpNoData'", ViewPager.class);
      target.llytPoints = finder.findRequiredViewAsType(source, R.id.llyt_points, "field 'llytPoints'", LinearLayout.class);
      target.ivPoint = finder.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
      target.llytNoData = finder.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
      // ib_search has no field on the target; it is bound only for its click, so only the view
      // reference for unbind is stored.
      view = finder.findRequiredView(source, R.id.ib_search, "method 'mustArriveNewSearch'");
      view2131297070 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.mustArriveNewSearch();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here instead of touching the already-nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytHeader = null;
      target.btnNewCreate = null;
      target.rlytData = null;
      target.tabLayout = null;
      target.rlytSearch = null;
      target.rlytMustArriveSearch = null;
      target.rlvMustArriveList = null;
      target.srlMustArriveList = null;
      target.rlytNoData = null;
      target.vpNoData = null;
      target.llytPoints = null;
      target.ivPoint = null;
      target.llytNoData = null;

      // Listeners are detached before the references are dropped, so the views no longer hold
      // callbacks into the target.
      view2131296518.setOnClickListener(null);
      view2131296518 = null;
      view2131298723.setOnClickListener(null);
      view2131298723 = null;
      view2131297070.setOnClickListener(null);
      view2131297070 = null;

      this.target = null;
    }
  }
}
