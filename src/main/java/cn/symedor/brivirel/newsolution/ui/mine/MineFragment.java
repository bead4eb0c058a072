/*
 * Runs the "mine" tab screen. initComponent reads the logged-in client ID, then loads the cached
 * signature off the UI thread, requests system info to store an upload token and a version-update
 * flag, asks the server whether WeChat is bound, and registers a receiver for balance refreshes.
 * onResume and refresh() fill the user block from UserInstance or from JSON cached under PREFIX
 * plus clientID, and resolve the main project name on an IO thread. onResume also refreshes the
 * red-packet badges and the balance. Click methods, wired by MineFragment$$ViewBinder, open other
 * screens or run the manual version check. Background results return through handler.
 */
package cn.symedor.brivirel.newsolution.ui.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.common.WebViewCommonActivity;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.feedback.HelpFeedBackAty;
import cn.symedor.brivirel.newsolution.ui.main.MainComponent;
import cn.symedor.brivirel.newsolution.ui.main.TipHelper;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.MaipanMainActivity;
import cn.symedor.brivirel.newsolution.ui.mysettings.MySettingsActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccountInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.BenefitListBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.signature.SignatureShowActivity;
import cn.symedor.brivirel.newsolution.ui.signature.bean.SignatureSaveCacheBean;
import cn.symedor.brivirel.newsolution.ui.signature.signaturerequest.SignatureCacheManage;
import cn.symedor.brivirel.newsolution.ui.splashpager.SystemInfoBean;
import cn.symedor.brivirel.newsolution.ui.splashpager.SystemInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.splashpager.VersionBean;
import cn.symedor.brivirel.newsolution.ui.update.core.DownloadManager;
import cn.symedor.brivirel.newsolution.ui.update.utils.AppUtils;
import cn.symedor.brivirel.newsolution.ui.update.utils.FileHelper;
import cn.symedor.brivirel.newsolution.ui.update.v2.AllenVersionChecker;
import cn.symedor.brivirel.newsolution.ui.update.v2.builder.DownloadBuilder;
import cn.symedor.brivirel.newsolution.ui.update.v2.builder.UIData;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.MainProjectSetActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ClientIDRequestBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class MineFragment extends BaseExtFragment implements MineContract.View {

    /**
     * Prefix for the cached login JSON key. With clientID "1001", onResume and refresh() read the
     * key "LOGIN_1001".
     */
    private static String PREFIX = "LOGIN_";

    /**
     * Assigned in initComponent and read by every request and cache key below. It stays null until
     * initComponent runs.
     */
    private String clientID;

    /**
     * These fields are assigned by MineFragment$$ViewBinder and set back to null by its unbind().
     * Code that can run after unbinding therefore checks them for null first.
     */
    @BindView(R.id.civ_avatar)
    ImageView mCircleImageView;
    @BindView(R.id.tv_clientCode)
    TextView mTvClientCode;
    @BindView(R.id.tv_user_name)
    TextView mTvUerName;
    @BindView(R.id.tv_main_project_name)
    TextView tvMainProjectName;
    @BindView(R.id.view_isUpdate)
    View viewIsUpdate;
    @BindView(R.id.item_my_signature)
    RelativeLayout item;
    @BindView(R.id.tv_no_set_signature)
    TextView tvNoSetSignature;
    @BindView(R.id.iv_set_signature)
    ImageView ivSignature;
    @BindView(R.id.view_service_number)
    View viewServiceNumber;
    @BindView(R.id.item_build)
    RelativeLayout itemBuild;
    @BindView(R.id.iv_benefit_redpackets)
    ImageView ivBenefitRedPackets;
    @BindView(R.id.tv_account_wait_give)
    TextView tvAccountWaitGive;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    @BindView(R.id.iv_service_number_redpackets)
    ImageView ivServiceNumberRedpackets;

    /**
     * Last known signature file path. It is overwritten from the key-value cache in
     * itemMySignature, or from the returned extra in onActivityResult, and is then passed to
     * SignatureShowActivity.
     */
    private String signatureFilePath;

    /**
     * The int defaults to 0 until an isBindWX response sets it, so a read before the first
     * response reports 0.
     */
    private int inBindWeChat; // 表示何时绑定跟微信公众号, 0 代表绑定了, 1 代表未绑定


    /**
     * 通知刷新 :  我的钱包 的推送
     */
    private BroadcastReceiver mReceiver;

    // 更新版本号
    private DownloadBuilder builder;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * IO-thread tasks and the manual version check post their view updates through it.
     */
    private Handler handler = new Handler();

    public static MineFragment newInstance() {
        return new MineFragment();
    }


    @OnClick(R.id.civ_avatar)
    void avatarClick() {

        // The photo viewer always receives a one-element list. If the user image is empty
        // according to StringUtils.checkEmpty, Constant.USER_DEFAULT_AVATAR takes its place, and
        // "pos" 0 selects that single entry.
        ArrayList<String> list = new ArrayList<>();
        String img = getUser_2().getImg();
        if (StringUtils.checkEmpty(img)) {
            list.add(Constant.USER_DEFAULT_AVATAR);
        } else {
            list.add(img);
        }

        Intent in = new Intent();
        in.putExtra("list", list);
        in.putExtra("pos", 0);//image position
        in.setClass(getContext(), PhotoActivity.class);
        startActivity(in);
    }


    @OnClick(R.id.tv_complete_info)
    void tvCompleteInfo() {
        Bundle bundle = new Bundle();
        // CompleteInfoActivity receives its title text under the "TITLE_TYPE" key.
        bundle.putString("TITLE_TYPE", "完善个人资料");
        IntentUtils.showActivity(getContext(), CompleteInfoActivity.class, bundle);
    }

    @OnClick(R.id.item_main_project)
    void itemMainProject() {
        Bundle bundle = new Bundle();
        // This screen takes the client ID under "currentClientID", unlike the "clientID" key that
        // the other screens use.
        bundle.putString("currentClientID", clientID);
        IntentUtils.showActivity(getActivity(), MainProjectSetActivity.class, bundle);
    }

    // 点击 , 跳转到脉盘界面
    @OnClick(R.id.item_brivirel_plate)
    void itemBriviRelPlate() {
        // initComponent hides this row when VersionUIConfig.isLittleUIChange is set, so this
        // handler can run only when that flag is off.
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putBoolean("isShowSearch", true);
        bundle.putBoolean("isShowCompanyFileList", false);
        IntentUtils.showActivity(getActivity(), MaipanMainActivity.class, bundle);
    }

    @OnClick(R.id.item_my_signature)
    void itemMySignature() {
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        // The signature cache key is clientID plus "_Signature"; for client 1001 it is
        // "1001_Signature". If the stored JSON is missing or parses to null, signatureFilePath
        // keeps its earlier value, possibly one set by onActivityResult.
        String filePath = XZKVStore.getInstance().get(clientID + "_Signature");
        SignatureSaveCacheBean signatureSaveCacheBean = GsonUtils.parseJson(filePath, SignatureSaveCacheBean.class);
        if (signatureSaveCacheBean != null) {
            signatureFilePath = signatureSaveCacheBean.getCachePath();
        }
        bundle.putString("signatureFilePath", signatureFilePath);
        // Request code 15421 must match the case in onActivityResult, or the returned signature is
        // never shown.
        IntentUtils.showActivityForResult(getActivity(), SignatureShowActivity.class, 15421, bundle);
    }

    @OnClick(R.id.item_my_customer_service)
    void itemMyCustomerService() {
        // The same flag that hides the plate row chooses between dialling a fixed number and
        // opening the help web page with clientID and empty extra arguments.
        if (VersionUIConfig.isLittleUIChange) {
            IntentUtils.startDialNumberIntent(getActivity(), "000-0000-0000");
        } else {
            JumpJsWebViewHelper.jumpHelpSystem(getActivity(), clientID, "", "", "", 0, "");
        }
    }

    //红包福利
    @OnClick(R.id.item_benefit)
    void itemBenefit() {
        // Opens the benefit screen through UIRouter by URI, not by class, passing 0 to the URI
        // builder as it stands.
        UIRouter.getInstance().openUri(getActivity(), RouteTableConstant.getJumpBenefitAtyUri(0), null);
    }

    //红包账户
    @OnClick(R.id.item_account)
    void itemAccount() {
        UIRouter.getInstance().openUri(getActivity(), RouteTableConstant.getJumpRedPacketsAccountAtyUri(), null);
    }

    //帮助与反馈
    @OnClick(R.id.item_help_feedback)
    void itemHelpFeedback() {
        IntentUtils.showActivity(getActivity(), HelpFeedBackAty.class, "WebViewCommonActivity", "question");
    }


    @OnClick(R.id.item_clear_cache)
    void itemClearCache() {
        AlertDialog dialog = new AlertDialog(getActivity()).builder();
        dialog.setTitle("提示");
        dialog.setMsg("确定要清除缓存？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("清除缓存成功");
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }


    //服务号
    @OnClick(R.id.item_service_number)
    void itemServiceNumber() {
        JumpJsWebViewHelper.jumpServiceNumber(getActivity(), clientID, "");
    }


    /**
     * AllenChecker  版本更新库 的UI
     */
    @OnClick(R.id.item_version_update)
    void itemUpdateVersion() {
        // Without a network connection, only a toast appears and no loading dialog is opened, so
        // getSystemInfoCheckVersionUpdate never starts.
        if (NetUtil.isHasNet(getActivity())) {
            getSystemInfoCheckVersionUpdate(clientID);
        } else {
            ToastUtils.showShort("网络异常，请检查网络");
        }
    }

    //关于
    @OnClick(R.id.item_about)
    void itemAbout() {
        Bundle bundle = new Bundle();
        bundle.putString("nameType", "关于脉门");
        // WebViewCommonActivity takes both a display name and the "type" key, which here is
        // "typeAssist".
        bundle.putString("type", "typeAssist");
        IntentUtils.showActivity(getActivity(), WebViewCommonActivity.class, bundle);
    }

    //设置
    @OnClick(R.id.item_else_setting)
    void itemSetting() {
        IntentUtils.showActivity(getActivity(), MySettingsActivity.class);
    }

    //设置
    @OnClick(R.id.item_build)
    void itemBuild() {
        IntentUtils.showActivity(getActivity(), BuildSettingsActivity.class);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With attachToRoot false, the layout is returned unattached, and container supplies only
        // the layout parameters.
        return inflater.inflate(R.layout.fragment_mine_new, container, false);
    }

    @Override
    public void initComponent() {
        // Injection runs before the base setup.
        getComponent(MainComponent.class).inject(this);

        super.initComponent();

        // clientID must be assigned before the three calls below, which read it. getSignatureInfo
        // reads the field later, on an IO thread.
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        getSignatureInfo();
        // 发网络请求
        getSystemInfo(clientID);

        isBindWX(clientID);

        if (VersionUIConfig.isLittleUIChange) {
            // Only the visibility changes. The click binding for this row stays in place.
            baseView.findViewById(R.id.item_brivirel_plate).setVisibility(View.GONE);
        }

        // Registered once per initComponent and removed in onDestroy.
        refreshRegisterReceiver();

    }

    /**
     * Possible outcomes of the request: a successful request with status 0 and result 1 means
     * bound, so viewServiceNumber is hidden, inBindWeChat becomes 0 and the tip is set to 0. In
     * every other case (another result, non-zero status, or a failed request), the red-packet rule
     * is consulted first. The request runs again on every onResume.
     */
    private void isBindWX(String clientID) {
        ClientIDRequestBean clientIDRequestBean = new ClientIDRequestBean();
        clientIDRequestBean.setClientID(clientID);
        try {
            new XZPostBuilder().addJsonData(clientIDRequestBean)
                    .addRequestURL("qrcode/isBind/wx")
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(Integer.class)) {
                        @Override
                        public void onResult(boolean isSuc, ReponseBean reponseBean) {
                            if (isSuc) {
                                if (reponseBean.getStatus() == 0) {
                                    Integer isSuccess = (Integer) reponseBean.getResultObject();
                                    // The server value 1 maps to inBindWeChat 0, and both the
                                    // field and the tip flag use 0 for this state.
                                    if (isSuccess == 1) {  // 说明是已绑定 的 0
                                        if (null != viewServiceNumber) {
                                            viewServiceNumber.setVisibility(View.GONE);
                                        }
                                        inBindWeChat = 0;
                                        TipHelper.getInstance().setMineTip(getBaseActivity(), 0);
                                    } else {
                                        // 未绑定
                                        int isCanShow = RedPacketsRuleManage
                                                .getInstance()
                                                .isShowRedPackets(RedPacketsRuleManage.WECHAT_CONNECT_PATH,
                                                        "");
                                        // The rule returns a View visibility constant. Only GONE
                                        // continues. VISIBLE or INVISIBLE returns early and leaves
                                        // the view, inBindWeChat and the tip untouched, so the
                                        // red-packet entry takes the place of the bind prompt.
                                        if (isCanShow != View.GONE) {
                                            return;
                                        }
                                        if (null != viewServiceNumber) {
                                            viewServiceNumber.setVisibility(View.VISIBLE);
                                        }
                                        inBindWeChat = 1;
                                        TipHelper.getInstance().setMineTip(getBaseActivity(), 1);
                                    }
                                } else {
                                    // A non-zero status takes the same rule-gated path as the
                                    // unbound case.
                                    int isCanShow = RedPacketsRuleManage
                                            .getInstance()
                                            .isShowRedPackets(RedPacketsRuleManage.WECHAT_CONNECT_PATH,
                                                    "");
                                    if (isCanShow != View.GONE) {
                                        return;
                                    }
                                    if (null != viewServiceNumber) {
                                        viewServiceNumber.setVisibility(View.VISIBLE);
                                    }
                                    inBindWeChat = 1;
                                    TipHelper.getInstance().setMineTip(getBaseActivity(), 1);
                                }
                            } else {
                                // A failed request is treated like an unbound account, still gated
                                // by the rule.
                                int isCanShow = RedPacketsRuleManage
                                        .getInstance()
                                        .isShowRedPackets(RedPacketsRuleManage.WECHAT_CONNECT_PATH,
                                                "");
                                if (isCanShow != View.GONE) {
                                    return;
                                }
                                if (null != viewServiceNumber) {
                                    viewServiceNumber.setVisibility(View.VISIBLE);
                                }
                                inBindWeChat = 1;
                                TipHelper.getInstance().setMineTip(getBaseActivity(), 1);
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // A request that cannot be built is only printed. No callback runs, so inBindWeChat
            // and the views keep their previous state.
            e.printStackTrace();
        }
    }

    /**
     * Decides the tip flag. A non-empty benefit list shows the badge and sets 1. Otherwise the
     * badge is hidden and the flag is 1 if the account red point is due, or if isBindWX is 0. If
     * neither holds, the flag is 1 only when the rule returns VISIBLE. Example: empty list, no red
     * point, isBindWX 1 and rule GONE gives tip 0.
     */
    private void setupBenefitListInfo(final int isBindWX) {
        RedPacketsManage.getInstance()
                .getBenefitListInfoFromServer(0, 1, 1,
                        new RedPacketsManage.RedPacketsReqCallBack<BenefitListBean>() {
                            @Override
                            public void onResult(boolean isSuccess, BenefitListBean benefitListBean) {
                                // Checks run left to right, so a failed request or a null bean
                                // short-circuits before getDataList() is called.
                                if (isSuccess && benefitListBean != null && benefitListBean.getDataList().size() > 0) {
                                    if (null != ivBenefitRedPackets) {
                                        ivBenefitRedPackets.setVisibility(View.VISIBLE);
                                    }
                                    TipHelper.getInstance().setMineTip(getActivity(), 1);
                                } else {
                                    if (null != ivBenefitRedPackets) {
                                        ivBenefitRedPackets.setVisibility(View.GONE);
                                    }

                                    if (RedPacketsManage.getInstance().isShowAccountRedPoint()) {
                                        TipHelper.getInstance().setMineTip(getActivity(), 1);
                                    } else {
                                        if (isBindWX == 0) {
                                            TipHelper.getInstance().setMineTip(getActivity(), 1);
                                        } else {
                                            int isCanShow = RedPacketsRuleManage
                                                    .getInstance()
                                                    .isShowRedPackets(RedPacketsRuleManage.WECHAT_CONNECT_PATH,
                                                            "");
                                            if (isCanShow == View.VISIBLE) {
                                                TipHelper.getInstance().setMineTip(getActivity(), 1);
                                            } else {
                                                TipHelper.getInstance().setMineTip(getActivity(), 0);
                                            }

                                        }
                                    }


                                }

                            }
                        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // 将数据设置回Views , 就会刷新界面
        String mainProjectID = "";
        LoginUserBean userBean = UserInstance.getInstance().getUserBean();
        if (userBean != null) {
            LoginUserBean.ClientBean client = userBean.getClient();
            if (client != null) {
                mainProjectID = client.getMainGroupID();
                setUserInfoToView(client);
            } else {
                // With no client bean, the main project ID comes from the stored
                // "Organizational_MainGroupID" value instead of the bean.
                mainProjectID = XZKVStore.getInstance().get("Organizational_MainGroupID");
                String key = PREFIX + clientID;
                String json = XZKVStore.getInstance().get(key);
                // Empty or missing cached JSON leaves the user views as they were.
                if (!TextUtils.isEmpty(json)) {
                    LoginUserBean loginUserBean = GsonUtils.parseJson(json, LoginUserBean.class);
                    if (loginUserBean != null) {
                        LoginUserBean.ClientBean clientBean = loginUserBean.getClient();
                        setUserInfoToView(clientBean);
                    }
                }
            }
        } else {
            // 获取 主项目ID
            mainProjectID = XZKVStore.getInstance().get("Organizational_MainGroupID");
            String key = PREFIX + clientID;
            // 获取缓存中的用户信息
            String json = XZKVStore.getInstance().get(key);
            if (!TextUtils.isEmpty(json)) {
                LoginUserBean loginUserBean = GsonUtils.parseJson(json, LoginUserBean.class);
                if (loginUserBean != null) {
                    LoginUserBean.ClientBean clientBean = loginUserBean.getClient();
                    setUserInfoToView(clientBean);
                }
            }
        }
        // An empty ID shows "未设置". Otherwise the name is resolved on an IO thread.
        setMainGroupName(mainProjectID);

        // The binding state is asked again on every resume, so the service-number prompt tracks
        // changes made on other screens.
        isBindWX(clientID);
        // Unlike setupBenefitListInfo, this request toggles only the benefit badge and never
        // changes the tip flag.
        RedPacketsManage.getInstance()
                .getBenefitListInfoFromServer(0, 1, 1,
                        new RedPacketsManage.RedPacketsReqCallBack<BenefitListBean>() {
                            @Override
                            public void onResult(boolean isSuccess, BenefitListBean benefitListBean) {
                                if (isSuccess && benefitListBean != null && benefitListBean.getDataList().size() > 0) {
                                    if (null == ivBenefitRedPackets) {
                                        return;
                                    }
                                    ivBenefitRedPackets.setVisibility(View.VISIBLE);
                                } else {
                                    if (null == ivBenefitRedPackets) {
                                        return;
                                    }
                                    ivBenefitRedPackets.setVisibility(View.GONE);
                                }

                            }
                        });

        RedPacketsManage.getInstance()
                .getAccountInfo("", new RedPacketsManage.RedPacketsReqCallBack<AccountInfoBean>() {
                    @Override
                    public void onResult(boolean isSuccess, AccountInfoBean accountInfoBean) {
                        // A failed request or null bean leaves the balance label unchanged. On
                        // success, funds of 12.5 display as "余额¥12.5".
                        if (isSuccess && accountInfoBean != null) {
                            if (null != tvAccountWaitGive) {
                                tvAccountWaitGive.setVisibility(View.VISIBLE);
                                tvAccountWaitGive.setText("余额¥" + accountInfoBean.getFunds());
                            }

                        }
                    }
                });
        // This hide runs synchronously. When the rule is VISIBLE, isBindWX's callback returns
        // early on the unbound path and hides the view on the bound path, so the two never
        // disagree.
        if (RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WECHAT_CONNECT_PATH, "") == View.VISIBLE) {
            if (null != viewServiceNumber) {
                viewServiceNumber.setVisibility(View.GONE);
            }
        }
        if (null != ivServiceNumberRedpackets) {
            int isCanShow = RedPacketsRuleManage
                    .getInstance()
                    .isShowRedPackets(RedPacketsRuleManage.WECHAT_CONNECT_PATH,
                            "");
            // The rule's visibility constant is applied to the badge directly, with no mapping.
            ivServiceNumberRedpackets.setVisibility(isCanShow);
        }


        // The red point is recomputed on each resume, which clears the unconditional VISIBLE set
        // by the broadcast receiver.
        if (RedPacketsManage.getInstance().isShowAccountRedPoint()) {
            if (null != tvRedPoint) {
                tvRedPoint.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != tvRedPoint) {
                tvRedPoint.setVisibility(View.GONE);
            }
        }

    }

    /**
     * client must not be null, because it is dereferenced at once. Each view is updated only if it
     * is still bound.
     */
    private void setUserInfoToView(LoginUserBean.ClientBean client) {
        // This local clientID shadows the field and is the int from the bean. For the client code
        // label it is turned into a string, so 1001 becomes "1001", and then passed to
        // SetClientIdUtils.transformClientID.
        int clientID = client.getClientID();
        String userName = client.getUserName();
        String img = client.getImg();
        if (mCircleImageView != null) {
            // The avatar URL is first passed through ImageSizeConvertHelper. It is then loaded
            // with round options built from the two drawables.
            img = ImageSizeConvertHelper.getAvatarImageUrl(img);
            ImageLoaderHelper.loadImage(getActivity(), img, mCircleImageView, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        }
        if (mTvUerName != null) {
            mTvUerName.setText(userName);
        }
        if (mTvClientCode != null) {
            String transformClientID = SetClientIdUtils.transformClientID(clientID + "");
            mTvClientCode.setText(transformClientID);
        }
    }

    //    获取我的签名
    private void getSignatureInfo() {


        // The signature cache is read on the IO executor so that decoding stays off the UI thread.
        // The result returns through handler, and only a non-null bitmap changes the views.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = SignatureCacheManage.getInstance().getSignatureCache(clientID);
                if (bitmap != null) {
                    if (handler == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != ivSignature) {
                                ivSignature.setVisibility(View.VISIBLE);
                                ivSignature.setImageBitmap(bitmap);
                            }
                            if (null != tvNoSetSignature) {
                                // The placeholder text is emptied rather than hidden.
                                // onActivityResult does the same.
                                tvNoSetSignature.setText("");
                            }
                        }
                    });
                }
            }
        });


    }

    // 网络请求 , 获取系统信息
    private void getSystemInfo(final String clientID) {
        // These request fields must match the ones in getSystemInfoCheckVersionUpdate, including
        // the inner version 38, which both responses compare against.
        SystemInfoRequestBean systemInfoRequestBean = new SystemInfoRequestBean();
        systemInfoRequestBean.setClientID(clientID);
        systemInfoRequestBean.setIsNeedTimeOnly(0);
        systemInfoRequestBean.setPlatformType(1);
        systemInfoRequestBean.setInnerVersion(38);
        Type type = JSONResponseHandler.makeSubEntityType(SystemInfoBean.class);
        try {
            new XZPostBuilder().addJsonData(systemInfoRequestBean)
                    .addRequestURL("setting/system/info")
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isSuc, ReponseBean reponseBean) {
                            // logInfo only carries the message written by XLog.d.
                            String logInfo = "";
                            if (isSuc) {
                                if (reponseBean.getStatus() == 0) {
                                    SystemInfoBean resultObject = (SystemInfoBean) reponseBean.getResultObject();
                                    if (resultObject != null) {
                                        if (resultObject.getVersionInfo() != null) {
                                            // The upload token is stored only when versionInfo
                                            // exists. checkVersionUpdate then decides the stored
                                            // update flag.
                                            SettingPrefUtil.setUploadImageToken(resultObject.getVersionInfo().getQiniuUploadToken());
                                        }
                                        checkVersionUpdate(resultObject);
                                        logInfo = "== 返回的系统信息为 ==";
                                        XLog.d(logInfo);
                                    } else {
                                        logInfo = "== 返回的系统信息为 null ==";
                                        XLog.d(logInfo);
                                    }
                                } else {
                                    logInfo = "== 请求系统信息 失败 ==";
                                    XLog.d(logInfo);
                                }
                            } else {
                                logInfo = "== 请求系统信息 失败 ==";
                                XLog.d(logInfo);
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores whether the server's inner version is newer than 38: 39 stores true, while 38 or
     * lower stores false. If versionInfo or version is null, the previously stored flag is left as
     * it was. bean itself must not be null.
     */
    private void checkVersionUpdate(SystemInfoBean bean) {
        SystemInfoBean.VersionInfoBean versionInfo = bean.getVersionInfo();
        if (versionInfo != null) {
            VersionBean version = versionInfo.getVersion();
            if (version != null) {
                boolean isUpdate = false;
                if (version.getInnerVersion() > 38) {
                    isUpdate = true;
                }
                SettingPrefUtil.setVersionUpdateStatus(isUpdate);
            }
        }
    }

    private void setMainGroupName(String mainProjectID) {
        // TextUtils.isEmpty covers both null and "", so a missing stored ID also shows "未设置".
        if (TextUtils.isEmpty(mainProjectID)) {
            if (tvMainProjectName != null) {
                tvMainProjectName.setText("未设置");
            }
        } else {
            // The lookup uses the current login ID from UserInstance, not the clientID field. Both
            // values are captured as finals for the IO task.
            final int currentUserClientID = UserInstance.getInstance().getNowLoginClientID();
            final String mainGroupID = mainProjectID;
            // 在 IO 线程中读取主项目信息
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final ProjectDepartmentItem projectDepartmentDetailBean = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(mainGroupID, String.valueOf(currentUserClientID), false);
                    // If no project item is found, nothing is posted and the label keeps its
                    // previous text.
                    if (projectDepartmentDetailBean != null) {
                        if (handler == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                String groupName = projectDepartmentDetailBean.getGroupName();
                                if (tvMainProjectName != null) {
                                    tvMainProjectName.setText(groupName);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 刷新用户的基本信息 , 主项目的名字 和 版本更新的提示
     */
    public void refresh() {
        // Repeats the user lookup from onResume, then applies the stored version flag.
        // viewIsUpdate is used without a null check, so this must run only while the views are
        // bound.
        String mainProjectID = "";
        LoginUserBean userBean = UserInstance.getInstance().getUserBean();
        if (userBean != null) {
            LoginUserBean.ClientBean client = userBean.getClient();
            if (client != null) {
                mainProjectID = client.getMainGroupID();
                setUserInfoToView(client);
            } else {
                // 获取 主项目ID
                mainProjectID = XZKVStore.getInstance().get("Organizational_MainGroupID");
                String key = PREFIX + clientID;
                String json = XZKVStore.getInstance().get(key);
                if (!TextUtils.isEmpty(json)) {
                    LoginUserBean loginUserBean = GsonUtils.parseJson(json, LoginUserBean.class);
                    if (loginUserBean != null) {
                        LoginUserBean.ClientBean clientBean = loginUserBean.getClient();
                        setUserInfoToView(clientBean);
                    }
                }
            }
        } else {
            // 获取 主项目ID
            mainProjectID = XZKVStore.getInstance().get("Organizational_MainGroupID");
            String key = PREFIX + clientID;
            // 获取缓存中的用户信息
            String json = XZKVStore.getInstance().get(key);
            if (!TextUtils.isEmpty(json)) {
                LoginUserBean loginUserBean = GsonUtils.parseJson(json, LoginUserBean.class);
                if (loginUserBean != null) {
                    LoginUserBean.ClientBean clientBean = loginUserBean.getClient();
                    setUserInfoToView(clientBean);
                }
            }
        }
        setMainGroupName(mainProjectID);

        // The flag is the one written by checkVersionUpdate after a system-info response.
        boolean statusIsUpdate = SettingPrefUtil.getVersionUpdateStatus();
        if (statusIsUpdate) {
            viewIsUpdate.setVisibility(View.VISIBLE);
        } else {
            viewIsUpdate.setVisibility(View.GONE);
        }
    }


    /**
     * 点击版本更新按钮 ,  进行网络请求 ,  进行逻辑处理 , 如果返回的界面数据需要进行更新 , 那么
     * 调用第三方的库进行该操作
     *
     * @param clientID : clientID
     */
    private void getSystemInfoCheckVersionUpdate(String clientID) {

        // The loading dialog opens before the request. Every branch in the posted runnable
        // dismisses it before showing a toast or the update dialog, and a new branch must do the
        // same.
        DialogTool.showLoadingDialog(getActivity(), "加载中...", true);

        SystemInfoRequestBean systemInfoRequestBean = new SystemInfoRequestBean();
        systemInfoRequestBean.setClientID(clientID);
        systemInfoRequestBean.setIsNeedTimeOnly(0);
        systemInfoRequestBean.setPlatformType(1);
        systemInfoRequestBean.setInnerVersion(38);
        Type type = JSONResponseHandler.makeSubEntityType(SystemInfoBean.class);
        try {
            new XZPostBuilder().addJsonData(systemInfoRequestBean)
                    .addRequestURL("setting/system/info")
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(final boolean isSuc, final ReponseBean reponseBean) {
                            // The result is posted through handler so that dialogs and toasts run
                            // on the handler's thread, unlike the silent check in getSystemInfo.
                            if (handler == null) {
                                return;
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String logInfo = "";
                                    if (isSuc) {
                                        if (reponseBean.getStatus() == 0) {
                                            SystemInfoBean resultObject = (SystemInfoBean) reponseBean.getResultObject();
                                            if (resultObject != null) {

                                                logInfo = "== 返回的系统信息为 ==";
                                                XLog.d(logInfo);

                                                SystemInfoBean.VersionInfoBean versionInfo = resultObject.getVersionInfo();
                                                if (versionInfo != null) {
                                                    VersionBean version = versionInfo.getVersion();
                                                    if (version != null) {
                                                        DialogTool.dismissLoadingDialog();
                                                        // The same comparison as checkVersionUpdate: inner
                                                        // version 40 opens the update dialog, while 38 shows
                                                        // "最新版本，无需更新". This path never writes the stored
                                                        // flag.
                                                        if (version.getInnerVersion() > 38) {
                                                            showVersionUpdate(version);
                                                        } else {
                                                            ToastUtils.showShort("最新版本，无需更新");
                                                        }
                                                    } else {
                                                        DialogTool.dismissLoadingDialog();
                                                        ToastUtils.showShort("请求失败,请稍后再试");
                                                        logInfo = "== 返回的系统信息为 null ==";
                                                        XLog.d(logInfo);
                                                    }
                                                } else {
                                                    DialogTool.dismissLoadingDialog();
                                                    ToastUtils.showShort("请求失败,请稍后再试");
                                                    logInfo = "== 返回的系统信息为 null ==";
                                                    XLog.d(logInfo);
                                                }
                                            } else {
                                                DialogTool.dismissLoadingDialog();
                                                ToastUtils.showShort("请求失败,请稍后再试");
                                                logInfo = "== 返回的系统信息为 null ==";
                                                XLog.d(logInfo);
                                            }
                                        } else {
                                            DialogTool.dismissLoadingDialog();
                                            ToastUtils.showShort("请求失败,请稍后再试");
                                            logInfo = "== 请求系统信息 失败 ==";
                                            XLog.d(logInfo);
                                        }
                                    } else {
                                        DialogTool.dismissLoadingDialog();
                                        ToastUtils.showShort("请求失败,请稍后再试");
                                        logInfo = "== 请求系统信息 失败 ==";
                                        XLog.d(logInfo);
                                    }
                                }
                            });
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展现 和 升级 服务端的新版本
     *
     * @param bean ： 新版的界面信息展示
     */
    private void showVersionUpdate(VersionBean bean) {

        final String downloadURL = bean.getDownloadURL();
        // The app name joins "BriviRel_" with the server's display version; "2.1.0" gives
        // "BriviRel_2.1.0".
        final String appName = "BriviRel_" + bean.getShowVersion();

        AlertDialog alertDialog = new AlertDialog(getActivity()).builder();
        alertDialog.setTitle("提示");
        alertDialog.setMsg("应用有最新版本，是否更新？")
                .setPositiveButton("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The APK path is the download cache directory plus the app name formatted
                        // into versionchecklib_download_apkname. The download below uses the same
                        // name, so both resolve to one file.
                        String path = FileHelper.getDownloadApkCachePath() + getString(R.string.versionchecklib_download_apkname, appName);
                        //如果工程里面已下载了相同的apk文件，则直接进入安装程序
                        if (DownloadManager.checkAPKIsExists(getActivity(), path)) {
                            AppUtils.installApk(getActivity(), new File(path));
                            // The return skips the download whenever a matching file is already
                            // present.
                            return;
                        }

                        // The builder is kept in a field. Forced re-download and the disabled
                        // downloading and failure dialogs make the download run without its own UI
                        // once excuteMission starts it.
                        builder = AllenVersionChecker
                                .getInstance()
                                .downloadOnly(crateUIData(downloadURL));
                        builder.setForceRedownload(true);
                        builder.setAppName(appName);
                        builder.setShowDownloadingDialog(false);
                        builder.setShowDownloadFailDialog(false);
                        builder.excuteMission(getActivity());
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * 根据 下载地址 创建 UIData 的实例
     *
     * @param downloadUrl : apk 地址
     * @return ：对象实例
     */
    private UIData crateUIData(String downloadUrl) {
        // Only the title, the URL and the content text are set. Other UIData values are left as
        // UIData.create() returns them.
        UIData uiData = UIData.create();
        uiData.setTitle("提示");
        uiData.setDownloadUrl(downloadUrl);
        uiData.setContent("检测到新版本，请下载最新版本");
        return uiData;
    }

    /**
     * The MineContract.View callbacks do nothing and the presenter is ignored. The fragment makes
     * its own requests instead.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress(String message, boolean cancelable) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 15421 is handled. The bitmap is decoded on the calling
        // thread, and ivSignature and tvNoSetSignature are used without checks, so the views must
        // still be bound.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 15421:
                    if (data != null) {
                        // Storing the returned path means the next itemMySignature passes it on,
                        // unless the key-value cache holds a parsable entry that overrides it.
                        signatureFilePath = data.getStringExtra("signatureImgPath");
                        if (!TextUtils.isEmpty(signatureFilePath)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(signatureFilePath);
                            // An undecodable file yields null and leaves the signature views
                            // unchanged.
                            if (bitmap != null) {
                                ivSignature.setVisibility(View.VISIBLE);
                                ivSignature.setImageBitmap(bitmap);
                                tvNoSetSignature.setText("");
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void refreshRegisterReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");
                // Any other action is ignored. The filter registered below admits only this one.
                if (action.equals("com.union.refresh.mine.redpoint")) {
                    RedPacketsManage.getInstance()
                            .getAccountInfo("", new RedPacketsManage.RedPacketsReqCallBack<AccountInfoBean>() {
                                @Override
                                public void onResult(boolean isSuccess, AccountInfoBean accountInfoBean) {
                                    // This callback uses the same balance formatting as onResume.
                                    if (isSuccess && accountInfoBean != null) {
                                        if (null != tvAccountWaitGive) {
                                            tvAccountWaitGive.setVisibility(View.VISIBLE);
                                            tvAccountWaitGive.setText("余额¥" + accountInfoBean.getFunds());
                                        }

                                    }
                                }
                            });
                    if (null != tvRedPoint) {
                        // The red point is shown on every broadcast. onResume later recomputes it
                        // from isShowAccountRedPoint.
                        tvRedPoint.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.union.refresh.mine.redpoint");
        // BroadcastUtil.unregisterReceiver in onDestroy must receive this same instance, which is
        // why it is kept in mReceiver.
        BroadcastUtil.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiver is null only if initComponent never ran, and then nothing was registered.
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
    }

    public int getInBindWeChat() {
        // Returns the last value set by an isBindWX response or the setter, or 0 before either has
        // run.
        return inBindWeChat;
    }

    public void setInBindWeChat(int inBindWeChat) {
        // A later isBindWX response, such as one triggered by onResume, can overwrite the value
        // set here.
        this.inBindWeChat = inBindWeChat;
    }
}
