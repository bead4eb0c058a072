/*
 * Shows the user's card screen: avatar, nickname, formatted client code and a QR code image.
 * setRootView, initBundle and initComponent override BaseExtActivity hooks. initComponent injects
 * SymeDorApi and then initData fills the views from three values read from the bundle. The QR
 * image URL is cached in Remember under a key built from clientID and userImg. A cached URL is
 * used only when it exists and the shared refresh_qrcode flag is true; otherwise
 * SymeDorApi.selfQRCode is called and a good reply updates both the cache and the flag.
 */
package cn.symedor.brivirel.newsolution.ui.ercode.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.SelfQRCodeResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.mine.SetClientIdUtils;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * # 名片
 */
public class CardActivity extends BaseExtActivity {

    /**
     * Package-private so that the generated CardActivity_MembersInjector can assign it; it is null
     * until initComponent() runs the Dagger component.
     */
    @Inject
    SymeDorApi mSymeDorApi;

    @BindView(R.id.civ_avatar)
    CircleImageView mCIvAvatar;//头像
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;//昵称
    @BindView(R.id.tv_client_code)
    TextView mTvClientCode;//寄友号
    @BindView(R.id.iv_er_code)
    ImageView mIvErCode;//二维码

    private String clientID;
    private String userName;
    private String userImg;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_er_code_card);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, all three fields stay null; the cache key then becomes code_null_null
        // and a fetch would send a null client ID.
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            userName = bundle.getString("userName");
            userImg = bundle.getString("userImg");
        }
    }

    @Override
    public void initComponent() {
        // Injection comes first because initData() below can call mSymeDorApi.
        DaggerCardComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        initData();
    }

    private void initData() {
        ImageLoaderHelper.loadImage(this,
                ImageSizeConvertHelper
                        .getAvatarImageUrl(userImg),
                mCIvAvatar, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.ic_image_loading));
        // Only the displayed text is transformed; the raw clientID is still used for the cache key
        // and the API call.
        String transform = SetClientIdUtils.transformClientID(clientID);
        mTvClientCode.setText(transform);
        mTvNickName.setText(userName);
        initQrCode(clientID);
    }

    /**
     * 获取二维码信息
     */
    private void initQrCode(String clientID) {
        // Key example: clientID 1001 and userImg a.jpg give code_1001_a.jpg, so a new avatar path
        // produces a new, empty key and a fresh request.
        String url = Remember.getString("code_" + clientID + "_" + userImg, "");
        // Made visible before either branch, so the image view shows even while a request is still
        // pending.
        mIvErCode.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            obtainSelfQRCode(clientID);
        } else {
            // refresh_qrcode is not per client. Any successful fetch sets it to true, so a cached
            // URL is trusted only after some fetch has succeeded.
            boolean aBoolean = Remember.getBoolean("refresh_qrcode", false);
            if (aBoolean) {//进行了刷新
                ImageLoaderHelper.loadImage(this
                        , url, mIvErCode);
            } else {
                obtainSelfQRCode(clientID);
            }
        }
    }

    /**
     * # 获取二维码信息
     */
    private void obtainSelfQRCode(final String clientID) {
        // Every exit from the filter, and the error handler, calls dismissLoadingDialog, so the
        // spinner does not outlive the reply or the failure.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        mSymeDorApi.selfQRCode(clientID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<SelfQRCodeResultBean, Boolean>() {

                    @Override
                    public Boolean call(SelfQRCodeResultBean selfQRCodeResultBean) {

                        // A null reply closes the dialog and is dropped with no message.
                        if (selfQRCodeResultBean == null) {
                            DialogTool.dismissLoadingDialog();
                            return false;
                        }

                        // Only status 0 reaches the subscriber; any other status shows the
                        // server's info text and the reply is dropped.
                        boolean result = selfQRCodeResultBean.getStatus() == 0;
                        DialogTool.dismissLoadingDialog();
                        if (!result) {
                            DialogTool.dismissLoadingDialog();
                            baseShowMessage(selfQRCodeResultBean.getInfo());
                        }

                        return result;

                    }

                })
                .subscribe(new Action1<SelfQRCodeResultBean>() {
                    @Override
                    public void call(SelfQRCodeResultBean selfQRCodeResultBean) {

                        // An empty qrcode returns before caching, so neither the URL nor the flag
                        // is written and the next visit asks the server again.
                        String qrcode = selfQRCodeResultBean.getResultObject().getQrcode();
                        if (StringUtils.checkEmpty(qrcode)) {
                            return;
                        }
                        // Stored under the same key that initQrCode reads, then the flag is set,
                        // so later visits load this URL without a request.
                        Remember.putString("code_" + clientID + "_" + userImg, qrcode);
                        Remember.putBoolean("refresh_qrcode", true);
                        ImageLoaderHelper.loadImage(CardActivity.this
                                , qrcode, mIvErCode);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a failed request the dialog closes and a generic retry message
                        // appears; nothing is cached.
                        DialogTool.dismissLoadingDialog();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
