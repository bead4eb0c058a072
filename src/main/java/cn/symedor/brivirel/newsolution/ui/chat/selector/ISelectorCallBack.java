/*
 * Receives a chosen target's id, type and name; Serializable for passing in Bundles.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selector;

import android.content.Context;

import java.io.Serializable;

public interface ISelectorCallBack extends Serializable{
    <T> void callback(Context context, String fid, int fType, String fName);
}
