/*
 * Binds the four views of the feedback fragment onto its fields and returns an unbinder that later
 * clears them. bind only creates InnerUnbinder, whose constructor does every lookup at once.
 * unbind nulls the fields and its own target reference, so only the first unbind call succeeds.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

public class DoFeedBackFragment$$ViewBinder<T extends DoFeedBackFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DoFeedBackFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.myGridView = finder.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
      target.etReMark = finder.findRequiredViewAsType(source, R.id.etReMark, "field 'etReMark'", EditText.class);
      target.tvReMark = finder.findRequiredViewAsType(source, R.id.tvReMark, "field 'tvReMark'", TextView.class);
      target.tvSend = finder.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myGridView = null;
      target.etReMark = null;
      target.tvReMark = null;
      target.tvSend = null;

      // Dropping the target reference is what makes a later unbind fail the check above.
      this.target = null;
    }
  }
}
