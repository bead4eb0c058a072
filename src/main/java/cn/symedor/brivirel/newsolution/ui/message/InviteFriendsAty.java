/*
 * Screen that offers three ways to invite friends: opening the address book screen, or sharing a
 * fixed text, title, launcher-icon image and link to QQ or WeChat. The base activity's hooks set
 * the layout, build the shared image, read the client id and register this activity as click
 * listener on the three rows. onClick then chooses the action by the tapped view's id. Both share
 * actions report to one listener whose callbacks are empty, so a share result, error or
 * cancellation leaves the screen as it is.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.MemberCodeBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.contact.AddressbookAty;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Function 邀请好友
 */
public class InviteFriendsAty extends BaseExtActivity implements View.OnClickListener{
    @BindView(R.id.rv_addressbook)
    RelativeLayout mAddressbook;//通讯录
    @BindView(R.id.rv_qq)
    RelativeLayout mQQ;//QQ
    @BindView(R.id.rv_weixin)
    RelativeLayout mWeixin;//微信
    private UMImage image;
    private int clientId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitefriends);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The image is created once and reused by both share branches in onClick.
        image = new UMImage(this, R.drawable.ic_launcher);
        clientId = getUser_2().getClientId();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        // All three rows route to this activity's onClick, which tells them apart by view id.
        mAddressbook.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mWeixin.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {

    }

    protected void getData(MemberCodeBean memberCodeBean){

    }

    @Override
    public void onClick(View v) {
        // Ids other than the three rows match no case and do nothing.
        switch (v.getId()){
            case R.id.rv_addressbook:
                IntentUtils.showActivity(this, AddressbookAty.class);
                break;
            case R.id.rv_qq:
                // Each tap builds a fresh ShareAction; the QQ and WeChat branches differ only in
                // the platform passed to setPlatform.
                new ShareAction(InviteFriendsAty.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText("我在使用筑友APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("筑友网")
                        .withMedia(image)
                        .withTargetUrl("https://www.app-site.example")
                        .share();
                break;
            case R.id.rv_weixin:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("我在使用筑友APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("筑友网")
                        .withMedia(image)
                        .withTargetUrl("https://www.app-site.example")
                        .share();

                break;
        }

    }


    /**
     * Because this is a field initializer, the listener already exists when the activity is
     * constructed and is never null when a share starts.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
