/*
 * Drives the login screen: it validates the typed phone number and password, calls the backend
 * login, and on success clears stored contacts, saves the returned client record and logs into the
 * Hyphenate chat client (EMClient) before sending the view to the main screen. Every path shares
 * one progress dialog: it is shown before a request and must be dismissed on every failure branch
 * and on final success. A four-character password goes to the server as a verification code, while
 * a 6–20 character one is MD5-hashed and sent as the password. Chat login always runs after the
 * backend login has been accepted and, if a chat session already exists, after that session has
 * logged out. The presenter also tracks repeated login failures per account and can copy a
 * notification sound from assets to internal storage on an I/O thread.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.receiver.ContactManager;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.RxUtils;
import cn.symedor.brivirel.newsolution.base.chatextension.DemoHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.dialog.MessageDialog;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.SynThreadPoolExecutor;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
class LoginPresenter implements LoginContract.Presenter {

    /**
     * Only loginLocalService assigns this subscription, and dispose() is the only place that
     * cancels it.
     */
    private  Subscription mSubscription;
    private SymeDorApi mSymeDorApi;
    private UserStorage mUserStorage;
    private ContactStorage mContactStorage;
    private Activity mActivity;
    private LoginContract.View mView;
    //各账号登录失败次数
    private HashMap<String,Integer> mHashLoginFailures = new HashMap<>();
    /**
     * A new dialog is created each time checkLoginFailed reaches its threshold, so the field
     * always holds the latest one.
     */
    private MessageDialog mMessageDialog;
    /**
     * Created once in the constructor; every request path shows it, and each filter, error and
     * callback branch dismisses it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Reads the message code but acts on none, so messages sent here only reach the base Handler
     * behaviour.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
        }
    };

    private final static int MSG_SET_ALIAS = 1001;

    /**
     * Destination of the asset copy; if a file already exists here,
     * copyAudioFileFromAssets2InnerFile skips the copy.
     */
    private final static String NOTIFY_AUDIO_FILE_PATH = "/data/data/cn.symedor.brivirel/boosAprilthird.mp3";

    private static final String LOGIN_FAILURE_MESSAGE = "登录失败，请检查网络后重试";

    /**
     * Registers itself on the view right away, so the view can call back as soon as injection
     * finishes; the progress dialog needs the activity, which is why it is built here.
     */
    @Inject
    public LoginPresenter(SymeDorApi symeDorApi, UserStorage userStorage,
                    ContactStorage contactStorage, LoginContract.View view,
                              Activity activity) {
        this.mSymeDorApi = symeDorApi;
        this.mUserStorage = userStorage;
        this.mContactStorage = contactStorage;
        this.mView = view;
        mView.setPresenter(this);
        this.mActivity = activity;
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMessage(mActivity.getString(R.string.loading));
    }

    @Override
    public void login(final String userName, final String passWord, String userType, String appVersion) {
        // Checks run in order and stop at the first problem: an empty phone number, then an empty
        // password, then the length rules.
        if (StringUtils.checkEmpty(userName)) {
            mView.setUserNameError("请输入手机号码");
            return;
        }

        if (StringUtils.checkEmpty(passWord)) {
            mView.setPasswordError("请输入登录密码");
            return;
        }

        // Exactly four characters is treated as a verification code: the password argument is aa
        // and the typed value is passed as verification.
        if (passWord.length() == 4) {
            mProgressDialog.show();
            String aa = "";
            if (NetUtil.isHasNet(mActivity))
                loginLocalServiceVerification(userName, aa, userType, appVersion, passWord);
            else {
                mProgressDialog.dismiss();
                ToastUtils.showShort("请检查网络");
            }
        } else if (passWord.length() < 4 || passWord.length() > 20||passWord.length() == 5) {
            mView.setPasswordError("密码必须是6~20位");
        } else {
            mProgressDialog.show();
            if (NetUtil.isHasNet(mActivity)) {
                // Only the MD5 digest of the password is sent, and the verification argument is
                // left blank.
                loginLocalServiceVerification(userName, Md5Utils.encode(passWord), userType, appVersion, "");
            } else {
                mProgressDialog.dismiss();
                ToastUtils.showShort("请检查网络");
            }
        }
    }

    /**
     * Uses the contacterLogin endpoint; the filter handles every non-success response itself, so
     * the subscriber only sees a status-0 result.
     */
    private void loginLocalServiceVerification(final String userName, String password, String userType, String appVersion, String verification) {
        mSymeDorApi.contacterLogin(userName, password, userType, appVersion, verification)
                .observeOn(AndroidSchedulers.mainThread())  //将操作切换到UI线程
                .filter(new Func1<LoginUser, Boolean>() {
                    @Override
                    public Boolean call(LoginUser loginUser) {
                        if (loginUser == null) {
                            mProgressDialog.dismiss();
                            return false;
                        }
                        // Status 0 is success; 10001 (disabled) and 10002 (wrong password) show
                        // fixed toasts, and any other code shows the server's info text.
                        if (loginUser.getStatus() == 0) {
                            return true;
                        }else if(loginUser.getStatus() == 10001){//用户已被禁用
                            mProgressDialog.dismiss();
                            ToastUtils.showShort("用户已经被禁用");
                            return false;
                        }else if(loginUser.getStatus() == 10002){//密码错误
                            mProgressDialog.dismiss();
                            ToastUtils.showShort("密码错误");
                            return false;
                        }else if(loginUser.getStatus() == 10003){
                            mProgressDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", userName);
                            return false;
                        } else {
                            mProgressDialog.dismiss();
                            String info = loginUser.getInfo();
                            ToastUtils.showShort(info);
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<LoginUser>() {
                    @Override
                    public void call(LoginUser loginUser) {
                        // Assumes a status-0 response always carries a result object and a client;
                        // if either is missing, the call throws here.
                        LoginUser.ResultObjectEntity resultObject = loginUser.getResultObject();
                        LoginUser.ResultObjectEntity.ClientEntity clientEntity = resultObject.getClient();
                        // Contact data is cleared before the new login record is saved, so
                        // contacts stored for a previous account do not stay next to the new one.
                        clearDb();
                        //存储联系人信息
                        mUserStorage.saveLoginRecord(clientEntity);

                        // An existing chat session is logged out first and the new chat login
                        // starts only from onSuccess; if logout fails, the login stops with an
                        // account-error message.
                        if (DemoHelper.getInstance().isLoggedIn()) {
                            DemoHelper.getInstance().logout(false, new EMCallBack() {@Override
                                public void onSuccess() {
                                    logonHuanXin(clientEntity.getClientId(), clientEntity.getLoginName(), clientEntity.getPassword());
                                }

                                @Override
                                public void onError(int i, String s) {
                                    mProgressDialog.dismiss();
                                    mView.showMessage("该账户异常,请联系管理员");
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        } else {
                            logonHuanXin(clientEntity.getClientId(), clientEntity.getLoginName(), clientEntity.getPassword());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Login through the plain login endpoint with an always-blank verification argument; unlike
     * the verification path, it stores its subscription so dispose() can cancel it.
     */
    private void loginLocalService(String userName, String passWord, String userType, String appVersion) {
        mSubscription = mSymeDorApi.login(userName, passWord, userType, appVersion, "")
                .observeOn(AndroidSchedulers.mainThread())  //将操作切换到UI线程
                .filter(new Func1<LoginUser, Boolean>() {
                    @Override
                    public Boolean call(LoginUser loginUser) {
                        if (loginUser == null) {
                            mProgressDialog.dismiss();
                            mView.showMessage(LOGIN_FAILURE_MESSAGE);
                            return false;
                        }

                        // On failure, the server's info is shown and the attempt is counted
                        // through checkLoginFailed, which may replace the message with a
                        // recover-password dialog.
                        boolean isSuccess = loginUser.getStatus() == 0;
                        if (!isSuccess) {
                            mProgressDialog.dismiss();
                            mView.showMessage(loginUser.getInfo());
                            if (!checkLoginFailed(userName)) {
                                mView.showMessage(loginUser.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                }).filter(new Func1<LoginUser, Boolean>() {
                    @Override
                    public Boolean call(LoginUser loginUser) {

                        LoginUser.ResultObjectEntity resultObject = loginUser.getResultObject();
                        LoginUser.ResultObjectEntity.ClientEntity clientEntity = resultObject.getClient();
                        // Lets the view abandon an in-flight login: when it reports a stop, the
                        // result is dropped after closing the dialog.
                        if (mView.getProgressStop()) {
                            mProgressDialog.dismiss();
                            return false;
                        }
                        // A client status of 1 means the account is disabled, even though the
                        // login request itself succeeded.
                        if (clientEntity.getStatus() == 1) {
                            mProgressDialog.dismiss();
                            mView.showMessage("账号已被禁用，请联系管理员...");
                            return false;
                        }


                        return true;
                    }
                })
                .subscribe(new Action1<LoginUser>() {
                    @Override
                    public void call(LoginUser loginUser) {

                        LoginUser.ResultObjectEntity resultObject = loginUser.getResultObject();
                        LoginUser.ResultObjectEntity.ClientEntity clientEntity = resultObject.getClient();
                        clearDb();
                        //存储联系人信息
                        mUserStorage.saveLoginRecord(clientEntity);

                        if (DemoHelper.getInstance().isLoggedIn()) {
                            DemoHelper.getInstance().logout(false, new EMCallBack() {@Override
                                public void onSuccess() {
                                    logonHuanXin(clientEntity.getClientId(), clientEntity.getLoginName(), clientEntity.getPassword());
                                }

                                @Override
                                public void onError(int i, String s) {
                                    mProgressDialog.dismiss();
                                    mView.showMessage("该账户异常,请联系管理员");
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        } else {
                            logonHuanXin(clientEntity.getClientId(), clientEntity.getLoginName(), clientEntity.getPassword());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mProgressDialog.dismiss();

                    }
                }, RxUtils.simpleCompleted(mView));
    }

    /**
     * Prefills the form from the user stored under the last login name; the avatar is set only
     * when an image value is present.
     */
    @Override
    public void resume() {
        User user = mUserStorage.getUser(SettingPrefUtil.getLastLoginName());
        if (user != null) {
            if (!StringUtils.checkEmpty(user.getImg()))
                mView.setAvatar(user.getImg());
            mView.setLoginName(user.getLoginName());
        }
    }

    /**
     * Counts failures per phone number. Worked trace: the first failure stores 1, the second
     * stores 2, and the third finds count ≥ 2, shows the recover-password dialog and returns true
     * without incrementing, so every later failure also shows the dialog.
     */
    private boolean checkLoginFailed(final String mobile) {
        if (mHashLoginFailures.containsKey(mobile)) {
            int count = mHashLoginFailures.get(mobile);
            if (count >= 2) {
                mMessageDialog = new MessageDialog(mActivity, new MessageDialog.Listener() {
                    @Override
                    public void onLeftClick() {
                        mMessageDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        mView.navigateToForgetPassword();
                    }
                });
                mMessageDialog.setMessage("密码错误，是否去找回密码？").setTitle("消息").setTwoButton("取消", "找回密码").build();
                mMessageDialog.show();
                return true;
            }

            mHashLoginFailures.put(mobile, count + 1);
        } else {
            mHashLoginFailures.put(mobile, 1);
        }
        return false;
    }

    /**
     * 清空联系人数据
     */
    private void clearDb() {
        mContactStorage.clearData();
    }

    /**
     * clientName is not used; the chat login uses the numeric client ID as its user name, with the
     * password from the login response.
     */
    private void logonHuanXin(int clientId, String clientName, String clientPassword) {
        // The ContactManager broadcast is sent before the chat login starts, whatever the chat
        // result turns out to be.
        IntentUtils.startSendBroadCast(mActivity, ContactManager.class);
        EMClient.getInstance().login(String.valueOf(clientId), clientPassword, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into the chat client before the nickname
                // update and navigation.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();


                // Uses the nickname held in Constant.currentNickName, trimmed; a failed update is
                // only logged and does not stop the login.
                String nickName = Constant.currentNickName.trim();
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(nickName);
                if (!updatenick) {
                    Logger.e("update current user nick fail" + "——" + nickName);
                }

                // The logged-in flag is set only after the chat login succeeds, not after the
                // backend login.
                SettingPrefUtil.setIsLogin(true);
                Logger.d("登录聊天服务器成功！");

                System.out.println("登陆环信聊天服务器成功");

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // Closing the dialog and opening the main screen is the single success exit for
                // both backend login paths.
                mProgressDialog.dismiss();
                mView.navigateToMain();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int i, final String message) {
                // Error code 204 is answered with the account-error message directly; every other
                // code shows the Login_failed text plus the chat server's message on the UI
                // thread.
                if (i == 204) {
                    mProgressDialog.dismiss();
                    mView.showMessage("该账户异常,请联系管理员");
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort(mActivity.getString(R.string.Login_failed) + message);
                    }
                });
            }
        });
    }

    /**
     * Cancels only the subscription stored by loginLocalService; calling it again, or before any
     * login, does nothing.
     */
    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();//解除订阅
        }
    }

    /**
     * Opens the asset first; on an exception it shows a toast and logs, the stream stays null, and
     * no copy happens.
     */
    public void copyAudioFileFromAssets2InnerFile() {
        File audioFile = new File(NOTIFY_AUDIO_FILE_PATH);
        InputStream is = null;
        try {
            is = mActivity.getAssets().open("boosAprilthird.mp3");
            if(is == null){
                XLog.e("copy audio notify file failed!");
                return;
            }
        } catch (Exception e) {
            Toast.makeText(mActivity, "失败", Toast.LENGTH_SHORT).show();
            XLog.e("assets", "访问资产文件失败", e);
        }

        // Copies only when the target file does not exist yet and the asset stream opened.
        if(!audioFile.exists() && is != null){
            doCopyNotifyAudioFile(audioFile,is);
        }
    }

    /**
     * 执行拷贝通知音频文件操作
     */
    private void doCopyNotifyAudioFile(File audioFile,InputStream is){
        // The copy runs on the shared I/O executor, which is also passed into the runnable along
        // with the open stream.
        final SynThreadPoolExecutor scheduledThreadPoolExecutor = XZTaskExecutor.getInstance().getAllIOExecutor();
        CopyNotifyAudioRunnable runnable = new CopyNotifyAudioRunnable(scheduledThreadPoolExecutor,audioFile,is);
        scheduledThreadPoolExecutor.execute(runnable);
    }


}
