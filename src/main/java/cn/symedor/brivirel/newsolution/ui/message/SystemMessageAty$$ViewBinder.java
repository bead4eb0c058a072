/*
 * Connects SystemMessageAty to its layout. bind creates an InnerUnbinder, and its constructor
 * finds the list view and stores it in mListView, then puts a debounced click listener on the
 * settings button that calls goSysSettingPage. unbind undoes this once: it clears the field,
 * removes the listener and drops the activity reference.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SystemMessageAty$$ViewBinder<T extends SystemMessageAty>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SystemMessageAty> implements Unbinder {
    protected T target;

    private View view2131299102;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.xlv_listView, "field 'mListView'", ListView.class);
      // The button is kept in a field only so unbind can remove its listener later. If the layout
      // has no view with this id, the required lookup fails.
      view2131299102 = finder.findRequiredView(source, R.id.system_setting_btn, "method 'goSysSettingPage'");
      view2131299102.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSysSettingPage();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws here, because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;

      view2131299102.setOnClickListener(null);
      view2131299102 = null;

      this.target = null;
    }
  }
}
