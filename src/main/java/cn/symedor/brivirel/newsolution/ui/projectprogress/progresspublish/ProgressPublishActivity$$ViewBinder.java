/*
 * Binds the sixteen views of ProgressPublishActivity to its fields through ButterKnife's Finder
 * and releases them again. bind creates an InnerUnbinder whose constructor does every lookup at
 * once and keeps the target. unbind sets the same sixteen fields back to null and clears the
 * target, so unbind works once per bind and a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.progresspublish;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

/**
 * Generic in T so a subclass of ProgressPublishActivity can reuse the same lookups; bind does no
 * work itself and leaves everything to InnerUnbinder.
 */
public class ProgressPublishActivity$$ViewBinder<T extends ProgressPublishActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the InnerUnbinder constructor, so when bind returns either every
    // listed field on target is set or an exception has already been thrown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as released.
   */
  protected static class InnerUnbinder<T extends ProgressPublishActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup needs a view with this id in source, of the given class; ButterKnife uses the
      // quoted field description only in the error it raises when that does not hold.
      target.tv_backtomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tv_backtomain'", ImageView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.llyt_type = finder.findRequiredViewAsType(source, R.id.llyt_type, "field 'llyt_type'", LinearLayout.class);
      target.rb_type = finder.findRequiredViewAsType(source, R.id.rb_type, "field 'rb_type'", RadioGroup.class);
      target.rb_type_subject = finder.findRequiredViewAsType(source, R.id.rb_type_subject, "field 'rb_type_subject'", RadioButton.class);
      target.rb_type_twice = finder.findRequiredViewAsType(source, R.id.rb_type_twice, "field 'rb_type_twice'", RadioButton.class);
      target.rb_type_decorate = finder.findRequiredViewAsType(source, R.id.rb_type_decorate, "field 'rb_type_decorate'", RadioButton.class);
      target.tv_progress_type = finder.findRequiredViewAsType(source, R.id.tv_progress_type, "field 'tv_progress_type'", TextView.class);
      target.sb_progress = finder.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
      target.tv_process = finder.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
      target.et_summary = finder.findRequiredViewAsType(source, R.id.et_summary, "field 'et_summary'", EditText.class);
      target.iv_publish_pic = finder.findRequiredViewAsType(source, R.id.iv_publish_pic, "field 'iv_publish_pic'", ImageView.class);
      target.gv_publish_pic = finder.findRequiredViewAsType(source, R.id.gv_publish_pic, "field 'gv_publish_pic'", MyGridView.class);
      target.llyt_completed_time = finder.findRequiredViewAsType(source, R.id.llyt_completed_time, "field 'llyt_completed_time'", LinearLayout.class);
      target.tv_completed_time = finder.findRequiredViewAsType(source, R.id.tv_completed_time, "field 'tv_completed_time'", TextView.class);
      target.btn_progress_submit = finder.findRequiredViewAsType(source, R.id.btn_progress_submit, "field 'btn_progress_submit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_backtomain = null;
      target.tv_title = null;
      target.llyt_type = null;
      target.rb_type = null;
      target.rb_type_subject = null;
      target.rb_type_twice = null;
      target.rb_type_decorate = null;
      target.tv_progress_type = null;
      target.sb_progress = null;
      target.tv_process = null;
      target.et_summary = null;
      target.iv_publish_pic = null;
      target.gv_publish_pic = null;
      target.llyt_completed_time = null;
      target.tv_completed_time = null;
      target.btn_progress_submit = null;

      // The reference is dropped last, which is what lets the guard above detect a repeated call.
      this.target = null;
    }
  }
}
