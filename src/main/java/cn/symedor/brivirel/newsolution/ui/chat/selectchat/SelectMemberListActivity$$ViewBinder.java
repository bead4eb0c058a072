/*
 * Binds the four view fields of a SelectMemberListActivity to views found in a source and clears
 * them again. bind creates an InnerUnbinder, whose constructor looks up each view and keeps the
 * target, and whose unbind nulls the same four fields.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SelectMemberListActivity$$ViewBinder<T extends SelectMemberListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectMemberListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another type makes binding fail, and
      // the quoted field name goes into that error message.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.btnAddMember = finder.findRequiredViewAsType(source, R.id.btn_add_member, "field 'btnAddMember'", Button.class);
      target.rlvMemberList = finder.findRequiredViewAsType(source, R.id.rlv_member_list, "field 'rlvMemberList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once per bind; a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.title = null;
      target.btnAddMember = null;
      target.rlvMemberList = null;

      // Dropping the target reference also makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
