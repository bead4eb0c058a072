/*
 * Butter Knife binder for the move-to-folder screen: bind looks up each of the activity's eight
 * annotated views in the given source and stores it into the matching field, and unbind sets the
 * same fields back to null.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MoveFileToFolderActivity$$ViewBinder<T extends MoveFileToFolderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoveFileToFolderActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from the source or the view is not of
      // the given class; the quoted field name only appears in that error message.
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.tvCancelMove = finder.findRequiredViewAsType(source, R.id.tv_cancel_move, "field 'tvCancelMove'", Button.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.rlvMovefileTo = finder.findRequiredViewAsType(source, R.id.rlv_movefile_to, "field 'rlvMovefileTo'", RecyclerView.class);
      // The bottom line is kept as a plain View, so no type check is done on it.
      target.vLineBottom = finder.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
      target.tvCreateFolder = finder.findRequiredViewAsType(source, R.id.tv_create_folder, "field 'tvCreateFolder'", TextView.class);
      target.tvMoveToThis = finder.findRequiredViewAsType(source, R.id.tv_move_to_this, "field 'tvMoveToThis'", TextView.class);
      target.rlytCreateMove = finder.findRequiredViewAsType(source, R.id.rlyt_create_move, "field 'rlytCreateMove'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice is an error: the first call clears target, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.tvCancelMove = null;
      target.rlytHeader = null;
      target.rlvMovefileTo = null;
      target.vLineBottom = null;
      target.tvCreateFolder = null;
      target.tvMoveToThis = null;
      target.rlytCreateMove = null;

      this.target = null;
    }
  }
}
