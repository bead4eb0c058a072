/*
 * Wraps location lookup and map display: requestLocation reports coordinates and an address
 * through Callback, and openMap shows a given point.
 */
package cn.symedor.brivirel.msguikit.api.location;

import android.content.Context;

/**
 * 提供三方地图SDK的定位和地图展示功能
 */
public interface LocationProvider {

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }
}
