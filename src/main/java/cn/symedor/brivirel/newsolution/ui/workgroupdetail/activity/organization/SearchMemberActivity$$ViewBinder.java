/*
 * Binds SearchMemberActivity's annotated view fields by resource id, routes taps on its back and
 * search buttons through a debouncing listener to onViewClicked, and returns an unbinder that
 * clears all of it. The lookups run in the InnerUnbinder constructor, so a bind call either wires
 * every view or fails.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class SearchMemberActivity$$ViewBinder<T extends SearchMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A new unbinder is built for each bind call, so every bind repeats all lookups and listener
    // setup.
    return new SearchMemberActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchMemberActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-button view so unbind can detach its click listener after the target field is
     * cleared.
     */
    private View view2131297075;

    /**
     * Keeps the search-button view for the same reason.
     */
    private View view2131296557;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and handler that the library reports when no view
      // with this id exists.
      view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
      target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
      view2131297075 = view;
      // The debouncing listener drops rapid repeat taps before forwarding the view to the
      // activity's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are found and cast in a single step.
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.etText = finder.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", ClearEditText.class);
      view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
      target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
      view2131296557 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.rvSearchMember = finder.findRequiredViewAsType(source, R.id.rv_searchmember, "field 'rvSearchMember'", RecyclerView.class);
      target.llytListview = finder.findRequiredViewAsType(source, R.id.llyt_listview, "field 'llytListview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // passing silently.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      // Nulling the fields drops the activity's references to the views.
      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.etText = null;
      target.btnSearch = null;
      target.rlytHeader = null;
      target.rvSearchMember = null;
      target.llytListview = null;

      // Listeners are detached before the stored views are released, because each listener holds
      // the target.
      view2131297075.setOnClickListener(null);
      view2131297075 = null;
      view2131296557.setOnClickListener(null);
      view2131296557 = null;

      this.target = null;
    }
  }
}
