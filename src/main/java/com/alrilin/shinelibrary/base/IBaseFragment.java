/*
 * Fragment hooks: inflaterView supplies the root view that BaseFragment returns, and initWidget
 * runs between initBundle and initComponent.
 */
package com.alrilin.shinelibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBaseFragment extends IBase{
    View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void initWidget();
}
