/*
 * Binds thirteen view fields of FileAttributesActivity to views looked up by id in a source, and
 * later clears them. bind does no lookups itself: it builds an InnerUnbinder, and that constructor
 * fills every field at once. The returned Unbinder's unbind nulls the same fields and drops its
 * target, so each unbinder can be used only once.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FileAttributesActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.maipan.activity.FileAttributesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // A new unbinder is made on each call, and the views are bound right away inside its
    // constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound activity until unbind is called. A null target means the bindings are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.maipan.activity.FileAttributesActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Butter Knife's required lookup fails if no view with the id exists or if it is of another
      // type. The quoted field name is used in that error message.
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytFolderName = finder.findRequiredViewAsType(source, R.id.rlyt_folder_name, "field 'rlytFolderName'", RelativeLayout.class);
      target.tvFolderName = finder.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
      target.rlytWhoManage = finder.findRequiredViewAsType(source, R.id.rlyt_who_manage, "field 'rlytWhoManage'", RelativeLayout.class);
      target.tvManageNum = finder.findRequiredViewAsType(source, R.id.tv_manage_num, "field 'tvManageNum'", TextView.class);
      target.rlytWhoLookUpload = finder.findRequiredViewAsType(source, R.id.rlyt_who_look_upload, "field 'rlytWhoLookUpload'", RelativeLayout.class);
      target.tvLookUploadNum = finder.findRequiredViewAsType(source, R.id.tv_look_upload_num, "field 'tvLookUploadNum'", TextView.class);
      target.rlytWhoLook = finder.findRequiredViewAsType(source, R.id.rlyt_who_look, "field 'rlytWhoLook'", RelativeLayout.class);
      target.tvLookNum = finder.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
      target.tvLimitDescription = finder.findRequiredViewAsType(source, R.id.tv_limit_description, "field 'tvLimitDescription'", TextView.class);
      target.tvDeleteShareFolder = finder.findRequiredViewAsType(source, R.id.tv_delete_share_folder, "field 'tvDeleteShareFolder'", TextView.class);
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call on the same unbinder ends here with an exception instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBacktomain = null;
      target.title = null;
      target.rlytFolderName = null;
      target.tvFolderName = null;
      target.rlytWhoManage = null;
      target.tvManageNum = null;
      target.rlytWhoLookUpload = null;
      target.tvLookUploadNum = null;
      target.rlytWhoLook = null;
      target.tvLookNum = null;
      target.tvLimitDescription = null;
      target.tvDeleteShareFolder = null;
      target.ibtnBack = null;

      // Dropping the target marks this unbinder as spent and lets the activity be collected.
      this.target = null;
    }
  }
}
