/*
 * Connects the invite-member screen's view fields to its layout. bind returns an InnerUnbinder
 * whose constructor finds every view by resource id in source and assigns it, cast to the field's
 * type, into the matching field of the target activity. unbind later clears those same fields and
 * then drops the target, so each unbinder can run only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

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

public class InviteMemberJoinActivity$$ViewBinder<T extends InviteMemberJoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens in the constructor, so all twelve fields are already set when the unbinder
    // is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteMemberJoinActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. A view that is missing from source, or is of a different class,
      // makes findRequiredViewAsType throw, and the quoted field name appears in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlytApplyMemberItem = finder.findRequiredViewAsType(source, R.id.rlyt_apply_member_item, "field 'rlytApplyMemberItem'", RelativeLayout.class);
      target.tvApplyNum = finder.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tvApplyNum'", TextView.class);
      target.llytPicInfo = finder.findRequiredViewAsType(source, R.id.llyt_pic_info, "field 'llytPicInfo'", LinearLayout.class);
      target.ivGroupImg = finder.findRequiredViewAsType(source, R.id.iv_group_img, "field 'ivGroupImg'", ImageView.class);
      target.ivFullChatImg = finder.findRequiredViewAsType(source, R.id.iv_full_chat_img, "field 'ivFullChatImg'", SImageView.class);
      target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
      target.tvGroupMemberNum = finder.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.btnSaveToPhone = finder.findRequiredViewAsType(source, R.id.btn_save_to_phone, "field 'btnSaveToPhone'", Button.class);
      target.btnShare = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
      target.ivRedPackets = finder.findRequiredViewAsType(source, R.id.iv_benefit_redpackets, "field 'ivRedPackets'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run, so a second unbind fails loudly
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.rlytApplyMemberItem = null;
      target.tvApplyNum = null;
      target.llytPicInfo = null;
      target.ivGroupImg = null;
      target.ivFullChatImg = null;
      target.tvGroupName = null;
      target.tvGroupMemberNum = null;
      target.ivQrcode = null;
      target.btnSaveToPhone = null;
      target.btnShare = null;
      target.ivRedPackets = null;

      // Dropping the reference is what arms the check above, and it also releases the activity.
      this.target = null;
    }
  }
}
