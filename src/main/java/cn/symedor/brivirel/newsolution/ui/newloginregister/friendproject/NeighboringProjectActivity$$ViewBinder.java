/*
 * Fills NeighboringProjectActivity's six annotated view fields from its layout on bind and nulls
 * them on unbind. bind passes everything to InnerUnbinder, whose constructor performs the lookups,
 * and the Unbinder it returns can be used once.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class NeighboringProjectActivity$$ViewBinder<T extends NeighboringProjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NeighboringProjectActivity> implements Unbinder {
    protected T target;

    /**
     * Each required view is found by id in source and cast to its field's type. ButterKnife
     * reports the quoted field name if an id is missing or the type differs.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
      target.rlvFriendProject = finder.findRequiredViewAsType(source, R.id.rlv_friend_project, "field 'rlvFriendProject'", RecyclerView.class);
      target.btnAllAdd = finder.findRequiredViewAsType(source, R.id.btn_all_add, "field 'btnAllAdd'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.title = null;
      target.rlytHeader = null;
      target.tvText = null;
      target.rlvFriendProject = null;
      target.btnAllAdd = null;

      // Releasing the activity reference here is what makes a repeated unbind detectable.
      this.target = null;
    }
  }
}
