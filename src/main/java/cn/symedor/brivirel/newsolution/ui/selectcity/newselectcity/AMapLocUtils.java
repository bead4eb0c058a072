package cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Asks AMap for the current position once and hands the result (or its error) to the listener.
 */
public class AMapLocUtils {

    private AMapLocationClient locationClient;

    public void getLonLat(Context context, final LonLatListener lonLatListener) {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    return;
                }
                stop();
                if (lonLatListener != null) {
                    lonLatListener.getLonLat(aMapLocation);
                }
            }
        });
        locationClient.startLocation();
    }

    private void stop() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public interface LonLatListener {
        void getLonLat(AMapLocation aMapLocation);
    }
}
