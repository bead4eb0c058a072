/*
 * Binds the views of the file detail screen into fields of a FileDetailActivity and clears them
 * again. bind creates an InnerUnbinder. Its constructor looks up each view by id in the given
 * source through the Finder and stores it in the matching field of the target. unbind nulls the
 * same fields and then drops the stored target. The list of lookups and the list of cleared fields
 * must name the same fields, and each class passed here must match the type of the field it fills.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.RoundedImageView;

/**
 * The binder is generic over subclasses of the activity, so one binder serves them all. The
 * Unbinder it returns is the only handle for clearing the fields later.
 */
public class FileDetailActivity$$ViewBinder<T extends FileDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the lookups happen inside this constructor call, so every field is set by the time bind
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks this unbinder as already used.
   */
  protected static class InnerUnbinder<T extends FileDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when an id is missing from the source or its view is not of
      // the given class; the quoted field name is the text used in that failure. Every id listed
      // here must exist in the inflated layout.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      // Bound as Button to match the declared type of the field on the activity.
      target.tvMoreOperate = finder.findRequiredViewAsType(source, R.id.tv_more_operate, "field 'tvMoreOperate'", Button.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.rlytFileDetail = finder.findRequiredViewAsType(source, R.id.rlyt_file_detail, "field 'rlytFileDetail'", RelativeLayout.class);
      target.rivFileType = finder.findRequiredViewAsType(source, R.id.riv_file_type, "field 'rivFileType'", RoundedImageView.class);
      target.tvFileName = finder.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
      target.tvFileDescribe = finder.findRequiredViewAsType(source, R.id.tv_file_describe, "field 'tvFileDescribe'", TextView.class);
      target.tvFilePreview = finder.findRequiredViewAsType(source, R.id.tv_file_preview, "field 'tvFilePreview'", TextView.class);
      target.wvFileDetail = finder.findRequiredViewAsType(source, R.id.wv_file_detail, "field 'wvFileDetail'", WebView.class);
      target.llytFileOperate = finder.findRequiredViewAsType(source, R.id.llyt_file_operate, "field 'llytFileOperate'", LinearLayout.class);
      target.rlytDownload = finder.findRequiredViewAsType(source, R.id.rlyt_download, "field 'rlytDownload'", RelativeLayout.class);
      target.rlytMaipanOther = finder.findRequiredViewAsType(source, R.id.rlyt_maipan_other, "field 'rlytMaipanOther'", RelativeLayout.class);
      target.rlytMaipanSend = finder.findRequiredViewAsType(source, R.id.rlyt_maipan_send, "field 'rlytMaipanSend'", RelativeLayout.class);
      target.rlytMaipanShareUrl = finder.findRequiredViewAsType(source, R.id.rlyt_maipan_share_url, "field 'rlytMaipanShareUrl'", RelativeLayout.class);
      target.rlytFileInDownload = finder.findRequiredViewAsType(source, R.id.rlyt_file_in_download, "field 'rlytFileInDownload'", RelativeLayout.class);
      target.tvDownloadProgress = finder.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tvDownloadProgress'", TextView.class);
      target.tvPauseDownload = finder.findRequiredViewAsType(source, R.id.tv_pause_download, "field 'tvPauseDownload'", TextView.class);
      // Bound as LinearLayout to match the declared type of the field on the activity.
      target.rlytOperateFunction = finder.findRequiredViewAsType(source, R.id.rlyt_operate_function, "field 'rlytOperateFunction'", LinearLayout.class);
      target.tvFileSize = finder.findRequiredViewAsType(source, R.id.tv_fileSize, "field 'tvFileSize'", TextView.class);
      target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one already cleared this.target, so callers must
      // unbind at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.title = null;
      target.tvMoreOperate = null;
      target.rlytHeader = null;
      target.rlytFileDetail = null;
      target.rivFileType = null;
      target.tvFileName = null;
      target.tvFileDescribe = null;
      target.tvFilePreview = null;
      target.wvFileDetail = null;
      target.llytFileOperate = null;
      target.rlytDownload = null;
      target.rlytMaipanOther = null;
      target.rlytMaipanSend = null;
      target.rlytMaipanShareUrl = null;
      target.rlytFileInDownload = null;
      target.tvDownloadProgress = null;
      target.tvPauseDownload = null;
      target.rlytOperateFunction = null;
      target.tvFileSize = null;
      target.ivPic = null;

      // Clearing the reference lets the activity be collected and marks this unbinder as spent.
      this.target = null;
    }
  }
}
