/*
 * Connects ChooseGroupAty's title, message icon, header and list views to its fields, and routes
 * clicks on the sure button to toComplete. bind only creates an InnerUnbinder, whose constructor
 * does every lookup at once. unbind later clears those fields and the button listener, and it can
 * run only once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ChooseGroupAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.redpackets.activity.ChooseGroupAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.redpackets.activity.ChooseGroupAty> implements Unbinder {
    protected T target;

    /**
     * Keeps the sure button after binding so that unbind can detach its click listener.
     */
    private View view2131296580;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws when the id is missing from the layout or the view has another
      // type. The quoted field or method name appears in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.ivHomeMessage = finder.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivHomeMessage'", ImageView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.xlvListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'xlvListView'", ListView.class);
      view2131296580 = finder.findRequiredView(source, R.id.btn_sure, "method 'toComplete'");
      // DebouncingOnClickListener ignores clicks that arrive before it re-enables, so a quick
      // double tap calls toComplete only once.
      view2131296580.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toComplete();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivHomeMessage = null;
      target.rlytHeader = null;
      target.xlvListView = null;

      view2131296580.setOnClickListener(null);
      view2131296580 = null;

      this.target = null;
    }
  }
}
