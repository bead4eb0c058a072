/*
 * Connects RedPacketsEventAty to its inflated layout. bind builds an InnerUnbinder whose
 * constructor looks up each required view by id, stores it in the activity's matching field, and
 * attaches debounced click listeners that call toComplete, goDone, bottomViewClick, share and
 * seeDetail. The same InnerUnbinder keeps the target and each view that got a listener, so unbind
 * can later null the activity's view fields, detach those listeners and drop the target. A missing
 * id or wrong view type makes the required lookups fail during bind, and unbind may run only once.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class RedPacketsEventAty$$ViewBinder<T extends RedPacketsEventAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so once bind returns every bound field
    // is set and every click handler is wired.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RedPacketsEventAty> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields holds one view that received a click listener, so unbind can
     * detach exactly those listeners.
     */
    private View view2131296477;

    private View view2131296457;

    private View view2131297733;

    private View view2131296573;

    private View view2131296560;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.ivHomeMessage = finder.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivHomeMessage'", ImageView.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.wvMain = finder.findRequiredViewAsType(source, R.id.wv_main, "field 'wvMain'", WebView.class);
      // btn_done is both a field and a click target, so it is found once as a plain View, cast for
      // the field, and reused for the listener.
      view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'toComplete'");
      target.btnDone = (Button) finder.castView(view, R.id.btn_done, "field 'btnDone'");
      view2131296457 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toComplete();
        }
      });
      target.llytSeeDetailView = finder.findRequiredView(source, R.id.llyt_bot_view, "field 'llytSeeDetailView'");
      view = finder.findRequiredView(source, R.id.btn_go_done, "field 'btnGoDone' and method 'goDone'");
      target.btnGoDone = (Button) finder.castView(view, R.id.btn_go_done, "field 'btnGoDone'");
      view2131296477 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goDone();
        }
      });
      // llyt_bottom_view has no field; it is looked up only to attach the bottomViewClick
      // listener.
      view = finder.findRequiredView(source, R.id.llyt_bottom_view, "method 'bottomViewClick'");
      view2131297733 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bottomViewClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_share, "method 'share'");
      view2131296573 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.share();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_see_detail, "method 'seeDetail'");
      view2131296560 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.seeDetail();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end, so a second unbind throws instead of touching views that
      // were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivHomeMessage = null;
      target.ivBacktomain = null;
      target.rlytHeader = null;
      target.wvMain = null;
      target.btnDone = null;
      target.llytSeeDetailView = null;
      target.btnGoDone = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // reaches the activity through target.
      view2131296457.setOnClickListener(null);
      view2131296457 = null;
      view2131296477.setOnClickListener(null);
      view2131296477 = null;
      view2131297733.setOnClickListener(null);
      view2131297733 = null;
      view2131296573.setOnClickListener(null);
      view2131296573 = null;
      view2131296560.setOnClickListener(null);
      view2131296560 = null;

      this.target = null;
    }
  }
}
