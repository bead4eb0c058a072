/*
 * Binds the ten annotated view fields of MeetingRemindActivity to views in the inflated layout,
 * and later clears them. bind creates an InnerUnbinder, whose constructor does every lookup at
 * once against the given source through the Finder. The returned Unbinder is the only handle that
 * can undo those bindings, and it keeps the target so unbind knows which activity's fields to
 * null.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MeetingRemindActivity$$ViewBinder<T extends MeetingRemindActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MeetingRemindActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: ButterKnife's Finder throws if the id is absent from source
            // or the view is not of the given class, and the quoted field name goes into that
            // error message. The layout must therefore contain all ten ids before the activity can
            // use these fields.
            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.ivOk = finder.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
            target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
            target.rvRemind = finder.findRequiredViewAsType(source, R.id.rv_remind, "field 'rvRemind'", RecyclerView.class);
            target.typeInApp = finder.findRequiredViewAsType(source, R.id.type_in_app, "field 'typeInApp'", RadioButton.class);
            target.typeInWechat = finder.findRequiredViewAsType(source, R.id.type_in_wechat, "field 'typeInWechat'", RadioButton.class);
            target.typeInSms = finder.findRequiredViewAsType(source, R.id.type_in_sms, "field 'typeInSms'", RadioButton.class);
            target.typeInPhone = finder.findRequiredViewAsType(source, R.id.type_in_phone, "field 'typeInPhone'", RadioButton.class);
            target.rgType = finder.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Unbinding works once: the target reference is cleared at the end, so a second call
            // lands here and throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ibtnBack = null;
            target.tvTime = null;
            target.ivOk = null;
            target.rlEmpty = null;
            target.rvRemind = null;
            target.typeInApp = null;
            target.typeInWechat = null;
            target.typeInSms = null;
            target.typeInPhone = null;
            target.rgType = null;

            // Dropping the reference means this unbinder no longer keeps the activity reachable,
            // even if the unbinder itself is still held.
            this.target = null;
        }
    }
}
