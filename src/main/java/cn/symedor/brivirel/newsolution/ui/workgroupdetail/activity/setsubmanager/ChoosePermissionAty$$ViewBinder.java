/*
 * Binds ChoosePermissionAty's select-all switch item and permission RecyclerView to its fields,
 * and sends confirm-button taps to chooseDone. The returned unbinder nulls those fields and
 * removes the listener, and can run only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.setsubmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

public class ChoosePermissionAty$$ViewBinder<T extends ChoosePermissionAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChoosePermissionAty> implements Unbinder {
    protected T target;

    private View btnSure;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ivSwitch = finder.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", CommonItem.class);
      target.rlvChooseList = finder.findRequiredViewAsType(source, R.id.rlv_choose_permission_list, "field 'rlvChooseList'", RecyclerView.class);
      View view;
      // ButterKnife throws here if the layout has no btn_sure view.
      view = finder.findRequiredView(source, R.id.btn_sure, "method 'chooseDone'");
      btnSure = view;
      // Debounced, so repeated quick taps do not call chooseDone again.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseDone();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind clears target, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivSwitch = null;
      target.rlvChooseList = null;

      // Dropping the listener releases the callback's reference to the activity.
      btnSure.setOnClickListener(null);
      btnSure = null;

      this.target = null;
    }
  }
}
