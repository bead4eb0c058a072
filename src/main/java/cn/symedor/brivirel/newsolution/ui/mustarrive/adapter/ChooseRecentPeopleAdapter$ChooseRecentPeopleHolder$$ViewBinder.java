/*
 * Connects a ChooseRecentPeopleHolder's five view fields to the child views of its row and later
 * releases them. bind hands the work to InnerUnbinder. Its constructor looks up each view in
 * source through the Finder and stores it on the holder. unbind sets those fields and its own
 * target back to null.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class ChooseRecentPeopleAdapter$ChooseRecentPeopleHolder$$ViewBinder<T extends ChooseRecentPeopleAdapter.ChooseRecentPeopleHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChooseRecentPeopleAdapter.ChooseRecentPeopleHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails if the id is not found or the view is not of the given class; the
      // quoted field name appears in that error message.
      target.cbMember = finder.findRequiredViewAsType(source, R.id.cb_member, "field 'cbMember'", CheckBox.class);
      target.rivUserImg = finder.findRequiredViewAsType(source, R.id.riv_user_img, "field 'rivUserImg'", RoundedImageView.class);
      target.tvMemberName = finder.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
      target.tvArrow = finder.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
      target.rlytItem = finder.findRequiredViewAsType(source, R.id.rlyt_item, "field 'rlytItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because the target reference is cleared at the end, a second call to unbind throws here
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cbMember = null;
      target.rivUserImg = null;
      target.tvMemberName = null;
      target.tvArrow = null;
      target.rlytItem = null;

      // Dropping the reference makes this unbinder unusable afterwards and lets the holder be
      // collected.
      this.target = null;
    }
  }
}
