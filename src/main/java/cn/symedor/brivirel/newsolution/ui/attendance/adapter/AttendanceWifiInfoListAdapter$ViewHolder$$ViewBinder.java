/*
 * Finds the five views of a WiFi list row and stores them in an
 * AttendanceWifiInfoListAdapter.ViewHolder, failing if any id is absent or has another class.
 * unbind nulls these fields and the holder reference, and it throws if called twice.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceWifiInfoListAdapter$ViewHolder$$ViewBinder<T extends AttendanceWifiInfoListAdapter.ViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceWifiInfoListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The row container, the check box and three text views; the adapter's getView reads all
      // five for every row it shows.
      target.rlytWifiItem = finder.findRequiredViewAsType(source, R.id.rlyt_wifi_item, "field 'rlytWifiItem'", RelativeLayout.class);
      target.cbWifi = finder.findRequiredViewAsType(source, R.id.cb_wifi, "field 'cbWifi'", CheckBox.class);
      target.tvWifiName = finder.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
      target.tvWifiBssid = finder.findRequiredViewAsType(source, R.id.tv_wifi_bssid, "field 'tvWifiBssid'", TextView.class);
      target.tvWifiConnectionStatus = finder.findRequiredViewAsType(source, R.id.tv_wifi_connection_status, "field 'tvWifiConnectionStatus'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytWifiItem = null;
      target.cbWifi = null;
      target.tvWifiName = null;
      target.tvWifiBssid = null;
      target.tvWifiConnectionStatus = null;

      // Clearing the target last lets a later unbind detect that the bindings were already
      // cleared.
      this.target = null;
    }
  }
}
