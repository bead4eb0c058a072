/*
 * Scans nearby Wi-Fi networks, lists them with the connected one first, and submits the network
 * the user selects. Setup runs as initView then initData: Wi-Fi is switched on, then on API 23+
 * the GPS location provider must be on and Wi-Fi enabled, then fine location permission is checked
 * before the first scan. A receiver registered in onCreate rebuilds the list on Wi-Fi state,
 * connection and scan-result broadcasts. It shares the fields wifiList, wifiScanResultBeenList and
 * connectType with the scan path. Submitting runs the network call on an IO executor and hands the
 * response to handler on the looper thread.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.AttendanceWifiInfoListAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendanceQrcodeSaveRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WifiScanResultBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.NetWorkUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 考勤Wifi收集页面
 */
public class AttendanceWifiInfoListActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.lv_wifi_info)
    ListView lvWifiInfo;
    @BindView(R.id.tv_no_wifi_data)
    TextView tvNoWifiData;
    @BindView(R.id.btn_remove_wifi_info)
    Button btnRemoveWifiInfo;
    @BindView(R.id.btn_submit_wifi_info)
    Button btnSubmitWifiInfo;
    @BindView(R.id.rlyt_wifi_handle)
    RelativeLayout rlytWifiHandle;
    /**
     * Raw results of the latest getScanResults call; scanResultSort reads only this field, so it
     * must be set first.
     */
    List<ScanResult> wifiList;
    private String groupID;
    private int attendanceWay;
    private String wayID;
    private String clientID;
    /**
     * Set to 1 when a connection was found while building the list, and to 0 on disconnect,
     * connecting, or an empty list. The scan-result branch of the receiver moves the connected
     * network to the top only while this is 1.
     */
    private int connectType = 0;
    private String currentClientID;
    private AttendanceWifiInfoListAdapter attendanceWifiInfoListAdapter;
    /**
     * Latest sorted list from scanResultSort; wifiListSet reads it, so it must be refreshed before
     * that call.
     */
    private ArrayList<WifiScanResultBean> wifiScanResultBeenList;
    private WifiBroadcastReceiver wifiReceiver;

    public static final int CODE_ATTENDANCE_WIFI_COLLECT = 0x01;
    /**
     * Request code for the location settings screen; onActivityResult re-runs locationService for
     * it.
     */
    public static final int CODE_LOCATION_SOURCE_SETTINGS = 0x4b1;
    /**
     * Used both for the runtime permission request and for opening the app details settings
     * screen, so it reaches onRequestPermissionsResult and onActivityResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 10012;

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on that
     * thread's looper and the IO thread can hand results back for dialog and toast work.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_ATTENDANCE_WIFI_COLLECT:

                    DialogTool.dismissLoadingDialog();
                    ReponseBean reponseBean = (ReponseBean) msg.obj;
                    // Only a non-null response with status REQUEST_SUCC closes the page; any other
                    // result keeps it open for a retry.
                    if (reponseBean != null && reponseBean.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        ToastUtils.showShort("Wi-Fi采集成功");
                        finish();
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- Wi-Fi采集的网络请求失败 -");
                    }
                    break;
                default:
                    // Any other message code still closes the loading dialog.
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };
    private WifiManager wifiManager;
    private View wifiListHeaderView;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_wifi_info_list);
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // Missing keys read as 0 or null; groupID, wayID, attendanceWay and currentClientID go
            // into the submit request later.
            attendanceWay = bundle.getInt("attendanceWay");
            wayID = bundle.getString("wayID");
            groupID = bundle.getString("groupID");
            clientID = bundle.getString("clientID");
            currentClientID = bundle.getString("currentClientID");
        }

    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView runs first because initData can already write tvNoWifiData and feed the
        // adapter.
        initView();
        initData();
    }

    private void initView() {
        wifiListHeaderView = View.inflate(this, R.layout.layout_attendance_wifi_info_head, null);
        // The header goes on before setAdapter, an order older ListView versions require.
        lvWifiInfo.addHeaderView(wifiListHeaderView);
        attendanceWifiInfoListAdapter = new AttendanceWifiInfoListAdapter(this);
        lvWifiInfo.setAdapter(attendanceWifiInfoListAdapter);
        attendanceWifiInfoListAdapter.notifyDataSetChanged();
        btnSubmitWifiInfo.setOnClickListener(this);
        btnRemoveWifiInfo.setOnClickListener(this);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    private void initData() {
        // The service comes from the application context, not the activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Enabling Wi-Fi completes asynchronously, so locationService may still see it off and
        // show the prompt; the WIFI_STATE_ENABLED broadcast then fills the list.
        openWifi();
        locationService();
    }

    /**
     * 开启Wifi
     */
    private void openWifi() {

        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }


    }


    @Override
    public void onClick(View v) {
        // Both lists are read from the adapter on every click; selected items are BSSID strings,
        // matched against getWifiBssid when saving.
        ArrayList<String> selectWiFiDataList = attendanceWifiInfoListAdapter.getSelectWiFiDataList();
        ArrayList<WifiScanResultBean> wiFiDataList = attendanceWifiInfoListAdapter.getWiFiDataList();
        switch (v.getId()) {
            case R.id.btn_submit_wifi_info:
                if (selectWiFiDataList != null && selectWiFiDataList.size() > 0) {
                    String selectWiFiDataListJson = GsonUtils.toJson(selectWiFiDataList);
                    XLog.d("selectWiFiDataList");
                    XLog.json(selectWiFiDataListJson);
                    // Only the first selected BSSID is submitted; with three selected, just
                    // element 0 is sent.
                    saveAttendanceWiFiData(selectWiFiDataList.get(0), wiFiDataList);
                } else {
                    ToastUtils.showShort("请选择要提交的Wi-Fi");
                }
                break;

            case R.id.btn_remove_wifi_info:
                if (selectWiFiDataList != null && selectWiFiDataList.size() > 0) {
                    // Selection is cleared only when something is selected.
                    attendanceWifiInfoListAdapter.clearSelectData();
                }
                break;
        }
    }

    /**
     * Resolves the network name for the selected BSSID, builds the save request, and runs the call
     * on the IO executor. The response reaches handler as CODE_ATTENDANCE_WIFI_COLLECT, which
     * closes the loading dialog opened here.
     */
    private void saveAttendanceWiFiData(String selectWiFiDataItem, ArrayList<WifiScanResultBean> wiFiDataList) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        String wifiName = "";
        // The loop does not stop at a match, so the last entry with that BSSID sets the name; with
        // no match the name stays empty.
        for (WifiScanResultBean wifiScanResultBean : wiFiDataList) {
            if (selectWiFiDataItem.equals(wifiScanResultBean.getWifiBssid())) {
                wifiName = wifiScanResultBean.getWifiName();
            }
        }
        final AttendanceQrcodeSaveRequestBean requestBean = new AttendanceQrcodeSaveRequestBean();
        requestBean.setGroupID(groupID);
        requestBean.setClientID(currentClientID);
        requestBean.setAttendanceWay(attendanceWay);
        requestBean.setWayID(wayID);
        requestBean.setWifiName(wifiName);
        // The value passed to setWifiSSID is the selected BSSID string.
        requestBean.setWifiSSID(selectWiFiDataItem);

        // The blocking network call runs off the UI thread; only the Message crosses back.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().attendanceQrcodeSave(requestBean);
                // The result is always posted, a null response included, so the loading dialog
                // is dismissed and the user is told when the request fails.
                if (handler == null) return;
                Message message = Message.obtain();
                message.obj = reponseBean;
                message.what = CODE_ATTENDANCE_WIFI_COLLECT;
                handler.sendMessage(message);
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered once here and unregistered in onDestroy.
        registerWifiReceiver();
    }

    private void locationService() {

        // From API 23 scan results also depend on location being on, so the GPS provider and the
        // Wi-Fi switch are checked before asking for permission; older versions go straight to the
        // permission step.
        if (Build.VERSION.SDK_INT >= 23) {

            boolean isGpsSwitchOn = isGpsSwitchOn();
            if (isGpsSwitchOn) {

                boolean wifiEnabled = wifiManager.isWifiEnabled();

                if (!wifiEnabled) {

                    // With Wi-Fi off no permission is requested; the list comes later from the
                    // WIFI_STATE_ENABLED broadcast.
                    tvNoWifiData.setVisibility(View.VISIBLE);
                    tvNoWifiData.setText("请打开Wi-Fi开关，连接Wi-Fi");
                } else {

                    initPermission();

                }
            } else {

                // The dialog cannot be dismissed; confirming opens location settings, and
                // returning with RESULT_CANCELED runs this check again, while cancelling closes
                // the page.
                new AlertDialog(AttendanceWifiInfoListActivity.this).builder().setTitle("提示").setCancelable(false)
                        .setMsg("确定手动开启定位服务？\n方便获取当前位置附近的所有Wi-Fi信息")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent settingsInt = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(settingsInt, CODE_LOCATION_SOURCE_SETTINGS);

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();

            }
        } else {

            initPermission();
        }
    }


    private void initPermission() {

        // Below API 23 the permission is granted at install, so scanning starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                int checkSelfPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ASK_PERMISSIONS);
                } else {

                    // 获取到了定位权限
                    getWifiList();
                }
            } catch (Exception e) {
                // If the check or request throws, only a toast is shown and no scan starts.
                ToastUtils.showShort("权限操作失败");
            }
        } else {

            getWifiList();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:

                // True means the user denied without choosing not to be asked again, which closes
                // the page. False together with a denial means the system will no longer prompt,
                // so the dialog sends the user to the app's settings.
                boolean checkSelfPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);

                // Only one permission was requested, so index 0 carries the whole result.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    getWifiList();
                } else if (checkSelfPermission) {
                    finish();
                } else {

                    new AlertDialog(AttendanceWifiInfoListActivity.this).builder().setTitle("提示").setCancelable(false)
                            .setMsg("此功能需要设置定位权限")
                            .setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    // Returning from app settings with RESULT_CANCELED makes
                                    // onActivityResult call initPermission, re-checking the grant.
                                    startActivityForResult(intent, REQUEST_CODE_ASK_PERMISSIONS);

                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();

                }
                break;
        }
    }

    /**
     * @Description 获取Wifi信息列表
     */
    private void getWifiList() {

        // startScan only starts a scan; getScanResults returns the cached results at once, and
        // fresh ones arrive through SCAN_RESULTS_AVAILABLE_ACTION.
        wifiManager.startScan();
        wifiList = wifiManager.getScanResults();
        wifiScanResultBeenList = scanResultSort();
        if (wifiScanResultBeenList != null && wifiScanResultBeenList.size() > 0) {
            tvNoWifiData.setVisibility(View.GONE);
            boolean wifiConnected = NetWorkUtils.isWifiConnected(UnionApplication.getContext());
            if (!wifiConnected) {

                // Not connected: the sorted list is shown as is, every entry with state 0.
                setUiData("暂无Wi-Fi信息", wifiScanResultBeenList);
            } else {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                if (wifiInfo != null) {
                    connectType = 1;
                    String bssid = wifiInfo.getBSSID();
                    // wifiListSet works on wifiScanResultBeenList, which was filled just above.
                    wifiListSet(bssid, connectType);
                }

            }
        } else {
            // An empty list also resets the connection flag, so later scan broadcasts do not
            // reorder anything.
            connectType = 0;
            tvNoWifiData.setVisibility(View.VISIBLE);
            tvNoWifiData.setText("暂无Wi-Fi信息");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_CANCELED is handled, the code the settings screens return when the user
        // backs out, so the matching check runs again.
        if (resultCode == Activity.RESULT_CANCELED) {

            if (requestCode == CODE_LOCATION_SOURCE_SETTINGS) {

                locationService();
            } else if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {

                initPermission();
            }
        }
    }

    public boolean isGpsSwitchOn() {
        boolean isOpen;
        ContentResolver resolver = getContentResolver();
        // Only the GPS provider is tested, so a location mode using just the network provider
        // counts as off here.
        isOpen = Settings.Secure.isLocationProviderEnabled(resolver, LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }


    /**
     * @Description 动态注册广播
     */
    private void registerWifiReceiver() {

        // One receiver handles three actions: Wi-Fi on/off, connection state, and new scan
        // results.
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(wifiReceiver, filter);
    }

    /**
     * 设置adapterView数据
     *
     * @param errorDes       异常提示
     * @param wifiScanResult
     */
    private void setUiData(String errorDes, ArrayList<WifiScanResultBean> wifiScanResult) {

        // The adapter always takes the given list, null included; errorDes is shown only when the
        // list is null or empty.
        attendanceWifiInfoListAdapter.setData(wifiScanResult);
        if (wifiScanResult != null && wifiScanResult.size() > 0) {
            tvNoWifiData.setVisibility(View.GONE);
        } else {

            tvNoWifiData.setVisibility(View.VISIBLE);
            tvNoWifiData.setText(errorDes);
        }

    }


    /**
     * @Description Wifi广播接收器
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {

                // A missing extra reads as 0, the value of WIFI_STATE_DISABLING, and so empties
                // the list.
                switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                    case WifiManager.WIFI_STATE_ENABLING:
                        XLog.d("WI-FI 正在打开");
                        /**
                         * Wifi切换开始
                         */
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        XLog.d("WI-FI 已经打开");

                        // When Wi-Fi comes on the list is rebuilt without marking a connected
                        // network; connectType is left as it was.
                        wifiManager.startScan();
                        wifiList = wifiManager.getScanResults();
                        wifiScanResultBeenList = scanResultSort();
                        setUiData("暂无Wi-Fi信息", wifiScanResultBeenList);

                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        XLog.d("WI-FI 正在关闭");
                        // Passing null empties the adapter and shows the switch-off message.
                        setUiData("Wi-Fi开关未开启", null);

                        /**
                         * Wifi正在关闭状态
                         */
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        /**
                         * Wifi切换 结束
                         */
                        XLog.d("WI-FI 已经关闭");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:

                        XLog.d("WI-FI 未知状态");
                        break;
                    default:
                        break;
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {

                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                XLog.d("--NetworkInfo--" + networkInfo.toString());

                // connectType tracks the connection so the scan-result branch knows whether to
                // promote the connected entry.
                if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                    XLog.d("wifi 没连接上");

                    connectType = 0;
                } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    XLog.d("wifi连接上了");

                    // Same steps as the connected branch of getWifiList, run when a connection is
                    // made after the page opened.
                    wifiManager.startScan();
                    wifiList = wifiManager.getScanResults();
                    wifiScanResultBeenList = scanResultSort();
                    if (wifiScanResultBeenList != null && wifiScanResultBeenList.size() > 0) {
                        tvNoWifiData.setVisibility(View.GONE);


                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                        if (wifiInfo != null) {
                            connectType = 1;
                            String bssid = wifiInfo.getBSSID();
                            wifiListSet(bssid, connectType);
                        }
                    } else {

                        connectType = 0;
                        tvNoWifiData.setVisibility(View.VISIBLE);
                        tvNoWifiData.setText("暂无Wi-Fi信息");
                    }
                } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                    XLog.d("wifi正在连接");
                    connectType = 0;
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                KLog.d("WebViewCommonActivity", "网络列表变化了");
                // A new scan result replaces the list in sorted order first; when connectType is
                // 1, wifiListSet then overrides the adapter data with the connected network at the
                // top.
                wifiList = wifiManager.getScanResults();
                wifiScanResultBeenList = scanResultSort();
                setUiData("暂无Wi-Fi信息", wifiScanResultBeenList);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (connectType == 1 && wifiInfo != null) {
                    wifiListSet(wifiInfo.getBSSID(), connectType);
                }
            }
        }
    }


    /**
     * @Description 对所有列表信息进行排序
     */
    private ArrayList<WifiScanResultBean> scanResultSort() {

        // A new list is built on every call, so an empty or null scan gives an empty list, never
        // null.
        ArrayList<WifiScanResultBean> wifiScanResultBeenList = new ArrayList<>();
        if (wifiList != null && wifiList.size() > 0) {
            String wifiListJson = GsonUtils.toJson(wifiList);
            XLog.d("wifiList：");
            XLog.json(wifiListJson);
            for (ScanResult scanResult : wifiList) {

                int level = scanResult.level;
                String bssid = scanResult.BSSID;
                String ssid = scanResult.SSID;
                // Networks with an empty SSID are left out; all kept entries start with state 0.
                if (!TextUtils.isEmpty(ssid)) {

                    WifiScanResultBean wifiScanResultBean = new WifiScanResultBean();
                    wifiScanResultBean.setLevel(level);
                    wifiScanResultBean.setWifiName(ssid);
                    wifiScanResultBean.setWifiBssid(bssid);
                    wifiScanResultBean.setWifiState(0);

                    wifiScanResultBeenList.add(wifiScanResultBean);

                }
            }
            // The order comes from WifiScanResultBean's own natural ordering.
            Collections.sort(wifiScanResultBeenList);
        }
        return wifiScanResultBeenList;
    }

    /**
     * 同步Wifi数据
     *
     * @param bssid
     * @param connectType
     */
    private void wifiListSet(String bssid, int connectType) {

        // Splits the sorted list into entries whose BSSID matches and the rest, keeping order
        // within each part and putting the matches first. Matches get state connectType and the
        // rest 0; e.g. [A, B, C] with B connected becomes [B(1), A(0), C(0)]. If no BSSID matches,
        // all states become 0 and the order is unchanged.
        ArrayList<WifiScanResultBean> wifiScanResultBeanConnectedList = new ArrayList<>();
        ArrayList<WifiScanResultBean> wifiScanResultBeanUnConnectedList = new ArrayList<>();
        for (int i = 0; i < wifiScanResultBeenList.size(); i++) {
            if (wifiScanResultBeenList.get(i).getWifiBssid().equals(bssid)) {
                wifiScanResultBeenList.get(i).setWifiState(connectType);
                wifiScanResultBeanConnectedList.add(wifiScanResultBeenList.get(i));
            } else {
                wifiScanResultBeenList.get(i).setWifiState(0);
                wifiScanResultBeanUnConnectedList.add(wifiScanResultBeenList.get(i));
            }
        }

        wifiScanResultBeanConnectedList.addAll(wifiScanResultBeanUnConnectedList);
        // The adapter gets a new list; wifiScanResultBeenList keeps its sorted order but its
        // entries now carry the updated states.
        attendanceWifiInfoListAdapter.setData(wifiScanResultBeanConnectedList);
    }


}
