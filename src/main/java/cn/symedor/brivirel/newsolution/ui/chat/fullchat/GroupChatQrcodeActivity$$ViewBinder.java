/*
 * Binds the activity's eleven view fields to views found by resource id in the given source, and
 * later clears them again. bind hands all work to an InnerUnbinder, whose constructor runs every
 * lookup at once; a missing view or one of the wrong class makes the lookup fail rather than leave
 * a field null. unbind sets the same fields back to null and then drops its own target reference,
 * so the unbinder can be used once.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;

// Generated code from Butter Knife. Do not modify!
public class GroupChatQrcodeActivity$$ViewBinder<T extends GroupChatQrcodeActivity> implements ViewBinder<T> {
  /**
   * The fields are already filled by the time this returns, because the lookups run in the
   * InnerUnbinder constructor.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GroupChatQrcodeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the target field, so a missing or mistyped view is reported
      // by field name instead of by raw id.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlytApplyMemberItem = finder.findRequiredViewAsType(source, R.id.rlyt_apply_member_item, "field 'rlytApplyMemberItem'", RelativeLayout.class);
      target.ivGroupImg = finder.findRequiredViewAsType(source, R.id.iv_group_img, "field 'ivGroupImg'", ImageView.class);
      // The view at this id is cast to the app's SImageView, so the layout must declare that class
      // here, not a plain ImageView.
      target.ivFullChatImg = finder.findRequiredViewAsType(source, R.id.iv_full_chat_img, "field 'ivFullChatImg'", SImageView.class);
      target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
      target.tvChatType = finder.findRequiredViewAsType(source, R.id.tv_chat_type, "field 'tvChatType'", TextView.class);
      target.tvGroupMemberNum = finder.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.btnSaveToPhone = finder.findRequiredViewAsType(source, R.id.btn_save_to_phone, "field 'btnSaveToPhone'", Button.class);
      target.btnShare = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
      target.llytPicInfo = finder.findRequiredViewAsType(source, R.id.llyt_pic_info, "field 'llytPicInfo'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of quietly doing nothing, because the target reference
      // was cleared by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.rlytApplyMemberItem = null;
      target.ivGroupImg = null;
      target.ivFullChatImg = null;
      target.tvGroupName = null;
      target.tvChatType = null;
      target.tvGroupMemberNum = null;
      target.ivQrcode = null;
      target.btnSaveToPhone = null;
      target.btnShare = null;
      target.llytPicInfo = null;

      // Clearing the target last is what arms the null check above for any later call.
      this.target = null;
    }
  }
}
