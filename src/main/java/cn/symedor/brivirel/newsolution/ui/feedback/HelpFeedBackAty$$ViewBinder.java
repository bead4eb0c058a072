/*
 * Connects the three view fields of the feedback help screen to views in its layout and clears
 * them again. bind hands the work to InnerUnbinder, whose constructor finds each view by id and
 * casts it. Its unbind nulls the same fields and then its own target, so each binding can be
 * released only once.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class HelpFeedBackAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.feedback.HelpFeedBackAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new cn.symedor.brivirel.newsolution.ui.feedback.HelpFeedBackAty$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.feedback.HelpFeedBackAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The field name passed with each lookup labels the error if the id is missing or the view
      // has another type.
      target.rgGroup = finder.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
      target.tvMyFeedBack = finder.findRequiredViewAsType(source, R.id.tvMyFeedBack, "field 'tvMyFeedBack'", TextView.class);
      target.ivLine = finder.findRequiredViewAsType(source, R.id.ivLine, "field 'ivLine'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rgGroup = null;
      target.tvMyFeedBack = null;
      target.ivLine = null;

      this.target = null;
    }
  }
}
