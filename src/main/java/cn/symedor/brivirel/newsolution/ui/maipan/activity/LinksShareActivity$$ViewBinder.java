/*
 * Binds the eight view fields of LinksShareActivity to views found by id, and clears them again
 * later. bind creates an InnerUnbinder. Its constructor does every lookup at once, and its unbind
 * later sets each of the same fields back to null.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class LinksShareActivity$$ViewBinder<T extends LinksShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  } 

  protected static class InnerUnbinder<T extends LinksShareActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. findRequiredViewAsType resolves the id in source and casts the
      // view to the given class. If the view is missing or has another type, the quoted field name
      // appears in the error.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rivFileType = finder.findRequiredViewAsType(source, R.id.riv_file_type, "field 'rivFileType'", RoundedImageView.class);
      target.ivFileName = finder.findRequiredViewAsType(source, R.id.iv_file_name, "field 'ivFileName'", TextView.class);
      target.ivFileLinks = finder.findRequiredViewAsType(source, R.id.iv_file_links, "field 'ivFileLinks'", TextView.class);
      target.tvFileCopyLinks = finder.findRequiredViewAsType(source, R.id.tv_file_copy_links, "field 'tvFileCopyLinks'", TextView.class);
      target.tvFileShareLinks = finder.findRequiredViewAsType(source, R.id.tv_file_share_links, "field 'tvFileShareLinks'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.title = null;
      target.rivFileType = null;
      target.ivFileName = null;
      target.ivFileLinks = null;
      target.tvFileCopyLinks = null;
      target.tvFileShareLinks = null;

      // Dropping the reference releases the activity and marks this unbinder as used up.
      this.target = null;
    }
  }
}
