/*
 * Binds the views of the group mute-settings screen onto the activity's fields with ButterKnife,
 * connects three of them to its click handler, and undoes all of this on request. bind creates an
 * InnerUnbinder, and its constructor does the work. The constructor looks up every view in source
 * through the Finder and assigns each one to the matching target field. It also wraps the three
 * clickable views in a debouncing listener that forwards to onViewClicked. The unbinder keeps the
 * target and those three views so that unbind can null the fields, detach the listeners and then
 * refuse a second call.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat.nospeak;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * All binding happens inside the InnerUnbinder constructor, so the Unbinder returned by bind is
 * the only handle for releasing the bindings.
 */
public class GroupNotSpeakingActivity$$ViewBinder<T extends GroupNotSpeakingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity until unbind runs; a null target is how a cleared binder is recognised.
   */
  protected static class InnerUnbinder<T extends GroupNotSpeakingActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the two below hold the three clickable views (rl_add_nospeak,
     * rl_all_no_speak, tv_add_speak_member) only so that unbind can remove their listeners.
     */
    private View view2131298305;

    private View view2131298311;

    private View view2131299225;

    /**
     * Every lookup is "required", so an id missing from source makes binding throw instead of
     * leaving a field null.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.ivAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
      // The view is fetched untyped first, so the same instance can be cast into its field and
      // also receive a click listener.
      view = finder.findRequiredView(source, R.id.rl_add_nospeak, "field 'rlAddNospeak' and method 'onViewClicked'");
      target.rlAddNospeak = (RelativeLayout) finder.castView(view, R.id.rl_add_nospeak, "field 'rlAddNospeak'");
      view2131298305 = view;
      // The debouncing listener drops a tap that arrives while a previous one is still being
      // handled, so rapid taps reach onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvAllNospeakMember = finder.findRequiredViewAsType(source, R.id.tv_all_nospeak_member, "field 'tvAllNospeakMember'", TextView.class);
      target.rvNospeakMember = finder.findRequiredViewAsType(source, R.id.rv_nospeak_member, "field 'rvNospeakMember'", RecyclerView.class);
      target.rvSpeakMember = finder.findRequiredViewAsType(source, R.id.rv_speak_member, "field 'rvSpeakMember'", RecyclerView.class);
      target.tvAllNospeak = finder.findRequiredViewAsType(source, R.id.tv_all_nospeak, "field 'tvAllNospeak'", TextView.class);
      target.cbTopFullChat = finder.findRequiredViewAsType(source, R.id.cb_top_full_chat, "field 'cbTopFullChat'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.rl_all_no_speak, "field 'rlAllNoSpeak' and method 'onViewClicked'");
      target.rlAllNoSpeak = (RelativeLayout) finder.castView(view, R.id.rl_all_no_speak, "field 'rlAllNoSpeak'");
      view2131298311 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_add_speak_member, "field 'tvAddSpeakMember' and method 'onViewClicked'");
      target.tvAddSpeakMember = (TextView) finder.castView(view, R.id.tv_add_speak_member, "field 'tvAddSpeakMember'");
      view2131299225 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulled target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.rlytHeader = null;
      target.ivAdd = null;
      target.rlAddNospeak = null;
      target.tvAllNospeakMember = null;
      target.rvNospeakMember = null;
      target.rvSpeakMember = null;
      target.tvAllNospeak = null;
      target.cbTopFullChat = null;
      target.rlAllNoSpeak = null;
      target.line = null;
      target.tvAddSpeakMember = null;

      // Listeners are detached before the references are dropped, so the views stop holding
      // anonymous listeners that capture target.
      view2131298305.setOnClickListener(null);
      view2131298305 = null;
      view2131298311.setOnClickListener(null);
      view2131298311 = null;
      view2131299225.setOnClickListener(null);
      view2131299225 = null;

      // Clearing target last marks this binder as spent; this is the condition checked at the top
      // of unbind.
      this.target = null;
    }
  }
}
