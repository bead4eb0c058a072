/*
 * A map screen for picking a place. The AMap location client feeds device fixes into the map and a
 * marker. Each time the camera settles, a nearby POI search runs around the map centre and its
 * results fill a list that the user picks from. Tapping a row or returning from the search screen
 * moves the camera and uses the notRefresh flag to skip one re-search, so the list stays as it is.
 * Pressing send converts the chosen row's coordinates and returns it as JSON, in one mode only
 * after a map screenshot is saved. locationList, currenPosition and
 * currentLatitude/currentLongitude are shared by all these callbacks.
 */
package cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One object acts as the map's location source, the location client listener, the camera, POI and
 * reverse geocode listener, and the screenshot receiver, so every callback reads and writes the
 * same fields below.
 */
public class NewSelectCityActivity extends BaseExtActivity implements LocationSource,
        AMapLocationListener, View.OnClickListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapScreenShotListener {
    private AMap aMap;
    private MapView mMapView;
    private MyLocationStyle myLocationStyle;
    private TextView tvTitle;
    private TextView tvSend;
    private ImageView ivSearch;
    private ImageView ivMapCenter;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Stays at 0.0 until a location fix, a tapped row, the json extra or a search-screen result
     * sets it; the zoom button recentres on whichever of these was set last.
     */
    private double currentLatitude;
    private double currentLongitude;
    private String cityCode;
    private String city;
    private PoiSearch.Query query;
    private ImageButton ibMapZoom;
    private ImageView iv_backtomain;
    private ImageButton tvBack;
    private ListView lvLocation;
    private PoiResult poiResult;
    private LocationListAdapter locationListAdapter;
    private GeocodeSearch geocoderSearch;
    private Marker locMarker;

    /**
     * The rows shown by LocationListAdapter. Each successful POI search replaces them, and
     * onActivityResult inserts a picked item at the head.
     */
    private ArrayList<LocationListItemBean> locationList = new ArrayList<>();
    /**
     * Set in activate and cleared after the first camera move in onLocationChanged, so only the
     * first fix after activation recentres the camera.
     */
    private boolean isActive;
    /**
     * Index of the checked row; the adapter shows the check mark only where the row index equals
     * this value, and send returns the row at this index.
     */
    private int currenPosition = 0;
    /**
     * One-shot flag set just before a code-driven camera move, so the next onCameraChangeFinish
     * clears it instead of starting a new search.
     */
    private boolean notRefresh;

    private String sendBtnText;
    private boolean fromLocation;
    private RelativeLayout rlGaoDe;
    private LocationListItemBean listItemBean;
    private boolean isFirstTime = true;
    /**
     * Captured from the first successful fix only; used as the centre of the distance filter in
     * onPoiSearched and passed to the search screen.
     */
    private LatLng oldLatLng;
    /**
     * True only when a nonzero transSearchBound extra was passed; it turns on the distance filter
     * in onPoiSearched and is forwarded to the search screen.
     */
    private boolean isFromSignAty;
    /**
     * Search radius in metres, 5000 unless transSearchBound overrides it.
     */
    private int searchBound = 5000;
    /**
     * Request code for the search screen; onActivityResult only reacts to results carrying it.
     */
    public static final int REQUEST_CODE = 10086;
    private RelativeLayout rlLv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_select_city);
        tvSend = findViewById(R.id.tv_send);
        tvTitle = findViewById(R.id.tv_title);
        // getIntExtra returns 0 when the extra is missing, so only a nonzero value switches modes;
        // for example transSearchBound=1000 gives a 1000-metre radius and turns the distance
        // filter on.
        int transSearchBound = getIntent().getIntExtra("transSearchBound", 0);
        if (transSearchBound != 0) {
            isFromSignAty = true;
            searchBound = transSearchBound;
            tvTitle.setText("选择位置");
            tvSend.setBackgroundColor(0x00000000);
            tvSend.setText("确定");
        }
        // This local variable shadows the field of the same name. Because the label is set after
        // the block above, the label set there is replaced: with no sendBtnText extra or an empty
        // one, the button reads 发送.
        String sendBtnText = getIntent().getStringExtra("sendBtnText");
        tvSend.setText(sendBtnText == null || sendBtnText.length() <= 0 ? "发送" : sendBtnText);
        fromLocation = getIntent().getBooleanExtra("LOCATION", false);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivMapCenter = (ImageView) findViewById(R.id.iv_mapcenter);
        iv_backtomain = (ImageView) findViewById(R.id.iv_backtomain);
        tvBack = (ImageButton) findViewById(R.id.tv_back);
        lvLocation = (ListView) findViewById(R.id.lv_location);
        ibMapZoom = (ImageButton) findViewById(R.id.map_zoom);
        rlGaoDe = (RelativeLayout) findViewById(R.id.gaodemap);
        rlLv = (RelativeLayout) findViewById(R.id.rl_lv);
        iv_backtomain.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ibMapZoom.setOnClickListener(this);
        locationListAdapter = new LocationListAdapter();
        lvLocation.setAdapter(locationListAdapter);

        mMapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is used; the later
        // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Registering this activity as the location source while my-location is enabled makes the
        // map call activate, which starts the location client.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setZoomInByScreenCenter(true);
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(this);
        // Nothing has set currentLatitude/currentLongitude yet, so the marker starts at 0.0, 0.0;
        // onLocationChanged moves it to each fix.
        MarkerOptions current_mark = getCurrentMark(currentLatitude, currentLongitude);
        locMarker = aMap.addMarker(current_mark);
        getCurrentCameraCenterMark(currentLatitude, currentLongitude);

        // Runs with the same starting coordinates; later searches come from camera moves through
        // onCameraChangeFinish and Geo.
        doSearchQuery(new LatLonPoint(currentLatitude, currentLongitude));

        // Checks the tapped row, redraws the list and moves the camera to it at zoom 19.
        // notRefresh makes the resulting camera callback skip its search, so the list and the
        // check mark stay as they are.
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                currenPosition = i;
                LocationListItemBean locationListItemBean = locationList.get(i);
                LatLonPoint locationLP = locationListItemBean.getLatLonPoint();
                locationListAdapter.notifyDataSetChanged();
                currentLatitude = locationLP.getLatitude();
                currentLongitude = locationLP.getLongitude();
                notRefresh = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
            }
        });
        // When a json item is passed in, the screen centres on that item, searches around it and
        // hides send and search. onLocationChanged checks the same extra, so device fixes then
        // never recentre the camera.
        String json = getIntent().getStringExtra("json");
        if (!StringUtils.checkEmpty(json)) {
            LocationListItemBean fromJson = GsonUtils.parseJson(json, LocationListItemBean.class);
            LatLonPoint latLonPoint = fromJson.getLatLonPoint();
            currentLatitude = latLonPoint.getLatitude();
            currentLongitude = latLonPoint.getLongitude();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
            doSearchQuery(latLonPoint);
            tvSend.setVisibility(View.INVISIBLE);
            ivSearch.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the location client if deactivate has not already released it.
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is built and started only when none exists, so repeated activate calls only
        // update the listener and isActive; deactivate nulls the client so the next activate
        // builds a new one.
        mListener = listener;
        isActive = true;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Two-second updates, the same interval given to myLocationStyle in onCreate.
            mLocationOption.setInterval(2 * 1000);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setGpsFirst(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //开始定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     *
     */
    @Override
    public void deactivate() {
        // The client is stopped before it is destroyed, and the field is nulled so a later
        // activate starts over.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 means a usable fix; any other code is only logged and changes no
        // state.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                cityCode = amapLocation.getCityCode();
                city = amapLocation.getCity();
                //定位结果的类型
                amapLocation.getLocationType();
                //纬度 -90.0≤double≤90.0，正数表示北纬，负数表示南纬
                currentLatitude = amapLocation.getLatitude();
                //经度 -180.0≤double≤180.0，正数表示东经，负数表示西经
                currentLongitude = amapLocation.getLongitude();
                // Runs once, so oldLatLng keeps the first fix even as later fixes arrive every two
                // seconds.
                if (isFirstTime) {
                   oldLatLng = new LatLng(currentLatitude, currentLongitude);
                    isFirstTime = false;
                }
                //精度 尺度：米
                amapLocation.getAccuracy();

                // Only the first fix after activate moves the camera, and only when no json item
                // was passed in; later fixes just move the marker, so the user's own panning is
                // left alone.
                if (isActive && StringUtils.checkEmpty(getIntent().getStringExtra("json"))) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
                    isActive = false;
                }
                // locMarker was created in onCreate, so it exists before any fix can arrive.
                locMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format.format(new Date(amapLocation.getTime()));
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                XLog.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        // Shared by all cases but used only by the search and send branches.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity activityByClass = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (activityByClass != null) {
                    activityByClass.onKeyBack2MainActivity(null);
                }
                break;
            // Passes the radius, the first fix, the city from the last fix and the mode flag; the
            // chosen place comes back through onActivityResult with REQUEST_CODE.
            case R.id.iv_search:
                intent.setClass(this, SearchLocationActivity.class);
                intent.putExtra("searchBound", searchBound);
                intent.putExtra("oldLatLng", oldLatLng);
                intent.putExtra("city", city);
                intent.putExtra("isFromSignAty", isFromSignAty);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            // Recentres at zoom 19 on the last fix or the last picked point, whichever was stored
            // last.
            case R.id.map_zoom:
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_send:
                // With no rows, the user gets a toast and the screen stays open with no result
                // set.
                if (locationList.size() == 0) {
                    XLog.e("无网络或者无定位信息");
                    ToastUtils.showShort("无网络或无定位信息");
                    return;
                }
                // currenPosition is reset to 0 when a new search replaces the list, so it stays
                // within the current list.
                LocationListItemBean locationListItemBean = locationList.get(currenPosition);
                LatLonPoint latLonPoint = locationListItemBean.getLatLonPoint();
                // The converted point is written back into the bean itself, so the row held in
                // locationList now carries the converted coordinates.
                Gps gps = PositionUtil.gcj_To_Gps84(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                LatLonPoint latLonPoint1 = new LatLonPoint(gps.getWgLat(), gps.getWgLon());
                locationListItemBean.setLatLonPoint(latLonPoint1);
                // In LOCATION mode the result is sent from onMapScreenShot, which reads the same,
                // already converted, row at currenPosition.
                if (fromLocation) {
                    getScreenShot();
                    return;
                }
                // Otherwise the converted row is returned at once as JSON under "json" with
                // RESULT_OK.
                String json = GsonUtils.toJson(locationListItemBean);
                intent.putExtra("json", json);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void getScreenShot() {
        mMapView.getMap().getMapScreenShot(this);
    }

    /**
     * Searches with empty keyword, type and city inside a circle of searchBound metres around the
     * point; results arrive asynchronously in onPoiSearched. Each call replaces the query field
     * and clears the map click listener.
     */
    protected void doSearchQuery(LatLonPoint latLonPoint) {
        query = new PoiSearch.Query("", "", "");
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, searchBound));
        aMap.setOnMapClickListener(null);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // 1000 is treated as success; every other code is logged and returns early, leaving the
        // current list and selection untouched.
        int error_network = 27;
        int error_key = 32;
        Runnable runnable;
        if (i != 1000) {
            if (i == error_network) {
                XLog.e("error_network");
            } else if (i == error_key) {
                XLog.e("error_key");
            } else {
                XLog.e("error_other：" + i);
            }
            return;
        }
        // A valid result replaces the whole list and resets currenPosition to 0, so the check mark
        // returns to the first row.
        if (poiResult != null && poiResult.getQuery() != null) {
            this.poiResult = poiResult;
            ArrayList<PoiItem> poiList = this.poiResult.getPois();
            this.locationList.clear();
            currenPosition = 0;
            for (int jj = 0; jj < poiList.size(); jj++) {
                PoiItem poiItem = poiList.get(jj);
                String title = poiItem.getTitle();
                String province = poiItem.getProvinceName();
                String cityName = poiItem.getCityName();
                String businessArea = poiItem.getBusinessArea();
                String adName = poiItem.getAdName();
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                String adCode = poiItem.getAdCode();
                String parkingType = poiItem.getParkingType();
                String shopId = poiItem.getShopID();
                String direction = poiItem.getDirection();
                String email = poiItem.getEmail();
                String postCode = poiItem.getPostcode();
                String website = poiItem.getWebsite();
                String typeDes = poiItem.getTypeDes();
                String typeCode = poiItem.getTypeCode();
                String tel = poiItem.getTel();
                String snippet = poiItem.getSnippet();
                poiItem.getSubPois();
                String poiId = poiItem.getPoiId();
                poiItem.getPoiExtension();
                // Only the title, snippet, province, city, district name, point and a first-row
                // flag go into the bean; the first POI gets isFirst, which the adapter uses to
                // hide its detail line.
                LocationListItemBean.Builder builder = new LocationListItemBean.Builder();
                LocationListItemBean locationListItemBean = builder.withIsFirst(jj == 0)
                        .withLatLonPoint(latLonPoint)
                        .withLocationStr(title)
                        .withLocationDetailStr(snippet)
                        .withProvince(province)
                        .withCity(cityName)
                        .withAdName(adName).build();

                // In this mode rows are kept only within searchBound metres of the first fix, not
                // of the map centre. For example, with a radius of 1000 metres a POI 1200 metres
                // from the first fix is dropped even when it lies inside the circle searched
                // around the current centre.
                if (isFromSignAty) {
                    if (AMapUtils.calculateLineDistance(oldLatLng, new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())) <= searchBound) {
                        locationList.add(locationListItemBean);
                    }
                } else {
                    locationList.add(locationListItemBean);
                }

            }
            // The list change is published to the adapter on the UI thread through runOnUiThread,
            // which runs it at once when already on that thread.
            runnable = new Runnable() {
                @Override
                public void run() {
                    locationListAdapter.notifyDataSetChanged();
                }
            };
        } else {
            // A null result or query only shows a toast; the list keeps its previous rows.
            runnable = new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("对不起，没有搜索到相关数据！");
                }
            };
        }
        runOnUiThread(runnable);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Called after every camera move, including code-driven moves from a list tap, the zoom
        // button or a search result.
        LatLng latLng = cameraPosition.target;
        // Consumes the one-shot flag. For example, a list tap sets notRefresh, moves the camera,
        // and this branch clears the flag without searching, so the tapped row stays checked.
        if (notRefresh) {
            notRefresh = false;
        } else {
            Geo(latLng);
        }

        // The centre pin bounces after every move, whether or not a search ran.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //经纬度变化 视图闪动
                TranslateAnimation translateAnimation = getAnimation();
                ivMapCenter.startAnimation(translateAnimation);
            }
        });

    }

    /**
     * 通过 经纬度 获取 地址
     */
    public void Geo(LatLng latLng) {
        // A new POI search around the centre replaces the list when it returns; the reverse
        // geocode beside it is asked for the address within 200 metres using AMap coordinates.
        doSearchQuery(new LatLonPoint(latLng.latitude, latLng.longitude));
        // 设置逆地理时的回调监听。
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override // 逆地理编码 回调函数
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a successful code with a non-null formatted address is used, and only for logging;
        // nothing on screen changes.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String formatAddressNow = result.getRegeocodeAddress().getFormatAddress();
                XLog.d(formatAddressNow);
            }
        }

    }

    /**
     * Builds the marker options for the device-position marker at the given point with the blue
     * icon; onCreate adds it as locMarker.
     */
    public MarkerOptions getCurrentMark(double latitude, double longitude) {
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOptions.position(latLng);
        markerOptions.visible(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_color_blue_normal)));
        return markerOptions;
    }

    /**
     * Builds options at the currentLatitude/currentLongitude fields with the ic_location icon.
     */
    public MarkerOptions getCurrentCameraCenterMark(double latitude, double longitude) {
        MarkerOptions markerOptions1 = new MarkerOptions();
        LatLng latLng1 = new LatLng(currentLatitude, currentLongitude);
        markerOptions1.position(latLng1);
        markerOptions1.visible(true);
        markerOptions1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location)));
        return markerOptions1;
    }

    /**
     * Moves the view 100 pixels up over 500 ms and, with one reversed repeat, back down again,
     * giving a single bounce of about one second.
     */
    public TranslateAnimation getAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -100);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(1);
        return translateAnimation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful result from the search screen started with REQUEST_CODE.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            String json = data.getStringExtra("json");
            LocationListItemBean item = GsonUtils.parseJson(json, LocationListItemBean.class);
            // Set before the camera move below, so the camera callback does not search and wipe
            // the item just inserted.
            notRefresh = true;
            LatLonPoint aLatLonPoint = item.getLatLonPoint();
            // If locationList holds at least one entry, the old head is kept as the second row
            // with its first flag cleared; the picked item becomes the new head.
            item.setFirst(true);
            if (!locationList.isEmpty()) {
                LocationListItemBean temp = locationList.get(0);
                temp.setFirst(false);
                locationList.remove(0);
                locationList.add(0,temp);
            }
            locationList.add(0,item);
            // The check mark moves to the inserted item, and the camera centres on it at zoom 19.
            currenPosition = 0;
            currentLatitude = aLatLonPoint.getLatitude();
            currentLongitude = aLatLonPoint.getLongitude();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
            locationListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads locationList and currenPosition straight from the activity, so every change to them
     * must be followed by notifyDataSetChanged to show.
     */
    private class LocationListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == locationList ? 0 : locationList.size();
        }

        @Override
        public Object getItem(int i) {
            return null == locationList ? null : locationList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Row views are reused: a new view is inflated only when none is passed in, and its holder
         * is kept in the view tag.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LocationViewHolder locationViewHolder;
            if (view == null) {
                view = View.inflate(NewSelectCityActivity.this, R.layout.locationlist_item_inflate, null);
                locationViewHolder = new LocationViewHolder(view);
                view.setTag(locationViewHolder);
            } else {
                locationViewHolder = (LocationViewHolder) view.getTag();
            }
            LocationListItemBean locationListItemBean = locationList.get(i);
            boolean isFirst = locationListItemBean.isFirst();
            String locationStr = locationListItemBean.getLocationStr();
            String locationDetailStr = locationListItemBean.getLocationDetailStr();
            // The first row shows only its title; other rows also show the snippet as detail text.
            if (isFirst) {
                locationViewHolder.tvLocationDetaile.setText("");
            } else {
                locationViewHolder.tvLocationDetaile.setText(locationDetailStr);
            }
            locationViewHolder.ivChoose.setVisibility(i == currenPosition ? View.VISIBLE : View.GONE);
            locationViewHolder.tvLocation.setText(locationStr);
            return view;
        }
    }

    class LocationViewHolder {
        private TextView tvLocation;
        private TextView tvLocationDetaile;
        private ImageView ivChoose;

        public LocationViewHolder(View view) {
            ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
            tvLocation = (TextView) view.findViewById(R.id.tv_location);
            tvLocationDetaile = (TextView) view.findViewById(R.id.tv_location_detail);
        }

    }

    /**
     * Scales by screen density and adds 0.5 so the int cast rounds; for example 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The reverse conversion with the same rounding; for example 100 px at density 3 gives 33.33 +
     * 0.5, cast to 33 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // The file name comes from the current time in milliseconds, so each screenshot normally
        // gets a new file.
        String imageName = "/data/data/cn.symedor.brivirel/" + System.currentTimeMillis() + ".png";
        XLog.Log.e("WebViewCommonActivity", "保存图片");
        File myCaptureFile = new File(imageName);
        // Removes any existing file with the same name before writing.
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        // Any failure while writing is only logged; the code below still runs.
        try {
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            XLog.Log.i("WebViewCommonActivity", "已经保存");
        } catch (FileNotFoundException e) {
            XLog.e("地图截图失败文件异常：" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            XLog.e("地图截图失败IO异常：" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            XLog.e("地图截图异常：" + e.getMessage());
            e.printStackTrace();
        }
        // Whether or not the write succeeded, the path and the selected row, already converted by
        // the send handler, are returned with RESULT_OK and the screen closes.
        LocationListItemBean locationListItemBean = locationList.get(currenPosition);
        Intent intent = new Intent();
        intent.putExtra("screenShotPath", imageName);
        intent.putExtra("json", GsonUtils.toJson(locationListItemBean));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }
}
