/*
 * Fills each view field of a FriendsApplyHolder with the view of the matching id found under a
 * source, and clears those fields again on request. bind hands all the work to InnerUnbinder. Its
 * constructor does every lookup at once and keeps the holder, so that unbind can later null the
 * same twelve fields. Each unbind must follow its own bind.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class FriendsApplyAdapter$FriendsApplyHolder$$ViewBinder<T extends FriendsApplyAdapter.FriendsApplyHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The lookups run here in the constructor, so the returned Unbinder is already fully bound
    // when bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendsApplyAdapter.FriendsApplyHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup uses the required variant cast to the field's declared type. The quoted text
      // names the field in the Finder's error if the id is missing or the view has another type.
      target.tvLetter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
      target.rlytLetter = finder.findRequiredViewAsType(source, R.id.rlyt_letter, "field 'rlytLetter'", RelativeLayout.class);
      target.rivUserImg = finder.findRequiredViewAsType(source, R.id.riv_user_img, "field 'rivUserImg'", RoundedImageView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
      target.btnAccept = finder.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", Button.class);
      target.btnAdd = finder.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.rlytOperate = finder.findRequiredViewAsType(source, R.id.rlyt_operate, "field 'rlytOperate'", RelativeLayout.class);
      target.rlytItem = finder.findRequiredViewAsType(source, R.id.rlyt_item, "field 'rlytItem'", RelativeLayout.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      target.rlytMore = finder.findRequiredViewAsType(source, R.id.rlyt_more, "field 'rlytMore'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails at once instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvLetter = null;
      target.rlytLetter = null;
      target.rivUserImg = null;
      target.tvUserName = null;
      target.tvInfo = null;
      target.btnAccept = null;
      target.btnAdd = null;
      target.tvStatus = null;
      target.rlytOperate = null;
      target.rlytItem = null;
      target.tvMore = null;
      target.rlytMore = null;

      // Dropping the holder reference lets it be collected and marks this binding as used up for
      // the check above.
      this.target = null;
    }
  }
}
