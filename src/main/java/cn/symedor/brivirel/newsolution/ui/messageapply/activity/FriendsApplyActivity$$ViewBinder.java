/*
 * Connects a FriendsApplyActivity to its layout through ButterKnife. bind returns an InnerUnbinder
 * whose constructor finds the list, the add-contacts button and the no-data layout in the source,
 * stores them in the target's fields and wires the button's click to addContacts. unbind undoes
 * all of this and must run at most once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FriendsApplyActivity$$ViewBinder<T extends FriendsApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendsApplyActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the button so unbind can still remove its click listener after the target's field has
     * been cleared.
     */
    private View view2131296397;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rlvFriendsApply = finder.findRequiredViewAsType(source, R.id.rlv_friends_apply, "field 'rlvFriendsApply'", RecyclerView.class);
      // One lookup serves both the field and the click handler; a required lookup fails at bind
      // time if the layout lacks this id.
      view = finder.findRequiredView(source, R.id.btn_add_contacts, "field 'btnAddContacts' and method 'addContacts'");
      target.btnAddContacts = finder.castView(view, R.id.btn_add_contacts, "field 'btnAddContacts'");
      view2131296397 = view;
      // The debounced listener keeps a burst of taps from calling addContacts several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.addContacts();
        }
      });
      target.llytNoData = finder.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls target at its end, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlvFriendsApply = null;
      target.btnAddContacts = null;
      target.llytNoData = null;

      // Dropping the listener releases the anonymous class's reference to the target.
      view2131296397.setOnClickListener(null);
      view2131296397 = null;

      this.target = null;
    }
  }
}
