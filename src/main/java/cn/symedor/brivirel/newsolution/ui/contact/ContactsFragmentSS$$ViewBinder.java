/*
 * Wires ContactsFragmentSS's annotated fields and click handlers to views found in a given source,
 * and later clears them. bind creates an InnerUnbinder whose constructor looks up each required
 * view, casts it, stores it in the target, and routes debounced clicks on the invitation and
 * search views to the fragment's handlers. unbind nulls those fields and detaches both listeners.
 * It works once only: a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.SideBarAnimation;

public class ContactsFragmentSS$$ViewBinder<T extends ContactsFragmentSS> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsFragmentSS> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach its click listener, since the fragment has no field for the
     * search view.
     */
    private View searchView;

    private View invitationView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The lookup fails if the id is absent, and the description names the field and method in
      // the error, so the layout and the fragment's bindings must agree.
      view = finder.findRequiredView(source, R.id.rlyt_invitation, "field 'mRlytInvitation' and method 'invitationOnClick'");
      target.mRlytInvitation = (RelativeLayout) finder.castView(view, R.id.rlyt_invitation, "field 'mRlytInvitation'");
      invitationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.invitationOnClick();
        }
      });
      target.mLvContacts = finder.findRequiredViewAsType(source, R.id.rlv_contacts, "field 'mLvContacts'", RecyclerView.class);
      target.mSidebar = finder.findRequiredViewAsType(source, R.id.sb_contacts, "field 'mSidebar'", SideBarAnimation.class);
      view = finder.findRequiredView(source, R.id.search_layout, "method 'searchClick'");
      searchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searchClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of the first call, so calling unbind again hits this
      // check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlytInvitation = null;
      target.mLvContacts = null;
      target.mSidebar = null;

      invitationView.setOnClickListener(null);
      invitationView = null;

      searchView.setOnClickListener(null);
      searchView = null;

      this.target = null;
    }
  }
}
