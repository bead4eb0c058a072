/*
 * Adds the layout hook that BaseActivity calls before the shared setup hooks.
 */
package com.alrilin.shinelibrary.base;

import android.os.Bundle;

public interface IBaseActivity extends IBase{
    void setRootView(Bundle savedInstanceSate);
}
