package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

/**
 * ButterKnife binder: it fills the activity's view fields and connects the search, confirm and
 * cancel clicks.
 */
public class SelectAddressBookActivity$$ViewBinder<T extends SelectAddressBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectAddressBookActivity> implements Unbinder {
    protected T target;

    private View searchView;

    private View sureView;

    private View cancelView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'searchClick'");
      target.searchTv = finder.castView(view, R.id.tv_search, "field 'searchTv'");
      searchView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot run
      // searchClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searchClick();
        }
      });
      target.contacts_list = finder.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", RecyclerView.class);
      target.sideBar = finder.findRequiredViewAsType(source, R.id.sba_contacts, "field 'sideBar'", SideBar.class);
      target.tv_letter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
      target.selectProptTv = finder.findRequiredViewAsType(source, R.id.tv_select_propt, "field 'selectProptTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'sureBtn' and method 'sureClick'");
      target.sureBtn = finder.castView(view, R.id.btn_sure, "field 'sureBtn'");
      sureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sureClick();
        }
      });
      // The cancel button is bound only for its click; the activity has no field that holds it.
      view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancleClick'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancleClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws instead of failing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.searchTv = null;
      target.contacts_list = null;
      target.sideBar = null;
      target.tv_letter = null;
      target.selectProptTv = null;
      target.sureBtn = null;

      // Listeners are cleared so the views no longer hold a reference to the activity after
      // unbind.
      searchView.setOnClickListener(null);
      searchView = null;
      sureView.setOnClickListener(null);
      sureView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;

      this.target = null;
    }
  }
}
