/*
 * Binds the invite screen's views and click handlers, and later releases them. bind hands all the
 * work to an InnerUnbinder. Its constructor assigns twelve view fields on the target and attaches
 * debounced click listeners to seven rows, keeping each clicked view in a field of its own. unbind
 * clears those fields, the listeners and the target reference, and may run only once.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class InviteMemberAddGroupAty$$ViewBinder<T extends InviteMemberAddGroupAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Lookups and listener setup all happen in the unbinder's constructor, so each bind call finds
    // the views once and returns the object that can undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the seven clicked views, so unbind can remove exactly the listeners this
   * constructor added.
   */
  protected static class InnerUnbinder<T extends InviteMemberAddGroupAty> implements Unbinder {
    protected T target;

    /**
     * The WEIXIN, QQ and SMS rows have no field on the target, so these view fields are the only
     * handles unbind has on them.
     */
    private View view2131298530;

    private View view2131298754;

    private View view2131298697;

    private View view2131298787;

    private View view2131298881;

    private View view2131298786;

    private View view2131298836;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the ID is absent from source, using the quoted field and
      // method names in its message. castView then casts the view to the target field's type.
      view = finder.findRequiredView(source, R.id.rlyt_app_invite, "field 'rlytAppInvite' and method 'appInvite'");
      target.rlytAppInvite = finder.castView(view, R.id.rlyt_app_invite, "field 'rlytAppInvite'");
      view2131298530 = view;
      // DebouncingOnClickListener drops clicks that arrive before the previous click has been
      // handled, so a quick double tap calls appInvite only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.appInvite();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_phone_invite, "field 'rlytPhoneInvite' and method 'phoneInvite'");
      target.rlytPhoneInvite = finder.castView(view, R.id.rlyt_phone_invite, "field 'rlytPhoneInvite'");
      view2131298754 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.phoneInvite();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_manual_invite, "field 'rlytManualInvite' and method 'manualInvite'");
      target.rlytManualInvite = finder.castView(view, R.id.rlyt_manual_invite, "field 'rlytManualInvite'");
      view2131298697 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.manualInvite();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_qrcode_invite, "field 'rlytQrcodeInvite' and method 'qrcodeInvite'");
      target.rlytQrcodeInvite = finder.castView(view, R.id.rlyt_qrcode_invite, "field 'rlytQrcodeInvite'");
      view2131298787 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.qrcodeInvite();
        }
      });
      // These eight views are bound without listeners. findRequiredViewAsType checks each view
      // against the given class before it is assigned.
      target.cbMemberInvite = finder.findRequiredViewAsType(source, R.id.cb_member_invite, "field 'cbMemberInvite'", CheckBox.class);
      target.llytMemberInvite = finder.findRequiredViewAsType(source, R.id.llyt_member_invite, "field 'llytMemberInvite'", LinearLayout.class);
      target.llytPhoneInvite = finder.findRequiredViewAsType(source, R.id.llyt_phone_invite, "field 'llytPhoneInvite'", LinearLayout.class);
      target.ivAppRedpackets = finder.findRequiredViewAsType(source, R.id.iv_app_redpackets, "field 'ivAppRedpackets'", ImageView.class);
      target.ivWechatRedpackets = finder.findRequiredViewAsType(source, R.id.iv_wechat_redpackets, "field 'ivWechatRedpackets'", ImageView.class);
      target.ivQqRedpackets = finder.findRequiredViewAsType(source, R.id.iv_qq_redpackets, "field 'ivQqRedpackets'", ImageView.class);
      target.ivSmsRedpackets = finder.findRequiredViewAsType(source, R.id.iv_sms_redpackets, "field 'ivSmsRedpackets'", ImageView.class);
      target.llytMainPage = finder.findRequiredViewAsType(source, R.id.llyt_main_page, "field 'llytMainPage'", LinearLayout.class);
      // These three rows only receive click handlers. Their description strings name just the
      // method, since the target has no field for them.
      view = finder.findRequiredView(source, R.id.rlyt_wechat_invite, "method 'weChatInvite'");
      view2131298881 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.weChatInvite();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_qq_invite, "method 'qqInvite'");
      view2131298786 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.qqInvite();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_sms_invite, "method 'smsInvite'");
      view2131298836 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.smsInvite();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytAppInvite = null;
      target.rlytPhoneInvite = null;
      target.rlytManualInvite = null;
      target.rlytQrcodeInvite = null;
      target.cbMemberInvite = null;
      target.llytMemberInvite = null;
      target.llytPhoneInvite = null;
      target.ivAppRedpackets = null;
      target.ivWechatRedpackets = null;
      target.ivQqRedpackets = null;
      target.ivSmsRedpackets = null;
      target.llytMainPage = null;

      // Each listener is removed before its view field is dropped, so the views stop holding
      // callbacks into the target.
      view2131298530.setOnClickListener(null);
      view2131298530 = null;
      view2131298754.setOnClickListener(null);
      view2131298754 = null;
      view2131298697.setOnClickListener(null);
      view2131298697 = null;
      view2131298787.setOnClickListener(null);
      view2131298787 = null;
      view2131298881.setOnClickListener(null);
      view2131298881 = null;
      view2131298786.setOnClickListener(null);
      view2131298786 = null;
      view2131298836.setOnClickListener(null);
      view2131298836 = null;

      this.target = null;
    }
  }
}
