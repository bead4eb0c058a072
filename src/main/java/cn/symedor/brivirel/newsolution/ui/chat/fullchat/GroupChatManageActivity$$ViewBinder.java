/*
 * Binds the seven annotated view fields of GroupChatManageActivity to views looked up in the given
 * source, and clears them again. bind creates an InnerUnbinder whose constructor does every lookup
 * at once and keeps the activity. unbind nulls those same seven fields and drops its reference, so
 * each unbinder can be cleared only once.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

@SuppressWarnings("ALL")
public class GroupChatManageActivity$$ViewBinder<T extends GroupChatManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call returns a new unbinder, so every bind needs its own matching unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GroupChatManageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from the source or the view has a
      // different type. The quoted text names the field in that failure.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.btnSwitchManage = finder.findRequiredViewAsType(source, R.id.btn_switch_manage, "field 'btnSwitchManage'", CheckBox.class);
      target.btnSwitchRemindAllMember = finder.findRequiredViewAsType(source, R.id.btn_switch_remind_all_member, "field 'btnSwitchRemindAllMember'", CheckBox.class);
      target.btnSwitchJoinVerify = finder.findRequiredViewAsType(source, R.id.btn_switch_join_verify, "field 'btnSwitchJoinVerify'", CheckBox.class);
      target.btnSwitchSyncFileToMcloud = finder.findRequiredViewAsType(source, R.id.btn_switch_sync_file_to_mcloud, "field 'btnSwitchSyncFileToMcloud'", CheckBox.class);
      target.rlytSetGroupNotSpeaking = finder.findRequiredViewAsType(source, R.id.rlyt_set_group_not_speaking, "field 'rlytSetGroupNotSpeaking'", RelativeLayout.class);
      target.rlytTransferAdmin = finder.findRequiredViewAsType(source, R.id.rlyt_transfer_admin, "field 'rlytTransferAdmin'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time on the same unbinder throws here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.btnSwitchManage = null;
      target.btnSwitchRemindAllMember = null;
      target.btnSwitchJoinVerify = null;
      target.btnSwitchSyncFileToMcloud = null;
      target.rlytSetGroupNotSpeaking = null;
      target.rlytTransferAdmin = null;

      // Dropping the reference is what makes the check above catch a repeated unbind.
      this.target = null;
    }
  }
}
