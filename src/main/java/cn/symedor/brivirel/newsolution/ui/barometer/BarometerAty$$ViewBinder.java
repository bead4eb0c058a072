/*
 * Binds the barometer screen's views into a BarometerAty and later undoes that binding. bind
 * creates an InnerUnbinder whose constructor looks up each required view in the source through the
 * Finder and stores it on the target. It also gives the help button a debounced click listener
 * that calls jumpHelpSystem. unbind reverses this: it clears every bound field, detaches the
 * listener and drops the target, so a second unbind call fails.
 */
package cn.symedor.brivirel.newsolution.ui.barometer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

public class BarometerAty$$ViewBinder<T extends BarometerAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the constructor, so the returned Unbinder is already bound; a view
    // absent from the layout makes the required lookup fail with the quoted field description.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BarometerAty> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field so unbind can still remove the click listener after the
     * target's reference has been set to null.
     */
    private View ibtnHelpSystemView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mHistory = finder.findRequiredViewAsType(source, R.id.tv_history, "field 'mHistory'", TextView.class);
      View view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
      target.ibtnHelpSystem = (ImageButton) finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
      ibtnHelpSystemView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpHelpSystem();
        }
      });
      target.imSearch = finder.findRequiredViewAsType(source, R.id.im_search, "field 'imSearch'", ImageButton.class);
      target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
      target.mLeft = finder.findRequiredViewAsType(source, R.id.iv_Left, "field 'mLeft'", ImageView.class);
      target.mRight = finder.findRequiredViewAsType(source, R.id.iv_Right, "field 'mRight'", ImageView.class);
      target.mDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHistory = null;
      target.ibtnHelpSystem = null;
      target.imSearch = null;
      target.gridview = null;
      target.mLeft = null;
      target.mRight = null;
      target.mDate = null;

      ibtnHelpSystemView.setOnClickListener(null);
      ibtnHelpSystemView = null;

      this.target = null;
    }
  }
}
