/*
 * Refreshes the saved customer-service phone number whenever this receiver gets a broadcast.
 * onReceive ignores the intent and posts type 0 to the findAboutus endpoint. The success callback
 * parses the reply and stores its tell value through SettingPrefUtil.
 */
package cn.symedor.brivirel.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.symedor.brivirel.common.service.entity.FindAboutusBean;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welvotor.mmlib.constant.Constant;

public class AppInfoReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		loadAppInfo(context);
	}

	/**
	 * 加载app通用信息
	 */
	private void loadAppInfo(final Context context) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams param = new RequestParams();
		param.put("type", "0");

		client.post(context, Constant.BASE_URL_OLD + "findAboutus", param, new AsyncHttpResponseHandler() {
			@Override
			protected void handleSuccessMessage(String responseString) {
				super.handleSuccessMessage(responseString);
				try {
					// A malformed reply or a null result object throws here and is caught below,
					// so the saved phone number stays unchanged. A null aboutus is skipped by the
					// check.
					FindAboutusBean findAboutusBean =  new Gson().fromJson(responseString, FindAboutusBean.class);
					if(findAboutusBean.getResultObject().getAboutus()!=null){
						SettingPrefUtil.setCustomerServicePhone(findAboutusBean.getResultObject().getAboutus().getTell());
					}
				} catch (Exception e) {

				}
			}
		});

	}
}
