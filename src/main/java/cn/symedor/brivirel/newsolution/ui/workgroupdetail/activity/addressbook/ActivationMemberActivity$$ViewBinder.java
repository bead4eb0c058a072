/*
 * Binds eight view fields of an ActivationMemberActivity to views found by id in the given source,
 * and clears them again. bind returns an InnerUnbinder whose constructor performs the lookups. Its
 * unbind sets each field to null and then forgets the target, so a second unbind throws.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ActivationMemberActivity$$ViewBinder<T extends ActivationMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivationMemberActivity> implements Unbinder {
    protected T target;

    /**
     * The constructor does every lookup, so the fields are set as soon as bind returns.
     * findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
     * named class. The quoted field name is what that error message reports.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llytText = finder.findRequiredViewAsType(source, R.id.llyt_text, "field 'llytText'", LinearLayout.class);
      target.tvNoUseMemberNum = finder.findRequiredViewAsType(source, R.id.tv_no_use_member_num, "field 'tvNoUseMemberNum'", TextView.class);
      target.tvAllMemberAlreadyActivation = finder.findRequiredViewAsType(source, R.id.tv_all_member_already_activation, "field 'tvAllMemberAlreadyActivation'", TextView.class);
      target.rlvActivationMember = finder.findRequiredViewAsType(source, R.id.rlv_activation_member, "field 'rlvActivationMember'", RecyclerView.class);
      target.btnSwitchAutoInviteActivation = finder.findRequiredViewAsType(source, R.id.btn_switch_auto_invite_activation, "field 'btnSwitchAutoInviteActivation'", CheckBox.class);
      target.btnDownloadUseBrivirel = finder.findRequiredViewAsType(source, R.id.btn_download_use_brivirel, "field 'btnDownloadUseBrivirel'", Button.class);
      target.rlytSetPrincipal = finder.findRequiredViewAsType(source, R.id.rlyt_set_principal, "field 'rlytSetPrincipal'", RelativeLayout.class);
      target.ivRedpackets = finder.findRequiredViewAsType(source, R.id.iv_benefit_redpackets, "field 'ivRedpackets'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. Throwing makes a repeated unbind visible instead
      // of letting it pass silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytText = null;
      target.tvNoUseMemberNum = null;
      target.tvAllMemberAlreadyActivation = null;
      target.rlvActivationMember = null;
      target.btnSwitchAutoInviteActivation = null;
      target.btnDownloadUseBrivirel = null;
      target.rlytSetPrincipal = null;
      target.ivRedpackets = null;

      // Dropping the reference releases the activity and is the state that the check above tests
      // for.
      this.target = null;
    }
  }
}
