/*
 * Binds CompleteFillInfoActivity to its layout. It finds the card image view and stores it in the
 * activity's field, then attaches debounced click listeners that call the activity's two click
 * methods. The unbinder keeps both found views so unbind can detach the listeners and clear the
 * field. Unbind may run only once; a second call throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class CompleteFillInfoActivity$$ViewBinder<T extends CompleteFillInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompleteFillInfoActivity> implements Unbinder {
    protected T target;

    private View view2131297563;

    private View view2131300179;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the layout lacks this id. The text names both the field and the
      // method, so the failure points at what needs the view.
      view = finder.findRequiredView(source, R.id.iv_upload_card_id, "field 'mIvUploadCardId' and method 'uploadCardIdClick'");
      target.mIvUploadCardId = finder.castView(view, R.id.iv_upload_card_id, "field 'mIvUploadCardId'");
      view2131297563 = view;
      // The debouncing listener ignores rapid repeat taps, so one burst of taps on the image opens
      // the image picker once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.uploadCardIdClick();
        }
      });
      // This view only triggers a method and is not stored in any activity field.
      view = finder.findRequiredView(source, R.id.tv_upload_file_info, "method 'uploadFileInfoClick'");
      view2131300179 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.uploadFileInfoClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvUploadCardId = null;

      view2131297563.setOnClickListener(null);
      view2131297563 = null;
      view2131300179.setOnClickListener(null);
      view2131300179 = null;

      this.target = null;
    }
  }
}
