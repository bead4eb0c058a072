/*
 * Both onReceive and getContact have empty bodies, so a broadcast here has no effect.
 */
package cn.symedor.brivirel.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ContactManager extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

	}

	public void getContact(final Context context){

	}

}
