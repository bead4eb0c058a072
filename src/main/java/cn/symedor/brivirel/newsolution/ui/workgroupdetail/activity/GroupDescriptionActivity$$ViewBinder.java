/*
 * Binds the five views of GroupDescriptionActivity: the title, the description title, the
 * description text, the acknowledge button and the do-not-prompt checkbox. bind passes all the
 * work to InnerUnbinder. Its constructor looks up each view in the source and assigns it to the
 * target's field. unbind nulls exactly those fields and then drops the target, so a second unbind
 * throws.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.WordAlignTextView;

public class GroupDescriptionActivity$$ViewBinder<T extends GroupDescriptionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GroupDescriptionActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvLimitTitle = finder.findRequiredViewAsType(source, R.id.tv_limit_title, "field 'tvLimitTitle'", TextView.class);
      // The description text must be a WordAlignTextView, not a plain TextView, or the typed
      // lookup throws.
      target.tv_limit_info = finder.findRequiredViewAsType(source, R.id.tv_limit_info, "field 'tv_limit_info'", WordAlignTextView.class);
      target.tvKnow = finder.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
      target.checkNoPrompt = finder.findRequiredViewAsType(source, R.id.check_no_prompt, "field 'checkNoPrompt'", CheckBox.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so this check rejects a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvLimitTitle = null;
      target.tv_limit_info = null;
      target.tvKnow = null;
      target.checkNoPrompt = null;

      this.target = null;
    }
  }
}
