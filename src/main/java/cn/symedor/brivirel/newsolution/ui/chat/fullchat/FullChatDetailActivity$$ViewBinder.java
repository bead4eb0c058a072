/*
 * Binds the detail screen's sixteen view fields to views in its layout and clears them again. bind
 * creates an InnerUnbinder. Its constructor looks up each view by resource ID through the Finder
 * and stores it on the target. The returned Unbinder's unbind nulls the same fields and drops its
 * own target reference, so it can be called only once.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class FullChatDetailActivity$$ViewBinder<T extends FullChatDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding happens in the constructor, so the target's fields are filled when this returns. The
    // returned object is the only handle for releasing them later.
    return new FullChatDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind. A null target marks an unbinder that has
   * already been used.
   */
  protected static class InnerUnbinder<T extends FullChatDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call expects the ID to exist in source with a view of the given
     * class. The quoted field name is only used in the error raised when a required view is
     * missing or has another type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivFullChatImg = finder.findRequiredViewAsType(source, R.id.iv_full_chat_img, "field 'ivFullChatImg'", SImageView.class);
      target.rivImg = finder.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundedImageView.class);
      target.tvChatName = finder.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'tvChatName'", TextView.class);
      target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
      target.tvFullChatName = finder.findRequiredViewAsType(source, R.id.tv_full_chat_name, "field 'tvFullChatName'", TextView.class);
      target.rlytFullChatName = finder.findRequiredViewAsType(source, R.id.rlyt_full_chat_name, "field 'rlytFullChatName'", RelativeLayout.class);
      target.rlytFullChatQrcode = finder.findRequiredViewAsType(source, R.id.rlyt_full_chat_qrcode, "field 'rlytFullChatQrcode'", RelativeLayout.class);
      target.rlytFullChatManage = finder.findRequiredViewAsType(source, R.id.rlyt_full_chat_manage, "field 'rlytFullChatManage'", RelativeLayout.class);
      target.rlytFullChatFile = finder.findRequiredViewAsType(source, R.id.rlyt_full_chat_file, "field 'rlytFullChatFile'", RelativeLayout.class);
      target.tvFullChatMemberNum = finder.findRequiredViewAsType(source, R.id.tv_full_chat_member_num, "field 'tvFullChatMemberNum'", TextView.class);
      target.gvFullChatMember = finder.findRequiredViewAsType(source, R.id.gv_full_chat_member, "field 'gvFullChatMember'", MyGridView.class);
      target.rlytFullChatMember = finder.findRequiredViewAsType(source, R.id.rlyt_full_chat_member, "field 'rlytFullChatMember'", RelativeLayout.class);
      target.cbTopFullChat = finder.findRequiredViewAsType(source, R.id.cb_top_full_chat, "field 'cbTopFullChat'", CheckBox.class);
      target.cbDisturbFullChat = finder.findRequiredViewAsType(source, R.id.cb_disturb_full_chat, "field 'cbDisturbFullChat'", CheckBox.class);
      target.rlytDeleteFullChatRecord = finder.findRequiredViewAsType(source, R.id.rlyt_delete_full_chat_record, "field 'rlytDeleteFullChatRecord'", RelativeLayout.class);
      target.btnOutFullChat = finder.findRequiredViewAsType(source, R.id.btn_out_full_chat, "field 'btnOutFullChat'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing, because the first call nulls the
      // target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields are cleared in the same order they were bound, so the activity keeps no
      // references to views after unbind.
      target.ivFullChatImg = null;
      target.rivImg = null;
      target.tvChatName = null;
      target.tvGroupName = null;
      target.tvFullChatName = null;
      target.rlytFullChatName = null;
      target.rlytFullChatQrcode = null;
      target.rlytFullChatManage = null;
      target.rlytFullChatFile = null;
      target.tvFullChatMemberNum = null;
      target.gvFullChatMember = null;
      target.rlytFullChatMember = null;
      target.cbTopFullChat = null;
      target.cbDisturbFullChat = null;
      target.rlytDeleteFullChatRecord = null;
      target.btnOutFullChat = null;

      // Clearing the reference releases the activity and arms the already-cleared check above for
      // any later call.
      this.target = null;
    }
  }
}
