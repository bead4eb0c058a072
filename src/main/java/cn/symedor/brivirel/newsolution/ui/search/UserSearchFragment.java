/*
 * Shows the user tab of the search screen as four tappable rows. One row opens SearchActivity with
 * search_type 1 and one opens the address book screen. The other two share the app through the
 * social share library, with a fixed text, title, launcher icon and link. The fragment itself
 * handles clicks on all rows, and one listener turns share outcomes into toasts.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.ui.contact.AddressbookAty;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.constant.Constant;

/**
 * 用户搜索界面：搜索、通讯录与分享入口
 */

public class UserSearchFragment extends BaseExtFragment implements View.OnClickListener {
    @BindView(R.id.rv_search)
    RelativeLayout mSearch;

    @BindView(R.id.rv_addressbook)
    RelativeLayout mAddressbook;

    @BindView(R.id.rv_qq)
    RelativeLayout mQQ;

    @BindView(R.id.rv_weixin)
    RelativeLayout mWeixin;
    /**
     * Request code that onRequestPermissionsResult answers with a toast.
     */
    private final int READCONTACT = 1001;

    /**
     * Each callback puts the platform in its toast. For example, a finished QQ share shows the
     * platform followed by a success message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void initListener() {
        mSearch.setOnClickListener(this);
        mAddressbook.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mWeixin.setOnClickListener(this);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people,container,false);
        return view;
    }

    /**
     * Share thumbnail built from the launcher icon. It is null until initComponent runs, so both
     * share actions depend on that call having come first.
     */
    private UMImage image;

    @Override
    public void initComponent() {
         image = new UMImage(getActivity(), R.drawable.ic_launcher);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_addressbook:
                IntentUtils.showActivity(getActivity(),AddressbookAty.class);
                break;
            case R.id.rv_qq:
                // This share and the one below are the same except for the platform, and both
                // report through umShareListener.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                        .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("脉门网")
                        .withMedia(image)
                        .withTargetUrl(Constant.SHARE_URL)
                        .share();
                break;
            case R.id.rv_search:
                // Passes search_type 1, while the work group fragment passes 0, so SearchActivity
                // can tell the two entry points apart.
                IntentUtils.showActivity(getActivity(), SearchActivity.class, "search_type", 1);
                break;
            case R.id.rv_weixin:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("脉门网")
                        .withMedia(image)
                        .withTargetUrl(Constant.SHARE_URL)
                        .share();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READCONTACT:
                // Reads only the first result, so the request is expected to cover one permission;
                // an empty result array would throw here.
                ToastUtils.showShort( (grantResults[0] == PermissionChecker.PERMISSION_GRANTED) ? "agree" : "disagree");

                break;

        }
    }
}
