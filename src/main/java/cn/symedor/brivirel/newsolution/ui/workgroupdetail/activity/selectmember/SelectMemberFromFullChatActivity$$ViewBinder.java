/*
 * Binds the nine view fields of the member-selection activity from its layout and clears them
 * again. bind only creates an InnerUnbinder, whose constructor looks up each id through the Finder
 * and stores the typed view on the target. unbind nulls the same fields and drops the target, so
 * the calls must come in the order bind, then unbind, once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

public class SelectMemberFromFullChatActivity$$ViewBinder<T extends SelectMemberFromFullChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectMemberFromFullChatActivity> implements Unbinder {
    protected T target;

    /**
     * The Finder fails on a missing id or a wrong view type, and the quoted field name is passed
     * in for its error message. The etFullChatSearch field is read from the et_group_search id, as
     * written.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etFullChatSearch = finder.findRequiredViewAsType(source, R.id.et_group_search, "field 'etFullChatSearch'", SearchEditText.class);
      target.lvGroupMember = finder.findRequiredViewAsType(source, R.id.lv_group_member, "field 'lvGroupMember'", ListView.class);
      target.tvLetter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
      target.sbaGroup = finder.findRequiredViewAsType(source, R.id.sba_group, "field 'sbaGroup'", SideBar.class);
      target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
      target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", Button.class);
      target.rlytSelect = finder.findRequiredViewAsType(source, R.id.rlyt_select, "field 'rlytSelect'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.tvTitle = null;
      target.etFullChatSearch = null;
      target.lvGroupMember = null;
      target.tvLetter = null;
      target.sbaGroup = null;
      target.tvSelectNum = null;
      target.tvOk = null;
      target.rlytSelect = null;

      // Dropping the reference ends the tie to the activity and marks this unbinder as used.
      this.target = null;
    }
  }
}
