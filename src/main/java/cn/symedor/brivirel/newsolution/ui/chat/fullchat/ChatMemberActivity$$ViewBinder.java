/*
 * Binds the six view fields of a ChatMemberActivity by resource id and clears them again on
 * unbind. bind creates an InnerUnbinder whose constructor looks up each view through the Finder
 * and writes it into the target's field. The unbinder keeps the target only so unbind can null
 * those same six fields. After the first unbind the target reference is dropped, so the unbinder
 * can be used once.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

public class ChatMemberActivity$$ViewBinder<T extends ChatMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChatMemberActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another type makes the Finder fail,
      // naming the quoted field.
      target.ibtnAddMember = finder.findRequiredViewAsType(source, R.id.ibtn_add_member, "field 'ibtnAddMember'", ImageButton.class);
      target.etGroupChatSearch = finder.findRequiredViewAsType(source, R.id.et_group_chat_search, "field 'etGroupChatSearch'", SearchEditText.class);
      target.tvJumpOrganization = finder.findRequiredViewAsType(source, R.id.tv_jump_organization, "field 'tvJumpOrganization'", TextView.class);
      target.rlvFullChatMember = finder.findRequiredViewAsType(source, R.id.rlv_full_chat_member, "field 'rlvFullChatMember'", RecyclerView.class);
      target.tvLetter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
      target.sbaContacts = finder.findRequiredViewAsType(source, R.id.sba_contacts, "field 'sbaContacts'", SideBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds the target already cleared and throws here rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnAddMember = null;
      target.etGroupChatSearch = null;
      target.tvJumpOrganization = null;
      target.rlvFullChatMember = null;
      target.tvLetter = null;
      target.sbaContacts = null;

      // Dropping the reference lets the activity be collected even if this unbinder is still held.
      this.target = null;
    }
  }
}
