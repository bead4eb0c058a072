/*
 * Wires the views of UploadUserInfoActivity to its fields and later clears them. bind hands the
 * target and the view source to a new InnerUnbinder, whose constructor looks up each of the nine
 * view ids and assigns the typed view to the matching field. unbind reverses that by nulling the
 * same fields. bind must run after the activity's layout is set, because every lookup is required.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.binduser;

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
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

public class UploadUserInfoActivity$$ViewBinder<T extends UploadUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder keeps the target, so its unbind clears exactly the fields assigned
    // here.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UploadUserInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: an id missing from the source, or a view of another type, stops
      // binding with an exception instead of leaving a null field.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
      target.tvPrompt = finder.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
      target.tvVoiceVerificationcode = finder.findRequiredViewAsType(source, R.id.tv_voice_verificationcode, "field 'tvVoiceVerificationcode'", TextView.class);
      target.btnComplete = finder.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
      target.rlytRegisterUserdetail = finder.findRequiredViewAsType(source, R.id.rlyt_register_userdetail, "field 'rlytRegisterUserdetail'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.title = null;
      target.rlytHeader = null;
      target.ivUserImg = null;
      target.tvPrompt = null;
      target.etName = null;
      target.tvVoiceVerificationcode = null;
      target.btnComplete = null;
      target.rlytRegisterUserdetail = null;

      // Dropping the reference marks this unbinder as used and releases the activity.
      this.target = null;
    }
  }
}
