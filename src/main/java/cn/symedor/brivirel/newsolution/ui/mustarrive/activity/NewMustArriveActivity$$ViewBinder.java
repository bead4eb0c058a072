/*
 * Binds the views of the NewMustArriveActivity layout into that activity's fields and later clears
 * them. bind creates an InnerUnbinder whose constructor does every lookup against the given
 * source, so all fields are set as soon as bind returns. unbind sets every bound field back to
 * null and drops the target, and a second unbind throws. The fields assigned in the constructor
 * and the fields nulled in unbind must stay the same set whenever a view is added or removed.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.ui.mustarrive.viewholder.MyVoiceRecorderView;
import cn.symedor.brivirel.newsolution.widget.SmoothInputLayout;

/**
 * ButterKnife entry point for NewMustArriveActivity and its subclasses. bind hands all of the work
 * to InnerUnbinder.
 */
public class NewMustArriveActivity$$ViewBinder<T extends NewMustArriveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind. It is protected so that binders for subclasses can
   * extend it.
   */
  protected static class InnerUnbinder<T extends NewMustArriveActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType looks the ID up in source and casts the view to the given
      // class. A missing view or a wrong type fails with an error naming the field from the quoted
      // text, so the layout must contain every ID listed here.
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      target.rlVoiceRecorder = finder.findRequiredViewAsType(source, R.id.rl_voice_recorder, "field 'rlVoiceRecorder'", RelativeLayout.class);
      target.slvContent = finder.findRequiredViewAsType(source, R.id.slv_content, "field 'slvContent'", ScrollView.class);
      target.ivText = finder.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", ImageView.class);
      target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
      target.llytText = finder.findRequiredViewAsType(source, R.id.llyt_text, "field 'llytText'", LinearLayout.class);
      target.ivVoiceRecording = finder.findRequiredViewAsType(source, R.id.iv_voice_recording, "field 'ivVoiceRecording'", ImageView.class);
      target.tvVoice = finder.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
      target.llytVoice = finder.findRequiredViewAsType(source, R.id.llyt_voice, "field 'llytVoice'", LinearLayout.class);
      target.llytTextVoice = finder.findRequiredViewAsType(source, R.id.llyt_text_voice, "field 'llytTextVoice'", LinearLayout.class);
      target.ivRecord = finder.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
      target.ivVoiceDelete = finder.findRequiredViewAsType(source, R.id.iv_voice_delete, "field 'ivVoiceDelete'", ImageView.class);
      target.tvVoiceTxt = finder.findRequiredViewAsType(source, R.id.tv_voice_txt, "field 'tvVoiceTxt'", TextView.class);
      target.ivRecordPlay = finder.findRequiredViewAsType(source, R.id.iv_record_play, "field 'ivRecordPlay'", ImageView.class);
      target.flytRecord = finder.findRequiredViewAsType(source, R.id.flyt_record, "field 'flytRecord'", FrameLayout.class);
      target.silLytMore = finder.findRequiredViewAsType(source, R.id.sil_lyt_more, "field 'silLytMore'", LinearLayout.class);
      target.silLytPane = finder.findRequiredViewAsType(source, R.id.sil_lyt_pane, "field 'silLytPane'", FrameLayout.class);
      // Field name and ID differ here: lytContent is bound to sil_lyt_content.
      target.lytContent = finder.findRequiredViewAsType(source, R.id.sil_lyt_content, "field 'lytContent'", SmoothInputLayout.class);
      // Looked up as a plain View with no type check, unlike the other fields.
      target.vLine1 = finder.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
      target.rlOthermode = finder.findRequiredViewAsType(source, R.id.rl_othermode, "field 'rlOthermode'", RelativeLayout.class);
      // Custom view classes must match the class used in the layout, or the type check fails at
      // bind time.
      target.voiceRecorder = finder.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorder'", MyVoiceRecorderView.class);
      target.ivVoice = finder.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
      target.tvLength = finder.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
      target.bubble = finder.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
      target.easeChatRowVoice = finder.findRequiredViewAsType(source, R.id.easeChatRowVoice, "field 'easeChatRowVoice'", RelativeLayout.class);
      target.ivContent = finder.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
      target.rlIv = finder.findRequiredViewAsType(source, R.id.rl_iv, "field 'rlIv'", RelativeLayout.class);
      target.tlContent = finder.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", RelativeLayout.class);
      target.rlPic = finder.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
      target.gvPic = finder.findRequiredViewAsType(source, R.id.gv_pic, "field 'gvPic'", MyGridView.class);
      target.rlGvpic = finder.findRequiredViewAsType(source, R.id.rl_gvpic, "field 'rlGvpic'", RelativeLayout.class);
      target.tvReceiver = finder.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
      target.receiverAvatar = finder.findRequiredViewAsType(source, R.id.receiver_avatar, "field 'receiverAvatar'", RelativeLayout.class);
      target.gvMustarriveReceiver = finder.findRequiredViewAsType(source, R.id.gv_mustarrive_receiver, "field 'gvMustarriveReceiver'", MyGridView.class);
      target.sendType = finder.findRequiredViewAsType(source, R.id.send_type, "field 'sendType'", RelativeLayout.class);
      target.rgType = finder.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
      target.typeInApp = finder.findRequiredViewAsType(source, R.id.type_in_app, "field 'typeInApp'", RadioButton.class);
      target.typeInWechat = finder.findRequiredViewAsType(source, R.id.type_in_wechat, "field 'typeInWechat'", RadioButton.class);
      target.typeInSms = finder.findRequiredViewAsType(source, R.id.type_in_sms, "field 'typeInSms'", RadioButton.class);
      target.typeInPhone = finder.findRequiredViewAsType(source, R.id.type_in_phone, "field 'typeInPhone'", RadioButton.class);
      // ivOnOrOff is bound to the iv_onoroff ID.
      target.ivOnOrOff = finder.findRequiredViewAsType(source, R.id.iv_onoroff, "field 'ivOnOrOff'", ImageView.class);
      target.sendDelay = finder.findRequiredViewAsType(source, R.id.send_delay, "field 'sendDelay'", RelativeLayout.class);
      target.timeOk = finder.findRequiredViewAsType(source, R.id.time_ok, "field 'timeOk'", TextView.class);
      target.sendTime = finder.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", LinearLayout.class);
      target.activityMustArrive = finder.findRequiredViewAsType(source, R.id.activity_must_arrive, "field 'activityMustArrive'", LinearLayout.class);
      // tvSend is checked against Button, so the layout view must be a Button or a subclass of it.
      target.tvSend = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", Button.class);
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind on a target that has already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets go of the views so the activity no longer refers to them after
      // unbind. Any later read of these fields sees null.
      target.etContent = null;
      target.rlVoiceRecorder = null;
      target.slvContent = null;
      target.ivText = null;
      target.tvText = null;
      target.llytText = null;
      target.ivVoiceRecording = null;
      target.tvVoice = null;
      target.llytVoice = null;
      target.llytTextVoice = null;
      target.ivRecord = null;
      target.ivVoiceDelete = null;
      target.tvVoiceTxt = null;
      target.ivRecordPlay = null;
      target.flytRecord = null;
      target.silLytMore = null;
      target.silLytPane = null;
      target.lytContent = null;
      target.vLine1 = null;
      target.rlOthermode = null;
      target.voiceRecorder = null;
      target.ivVoice = null;
      target.tvLength = null;
      target.bubble = null;
      target.easeChatRowVoice = null;
      target.ivContent = null;
      target.rlIv = null;
      target.tlContent = null;
      target.rlPic = null;
      target.gvPic = null;
      target.rlGvpic = null;
      target.tvReceiver = null;
      target.receiverAvatar = null;
      target.gvMustarriveReceiver = null;
      target.sendType = null;
      target.rgType = null;
      target.typeInApp = null;
      target.typeInWechat = null;
      target.typeInSms = null;
      target.typeInPhone = null;
      target.ivOnOrOff = null;
      target.sendDelay = null;
      target.timeOk = null;
      target.sendTime = null;
      target.activityMustArrive = null;
      target.tvSend = null;
      target.ibtnBack = null;

      // Clearing the target makes the guard above throw on any repeated call.
      this.target = null;
    }
  }
}
