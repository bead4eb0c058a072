/*
 * Connects WorkGroupDetailActivity's view fields to the views found in a source, and later
 * disconnects them. bind creates an InnerUnbinder, and the InnerUnbinder constructor does all the
 * lookups and attaches two debounced click listeners that call the activity's jumpHelpSystem and
 * jumpinviteMemberJoin. The unbinder keeps the target and the two clickable views, so that unbind
 * can null every field it filled, detach both listeners and then refuse a second call. Any field
 * added to the activity with @BindView needs a matching lookup here and a matching null assignment
 * in unbind.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WorkGroupDetailActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder, so each bind has its own record of what to clear.
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the bound target between binding and unbinding; the target field becoming null marks
   * this unbinder as spent.
   */
  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the help button view so unbind can remove the click listener attached to it.
     */
    private View view2131297078;

    /**
     * Keeps the invite-member row so unbind can remove its listener; that row has no matching
     * field on the activity.
     */
    private View view2131298651;

    /**
     * ButterKnife's findRequiredView methods throw when a view id is missing from the source, so
     * the layout must contain every id looked up here; the quoted string names the field in that
     * error message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ibShare = finder.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
      target.ivWorkGroupImg = finder.findRequiredViewAsType(source, R.id.iv_work_group_img, "field 'ivWorkGroupImg'", ImageView.class);
      target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
      target.ivLegalize = finder.findRequiredViewAsType(source, R.id.iv_legalize, "field 'ivLegalize'", ImageView.class);
      target.tvGroupId = finder.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tvGroupId'", TextView.class);
      target.ivProjectQrcode = finder.findRequiredViewAsType(source, R.id.iv_project_qrcode, "field 'ivProjectQrcode'", ImageView.class);
      target.rlytAddressBook = finder.findRequiredViewAsType(source, R.id.rlyt_address_book, "field 'rlytAddressBook'", RelativeLayout.class);
      target.tvNoActivationNum = finder.findRequiredViewAsType(source, R.id.tv_no_activation_num, "field 'tvNoActivationNum'", TextView.class);
      target.rlytMemberUseData = finder.findRequiredViewAsType(source, R.id.rlyt_member_use_data, "field 'rlytMemberUseData'", RelativeLayout.class);
      target.rlytGroupChatSet = finder.findRequiredViewAsType(source, R.id.rlyt_group_chat_set, "field 'rlytGroupChatSet'", RelativeLayout.class);
      target.rllwAddressBook = finder.findRequiredViewAsType(source, R.id.rllw_address_book, "field 'rllwAddressBook'", RelativeLayout.class);
      target.tvNoActivationNumLw = finder.findRequiredViewAsType(source, R.id.tv_no_activation_num_lw, "field 'tvNoActivationNumLw'", TextView.class);
      target.rlytGroupLegalize = finder.findRequiredViewAsType(source, R.id.rlyt_group_legalize, "field 'rlytGroupLegalize'", RelativeLayout.class);
      target.tvIsLegalize = finder.findRequiredViewAsType(source, R.id.tv_is_legalize, "field 'tvIsLegalize'", TextView.class);
      target.rlytPersonalizedDisplay = finder.findRequiredViewAsType(source, R.id.rlyt_personalized_display, "field 'rlytPersonalizedDisplay'", RelativeLayout.class);
      target.rlytManagerSet = finder.findRequiredViewAsType(source, R.id.rlyt_manager_set, "field 'rlytManagerSet'", RelativeLayout.class);
      target.rlytPermissionsSet = finder.findRequiredViewAsType(source, R.id.rlyt_permissions_set, "field 'rlytPermissionsSet'", RelativeLayout.class);
      target.rlytWorkGroupMoreSet = finder.findRequiredViewAsType(source, R.id.rlyt_work_group_more_set, "field 'rlytWorkGroupMoreSet'", RelativeLayout.class);
      // The help button gets a field and a click handler, so it is looked up once as a plain View,
      // cast for the field and kept for unbinding.
      view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
      target.ibtnHelpSystem = finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
      view2131297078 = view;
      // DebouncingOnClickListener ignores a second click that arrives before its debounce resets,
      // so a double tap opens the help page once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpHelpSystem();
        }
      });
      target.tvCompanyType = finder.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
      target.ivRedpackets = finder.findRequiredViewAsType(source, R.id.iv_benefit_redpackets, "field 'ivRedpackets'", ImageView.class);
      target.ivManageSetRedpackets = finder.findRequiredViewAsType(source, R.id.iv_manager_set_redpackets, "field 'ivManageSetRedpackets'", ImageView.class);
      target.ivAddRedpackets = finder.findRequiredViewAsType(source, R.id.iv_add_redpackets, "field 'ivAddRedpackets'", ImageView.class);
      target.rlytLevelManage = finder.findRequiredViewAsType(source, R.id.rlyt_level_manage, "field 'rlytLevelManage'", RelativeLayout.class);
      // The invite-member row is looked up only to attach the click that calls
      // jumpinviteMemberJoin.
      view = finder.findRequiredView(source, R.id.rlyt_invite_member_join, "method 'jumpinviteMemberJoin'");
      view2131298651 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpinviteMemberJoin();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the views be freed with the activity; the activity's code must
      // then check these fields before use, as setGroupDataToUI and onResume do.
      target.ibShare = null;
      target.ivWorkGroupImg = null;
      target.tvGroupName = null;
      target.ivLegalize = null;
      target.tvGroupId = null;
      target.ivProjectQrcode = null;
      target.rlytAddressBook = null;
      target.tvNoActivationNum = null;
      target.rlytMemberUseData = null;
      target.rlytGroupChatSet = null;
      target.rllwAddressBook = null;
      target.tvNoActivationNumLw = null;
      target.rlytGroupLegalize = null;
      target.tvIsLegalize = null;
      target.rlytPersonalizedDisplay = null;
      target.rlytManagerSet = null;
      target.rlytPermissionsSet = null;
      target.rlytWorkGroupMoreSet = null;
      target.ibtnHelpSystem = null;
      target.tvCompanyType = null;
      target.ivRedpackets = null;
      target.ivManageSetRedpackets = null;
      target.ivAddRedpackets = null;
      target.rlytLevelManage = null;

      // Removing the listeners breaks the reference from each view back to the target through the
      // anonymous listener.
      view2131297078.setOnClickListener(null);
      view2131297078 = null;
      view2131298651.setOnClickListener(null);
      view2131298651 = null;

      // Cleared last, so the guard at the top of unbind rejects any later call.
      this.target = null;
    }
  }
}
