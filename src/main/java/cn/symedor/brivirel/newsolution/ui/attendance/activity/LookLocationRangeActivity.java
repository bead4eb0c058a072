/*
 * Shows on a map where the user stands relative to the attendance locations of a rule, and says
 * whether they are inside its range. initBundle supplies the rule bean and the current position,
 * and setRootView creates the map view; both must run before initComponent, which sets up the map
 * and draws. initData picks the location nearest the current position, marks it, draws a circle of
 * the rule's radius around it, frames the camera on both points, and then writes a colored status
 * line. The lifecycle overrides forward each callback to the map view.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.LocationListBean;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function 查看考勤范围
 */
public class LookLocationRangeActivity extends BaseExtActivity {
    @BindView(R.id.tv_location_info)
    TextView tvLocationInfo;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;

    /**
     * Filled only from the launching bundle. currentLatitude and currentLongitude stay 0 when
     * absent.
     */
    private AttendanceRuleDetailResponseBean attendanceRuleDetailBean;
    private double currentLatitude;
    private double currentLongitude;
    private String currentAddress;
    private MapView mvLocationRange;
    private AMap aMap;
    /**
     * Color spans that mark the fixed phrase "考勤范围" orange and the rest of the status line black.
     */
    private ForegroundColorSpan blackSpan;
    private ForegroundColorSpan orangeSpan;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_look_location_range);

        mvLocationRange = (MapView) findViewById(R.id.mv_location_range);
        //在activity执行onCreate时必须调用mMapView.onCreate(savedInstanceState)，创建地图
        mvLocationRange.onCreate(savedInstanceState);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        if (bundle != null) {
            attendanceRuleDetailBean = (AttendanceRuleDetailResponseBean) bundle.getSerializable("attendanceRuleDetailBean");
            currentLatitude = bundle.getDouble("currentLatitude");
            currentLongitude = bundle.getDouble("currentLongitude");
            currentAddress = bundle.getString("currentAddress");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // A position of exactly 0,0 counts as missing. The map is then left without setup, aMap
        // stays null, and no text is written.
        if (currentLatitude == 0 && currentLongitude == 0) {
            return;
        }
        initView();
        initData();
    }

    private void initView() {
        blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_black));
        orangeSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_orange_color));

        // The null check keeps the map and the current-position marker from being set up twice.
        if (aMap == null) {
            aMap = mvLocationRange.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        //当前定位标记
        MarkerOptions markerOptions = setCurrentMark(currentLatitude, currentLongitude);
        aMap.addMarker(markerOptions).setPosition(new LatLng(currentLatitude, currentLongitude));
    }

    private void initData() {
        if (attendanceRuleDetailBean == null) {
            return;
        }

        // Distances are straight-line meters from the current position to each location, as
        // computed by AMapUtils.
        final ArrayList<LocationListBean> locationList = attendanceRuleDetailBean.getLocationList();
        final float around = attendanceRuleDetailBean.getAround();
        final Map<Float, LocationListBean> locationListBeanMap = new HashMap<>(16);
        final List<Float> floatList = new ArrayList<>();

        float distance;

        // An empty location list leaves only the current position marked.
        for (int i = 0; i < locationList.size(); i++) {
            LocationListBean locationListBean = locationList.get(i);
            double latitude = locationListBean.getLatitude();
            double longitude = locationListBean.getLongitude();
            distance = AMapUtils.calculateLineDistance(new LatLng(currentLatitude, currentLongitude),
                    new LatLng(latitude, longitude));
            floatList.add(distance);
            // Locations are keyed by their distance, so two at exactly the same float distance
            // share a key and the later one is kept.
            locationListBeanMap.put(distance, locationListBean);
        }

        if (floatList.isEmpty()) {
            return;
        }
        // The smallest distance leads back to its location through the map. For distances 320, 85
        // and 1200, the 85-meter location is chosen.
        float min = Collections.min(floatList);
        LocationListBean locationListBean = locationListBeanMap.get(min);

        //员工距离最近的办公地点的经纬度
        double latitude = locationListBean.getLatitude();
        double longitude = locationListBean.getLongitude();
        String locationDes = locationListBean.getLocationDes();

        //员工的当前位置距离离他最近的办公地点的距离
        float distanceBetweenCurrentAndNearestPoint = AMapUtils.calculateLineDistance(new LatLng(currentLatitude,
                currentLongitude), new LatLng(latitude, longitude));

        //最近办公地点标记
        MarkerOptions markerOptions = setCompanyCurrentMark(latitude, longitude);
        aMap.addMarker(markerOptions).setPosition(new LatLng(latitude, longitude));

        //圆形
        CircleOptions circleOptions = new CircleOptions();
        // The circle is centered on the nearest location, with the rule's around value as its
        // radius in meters.
        LatLng center = new LatLng(latitude, longitude);
        circleOptions.center(center).radius(around).fillColor(getResources().getColor(R.color.theme_transparent_white))
                .strokeColor(getResources().getColor(R.color.theme_blue_color)).strokeWidth(1);
        aMap.addCircle(circleOptions);

        // Mirrors the current position through the nearest location, so the two points span a box
        // centered on that location. For an office latitude of 30.00 and a current latitude of
        // 30.01, the opposite latitude is 29.99.
        double oppositeLatitude = latitude * 2 - currentLatitude;
        double oppositeLongitude = longitude * 2 - currentLongitude;

        LatLngBounds bounds = createBounds(currentLatitude, currentLongitude, oppositeLatitude, oppositeLongitude);

        // The 50 is padding kept around the box when the camera fits it.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

        SpannableStringBuilder spannableString;

        // The distance checked here equals the minimum found above. Inside means strictly closer
        // than around, so a distance equal to the radius falls to the out-of-range branch.
        if (distanceBetweenCurrentAndNearestPoint < around) {
            tvLocationInfo.setText("(在考勤范围内)");
            spannableString = new SpannableStringBuilder(tvLocationInfo.getText().toString().trim());
            // In "(在考勤范围内)", spans 0–2 and 6–8 are black, and 2–6, the characters "考勤范围", are
            // orange.
            spannableString.setSpan(blackSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(orangeSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(blackSpan, 6, "(在考勤范围内)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLocationInfo.setText(spannableString);
        } else {
            String distanceUnit = "";
            // Over 1000 meters, the value is shown in thousands to three decimals, rounded half
            // up: 2345.6 becomes "2.346千米". Up to 1000, it is truncated to whole meters: 843.9
            // becomes "843米".
            if (distanceBetweenCurrentAndNearestPoint > 1000) {
                BigDecimal bigDecimal = new BigDecimal(distanceBetweenCurrentAndNearestPoint / 1000);
                distanceUnit = String.valueOf(bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue()) + "千";
            } else {
                distanceUnit = String.valueOf((int) distanceBetweenCurrentAndNearestPoint);
            }

            String locationInfo = "(距离最近的考勤范围" + distanceUnit + "米)";

            tvLocationInfo.setText(locationInfo);
            spannableString = new SpannableStringBuilder(tvLocationInfo.getText().toString().trim());
            // The first six characters, "(距离最近的", are black; the next four, "考勤范围", are orange;
            // and the distance and unit after them are black.
            spannableString.setSpan(blackSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(orangeSpan, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(blackSpan, 10, locationInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLocationInfo.setText(spannableString);
        }

        // Without a description, the detail text keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(locationDes)) {
            tvLocationDetail.setText(locationDes);
        }
    }

    /**
     * 用两个点定义一个矩形，east / west / north / south
     * Lat南北方向  Lng东西方向
     * 北东（Double） 南西（Double）
     */
    public static LatLngBounds createBounds(Double lat1, Double lng1, Double lat2, Double lng2) {
        // Sorts each coordinate pair so the smaller values form the southwest corner and the
        // larger ones the northeast, whatever order the points come in. Returns null if
        // LatLngBounds throws AMapException.
        if (lat1 >= lat2) {
            Double tmp = lat2;
            lat2 = lat1;
            lat1 = tmp;
        }
        if (lng1 >= lng2) {
            Double tmp = lng2;
            lng2 = lng1;
            lng1 = tmp;
        }
        LatLng northeast = new LatLng(lat2, lng2);
        LatLng southwest = new LatLng(lat1, lng1);

        LatLngBounds latLngBounds = null;
        try {
            latLngBounds = new LatLngBounds(southwest, northeast);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return latLngBounds;
    }

    /**
     * 设置标识当前位置
     */
    public MarkerOptions setCurrentMark(double latitude, double longitude) {
        // Builds a visible marker at the given point with the user's location icon, but does not
        // add it; the caller adds it to the map.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.visible(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_mine);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        markerOptions.icon(bitmapDescriptor);
        return markerOptions;
    }

    /**
     * 设置标识办公地点位置
     */
    public MarkerOptions setCompanyCurrentMark(double latitude, double longitude) {
        // Same as setCurrentMark except for the office location icon; it is used for the nearest
        // location.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.visible(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_company);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        markerOptions.icon(bitmapDescriptor);
        return markerOptions;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is tied to the activity's lifecycle by hand. Each of these overrides passes
        // its callback on after the superclass runs.
        mvLocationRange.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvLocationRange.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mvLocationRange.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state into the same bundle it receives again in
        // setRootView.
        mvLocationRange.onSaveInstanceState(outState);
    }
}
