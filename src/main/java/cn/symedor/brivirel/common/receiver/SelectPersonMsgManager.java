/*
 * onReceive has an empty body, so broadcasts delivered to this receiver change nothing.
 */
package cn.symedor.brivirel.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SelectPersonMsgManager extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {

	}

}
