/*
 * Reads and writes single strings in the private preferences file Sp_AppUrl.
 */
package com.welvotor.mmlib.mmutils;

import android.content.Context;
import android.content.SharedPreferences;

public class NetSettingUtils {
	
	private static final String FILE_NAME = "Sp_AppUrl";
	/**
	 * Fetched from the first Context passed in and reused for every later call.
	 */
	private static SharedPreferences sp;
	
	public static String getString(Context context, String key, String defValue) {
		if(sp == null){
			sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
		}
		return sp.getString(key, defValue);
	}
	
	public static void putString(Context context, String key,String values){
		if(sp == null){
			sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
		}
		// commit writes synchronously on the calling thread.
		sp.edit().putString(key, values).commit();
	}
	
}
