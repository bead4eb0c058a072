/*
 * Binds the row views of an AttendancePunchcardAdapter.ViewHolder: forty-five view fields are
 * looked up in the row and stored on the holder, and unbind sets them all back to null. The fields
 * form two parallel blocks, one for start and one for end, each with the same twenty-two views in
 * the same order, plus one separator view bound without a class check. bind only creates an
 * InnerUnbinder, whose constructor does every lookup, and that unbinder keeps the holder until
 * unbind clears it.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.AttendanceDigitalClock;

public class AttendancePunchcardAdapter$ViewHolder$$ViewBinder<T extends AttendancePunchcardAdapter.ViewHolder> implements ViewBinder<T> {

  /**
   * bind does no work of its own, so the returned Unbinder is the only handle for later releasing
   * these views.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendancePunchcardAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    protected T target;

    /**
     * Every lookup is required: a missing id, or a view of a different class than the one given,
     * stops binding with an error quoting the field string, so the row layout must contain all
     * forty-five ids.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Start block; llytPunchStartTime is bound as a RelativeLayout despite its prefix, so the
      // holder field must have a type compatible with RelativeLayout.
      target.ivPointStart = finder.findRequiredViewAsType(source, R.id.iv_point_start, "field 'ivPointStart'", ImageView.class);
      target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
      target.tvPunchStartTime = finder.findRequiredViewAsType(source, R.id.tv_punch_start_time, "field 'tvPunchStartTime'", TextView.class);
      target.tvStartStatus = finder.findRequiredViewAsType(source, R.id.tv_start_status, "field 'tvStartStatus'", TextView.class);
      target.llytPunchStartTime = finder.findRequiredViewAsType(source, R.id.llyt_punch_start_time, "field 'llytPunchStartTime'", RelativeLayout.class);
      // WiFi and location each get an ImageView, a TextView and a RelativeLayout, and the same
      // triple appears again in the end block.
      target.ivWifiStart = finder.findRequiredViewAsType(source, R.id.iv_wifi_start, "field 'ivWifiStart'", ImageView.class);
      target.tvWifiNameStart = finder.findRequiredViewAsType(source, R.id.tv_wifi_name_start, "field 'tvWifiNameStart'", TextView.class);
      target.rlytWifiStart = finder.findRequiredViewAsType(source, R.id.rlyt_wifi_start, "field 'rlytWifiStart'", RelativeLayout.class);
      target.ivLocationStart = finder.findRequiredViewAsType(source, R.id.iv_location_start, "field 'ivLocationStart'", ImageView.class);
      target.tvLocationNameStart = finder.findRequiredViewAsType(source, R.id.tv_location_name_start, "field 'tvLocationNameStart'", TextView.class);
      target.rlytLocationStart = finder.findRequiredViewAsType(source, R.id.rlyt_location_start, "field 'rlytLocationStart'", RelativeLayout.class);
      target.tvUpdatePunchcardStart = finder.findRequiredViewAsType(source, R.id.tv_update_punchcard_start, "field 'tvUpdatePunchcardStart'", TextView.class);
      // llytPunchStartInfo is the only LinearLayout in the start block.
      target.llytPunchStartInfo = finder.findRequiredViewAsType(source, R.id.llyt_punch_start_info, "field 'llytPunchStartInfo'", LinearLayout.class);
      target.tvStartPunchStr = finder.findRequiredViewAsType(source, R.id.tv_start_punch_str, "field 'tvStartPunchStr'", TextView.class);
      // The start punch time is an AttendanceDigitalClock rather than a TextView, so the holder
      // field must be declared with that class or a supertype.
      target.tvStartPunchTime = finder.findRequiredViewAsType(source, R.id.tv_start_punch_time, "field 'tvStartPunchTime'", AttendanceDigitalClock.class);
      // btnStartPunch is bound as a RelativeLayout, not a Button, so anything attached to it acts
      // on that layout.
      target.btnStartPunch = finder.findRequiredViewAsType(source, R.id.btn_start_punch, "field 'btnStartPunch'", RelativeLayout.class);
      // Icon and two texts for the start prompt, followed by rlytStartPunch.
      target.ivPromptIconStart = finder.findRequiredViewAsType(source, R.id.iv_prompt_icon_start, "field 'ivPromptIconStart'", ImageView.class);
      target.tvPromptStrStart = finder.findRequiredViewAsType(source, R.id.tv_prompt_str_start, "field 'tvPromptStrStart'", TextView.class);
      target.tvPromptLookStart = finder.findRequiredViewAsType(source, R.id.tv_prompt_look_start, "field 'tvPromptLookStart'", TextView.class);
      target.rlytStartPunch = finder.findRequiredViewAsType(source, R.id.rlyt_start_punch, "field 'rlytStartPunch'", RelativeLayout.class);
      // flPunchStart is the only FrameLayout in the start block.
      target.flPunchStart = finder.findRequiredViewAsType(source, R.id.fl_punch_start, "field 'flPunchStart'", FrameLayout.class);
      target.rlytPunchStart = finder.findRequiredViewAsType(source, R.id.rlyt_punch_start, "field 'rlytPunchStart'", RelativeLayout.class);
      // End block: the same twenty-two classes in the same order as the start block, with End in
      // place of Start in ids and field names.
      target.ivPointEnd = finder.findRequiredViewAsType(source, R.id.iv_point_end, "field 'ivPointEnd'", ImageView.class);
      target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
      target.tvPunchEndTime = finder.findRequiredViewAsType(source, R.id.tv_punch_end_time, "field 'tvPunchEndTime'", TextView.class);
      target.tvEndStatus = finder.findRequiredViewAsType(source, R.id.tv_end_status, "field 'tvEndStatus'", TextView.class);
      target.llytPunchEndTime = finder.findRequiredViewAsType(source, R.id.llyt_punch_end_time, "field 'llytPunchEndTime'", RelativeLayout.class);
      target.ivWifiEnd = finder.findRequiredViewAsType(source, R.id.iv_wifi_end, "field 'ivWifiEnd'", ImageView.class);
      target.tvWifiNameEnd = finder.findRequiredViewAsType(source, R.id.tv_wifi_name_end, "field 'tvWifiNameEnd'", TextView.class);
      target.rlytWifiEnd = finder.findRequiredViewAsType(source, R.id.rlyt_wifi_end, "field 'rlytWifiEnd'", RelativeLayout.class);
      target.ivLocationEnd = finder.findRequiredViewAsType(source, R.id.iv_location_end, "field 'ivLocationEnd'", ImageView.class);
      target.tvLocationNameEnd = finder.findRequiredViewAsType(source, R.id.tv_location_name_end, "field 'tvLocationNameEnd'", TextView.class);
      target.rlytLocationEnd = finder.findRequiredViewAsType(source, R.id.rlyt_location_end, "field 'rlytLocationEnd'", RelativeLayout.class);
      target.tvUpdatePunchcardEnd = finder.findRequiredViewAsType(source, R.id.tv_update_punchcard_end, "field 'tvUpdatePunchcardEnd'", TextView.class);
      target.llytPunchEndInfo = finder.findRequiredViewAsType(source, R.id.llyt_punch_end_info, "field 'llytPunchEndInfo'", LinearLayout.class);
      target.tvEndPunchStr = finder.findRequiredViewAsType(source, R.id.tv_end_punch_str, "field 'tvEndPunchStr'", TextView.class);
      // Like its start counterpart, the end punch time must be an AttendanceDigitalClock.
      target.tvEndPunchTime = finder.findRequiredViewAsType(source, R.id.tv_end_punch_time, "field 'tvEndPunchTime'", AttendanceDigitalClock.class);
      target.btnEndPunch = finder.findRequiredViewAsType(source, R.id.btn_end_punch, "field 'btnEndPunch'", RelativeLayout.class);
      target.ivPromptIconEnd = finder.findRequiredViewAsType(source, R.id.iv_prompt_icon_end, "field 'ivPromptIconEnd'", ImageView.class);
      target.tvPromptStrEnd = finder.findRequiredViewAsType(source, R.id.tv_prompt_str_end, "field 'tvPromptStrEnd'", TextView.class);
      target.tvPromptLookEnd = finder.findRequiredViewAsType(source, R.id.tv_prompt_look_end, "field 'tvPromptLookEnd'", TextView.class);
      target.rlytEndPunch = finder.findRequiredViewAsType(source, R.id.rlyt_end_punch, "field 'rlytEndPunch'", RelativeLayout.class);
      target.flPunchEnd = finder.findRequiredViewAsType(source, R.id.fl_punch_end, "field 'flPunchEnd'", FrameLayout.class);
      target.rlytPunchEnd = finder.findRequiredViewAsType(source, R.id.rlyt_punch_end, "field 'rlytPunchEnd'", RelativeLayout.class);
      // findRequiredView skips the class check, so vLineSoftware only needs to be a View, though
      // it must still exist in the layout.
      target.vLineSoftware = finder.findRequiredView(source, R.id.v_line_software, "field 'vLineSoftware'");
    }

    /**
     * Releases the holder: all forty-five fields are nulled in lookup order, then the target
     * reference itself, so nothing here still points at the row views.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivPointStart = null;
      target.tvStartTime = null;
      target.tvPunchStartTime = null;
      target.tvStartStatus = null;
      target.llytPunchStartTime = null;
      target.ivWifiStart = null;
      target.tvWifiNameStart = null;
      target.rlytWifiStart = null;
      target.ivLocationStart = null;
      target.tvLocationNameStart = null;
      target.rlytLocationStart = null;
      target.tvUpdatePunchcardStart = null;
      target.llytPunchStartInfo = null;
      target.tvStartPunchStr = null;
      target.tvStartPunchTime = null;
      target.btnStartPunch = null;
      target.ivPromptIconStart = null;
      target.tvPromptStrStart = null;
      target.tvPromptLookStart = null;
      target.rlytStartPunch = null;
      target.flPunchStart = null;
      target.rlytPunchStart = null;
      target.ivPointEnd = null;
      target.tvEndTime = null;
      target.tvPunchEndTime = null;
      target.tvEndStatus = null;
      target.llytPunchEndTime = null;
      target.ivWifiEnd = null;
      target.tvWifiNameEnd = null;
      target.rlytWifiEnd = null;
      target.ivLocationEnd = null;
      target.tvLocationNameEnd = null;
      target.rlytLocationEnd = null;
      target.tvUpdatePunchcardEnd = null;
      target.llytPunchEndInfo = null;
      target.tvEndPunchStr = null;
      target.tvEndPunchTime = null;
      target.btnEndPunch = null;
      target.ivPromptIconEnd = null;
      target.tvPromptStrEnd = null;
      target.tvPromptLookEnd = null;
      target.rlytEndPunch = null;
      target.flPunchEnd = null;
      target.rlytPunchEnd = null;
      target.vLineSoftware = null;

      // Clearing the target last is what lets a repeated unbind be detected.
      this.target = null;
    }
  }
}
