/*
 * Wires the activity's seven annotated view fields to views found in a given source and clears
 * them again. bind returns an InnerUnbinder whose constructor looks up each id through the Finder,
 * requiring that the view exists and has the named type. unbind nulls every field and then the
 * stored target, so a second call to unbind throws.
 */
package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

public class NotDisturbActivity$$ViewBinder<T extends NotDisturbActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the constructor, so a missing or mistyped view fails at bind
    // time and not later, on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NotDisturbActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
      // the quoted field name goes into that error message.
      target.llytDisturb = finder.findRequiredViewAsType(source, R.id.llyt_disturb, "field 'llytDisturb'", LinearLayout.class);
      target.ivSwitch = finder.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", CommonItem.class);
      target.llytTime = finder.findRequiredViewAsType(source, R.id.llyt_time, "field 'llytTime'", LinearLayout.class);
      target.rlytStartTime = finder.findRequiredViewAsType(source, R.id.rlyt_start_time, "field 'rlytStartTime'", RelativeLayout.class);
      target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
      target.rlytEndTime = finder.findRequiredViewAsType(source, R.id.rlyt_end_time, "field 'rlytEndTime'", RelativeLayout.class);
      target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target marks the already-unbound state, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytDisturb = null;
      target.ivSwitch = null;
      target.llytTime = null;
      target.rlytStartTime = null;
      target.tvStartTime = null;
      target.rlytEndTime = null;
      target.tvEndTime = null;

      // Dropping the reference lets the activity be collected and makes any later unbind call fail
      // through the check above.
      this.target = null;
    }
  }
}
