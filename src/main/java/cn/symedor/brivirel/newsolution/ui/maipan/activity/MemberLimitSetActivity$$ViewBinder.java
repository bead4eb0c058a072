/*
 * Binds and releases the view fields of the member permission screen through ButterKnife. bind
 * does all of its work in the InnerUnbinder constructor, which looks up seventeen views by
 * resource id through the Finder and assigns each one to the matching field of the activity.
 * unbind later sets those same fields to null and drops its own reference to the activity. Each
 * unbinder can be used once; a second unbind throws.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

public class MemberLimitSetActivity$$ViewBinder<T extends MemberLimitSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder already has every field of target set, because the lookups run inside
    // its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemberLimitSetActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails if a view is missing or has the wrong type, so the layout set
     * by the activity must contain every id below with a compatible view class. The quoted string
     * names the field in that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvManage = finder.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", Button.class);
      target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", Button.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvAdd = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
      target.tvAllSelect = finder.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
      target.llytAddSelect = finder.findRequiredViewAsType(source, R.id.llyt_add_select, "field 'llytAddSelect'", LinearLayout.class);
      target.rlvMemberList = finder.findRequiredViewAsType(source, R.id.rlv_member_list, "field 'rlvMemberList'", RecyclerView.class);
      target.llytHasMember = finder.findRequiredViewAsType(source, R.id.llyt_has_member, "field 'llytHasMember'", LinearLayout.class);
      // The view behind this id is cast to LinearLayout to match the field's declared type,
      // whatever its name suggests, so the layout must use a LinearLayout here.
      target.rlytNoMember = finder.findRequiredViewAsType(source, R.id.rlyt_no_member, "field 'rlytNoMember'", LinearLayout.class);
      target.tvSelectMemberNum = finder.findRequiredViewAsType(source, R.id.tv_select_member_num, "field 'tvSelectMemberNum'", TextView.class);
      target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
      target.llytDeleteMember = finder.findRequiredViewAsType(source, R.id.llyt_delete_member, "field 'llytDeleteMember'", LinearLayout.class);
      target.tvMemberLetter = finder.findRequiredViewAsType(source, R.id.tv_member_letter, "field 'tvMemberLetter'", TextView.class);
      target.sbaMemberSelector = finder.findRequiredViewAsType(source, R.id.sba_member_selector, "field 'sbaMemberSelector'", SideBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and a second call is rejected rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvManage = null;
      target.tvCancel = null;
      target.rlytHeader = null;
      target.tvAdd = null;
      target.tvAllSelect = null;
      target.llytAddSelect = null;
      target.rlvMemberList = null;
      target.llytHasMember = null;
      target.rlytNoMember = null;
      target.tvSelectMemberNum = null;
      target.tvDelete = null;
      target.llytDeleteMember = null;
      target.tvMemberLetter = null;
      target.sbaMemberSelector = null;

      // Clearing target is what makes the check above throw on any later call, and it stops the
      // unbinder from keeping the activity reachable.
      this.target = null;
    }
  }
}
