/*
 * ButterKnife binder for GroupApplyJoinAcitity. bind wraps the target in an InnerUnbinder whose
 * constructor looks up twelve views by resource ID in source and writes them straight into the
 * activity's @BindView fields. That works because those fields are package-private and this class
 * sits in the same package. Calling unbind on the returned Unbinder sets every one of those fields
 * back to null.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class GroupApplyJoinAcitity$$ViewBinder<T extends GroupApplyJoinAcitity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between binding and unbind; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends GroupApplyJoinAcitity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing view, or one of another class, raises an error naming
      // the quoted field. The IDs and types here must therefore match the activity's declarations.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvPrompt = finder.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
      target.ivFullChatImg = finder.findRequiredViewAsType(source, R.id.iv_full_chat_img, "field 'ivFullChatImg'", SImageView.class);
      target.rivGroupImg = finder.findRequiredViewAsType(source, R.id.riv_group_img, "field 'rivGroupImg'", RoundedImageView.class);
      target.rlytImg = finder.findRequiredViewAsType(source, R.id.rlyt_img, "field 'rlytImg'", RelativeLayout.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvGroupMemberNum = finder.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
      target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
      target.btnApplyJoin = finder.findRequiredViewAsType(source, R.id.btn_apply_join, "field 'btnApplyJoin'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.rlytHeader = null;
      target.tvPrompt = null;
      target.ivFullChatImg = null;
      target.rivGroupImg = null;
      target.rlytImg = null;
      target.tvName = null;
      target.tvGroupMemberNum = null;
      target.tvGroupName = null;
      target.btnApplyJoin = null;

      this.target = null;
    }
  }
}
