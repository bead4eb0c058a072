/*
 * Binds the address-book activity's views to its fields and wires one click handler, in the form
 * ButterKnife uses for its view binders. bind creates an InnerUnbinder, and its constructor looks
 * up each view by resource id on the source and assigns it to the matching target field, failing
 * if a required view is absent or has the wrong type. The help button is also kept inside the
 * unbinder so that unbind can detach its click listener. unbind nulls every bound field and can
 * succeed only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WorkGroupAddressBookActivity$$ViewBinder<T extends WorkGroupAddressBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the unbinder's constructor, so the fields are filled as soon as bind
    // returns. The caller must keep the returned Unbinder in order to clear them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkGroupAddressBookActivity> implements Unbinder {
    protected T target;

    /**
     * This is held apart from the target's field because unbind nulls that field before it removes
     * the listener from this view.
     */
    private View ibtnHelpSystemView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the quoted description when the id is missing from
      // source or the view is not of the requested class.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.btnSwitchWatermark = finder.findRequiredViewAsType(source, R.id.btn_switch_watermark, "field 'btnSwitchWatermark'", CheckBox.class);
      target.rlytMemberDepartmentManage = finder.findRequiredViewAsType(source, R.id.rlyt_member_department_manage, "field 'rlytMemberDepartmentManage'", RelativeLayout.class);
      target.rlytInviteMemberJoin = finder.findRequiredViewAsType(source, R.id.rlyt_invite_member_join, "field 'rlytInviteMemberJoin'", RelativeLayout.class);
      target.rlytActivationMember = finder.findRequiredViewAsType(source, R.id.rlyt_activation_member, "field 'rlytActivationMember'", RelativeLayout.class);
      target.tvUnActiveNum = finder.findRequiredViewAsType(source, R.id.tv_un_active_num, "field 'tvUnActiveNum'", TextView.class);
      target.rlytSetPrincipal = finder.findRequiredViewAsType(source, R.id.rlyt_set_principal, "field 'rlytSetPrincipal'", RelativeLayout.class);
      // The description names both a field and a method because this one view fills ibtnHelpSystem
      // and also receives the click listener below.
      view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
      target.ibtnHelpSystem = finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
      ibtnHelpSystemView = view;
      // The debouncing listener keeps rapid repeated taps from each calling jumpHelpSystem.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpHelpSystem();
        }
      });
      target.tvHintSetPrincipal = finder.findRequiredViewAsType(source, R.id.tv_hint_setPrincipal, "field 'tvHintSetPrincipal'", TextView.class);
      target.rlAddressWatermark = finder.findRequiredViewAsType(source, R.id.rl_address_watermark, "field 'rlAddressWatermark'", RelativeLayout.class);
      target.ivManageRedPackets = finder.findRequiredViewAsType(source, R.id.iv_member_manage_redpackets, "field 'ivManageRedPackets'", ImageView.class);
      target.ivInviteMemberRedPackets = finder.findRequiredViewAsType(source, R.id.iv_invite_member_redpackets, "field 'ivInviteMemberRedPackets'", ImageView.class);
      target.ivActivationMemberRedPackets = finder.findRequiredViewAsType(source, R.id.iv_activation_member_redpackets, "field 'ivActivationMemberRedPackets'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so the bindings can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.btnSwitchWatermark = null;
      target.rlytMemberDepartmentManage = null;
      target.rlytInviteMemberJoin = null;
      target.rlytActivationMember = null;
      target.tvUnActiveNum = null;
      target.rlytSetPrincipal = null;
      target.ibtnHelpSystem = null;
      target.tvHintSetPrincipal = null;
      target.rlAddressWatermark = null;
      target.ivManageRedPackets = null;
      target.ivInviteMemberRedPackets = null;
      target.ivActivationMemberRedPackets = null;

      // Removing the listener drops the anonymous class's reference to target, so the view no
      // longer holds the activity.
      ibtnHelpSystemView.setOnClickListener(null);
      ibtnHelpSystemView = null;

      // Clearing target last is what makes any later unbind call fail the check above.
      this.target = null;
    }
  }
}
