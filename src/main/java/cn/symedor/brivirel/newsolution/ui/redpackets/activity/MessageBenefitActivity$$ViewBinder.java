/*
 * Binds the MessageBenefitActivity layout's views to the activity's fields and wires the history
 * button to jumpHistoryActivity through a debouncing click listener. bind creates an
 * InnerUnbinder, whose constructor does all the lookups. The unbinder keeps the target and the
 * clickable view so that unbind can later null every bound field and detach the listener. Each
 * lookup is "required", so if the layout lacks one of these ids, binding fails instead of leaving
 * a field null.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * The type parameter lets subclasses of MessageBenefitActivity reuse the same bindings.
 */
public class MessageBenefitActivity$$ViewBinder<T extends MessageBenefitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageBenefitActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the history button separately from target.btnHistory so that unbind can still reach it
     * and detach its listener.
     */
    private View view2131296487;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.ivHomeMessage = finder.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivHomeMessage'", ImageView.class);
      // The button is looked up once as a plain View because the same instance is both cast into
      // the field and given the click listener.
      view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'jumpHistoryActivity'");
      target.btnHistory = (Button) finder.castView(view, R.id.btn_history, "field 'btnHistory'");
      view2131296487 = view;
      // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap opens the
      // history screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpHistoryActivity();
        }
      });
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.rlvBenefitList = finder.findRequiredViewAsType(source, R.id.rlv_benefit_list, "field 'rlvBenefitList'", RecyclerView.class);
      target.srlBenefitList = finder.findRequiredViewAsType(source, R.id.srl_benefit_list, "field 'srlBenefitList'", SwipeRefreshLayout.class);
      target.llNoRecord = finder.findRequiredViewAsType(source, R.id.ll_no_record, "field 'llNoRecord'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binder can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ivHomeMessage = null;
      target.btnHistory = null;
      target.rlytHeader = null;
      target.rlvBenefitList = null;
      target.srlBenefitList = null;
      target.llNoRecord = null;

      // The listener is removed before the reference is dropped, so the button no longer holds a
      // callback that calls into the activity.
      view2131296487.setOnClickListener(null);
      view2131296487 = null;

      // Clearing target is what marks this unbinder as used.
      this.target = null;
    }
  }
}
