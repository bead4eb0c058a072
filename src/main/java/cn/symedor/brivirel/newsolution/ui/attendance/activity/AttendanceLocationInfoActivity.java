/*
 * Shows the user's current position on an AMap map and uploads it as an attendance location.
 * Startup runs initComponent, then initView's GPS check, then the runtime permission check, and
 * only then initMap. initMap registers the activity as the map's location source, so the map calls
 * activate, and a location client delivers results every 2000 ms to onLocationChanged. Each
 * successful result overwrites the shared coordinate and address fields. The report button packs
 * these into a request that runs on an IO executor, and the response comes back through handler on
 * the main thread.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendanceQrcodeSaveRequestBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

public class AttendanceLocationInfoActivity extends BaseExtActivity implements View.OnClickListener, LocationSource, AMapLocationListener {


    /**
     * Found in setRootView, where it also receives onCreate with the saved state; the activity's
     * later lifecycle methods are all forwarded to it.
     */
    private MapView mvLocationReported;
    /**
     * Gets its click listener only after the first successful location result, so tapping it
     * before then does nothing.
     */
    @BindView(R.id.mv_location_zoom)
    ImageView mvLocationZoom;
    @BindView(R.id.btn_location_reported)
    Button btnLocationReported;


    /**
     * Set only in initMap; the zoom click and the camera move in onLocationChanged both use it.
     */
    private AMap aMap;
    /**
     * Created in activate and set back to null in deactivate, so null means no location updates
     * are running.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Both stay 0.0 until the first successful location result; saveAttendanceLocationData treats
     * 0.0 in either one as having no position yet.
     */
    private double currentLatitude;
    private double currentLongitude;


    /**
     * Read from the bundle; this is the client ID placed in the upload request.
     */
    private String currentClientID;

    //考勤
    private int attendanceWay;
    private String wayID;
    private String groupID;
    private String mClientID;

    /**
     * 动态权限请求code
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 10012;
    /**
     * Request code for the system location settings page; a cancelled return re-runs initView.
     */
    public static final int CODE_LOCATION_SOURCE_SETTINGS = 1201;
    /**
     * The what code of the upload result message posted from the IO thread to handler.
     */
    public static final int CODE_ATTENDANCE_LOCATION_COLLECT = 1;

    /**
     * Address text and POI name from the latest successful result, sent as location name and
     * description; if either is empty, no upload is made.
     */
    private String addressDetail;
    private String poiName;

    /**
     * Raised by activate and cleared by the next successful result, so the camera centres on the
     * user once per activation and later results move only the marker.
     */
    private boolean isActive;
    /**
     * Created in initMap at the coordinates known at that time (0.0, 0.0 before any result) and
     * moved on every successful result.
     */
    private Marker locMarker;
    private MyLocationStyle myLocationStyle;

    /**
     * Built as an activity field on the main thread, so handleMessage runs there and can use
     * dialogs and toasts. A message whose obj is null, which is what the empty message sends,
     * falls into the failure branch. Success needs a status equal to
     * AttendanceConstant.REQUEST_SUCC and then closes the activity.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case CODE_ATTENDANCE_LOCATION_COLLECT:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean reponseBean = (ReponseBean) msg.obj;
                    if (reponseBean != null && reponseBean.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        ToastUtils.showShort("地点采集成功");
                        finish();
                    } else {
                        ToastUtils.showShort("上报失败，请稍后重试");
                        XLog.e("- 地点采集的网络请求失败 -");
                    }
                    break;
                default:
                    DialogTool.dismissLoadingDialog();
                    break;

            }

        }
    };
    /**
     * Sets the layout and finds the map view; initMap later calls getMap on this instance.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_attendance_location_info);
        mvLocationReported = (MapView) findViewById(R.id.mv_location_reported);
        // 此方法必须重写
        mvLocationReported.onCreate(savedInstanceState);

    }

    /**
     * With a null bundle every attendance parameter keeps its default value (0 or null), and the
     * upload sends those values.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        if (bundle != null) {
            attendanceWay = bundle.getInt("attendanceWay");
            wayID = bundle.getString("wayID");
            groupID = bundle.getString("groupID");
            mClientID = bundle.getString("clientID");
            currentClientID = bundle.getString("currentClientID");

        }

    }

    @Override
    public void initComponent() {

        super.initComponent();

        initView();
        initData();
    }

    /**
     * On API 23 and up, GPS is checked first. If it is on, initPermission runs; if it is off, a
     * non-cancelable dialog either opens the location settings for a result or finishes the
     * activity. Below API 23 it goes straight to initPermission. It runs again when the settings
     * page returns and when an upload is tried without a complete position.
     */
    private void initView() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            if (isGpsSwitchOn()) {
                initPermission();
            } else {
                new AlertDialog(AttendanceLocationInfoActivity.this).builder()
                        .setTitle("提示")
                        .setCancelable(false)
                        .setMsg("确定手动开启定位服务？" + "\n方便获取当前准确位置信息")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 注意此处的requestCode需要于在onActivityResult（）中做相应处理。
                                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, CODE_LOCATION_SOURCE_SETTINGS);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
            }

        }else{
            initPermission();
        }


    }

    /**
     * Acts only on RESULT_CANCELED and ignores every other result code. A return from the app
     * details page re-checks the permission, and a return from the location settings page re-runs
     * initView, so the user goes back through the same checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_CANCELED:
                switch (requestCode) {
                    //申请定位权限界面
                    case REQUEST_CODE_ASK_PERMISSIONS:
                        initPermission();
                        break;
                    case CODE_LOCATION_SOURCE_SETTINGS:
                        // gps手机定位服务
                        initView();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * getMap is called only on the first run, but the style, UI settings, location source and a
     * new marker are applied on every call. Registering this activity as the location source makes
     * the map call activate and deactivate.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mvLocationReported.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示地图的zoom工具
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        
        aMap.setMyLocationEnabled(true);

        aMap.setLocationSource(AttendanceLocationInfoActivity.this);
        aMap.getUiSettings().setZoomInByScreenCenter(true);
        aMap.setMyLocationEnabled(true);
        MarkerOptions markerOption = getCurrentMark(currentLatitude, currentLongitude);
        locMarker = aMap.addMarker(markerOption);

    }

    /**
     * Only the gps provider is checked, so a device with only network location turned on counts as
     * off and gets the settings dialog.
     */
    public boolean isGpsSwitchOn() {
        // GPS 定位服务的开关是否开启
        return Settings.Secure.isLocationProviderEnabled(this.getContentResolver(), "gps");
    }


    //权限检查
    private void initPermission() {

        // On API 23 and up, ACCESS_FINE_LOCATION is checked. If it is granted, the map is set up
        // at once; otherwise the system prompt opens and onRequestPermissionsResult carries on. An
        // exception shows a toast and leaves the map unset. Below API 23 it goes directly to
        // initMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {

                if ((this.checkSelfPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_CODE_ASK_PERMISSIONS);

                } else {

                    initMap();

                }

            } catch (Exception e) {

                ToastUtils.showShort("权限操作失败");

            }

        } else {

            initMap();

        }
    }

    /**
     * An empty grantResults means the request was interrupted, and nothing happens. A grant sets
     * up the map. On a denial where the rationale flag is true, the activity simply finishes.
     * Where it is false, as after the user asked not to be asked again, a dialog offers the app
     * settings page, whose return reaches onActivityResult with REQUEST_CODE_ASK_PERMISSIONS.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:

                if (grantResults.length == 0) {
                    break;
                }
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission Granted
                    initMap();

                } else {

                    if (showRequestPermission) {
                        finish();
                    } else {

                        new AlertDialog(AttendanceLocationInfoActivity.this)
                                .builder()
                                .setTitle("提示")
                                .setCancelable(false)
                                .setMsg("此功能需要设置定位权限")
                                .setPositiveButton("去设置",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent(
                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.parse("package:"
                                                        + getPackageName());
                                                intent.setData(uri);
                                                startActivityForResult(intent,
                                                        REQUEST_CODE_ASK_PERMISSIONS);

                                            }
                                        })
                                .setNegativeButton("取消",
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        }).show();

                    }

                }

                break;
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Only the report button is wired here; the zoom image is wired in onLocationChanged.
     */
    private void initData() {

        btnLocationReported.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_location_reported:

                saveAttendanceLocationData();

                break;

            // Recentres at zoom level 19 on the last stored position.
            case R.id.mv_location_zoom:


                CameraUpdate mCameraUpdate = CameraUpdateFactory
                        .newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19);

                aMap.moveCamera(mCameraUpdate);

                break;

            default:
                break;
        }


    }

    /**
     * Uploads only with a complete position: both coordinates non-zero and both address texts
     * non-empty. For example, before the first result both coordinates are 0.0, so a tap re-runs
     * initView's GPS and permission checks and sends nothing.
     */
    private void saveAttendanceLocationData() {


        if (currentLatitude == 0.0 || currentLongitude == 0.0 || TextUtils.isEmpty(addressDetail) || TextUtils.isEmpty(poiName)) {

            initView();

            return;
        }


        DialogTool.showLoadingDialog(this, "加载中...", true);

        AttendanceQrcodeSaveRequestBean attendanceQrcodeSaveRequestBean = new AttendanceQrcodeSaveRequestBean();

        attendanceQrcodeSaveRequestBean.setGroupID(groupID);
        attendanceQrcodeSaveRequestBean.setClientID(currentClientID);
        attendanceQrcodeSaveRequestBean.setAttendanceWay(attendanceWay);
        attendanceQrcodeSaveRequestBean.setWayID(wayID);
        attendanceQrcodeSaveRequestBean.setLongitude(currentLongitude);
        attendanceQrcodeSaveRequestBean.setLatitude(currentLatitude);
        attendanceQrcodeSaveRequestBean.setLocationName(addressDetail);
        attendanceQrcodeSaveRequestBean.setLocationDes(poiName);

        // The network call runs off the main thread, and its result comes back through handler.
        // When the response is null, an empty message is posted, so the loading dialog is closed.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Blocking network call on the executor thread; whether it returns a ReponseBean
                // or null decides which message is posted.
                ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().attendanceQrcodeSave(attendanceQrcodeSaveRequestBean);

                if (reponseBean != null) {

                    if (handler == null) {
                        return;
                    }

                    Message msg = Message.obtain();
                    msg.obj = reponseBean;
                    msg.what = CODE_ATTENDANCE_LOCATION_COLLECT;
                    handler.sendMessage(msg);

                } else if (handler != null) {
                    handler.sendEmptyMessage(CODE_ATTENDANCE_LOCATION_COLLECT);
                }

            }
        });


    }


    /**
     * Builds a visible marker at the given point, using the ic_location_position drawable decoded
     * from resources on each call.
     */
    public MarkerOptions getCurrentMark(double lat, double lon) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lon));
        markerOptions.visible(true);

        //设置标记图标
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_position)));

        return markerOptions;

    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        // isActive is raised on every call, so the next result recentres the camera. A client is
        // built and started only when none exists, so a repeated activation does not start a
        // second one.
        isActive = true;

        if (mlocationClient == null) {

            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // After the client is stopped and destroyed it is dropped, so the next activate builds a
        // fresh one with the same options.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * A null location is ignored, and a non-zero error code only writes a log. A zero error code
     * stores the coordinates, address and POI name that saveAttendanceLocationData checks and
     * sends. It then enables the zoom button, recentres at zoom 19 once per activation and moves
     * the marker each time; the other values read here only go to the log.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation != null) {

            if (amapLocation.getErrorCode() == 0) {

                //定位成功后才允许回到当前位置
                mvLocationZoom.setOnClickListener(AttendanceLocationInfoActivity.this);
                //定位成功回调信息，设置相关消息
                String cityCode = amapLocation.getCityCode();
                String province = amapLocation.getProvince();
                String city = amapLocation.getCity();
                String district = amapLocation.getDistrict();
                addressDetail = amapLocation.getAddress();
                String street = amapLocation.getStreet();
                String streetNum = amapLocation.getStreetNum();
                String description = amapLocation.getDescription();
                String buildingId = amapLocation.getBuildingId();
                String floor = amapLocation.getFloor();
                String locationDetail = amapLocation.getLocationDetail();
                int satellites = amapLocation.getSatellites();
                poiName = amapLocation.getPoiName();
                String aoiName = amapLocation.getAoiName();
                amapLocation.getLocationType();

                currentLongitude = amapLocation.getLongitude();//获取经度

                currentLatitude = amapLocation.getLatitude();//获取纬度

                amapLocation.getAccuracy();//获取精度信息


                //地址移动
                if (isActive) {

                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19);

                    aMap.moveCamera(mCameraUpdate);

                    isActive = false;
                }

                //标记移动
                locMarker.setPosition(new LatLng(currentLatitude, currentLongitude));


                XLog.i("****************************************************************************");
                XLog.i("cityCode："+cityCode);
                XLog.i("province："+province);
                XLog.i("city："+city);
                XLog.i("district："+district);
                XLog.i("addressDetail："+addressDetail);
                XLog.i("street："+street);
                XLog.i("streetNum："+streetNum);
                XLog.i("description："+description);
                XLog.i("buildingId："+buildingId);
                XLog.i("floor："+floor);
                XLog.i("locationDetail："+locationDetail);
                XLog.i("satellites："+String.valueOf(satellites));
                XLog.i("poiName："+poiName);
                XLog.i("aoiName："+aoiName);

                XLog.i("currentLatitude："+String.valueOf(currentLatitude));
                XLog.i("currentLongitude："+String.valueOf(currentLongitude));

                XLog.i("****************************************************************************");

            } else {

                // Codes 4 and 12 get their own log messages; every other code shares the generic
                // one.
                if (amapLocation.getErrorCode() == 4) {

                    XLog.e("AmapError：" + "网络连接异常，请检查网络" + "\nErrCode：" + String.valueOf(amapLocation.getErrorCode()) + "\nErrInfo：" + amapLocation.getErrorInfo());

                } else if (amapLocation.getErrorCode() == 12) {

                    XLog.e("AmapError：" + "缺少定位权限，请设置定位权限" + "\nErrCode：" + String.valueOf(amapLocation.getErrorCode()) + "\nErrInfo：" + amapLocation.getErrorInfo());

                } else {

                    XLog.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());

                }

            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mvLocationReported.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvLocationReported.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvLocationReported.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写 【地图】
     */
    @Override
    protected void onDestroy() {
        // The location client is destroyed only if deactivate has not already set it to null.
        super.onDestroy();
        mvLocationReported.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

}
