/*
 * Shows a layout whose search_layout view, when clicked, opens SearchActivity in SEARCH_GROUP
 * mode. The binder calls searchLayoutClick directly by name, so it must keep that name and stay
 * visible within this package.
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

public class ApprovalSearchFragment extends BaseExtFragment {

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workteam, container, false);
        return view;
    }


    @OnClick(R.id.search_layout)
    void searchLayoutClick() {
        IntentUtils.showActivity(getActivity(), SearchActivity.class, SearchActivity.EXTRA_SEARCH_TYPE, SearchActivity.SEARCH_GROUP);
    }
}
