/*
 * Shows a list of JS module version records. initView sets up the RecyclerView with a vertical
 * LinearLayoutManager and a JsVersionInfoAdapter. initData then reads a JSON string from
 * XZKVStore, parses it into a SystemInfoBean and hands its model version list to the adapter. If
 * any of these steps yields nothing, the list stays blank.
 */
package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.splashpager.ModelVersionBean;
import cn.symedor.brivirel.newsolution.ui.splashpager.SystemInfoBean;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;

/**
 * @Title: 查看js模块版本信息页面
 */
public class JsVersionActivity extends BaseExtActivity  {
    @BindView(R.id.rlv_js_version_info) RecyclerView rlvJsVersionInfo;

    private JsVersionInfoAdapter jsVersionInfoAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_js_version);
    }

    @Override
    protected View getHeaderView() {
        // This page has no header view.
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must run first, because initData calls setData on jsVersionInfoAdapter, which
        // stays null until initView creates it.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView(){
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rlvJsVersionInfo.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlvJsVersionInfo.setHasFixedSize(true);
        rlvJsVersionInfo.setItemAnimator(new DefaultItemAnimator());
        jsVersionInfoAdapter = new JsVersionInfoAdapter(JsVersionActivity.this);
        rlvJsVersionInfo.setAdapter(jsVersionInfoAdapter);
        // The adapter has no data yet at this point, so its item count is 0 until initData
        // supplies a list.
        jsVersionInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        String jsVerisonInfo = XZKVStore.getInstance().get("system_info_model_version_info");
        // Each early return here and below leaves the adapter empty: an absent or empty stored
        // string, a null parse result, or a null list or one of size 0.
        if (TextUtils.isEmpty(jsVerisonInfo)) return;
        SystemInfoBean systemInfoBean = GsonUtils.parseJson(jsVerisonInfo, SystemInfoBean.class);
        if (systemInfoBean == null) return;
        ArrayList<ModelVersionBean> modelVersionList = systemInfoBean.getModelVersion();
        if (modelVersionList == null || modelVersionList.size() <= 0) return;
        jsVersionInfoAdapter.setData(modelVersionList);
    }
}
