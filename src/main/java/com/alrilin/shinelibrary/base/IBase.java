/*
 * Setup hooks that the base activity and fragment both call in declaration order.
 */
package com.alrilin.shinelibrary.base;

import android.os.Bundle;

public interface IBase {
    void init();

    void initBundle(Bundle bundle);

    void initComponent();

    void initListener();
}
