/*
 * Binds five views of the Wi-Fi list screen into the activity's fields and clears them again. The
 * binder's bind call only creates InnerUnbinder, whose constructor does the lookups; its unbind
 * nulls the same five fields and may run once.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * Each bind call creates a new InnerUnbinder, so each binding has its own unbinder holding the
 * target.
 */
public class AttendanceWifiInfoListActivity$$ViewBinder<T extends AttendanceWifiInfoListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AttendanceWifiInfoListActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted text names the field in the error ButterKnife raises when the view is
            // missing or of another type, so a layout without these ids fails here.
            target.lvWifiInfo = finder.findRequiredViewAsType(source, R.id.lv_wifi_info, "field 'lvWifiInfo'", ListView.class);
            target.tvNoWifiData = finder.findRequiredViewAsType(source, R.id.tv_no_wifi_data, "field 'tvNoWifiData'", TextView.class);
            target.btnRemoveWifiInfo = finder.findRequiredViewAsType(source, R.id.btn_remove_wifi_info, "field 'btnRemoveWifiInfo'", Button.class);
            target.btnSubmitWifiInfo = finder.findRequiredViewAsType(source, R.id.btn_submit_wifi_info, "field 'btnSubmitWifiInfo'", Button.class);
            target.rlytWifiHandle = finder.findRequiredViewAsType(source, R.id.rlyt_wifi_handle, "field 'rlytWifiHandle'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lvWifiInfo = null;
            target.tvNoWifiData = null;
            target.btnRemoveWifiInfo = null;
            target.btnSubmitWifiInfo = null;
            target.rlytWifiHandle = null;

            // Dropping the reference marks this unbinder as used, which the null check above
            // relies on.
            this.target = null;
        }
    }
}
