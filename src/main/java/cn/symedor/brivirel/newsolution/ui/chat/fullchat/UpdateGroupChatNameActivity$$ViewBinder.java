/*
 * Looks up each annotated view of the group-chat name screen and assigns it to the activity's
 * fields, then clears those fields again on request. bind hands the work to InnerUnbinder, whose
 * constructor does every lookup against source by resource ID; the returned Unbinder is what later
 * releases the references.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class UpdateGroupChatNameActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.chat.fullchat.UpdateGroupChatNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.chat.fullchat.UpdateGroupChatNameActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with an error naming the field if the view is absent or of another type,
     * so the layout must contain all six IDs.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvSaveName = finder.findRequiredViewAsType(source, R.id.tv_save_name, "field 'tvSaveName'", Button.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.etModifyFullChatName = finder.findRequiredViewAsType(source, R.id.et_modify_full_chat_name, "field 'etModifyFullChatName'", ClearEditText.class);
    }

    /**
     * Nulls all six view fields and then the target itself; a second call finds target null and
     * throws.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvSaveName = null;
      target.rlytHeader = null;
      target.etModifyFullChatName = null;
      this.target = null;
    }
  }
}
