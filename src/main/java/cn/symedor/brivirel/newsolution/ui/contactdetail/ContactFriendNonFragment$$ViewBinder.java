/*
 * Butter Knife binder for ContactFriendNonFragment: the inner object's constructor looks up seven
 * views by id and stores them in the fragment's fields. It sends clicks on the avatar and on the
 * add-contact button to the fragment's handlers. unbind nulls those fields and detaches the two
 * listeners, and it may run only once.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.CircleImageView;

public class ContactFriendNonFragment$$ViewBinder<T extends ContactFriendNonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactFriendNonFragment> implements Unbinder {
    protected T target;

    private View avatarView;

    private View addContactView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if civ_avatar is missing from the layout; the one view fills the field and also
      // receives the click handler.
      view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCIvAvatar' and method 'avatarClick'");
      target.mCIvAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCIvAvatar'");
      avatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.avatarClick();
        }
      });
      target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
      target.mTvClientCode = finder.findRequiredViewAsType(source, R.id.tv_client_code, "field 'mTvClientCode'", TextView.class);
      // The four profile fields are set only here and are not present in the friend binder; a
      // missing or wrongly typed view throws during binding.
      target.mTvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
      target.mTvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_add_contact, "method 'addContactClick'");
      addContactView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addContactClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here, since this.target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCIvAvatar = null;
      target.mTvNickName = null;
      target.mTvClientCode = null;
      target.mTvGender = null;
      target.mTvAge = null;
      target.mTvAddress = null;
      target.mTvIndustry = null;

      // Only the two views with listeners are kept, and removing their listeners drops the
      // references those listeners hold to the fragment.
      avatarView.setOnClickListener(null);
      avatarView = null;
      addContactView.setOnClickListener(null);
      addContactView = null;

      this.target = null;
    }
  }
}
