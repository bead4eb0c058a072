/*
 * Binds the views of CreateMustArriveActivity's layout to its fields and click handlers. bind
 * returns an InnerUnbinder whose constructor looks up each required view in source, casts it into
 * the target field where there is one, and attaches debounced listeners that call the target's
 * click methods. Views that got a listener are also kept in private fields so unbind can detach
 * them. unbind reverses all of this and nulls its target, so it may be called only once per bind.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.mustarrive.views.MustArriveWorkCardView;

public class CreateMustArriveActivity$$ViewBinder<T extends CreateMustArriveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates its own unbinder; the returned Unbinder is the only handle for releasing
    // these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreateMustArriveActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * These five fields hold the views that received click listeners, only so that unbind can
     * remove those listeners.
     */
    private View view2131300029;

    private View view2131299957;

    private View view2131297428;

    private View view2131297230;

    private View view2131297612;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the handler and appears in the error raised when
      // the view is absent from source.
      view = finder.findRequiredView(source, R.id.tv_send, "field 'sendBtn' and method 'sendClick'");
      target.sendBtn = finder.castView(view, R.id.tv_send, "field 'sendBtn'");
      view2131300029 = view;
      // The debouncing listener drops a repeat click that arrives before its reset runs, so a fast
      // double tap calls sendClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_recipient, "field 'recipientTv' and method 'addRecipientClick'");
      target.recipientTv = finder.castView(view, R.id.tv_recipient, "field 'recipientTv'");
      view2131299957 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addRecipientClick();
        }
      });
      target.contentEt = finder.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
      target.workCardView = finder.findRequiredViewAsType(source, R.id.view_workcard, "field 'workCardView'", MustArriveWorkCardView.class);
      target.picRecycler = finder.findRequiredViewAsType(source, R.id.pic_recycler, "field 'picRecycler'", RecyclerView.class);
      target.rgType = finder.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
      view = finder.findRequiredView(source, R.id.iv_onoroff, "field 'ivOnOrOff' and method 'onOrOffClick'");
      target.ivOnOrOff = finder.castView(view, R.id.iv_onoroff, "field 'ivOnOrOff'");
      view2131297428 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOrOffClick();
        }
      });
      target.selectTimeTv = finder.findRequiredViewAsType(source, R.id.time_ok, "field 'selectTimeTv'", TextView.class);
      // Views with only a click handler set no target field; the view is still stored for unbind.
      view = finder.findRequiredView(source, R.id.iv_addPic, "method 'addPicClick'");
      view2131297230 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addPicClick();
        }
      });
      view = finder.findRequiredView(source, R.id.layout_sendTime, "method 'sendTimeClick'");
      view2131297612 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendTimeClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call lands here because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sendBtn = null;
      target.recipientTv = null;
      target.contentEt = null;
      target.workCardView = null;
      target.picRecycler = null;
      target.rgType = null;
      target.ivOnOrOff = null;
      target.selectTimeTv = null;

      // Each listener captures target, so it is removed before the view reference is dropped.
      view2131300029.setOnClickListener(null);
      view2131300029 = null;
      view2131299957.setOnClickListener(null);
      view2131299957 = null;
      view2131297428.setOnClickListener(null);
      view2131297428 = null;
      view2131297230.setOnClickListener(null);
      view2131297230 = null;
      view2131297612.setOnClickListener(null);
      view2131297612 = null;

      this.target = null;
    }
  }
}
