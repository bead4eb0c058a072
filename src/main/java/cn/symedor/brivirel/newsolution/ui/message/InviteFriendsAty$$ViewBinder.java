/*
 * Binds InviteFriendsAty's three RelativeLayout fields to the views with ids rv_addressbook, rv_qq
 * and rv_weixin found in the given source, and clears them again on unbind.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class InviteFriendsAty$$ViewBinder<T extends InviteFriendsAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteFriendsAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required typed lookup throws if the id is absent or the view has another class, so a
      // layout without any of these rows fails at bind time.
      target.mAddressbook = finder.findRequiredViewAsType(source, R.id.rv_addressbook, "field 'mAddressbook'", RelativeLayout.class);
      target.mQQ = finder.findRequiredViewAsType(source, R.id.rv_qq, "field 'mQQ'", RelativeLayout.class);
      target.mWeixin = finder.findRequiredViewAsType(source, R.id.rv_weixin, "field 'mWeixin'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works only once per binding; the target is cleared last, so a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAddressbook = null;
      target.mQQ = null;
      target.mWeixin = null;

      this.target = null;
    }
  }
}
