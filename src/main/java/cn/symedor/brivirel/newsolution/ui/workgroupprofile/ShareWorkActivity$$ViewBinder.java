/*
 * Connects ShareWorkActivity's six view fields to the views with matching ids in a layout source,
 * and later clears them. bind creates an InnerUnbinder whose constructor does every lookup at
 * once. The returned Unbinder is the only handle for releasing those references, and unbind may
 * run only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ShareWorkActivity$$ViewBinder<T extends ShareWorkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * 内部类 负责解除视图绑定
   * @param <T>
   */
  protected static class InnerUnbinder<T extends ShareWorkActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails if the id is missing from source or the view is not of the given class, so
     * one absent view stops the whole bind; the quoted field name labels that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.ivGroupImg = finder.findRequiredViewAsType(source, R.id.iv_group_img, "field 'ivGroupImg'", ImageView.class);
      target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
      target.tvGroupCode = finder.findRequiredViewAsType(source, R.id.tv_group_code, "field 'tvGroupCode'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.btnShare = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
      target.ivLegalize = finder.findRequiredViewAsType(source, R.id.iv_legalize, "field 'ivLegalize'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivGroupImg = null;
      target.tvGroupName = null;
      target.tvGroupCode = null;
      target.ivQrcode = null;
      target.btnShare = null;
      target.ivLegalize = null;
      this.target = null;
    }
  }
}
