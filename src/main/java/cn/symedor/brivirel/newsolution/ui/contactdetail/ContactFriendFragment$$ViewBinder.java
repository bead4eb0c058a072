/*
 * Butter Knife binder for ContactFriendFragment: bind creates an InnerUnbinder whose constructor
 * finds each view in the layout by id, stores four of them in the fragment's fields, and wires
 * clicks and check changes on nine views to the fragment's handler methods. The inner object keeps
 * its own reference to each view that carries a listener, so unbind can detach those listeners
 * later and clear the fragment's view fields. The constructor runs once per bind, and unbind may
 * run only once after it.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.CircleImageView;

public class ContactFriendFragment$$ViewBinder<T extends ContactFriendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle to these bindings; to detach the listeners and
    // clear the fields, the caller calls unbind on it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactFriendFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these view fields exists so unbind can remove the listener set on that view; unbind
     * nulls them afterwards.
     */
    private View avatarView;

    private View stickView;

    private View disturbView;

    private View inviteAddGroupView;

    private View setRemarkView;

    private View sendBusinessCardView;

    private View clearChatMessageView;

    private View sendMessageView;

    private View deleteContactView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception naming the quoted field and method when the id is
      // absent from the layout, so binding stops here instead of leaving a null field. The same
      // view then serves both the field and the click handler.
      view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCIvAvatar' and method 'avatarClick'");
      target.mCIvAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCIvAvatar'");
      avatarView = view;
      // Butter Knife's debouncing listener drops further clicks, on this or any other debounced
      // view, until the main thread has handled the current one, so a quick double tap calls
      // avatarClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.avatarClick();
        }
      });
      // These three views are fields only, with no listener, so the inner object keeps no
      // reference to them and unbind only nulls the fragment's fields.
      target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
      target.mTvClientCode = finder.findRequiredViewAsType(source, R.id.tv_client_code, "field 'mTvClientCode'", TextView.class);
      target.mTvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
      view = finder.findRequiredView(source, R.id.tb_stick, "method 'stickCheckedChanged'");
      stickView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.stickCheckedChanged();
        }
      });
      view = finder.findRequiredView(source, R.id.tb_disturb, "method 'disturbCheckedChanged'");
      disturbView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.disturbCheckedChanged();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_invite_add_group, "method 'inviteAddGroupClick'");
      inviteAddGroupView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.inviteAddGroupClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_set_remark, "method 'setRemarkClick'");
      setRemarkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setRemarkClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_send_business_card, "method 'sendBusinessCardClick'");
      sendBusinessCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendBusinessCardClick();
        }
      });
      view = finder.findRequiredView(source, R.id.rlyt_clear_chat_message, "method 'clearChatMessageClick'");
      clearChatMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clearChatMessageClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_send_message, "method 'sendMessageClick'");
      sendMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendMessageClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_delete_contact, "method 'deleteContact'");
      deleteContactView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteContact();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or any call after the bindings were cleared, throws here before any view
      // is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCIvAvatar = null;
      target.mTvNickName = null;
      target.mTvClientCode = null;
      target.mTvRemark = null;

      // Removing each listener releases the anonymous listener objects, which hold the fragment as
      // target, so the views no longer keep the fragment reachable.
      avatarView.setOnClickListener(null);
      avatarView = null;
      ((CompoundButton) stickView).setOnCheckedChangeListener(null);
      stickView = null;
      ((CompoundButton) disturbView).setOnCheckedChangeListener(null);
      disturbView = null;
      inviteAddGroupView.setOnClickListener(null);
      inviteAddGroupView = null;
      setRemarkView.setOnClickListener(null);
      setRemarkView = null;
      sendBusinessCardView.setOnClickListener(null);
      sendBusinessCardView = null;
      clearChatMessageView.setOnClickListener(null);
      clearChatMessageView = null;
      sendMessageView.setOnClickListener(null);
      sendMessageView = null;
      deleteContactView.setOnClickListener(null);
      deleteContactView = null;

      // Cleared last, because this field is what the check above uses to detect a repeated unbind.
      this.target = null;
    }
  }
}
