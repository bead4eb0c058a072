/*
 * Binds the nine view fields of SelectMemberFromGroupActivity from its layout when bind runs and
 * clears them again in unbind. Each field is looked up by its layout id and cast to the field's
 * type with a required lookup, so a missing or mismatched view fails at bind time rather than as a
 * later null. The InnerUnbinder keeps the target until unbind, which nulls every field so the
 * views are not held after teardown.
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

public class SelectMemberFromGroupActivity$$ViewBinder<T extends SelectMemberFromGroupActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectMemberFromGroupActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is kept so unbind can null the same fields later; it is the only state the
      // unbinder holds.
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etGroupSearch = finder.findRequiredViewAsType(source, R.id.et_group_search, "field 'etGroupSearch'", SearchEditText.class);
      target.lvGroupMember = finder.findRequiredViewAsType(source, R.id.lv_group_member, "field 'lvGroupMember'", ListView.class);
      target.tvLetter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
      target.sbaGroup = finder.findRequiredViewAsType(source, R.id.sba_group, "field 'sbaGroup'", SideBar.class);
      target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
      target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", Button.class);
      target.rlytSelect = finder.findRequiredViewAsType(source, R.id.rlyt_select, "field 'rlytSelect'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be cleared
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.tvTitle = null;
      target.etGroupSearch = null;
      target.lvGroupMember = null;
      target.tvLetter = null;
      target.sbaGroup = null;
      target.tvSelectNum = null;
      target.tvOk = null;
      target.rlytSelect = null;

      this.target = null;
    }
  }
}
