/*
 * Binds the share text view of QRCodeShareActivity through ButterKnife's Finder and clears it
 * again. bind creates an InnerUnbinder, whose constructor stores the required view on the target.
 * unbind nulls that field and then its own target, so a second unbind throws
 * IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class QRCodeShareActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.main.QRCodeShareActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.main.QRCodeShareActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup, so a layout without tv_qrCode_share fails during binding instead of
      // leaving the field null.
      target.tv_qrCode_share = finder.findRequiredViewAsType(source, R.id.tv_qrCode_share, "field 'tv_qrCode_share'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_qrCode_share = null;

      this.target = null;
    }
  }
}
