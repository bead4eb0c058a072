/*
 * Fills the view fields of a RemarkFloorDetailActivity from a view source and empties them again.
 * bind creates an InnerUnbinder whose constructor looks up each layout id through the Finder and
 * writes the result into the matching field. Its unbind nulls the same fields and then its own
 * target, so it can run once for each bind.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.widget.TouchInterceptLinearLayout;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class RemarkFloorDetailActivity$$ViewBinder<T extends RemarkFloorDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call makes a fresh InnerUnbinder, which the caller keeps and later calls unbind on to
    // release the views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RemarkFloorDetailActivity> implements Unbinder {
    /**
     * Set from construction until unbind, and null afterwards, which marks the bindings as already
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the Finder throws if the id is not found in source and uses the
      // quoted field description in the message. The typed variant also checks the view's class.
      target.tv_backtomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tv_backtomain'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.iv_create_img = finder.findRequiredViewAsType(source, R.id.iv_create_img, "field 'iv_create_img'", RoundedImageView.class);
      target.tv_create_name = finder.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tv_create_name'", TextView.class);
      target.tv_data_ymd = finder.findRequiredViewAsType(source, R.id.tv_data_ymd, "field 'tv_data_ymd'", TextView.class);
      target.tv_data_hm = finder.findRequiredViewAsType(source, R.id.tv_data_hm, "field 'tv_data_hm'", TextView.class);
      target.tv_remark_content = finder.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tv_remark_content'", TextView.class);
      target.tv_noPic = finder.findRequiredViewAsType(source, R.id.tv_noPic, "field 'tv_noPic'", TextView.class);
      target.gv_remark_pictures = finder.findRequiredViewAsType(source, R.id.gv_remark_pictures, "field 'gv_remark_pictures'", MyGridView.class);
      target.tv_noShare = finder.findRequiredViewAsType(source, R.id.tv_noShare, "field 'tv_noShare'", TextView.class);
      target.gv_shared_pic = finder.findRequiredViewAsType(source, R.id.gv_shared_pic, "field 'gv_shared_pic'", MyGridView.class);
      target.llyt_read_detail = finder.findRequiredViewAsType(source, R.id.llyt_read_detail, "field 'llyt_read_detail'", TouchInterceptLinearLayout.class);
      // The two divider lines are stored as plain View fields, so the untyped lookup is enough for
      // them.
      target.v_line1 = finder.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
      target.v_line2 = finder.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder fails here instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_backtomain = null;
      target.title = null;
      target.iv_create_img = null;
      target.tv_create_name = null;
      target.tv_data_ymd = null;
      target.tv_data_hm = null;
      target.tv_remark_content = null;
      target.tv_noPic = null;
      target.gv_remark_pictures = null;
      target.tv_noShare = null;
      target.gv_shared_pic = null;
      target.llyt_read_detail = null;
      target.v_line1 = null;
      target.v_line2 = null;

      // Dropping the reference arms the check above for any later call.
      this.target = null;
    }
  }
}
