/*
 * Fills the three view fields of a WifiRangeHolder from its item layout and clears them again on
 * unbind. bind only creates InnerUnbinder, whose constructor does every lookup and whose unbind
 * nulls the same fields.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WifiRangeAdapter$WifiRangeHolder$$ViewBinder<T extends WifiRangeAdapter.WifiRangeHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  /**
   * Simple unbinder that holds strongly reference to target view, so that it actually sets
   * view references declared with {@link butterknife.BindView} annotation to null in
   * {@link InnerUnbinder#unbind()}.
   */
  protected static class InnerUnbinder<T extends WifiRangeAdapter.WifiRangeHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup finds the view by id under source and casts it to the given class. If the id
      // is absent, the quoted field name goes into the error, so it must track the field's real
      // name.
      target.tvWifiName = finder.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
      target.tvWifiStatus = finder.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
      target.rlytItem = finder.findRequiredViewAsType(source, R.id.rlyt_item, "field 'rlytItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this with target already null and fails at once instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvWifiName = null;
      target.tvWifiStatus = null;
      target.rlytItem = null;

      this.target = null;
    }
  }
}
