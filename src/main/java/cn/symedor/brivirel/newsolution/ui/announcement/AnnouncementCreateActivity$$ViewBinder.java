/*
 * Binds AnnouncementCreateActivity's four view fields to their layout views by id and connects the
 * submit button to submitClick. InnerUnbinder keeps the target and the button view so that unbind
 * can null the fields and remove the click listener. A second unbind throws because the target has
 * already been cleared.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

public class AnnouncementCreateActivity$$ViewBinder<T extends AnnouncementCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnnouncementCreateActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the submit button so unbind can remove its click listener.
     */
    private View view2131296577;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup is passed a description of the field, which the binding library uses
      // in its error message if the view is missing or has the wrong type.
      target.myGridView = finder.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submitClick'");
      target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
      view2131296577 = view;
      // The debouncing listener drops rapid repeat clicks, so a double tap reaches submitClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitClick();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", EditText.class);
      target.mEditContent = finder.findRequiredViewAsType(source, R.id.edit_memo_content, "field 'mEditContent'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myGridView = null;
      target.btn_submit = null;
      target.mTvTitle = null;
      target.mEditContent = null;

      view2131296577.setOnClickListener(null);
      view2131296577 = null;

      // Clearing the target makes any later unbind call fail.
      this.target = null;
    }
  }
}
