/*
 * Connects the holder of one friend-apply row to the views in its layout. bind creates an
 * InnerUnbinder, and its constructor fills the holder's fields by id from the source view before
 * the adapter sets any text or visibility on them. unbind sets the same fields back to null and
 * then drops its reference to the holder, so it can run only once. The fields it assigns are the
 * ones onBindViewHolder in the adapter relies on for every apply row.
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

public class FriendsApplyNoticeAdapter$FriendsApplyNoticeHolder$$ViewBinder<T extends FriendsApplyNoticeAdapter.FriendsApplyNoticeHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendsApplyNoticeAdapter.FriendsApplyNoticeHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and cast to the given class, and the quoted field name is used in
      // the failure message. A layout without the id, or with a view of another type, fails here
      // rather than later in the adapter.
      target.tvLetter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
      target.rlytLetter = finder.findRequiredViewAsType(source, R.id.rlyt_letter, "field 'rlytLetter'", RelativeLayout.class);
      // The avatar id must resolve to the library's RoundedImageView, because the adapter loads
      // images straight into that field.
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
      // Throws if bindings were already cleared, so a double unbind is reported rather than
      // ignored.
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

      // Clearing the stored holder is what lets the null check above detect a repeated call.
      this.target = null;
    }
  }
}
