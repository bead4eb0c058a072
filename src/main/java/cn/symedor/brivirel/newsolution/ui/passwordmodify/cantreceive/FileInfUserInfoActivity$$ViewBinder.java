/*
 * Binds the personal-info form views to fields of a FileInfUserInfoActivity and routes three row
 * clicks to its handlers. bind creates an InnerUnbinder, whose constructor does every lookup and
 * listener hookup at once; unbind later undoes that work. Each lookup is required and fails with
 * an exception carrying its description text if the id is absent, so the content view must already
 * be set when binding runs. The unbinder keeps the three clickable views until unbind releases
 * them.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FileInfUserInfoActivity$$ViewBinder<T extends FileInfUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views so that unbind can detach exactly the listeners this
   * constructor attached.
   */
  protected static class InnerUnbinder<T extends FileInfUserInfoActivity> implements Unbinder {
    protected T target;

    private View view2131297898;

    private View view2131297892;

    private View view2131299774;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mEditGroupName = finder.findRequiredViewAsType(source, R.id.edit_group_name, "field 'mEditGroupName'", EditText.class);
      target.mEditContactMobile = finder.findRequiredViewAsType(source, R.id.edit_contact_mobile, "field 'mEditContactMobile'", EditText.class);
      target.mEditContactName = finder.findRequiredViewAsType(source, R.id.edit_contact_name, "field 'mEditContactName'", EditText.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
      view2131297898 = finder.findRequiredView(source, R.id.llyt_select_time, "method 'selectTimeClick'");
      // The debouncing listener ignores a click that arrives before the previous debounced click's
      // frame has passed, so a fast double tap opens the time dialog once.
      view2131297898.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectTimeClick();
        }
      });
      view2131297892 = finder.findRequiredView(source, R.id.llyt_select_address, "method 'selectAddressClick'");
      view2131297892.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectAddressClick();
        }
      });
      view2131299774 = finder.findRequiredView(source, R.id.tv_next_step, "method 'nextStepClick'");
      view2131299774.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.nextStepClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target field doubles as the bound flag: a second unbind finds it null and throws
      // instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEditGroupName = null;
      target.mEditContactMobile = null;
      target.mEditContactName = null;
      target.mTvTime = null;
      target.mTvAddress = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // activity through the anonymous listener classes.
      view2131297898.setOnClickListener(null);
      view2131297898 = null;
      view2131297892.setOnClickListener(null);
      view2131297892 = null;
      view2131299774.setOnClickListener(null);
      view2131299774 = null;

      this.target = null;
    }
  }
}
