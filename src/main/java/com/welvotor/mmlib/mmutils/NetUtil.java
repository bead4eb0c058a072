/*
 * Classifies connectivity as none, wifi or mobile by reading the wifi, then the mobile,
 * NetworkInfo from ConnectivityManager.
 */
package com.welvotor.mmlib.mmutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 * 用来判断当前网络
 */

public class NetUtil {


	//没有网络连接
	public static final int NETWORN_NONE = 0;

	//wifi连接
	public static final int NETWORN_WIFI = 1;

	//手机网络数据连接
	public static final int NETWORN_MOBILE = 2;

	/**
	 * 获取网络的状态
     */
	public static int getNetworkState(Context context){
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		//获取wifi连接状态
		NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A missing NetworkInfo gives a null state, which matches neither case and falls through
		// to the next check.
		NetworkInfo.State state = info != null ? info.getState() : null;
		// Wifi is checked first and CONNECTING counts as connected, so a connecting wifi is
		// reported ahead of a live mobile link.
		if (state == NetworkInfo.State.CONNECTED) {
			return NETWORN_WIFI;
		}else if(state ==NetworkInfo.State.CONNECTING){
			return NETWORN_WIFI;
		}

		//获取移动数据连接的状态
		info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		state = info != null ? info.getState() : null;
		if(state == NetworkInfo.State.CONNECTED){
			return NETWORN_MOBILE;
		}else if(state ==NetworkInfo.State.CONNECTING){
			return NETWORN_MOBILE;
		}
		return NETWORN_NONE;
	}

	/**
	 * 判断是否连接上网络
	 */

	public static boolean isHasNet(Context context){
		// A null context reports no network instead of throwing.
		if(context != null && getNetworkState(context) != NETWORN_NONE){
			return true;
		}else{
			return false;
		}
	}
}
