/*
 * Shows the work group tab of the search screen. Tapping its search area opens SearchActivity with
 * search_type 0, and the tap reaches this class through the @OnClick binding.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;

import com.alrilin.shinelibrary.utils.IntentUtils;

/**
 * 工作组搜索界面
 */

public class WorkGroupSearchFragment extends BaseExtFragment {

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workteam, container, false);
    }

    @OnClick(R.id.search_layout)
    void searchLayoutClick() {
        // Passes 0, while the user tab passes 1.
        IntentUtils.showActivity(getActivity(),SearchActivity.class,"search_type",0);
    }
}
