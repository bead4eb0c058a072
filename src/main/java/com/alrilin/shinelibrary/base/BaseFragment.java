/*
 * Abstract fragment base that builds its view through inflaterView and then runs setup hooks in a
 * fixed order: init, initBundle with the fragment arguments, initWidget, initComponent and
 * initListener. The inflated view is stored in baseView before any hook runs, so every hook can
 * look up child views in it. The remaining overrides call the framework first and then send a
 * label to the shared logger, which currently discards it.
 */
package com.alrilin.shinelibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrilin.shinelibrary.app.LoggerInfo;

public abstract class BaseFragment extends Fragment implements IBaseFragment{

    /**
     * Root view returned from onCreateView; it is assigned before the setup hooks run and replaced
     * each time the fragment's view is recreated.
     */
    protected View baseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoggerInfo.getInstance().loggerInfo("onCreateView");
        baseView = inflaterView(inflater, container, savedInstanceState);
        init(); //初始化某些参数和标识等
        // getArguments returns null when no arguments were set, so initBundle implementations must
        // accept null.
        initBundle(getArguments()); //获取bundle参数
        // initWidget is the fragment-only hook from IBaseFragment; it runs after initBundle and
        // before initComponent.
        initWidget();
        initComponent(); //初始化控件
        initListener(); //初始化事件监听
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LoggerInfo.getInstance().loggerInfo("onResume");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerInfo.getInstance().loggerInfo("onCreate");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoggerInfo.getInstance().loggerInfo("onActivityCreated");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        LoggerInfo.getInstance().loggerInfo("onViewStateRestored");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LoggerInfo.getInstance().loggerInfo("onViewStateRestored");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoggerInfo.getInstance().loggerInfo("onAttachFragment");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LoggerInfo.getInstance().loggerInfo("onAttachFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LoggerInfo.getInstance().loggerInfo("onAttach");
    }

    @Override
    public void onStart() {
        super.onStart();
        LoggerInfo.getInstance().loggerInfo("onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggerInfo.getInstance().loggerInfo("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LoggerInfo.getInstance().loggerInfo("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoggerInfo.getInstance().loggerInfo("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerInfo.getInstance().loggerInfo("onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LoggerInfo.getInstance().loggerInfo("onDetach");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}
