/*
 * Gives plugins access to the hosting Activity and a Context.
 */
package cn.symedor.brivirel.newsolution.jsbridge;

import android.app.Activity;
import android.content.Context;

public interface LDJSActivityInterface {
    public Activity getActivity();
    public Context getContext();
}
