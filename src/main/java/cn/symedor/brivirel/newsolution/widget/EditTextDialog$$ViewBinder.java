/*
 * Binds the dialog's title, input field and two buttons by looking each up by resource id in the
 * given source and storing it in the target's package-visible fields. The returned unbinder later
 * clears those fields.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

// Generated code from Butter Knife. Do not modify!
public class EditTextDialog$$ViewBinder<T extends EditTextDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditTextDialog> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a layout missing any of the four ids fails here instead of
     * leaving a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.titleTv = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleTv'", TextView.class);
      target.editTv = finder.findRequiredViewAsType(source, R.id.dialog_edit, "field 'editTv'", EditText.class);
      target.posBtn = finder.findRequiredViewAsType(source, R.id.posBtn, "field 'posBtn'", Button.class);
      target.negBtn = finder.findRequiredViewAsType(source, R.id.negBtn, "field 'negBtn'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Because target is cleared at the end, a second unbind call throws here instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleTv = null;
      target.editTv = null;
      target.posBtn = null;
      target.negBtn = null;

      this.target = null;
    }
  }
}
