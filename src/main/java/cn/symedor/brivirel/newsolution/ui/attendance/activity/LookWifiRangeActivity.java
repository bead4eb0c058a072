/*
 * Shows, read-only, the WiFi networks of an attendance rule in a vertical list. initBundle
 * restores the rule and an SSID from the saved-instance bundle. initComponent then builds the
 * RecyclerView with its adapter and hands the rule's WiFi list and the SSID to that adapter.
 * Tapping any row only shows a prompt dialog.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.WifiRangeAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnClickItemListener;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WifiListBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;

import java.util.ArrayList;

/**
 * 签到设置Wifi范围查看Activity
 */
public class LookWifiRangeActivity extends BaseExtActivity implements OnClickItemListener {

    @BindView(R.id.rlv_wifi_range)
    RecyclerView rlvWifiRange;

    private WifiRangeAdapter wifiRangeAdapter;

    /**
     * This private field is set only from the saved-instance bundle, and initData dereferences it,
     * so it must be non-null by the time initComponent runs.
     */
    private AttendanceRuleDetailResponseBean attendanceRuleDetailBean;
    /**
     * Passed to the adapter together with the list; it stays null when the bundle is absent or
     * lacks the key.
     */
    private String wifiSSID;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_look_wifi_range);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);

        if (savedInstanceState != null) {
            attendanceRuleDetailBean = (AttendanceRuleDetailResponseBean) savedInstanceState.getSerializable("attendanceRuleDetailBean");
            wifiSSID = savedInstanceState.getString("wifiSSID");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must run first, because initData uses the adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvWifiRange.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvWifiRange.setHasFixedSize(true);
        rlvWifiRange.setItemAnimator(new DefaultItemAnimator());
        wifiRangeAdapter = new WifiRangeAdapter(this);
        wifiRangeAdapter.setOnClickItemListener(this);
        rlvWifiRange.setAdapter(wifiRangeAdapter);
        wifiRangeAdapter.notifyDataSetChanged();
    }

    private void initData() {
        ArrayList<WifiListBean> wifiListBean = attendanceRuleDetailBean.getWifiList();
        // With a null or empty list, setData is skipped and the adapter keeps the state it was
        // created with.
        if (wifiListBean != null && wifiListBean.size() > 0) {
            wifiRangeAdapter.setData(wifiListBean, wifiSSID);
        }
    }

    @Override
    public void onClickItemListener(int position) {
        // The position is ignored: every row shows the same dialog asking the user to turn on WiFi
        // and connect, and the button's listener does nothing itself.
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setTitle("提示").setMsg("请先打开WiFi并进行连接").setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
