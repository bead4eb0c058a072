/*
 * Shows one stored location on an AMap 2D map. onCreate reads a JSON intent extra into a
 * LocationListItemBean, takes its coordinates, adds a marker there and moves the camera to zoom
 * 19. The activity also acts as the map's LocationSource: the map calls activate, which starts an
 * AMapLocationClient polling every 2000 ms. Each successful fix is passed to the map's listener so
 * the my-location dot can move, and the first one re-centres the camera on the stored coordinates.
 * Whenever a camera move finishes, the centre pin plays a bounce animation. The lifecycle
 * callbacks are forwarded to the MapView.
 */
package cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationMsgShowActivity extends BaseExtActivity implements View.OnClickListener, LocationSource, AMap.OnCameraChangeListener, AMapLocationListener {

    private ImageView ivMapCenter;
    private ImageView iv_backtomain;
    private MapView mMapView;
    private AMap aMap;
    private TextView tvBack;
    private ImageButton ibMapZoom;
    private MyLocationStyle myLocationStyle;
    private Marker locMarker;
    private OnLocationChangedListener mListener;

    /**
     * 定位需要的相关
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    //当前的经纬度
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Set to true in onCreate and cleared after the first successful fix, so the camera is
     * re-centred only once per activity instance.
     */
    private boolean isFirstTime;
    private boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_msg_show);
        ivMapCenter = (ImageView) findViewById(R.id.iv_mapcenter);
        iv_backtomain = (ImageView) findViewById(R.id.iv_backtomain);
        tvBack = (TextView) findViewById(R.id.tv_back);
        ibMapZoom = (ImageButton) findViewById(R.id.map_zoom);
        iv_backtomain.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        ibMapZoom.setOnClickListener(this);
        isFirstTime = true;
        //初始化地图
        mMapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap() is used.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //初始化地图跟随
        myLocationStyle = new MyLocationStyle();
        // The my-location layer refreshes every 2000 ms, the same period the location client uses
        // in activate.
        myLocationStyle.interval(2000);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        //实现位置资源激活接口用以激活地图定位
        aMap.setLocationSource(this);
        // Zoom gestures scale around the screen centre, which keeps the centre pin over the same
        // map point.
        aMap.getUiSettings().setZoomInByScreenCenter(true);
        aMap.setMyLocationEnabled(true);
        //设置中心点
        aMap.setOnCameraChangeListener(this);
        //获取json
        String json = getIntent().getStringExtra("json");
        if (!StringUtils.checkEmpty(json)) {
            LocationListItemBean locationListItemBean = GsonUtils.parseJson(json, LocationListItemBean.class);
            LatLonPoint latLonPoint = locationListItemBean.getLatLonPoint();
            currentLatitude = latLonPoint.getLatitude();
            currentLongitude = latLonPoint.getLongitude();
        }
        //设置当前位置的Marker
        MarkerOptions mark = getCurrentMark(currentLatitude, currentLongitude);
        locMarker = aMap.addMarker(mark);
        // The camera opens at zoom 19 centred on the stored point; the zoom button later resets to
        // 18.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19f));
        getCurrentCameraCenterMark(currentLatitude, currentLongitude);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        // The client may already be null here, because deactivate destroys it and clears the
        // reference.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but the client is created only while none
        // exists. After deactivate sets it to null, the next activate builds and starts a new one.
        isActive = true;
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.
                    AMapLocationMode.Hight_Accuracy);
            // Together with Hight_Accuracy mode, this makes the client request a fix every 2000 ms
            // until stopLocation is called in deactivate.
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation != null) {
            // An error code of 0 marks a successful fix; any other code is only logged, and
            // nothing on the map changes.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                if (mListener != null) {
                    // Forwarding the fix lets the map draw the my-location dot according to
                    // myLocationStyle.
                    mListener.onLocationChanged(amapLocation);
                }
                if (isFirstTime) {
                    // The camera moves to the stored coordinates, not to the fix, so the view
                    // stays on the shown place while the device's dot appears.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19f));
                    isFirstTime = false;
                }
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                XLog.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }


    }

    @Override
    protected View getHeaderView() {
        // No header view is supplied to the base activity.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must get onResume and onPause along with the activity, or the map does not
        // resume and pause with the screen.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's own state is saved into the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            // 重置地图的缩放级别
            case R.id.map_zoom:
                // Centres on the stored coordinates at zoom 18, undoing any pan or zoom the user
                // has made.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 18f));
                break;
        }
    }

    /**
     * 显示当前位置的Mark
     */
    public MarkerOptions getCurrentMark(double lati, double longti) {

        // Only builds the options: the blue icon at the given coordinates, visible. The caller
        // must pass them to aMap.addMarker for them to show.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(lati, longti));
        markerOption.visible(true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_color_blue_normal)));
        return markerOption;
    }

    /**
     * 相机中心的Marker
     */
    public MarkerOptions getCurrentCameraCenterMark(double lati, double longti) {

        // The marker is placed at the currentLatitude and currentLongitude fields with the
        // ic_location icon.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(currentLatitude, currentLongitude));
        markerOption.visible(true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_location)));
        return markerOption;
    }

    /**
     * 设置动画
     */
    public TranslateAnimation getAnimation() {
        // The animation moves 100 px up along y in 500 ms. REVERSE mode with one repeat then plays
        // it back down, so one bounce lasts 1000 ms and ends where it started.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -100);
        //设置重复的方式
        translateAnimation.setRepeatMode(Animation.REVERSE);
        //设置动画执行的时间
        translateAnimation.setDuration(500);
        //设置动画的播放次数
        translateAnimation.setRepeatCount(1);
        return translateAnimation;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // Each finished camera move starts a newly built animation on the centre pin, run on the
        // UI thread, which replaces any bounce still in progress.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final TranslateAnimation animation = getAnimation();
                ivMapCenter.startAnimation(animation);
            }
        });
    }

    /**
     * Left empty, so nothing happens while the camera is moving; only the end of a move triggers
     * the bounce.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }
}
