/*
 * Binds eight view fields of SignInPublishActivity to layout views by id when bind is called, and
 * sets them back to null on unbind. bind creates an InnerUnbinder, and its constructor does every
 * lookup through the Finder against the given source. The returned Unbinder keeps the target so
 * that unbind can clear the same fields. Each binding can be unbound only once.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

public class SignInPublishActivity$$ViewBinder<T extends SignInPublishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target between bind and unbind; a null target marks the binding as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends SignInPublishActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id has no view in source or the view is not of the
      // given class; the quoted field name is used in that error message.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvSignInTime = finder.findRequiredViewAsType(source, R.id.tv_sign_in_time, "field 'tvSignInTime'", TextView.class);
      target.tvSignInAddress = finder.findRequiredViewAsType(source, R.id.tv_sign_in_address, "field 'tvSignInAddress'", TextView.class);
      target.etSignInRemarks = finder.findRequiredViewAsType(source, R.id.et_sign_in_remarks, "field 'etSignInRemarks'", EditText.class);
      target.gvSignInPublishPic = finder.findRequiredViewAsType(source, R.id.gv_sign_in_publish_pic, "field 'gvSignInPublishPic'", MyGridView.class);
      target.btnSubmitSignIn = finder.findRequiredViewAsType(source, R.id.btn_submit_sign_in, "field 'btnSubmitSignIn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call on the same binder reaches here with target already null and throws
      // instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvSignInTime = null;
      target.tvSignInAddress = null;
      target.etSignInRemarks = null;
      target.gvSignInPublishPic = null;
      target.btnSubmitSignIn = null;

      // Dropping the reference lets the activity be collected and arms the double-unbind check
      // above.
      this.target = null;
    }
  }
}
