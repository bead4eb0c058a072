/*
 * Connects the activity's view fields to the views of its layout through ButterKnife, and clears
 * them again. bind hands the work to InnerUnbinder, whose constructor fills fifteen fields of the
 * activity from the source by resource id. The returned Unbinder sets the same fields back to null
 * and drops its reference to the activity, so unbind can run only once per bind.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MobileFileActivity$$ViewBinder<T extends MobileFileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // A new unbinder is made for each call, so each bind gets its own one-shot unbind; the finder
    // does the actual lookup of views inside source.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind; a null target is how unbind tells that it
   * has already run.
   */
  protected static class InnerUnbinder<T extends MobileFileActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires a view with this id of this class to exist, and the quoted text names
      // the field in the error raised otherwise, so a layout id that is removed or retyped fails
      // here at bind time rather than later at first use.
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMoreSelect = finder.findRequiredViewAsType(source, R.id.iv_more_select, "field 'ivMoreSelect'", ImageButton.class);
      target.llytCommonlyUsedApplications = finder.findRequiredViewAsType(source, R.id.llyt_commonly_used_applications, "field 'llytCommonlyUsedApplications'", LinearLayout.class);
      target.tvFileAll = finder.findRequiredViewAsType(source, R.id.tv_file_all, "field 'tvFileAll'", TextView.class);
      target.tvFileWechat = finder.findRequiredViewAsType(source, R.id.tv_file_wechat, "field 'tvFileWechat'", TextView.class);
      target.tvFileQq = finder.findRequiredViewAsType(source, R.id.tv_file_qq, "field 'tvFileQq'", TextView.class);
      target.tvFileBrivirel = finder.findRequiredViewAsType(source, R.id.tv_file_brivirel, "field 'tvFileBrivirel'", TextView.class);
      target.rlvFile = finder.findRequiredViewAsType(source, R.id.rlv_file, "field 'rlvFile'", RecyclerView.class);
      target.tvNoFile = finder.findRequiredViewAsType(source, R.id.tv_no_file, "field 'tvNoFile'", TextView.class);
      target.llytInternalStorage = finder.findRequiredViewAsType(source, R.id.llyt_internal_storage, "field 'llytInternalStorage'", LinearLayout.class);
      target.rlvInternalStorageFile = finder.findRequiredViewAsType(source, R.id.rlv_internal_storage_file, "field 'rlvInternalStorageFile'", RecyclerView.class);
      target.tvSelectFileSize = finder.findRequiredViewAsType(source, R.id.tv_select_file_size, "field 'tvSelectFileSize'", TextView.class);
      target.tvSendFileNum = finder.findRequiredViewAsType(source, R.id.tv_send_file_num, "field 'tvSendFileNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytHeader = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.ivMoreSelect = null;
      target.llytCommonlyUsedApplications = null;
      target.tvFileAll = null;
      target.tvFileWechat = null;
      target.tvFileQq = null;
      target.tvFileBrivirel = null;
      target.rlvFile = null;
      target.tvNoFile = null;
      target.llytInternalStorage = null;
      target.rlvInternalStorageFile = null;
      target.tvSelectFileSize = null;
      target.tvSendFileNum = null;

      // Clearing the reference releases the activity and arms the check above.
      this.target = null;
    }
  }
}
