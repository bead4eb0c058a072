/*
 * Lets a signed-in user finish a profile: a nickname of at least two characters and an optional
 * cropped avatar. initComponent prefills both from the stored user bean or, when those are empty,
 * from the profile bean matching loginType. It also starts three asynchronous lookups: system
 * info, contacts who are members, and nearby groups from the device location. Their callbacks set
 * isHasFriendData and isHasProjectData, which the complete button's upload reads to pick the next
 * screen, so a lookup still pending at that moment counts as no data. Avatar taps go through image
 * selection, cropping and upload, leaving the URL in url.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.binduser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.CropUtils;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.guidepager.PhoneContactsBean;
import cn.symedor.brivirel.newsolution.ui.guidepager.QueryPhoneContactsDataBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LocationProjectBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.PhoneRequestBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ProjectRequestBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.QQUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.WXUserInfoBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject.NeighboringProjectActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject.RecommendFriendActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.UploadUserInfoTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.AMapLocUtils;
import cn.symedor.brivirel.newsolution.ui.splashpager.SystemInfoBean;
import cn.symedor.brivirel.newsolution.ui.splashpager.SystemInfoRequestBean;

import com.amap.api.location.AMapLocation;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 完善个人信息
 */
public class UploadUserInfoActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.tv_voice_verificationcode)
    TextView tvVoiceVerificationcode;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.rlyt_register_userdetail)
    LinearLayout rlytRegisterUserdetail;

    /**
     * Zero unless the bundle carries loginType. Value 2 selects the getQQUserInfoBean fallback and
     * 3 the getWXUserInfoBean fallback; any other value skips both.
     */
    private int loginType;
    /**
     * Stays null when no user bean or client is stored. In that case the lookups never start and
     * the complete button does nothing.
     */
    private LoginUserBean.ClientBean client;
    /**
     * Address of the last uploaded avatar, or an empty string when an upload returned no URLs.
     * Only a non-empty value replaces the client's image.
     */
    private String url;
    private ProgressDialog progressDialog;
    /**
     * Cached contacts read at start. The friend callback needs their query list to copy contact
     * and photo ids onto the server's answer.
     */
    private PhoneContactsBean phoneContactsBean;
    private boolean isHasProjectData = false;  // 是否有数据
    private boolean isHasFriendData = false;  // 是否有数据
    /**
     * Contacts who are members and not this client. The friend callback fills it, and it is passed
     * on to the recommendation screen.
     */
    private ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> friendList;
    /**
     * The nearby-groups answer, kept so it can be handed to the nearby-project screen.
     */
    private LocationProjectBean locationProjectBean;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload_userinfo);
    }

    @Override
    public void initBundle(Bundle parms) {
        super.initBundle(parms);
        // getInt yields 0 when the key is missing, and loginType also stays 0 for a null bundle;
        // both cases fall to the default login-type branches.
        if (parms != null) {
            loginType = parms.getInt("loginType");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Created here so the upload paths can show it; they still recreate it if it is null.
        progressDialog = new ProgressDialog(this);

        // Without a user bean or its client, the prefill, the lookups and all network calls are
        // skipped, leaving only the button and field wiring.
        LoginUserBean userBean = UserInstance.getInstance().getUserBean();
        if (userBean != null) {
            client = userBean.getClient();
            if (client != null) {
                String imgurl = client.getImg();
                String userName = client.getUserName();
                // Avatar order: a stored client image wins. Only without one is the profile image
                // for loginType 2 or 3 used.
                if (!TextUtils.isEmpty(imgurl)) {
                    ImageLoaderHelper.loadImage(UploadUserInfoActivity.this,
                            ImageSizeConvertHelper.getAvatarImageUrl(imgurl), ivUserImg,
                            ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.ic_image_loading));
                } else if (loginType == 2) {
                    QQUserInfoBean qqUserInfoBean = UserInstance.getInstance().getQQUserInfoBean();
                    if (qqUserInfoBean != null) {
                        ImageLoaderHelper.loadImage(UploadUserInfoActivity.this,
                                ImageSizeConvertHelper.getAvatarImageUrl(qqUserInfoBean.getProfile_image_url()), ivUserImg,
                                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.ic_image_loading));
                    }
                } else if (loginType == 3) {
                    WXUserInfoBean wxUserInfoBean = UserInstance.getInstance().getWXUserInfoBean();
                    if (wxUserInfoBean != null) {
                        ImageLoaderHelper.loadImage(UploadUserInfoActivity.this, ImageSizeConvertHelper.getAvatarImageUrl(wxUserInfoBean.getProfile_image_url()),
                                ivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.ic_image_loading));
                    }
                } else {
                    XLog.d("===其他类型的登录方式===");
                }
                // The name prefill follows the same order, and the cursor is placed after the
                // prefilled text.
                if (!TextUtils.isEmpty(userName)) {
                    etName.setText(userName);
                    etName.setSelection(userName.length());
                } else {
                    if (loginType == 2) {
                        QQUserInfoBean qqUserInfoBean = UserInstance.getInstance().getQQUserInfoBean();
                        if (qqUserInfoBean != null) {
                            etName.setText(qqUserInfoBean.getScreen_name());
                            etName.setSelection(qqUserInfoBean.getScreen_name().length());
                        }
                    } else if (loginType == 3) {
                        WXUserInfoBean wxUserInfoBean = UserInstance.getInstance().getWXUserInfoBean();
                        if (wxUserInfoBean != null) {
                            etName.setText(wxUserInfoBean.getScreen_name());
                            etName.setSelection(wxUserInfoBean.getScreen_name().length());
                        }
                    } else {
                        XLog.d("===其他类型的登录方式===");
                    }
                }

                // 上传缓存的通讯录数据
                phoneContactsBean = (PhoneContactsBean) ACache.get(this).getAsObject("phone_contacts_data");
                if (phoneContactsBean != null) {
                    ArrayList<AddressbookListBean> addressbookList = phoneContactsBean.getAddressbookList();
                    // The client's login name is sent as the phone number of the address-book
                    // upload.
                    asyncRequestFriendData(String.valueOf(client.getClientID()), client.getLoginName(), addressbookList);
                } else {
                    isHasFriendData = false;
                }

                // 获取经纬度信息
                getLocalLocation();
                // 请求系统信息
                getSystemInfo(String.valueOf(client.getClientID()));
            }
        }
        btnComplete.setOnClickListener(this);
        // The name may have been set above, before the watcher is attached, so the button state is
        // matched to it once here.
        if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
            btnComplete.setClickable(true);
            btnComplete.setBackgroundResource(R.drawable.select_shape_bg_green);
        } else {
            btnComplete.setClickable(false);
            btnComplete.setBackgroundResource(R.drawable.bg_button_green_tr);
        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed length decides, so a name of only spaces keeps the button unclickable
                // and faded.
                if (etName.getText().toString().trim().length() == 0) {
                    btnComplete.setClickable(false);
                    btnComplete.setBackgroundResource(R.drawable.bg_button_green_tr);
                } else {
                    btnComplete.setClickable(true);
                    btnComplete.setBackgroundResource(R.drawable.select_shape_bg_green);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rlytRegisterUserdetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the form while the name field has focus hides the keyboard and consumes
                // the touch; otherwise the touch passes on.
                if (etName.isFocused()) {
                    CommonUtils.hideSoftInput(etName.getContext(), etName);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取系统信息
     *
     * @param clientid
     */
    private void getSystemInfo(String clientid) {
        // Builds the request with fixed field values. The answer is only stored; nothing on this
        // screen waits for it.
        SystemInfoRequestBean systemInfoRequestBean = new SystemInfoRequestBean();
        systemInfoRequestBean.setClientID(clientid);
        systemInfoRequestBean.setIsNeedTimeOnly(0);
        systemInfoRequestBean.setPlatformType(1);
        systemInfoRequestBean.setInnerVersion(38);

        Type entity_type = JSONResponseHandler.makeSubEntityType(SystemInfoBean.class);
        try {
            new XZPostBuilder()
                    .addJsonData(systemInfoRequestBean)
                    .addRequestURL("setting/system/info")
                    .asyncRequest(new JSONResponseHandler(entity_type) {
                        @Override
                        public void onResult(boolean success, ReponseBean result) {
                            // A failed call is ignored, and a status other than 0 is only logged;
                            // neither changes the stored system info.
                            if (success) {
                                if (result.getStatus() == 0) {
                                    SystemInfoBean systemInfoBean = (SystemInfoBean) result.getResultObject();
                                    if (systemInfoBean != null) {
                                        UserInstance.getInstance().setSystemInfoBean(systemInfoBean);
                                        // The upload token from the response is stored for later
                                        // image uploads when version info is present.
                                        if (systemInfoBean.getVersionInfo() != null) {
                                            SettingPrefUtil.setUploadImageToken(systemInfoBean.getVersionInfo().getQiniuUploadToken());
                                        }
                                        XLog.d("== 返回的系统信息为 ==");
                                        XLog.json(GsonUtils.toJson(systemInfoBean));
                                    } else {
                                        XLog.d("== 返回的系统信息为 null ==");
                                    }
                                } else {
                                    XLog.d("== 请求系统信息 失败 ==");
                                }
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取经纬度信息
     */
    private void getLocalLocation() {
        AMapLocUtils aMapLocUtils = new AMapLocUtils();
        aMapLocUtils.getLonLat(this, new AMapLocUtils.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation aMapLocation) {
                // Error code 0 means a fix. Any other code logs the error and leaves project data
                // marked absent.
                if (aMapLocation.getErrorCode() == 0) {
                    XLog.i("当前经度" + aMapLocation.getLongitude() + "\n" + "当前纬度：" + aMapLocation.getLatitude() + "\n" + "当前城市：" +
                            aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getAddress());
                    String province = aMapLocation.getProvince();
                    String city = aMapLocation.getCity();
                    String district = aMapLocation.getDistrict();
                    // When province and city carry the same name, the province is blanked so the
                    // name is logged once. Province and district are used only for logging.
                    if (province.equals(city)) {
                        province = "";
                    }
                    XLog.i(province + " = " + city + " = " + district);
                    double longitude = aMapLocation.getLongitude();
                    double latitude = aMapLocation.getLatitude();
                    // 保存经纬度信息
                    Remember.putString("longitude_mm", String.valueOf(longitude));
                    Remember.putString("latitude_mm", String.valueOf(latitude));

                    // The coordinates are written as text and read back. The nearby request runs
                    // only when both read values are non-empty; otherwise the flag is set false.
                    String longitudetem = Remember.getString("longitude_mm", "");
                    String latitudetem = Remember.getString("latitude_mm", "");
                    if (!TextUtils.isEmpty(longitudetem)) {
                        if (!TextUtils.isEmpty(latitudetem)) {
                            // 请求项目数据
                            asyncRequestProjectData(String.valueOf(client.getClientID()), longitudetem, latitudetem);
                        } else {
                            isHasProjectData = false;
                        }
                    } else {
                        isHasProjectData = false;
                    }
                } else {
                    XLog.e(aMapLocation.getErrorCode() + aMapLocation.getErrorInfo());
                    isHasProjectData = false;
                }
                // Stores the flag as it stands when this callback ends. If a nearby request was
                // started it is still pending here, and its own callback writes the final value
                // later.
                Remember.putBoolean("isHasProjectData", isHasProjectData);
            }
        });
    }

    /**
     * 请求项目数据
     * 请求项目的网络请求
     *
     * @param clientId  clientId
     * @param longitude 经度
     * @param latitude  纬度
     */
    private void asyncRequestProjectData(String clientId, String longitude, String latitude) {
        // The saved strings are parsed back to doubles; for example, "120.15" becomes 120.15.
        ProjectRequestBean projectRequestBean = new ProjectRequestBean();
        projectRequestBean.setClientID(clientId);
        projectRequestBean.setLongitude(Double.valueOf(longitude));
        projectRequestBean.setLatitude(Double.valueOf(latitude));
        Type type = JSONResponseHandler.makeSubEntityType(LocationProjectBean.class);
        try {
            new XZPostBuilder().addJsonData(projectRequestBean).addRequestURL("group/nearby").asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean success, ReponseBean result) {
                    // Only a successful call with status 0 and a non-empty group list sets the
                    // flag true and caches the answer. Every other outcome, including a request
                    // that cannot be built, stores false in both the field and Remember.
                    if (success) {
                        if (result.getStatus() == 0) {
                            locationProjectBean = (LocationProjectBean) result.getResultObject();
                            if (locationProjectBean != null) {
                                ArrayList<LocationProjectBean.GroupListBean> groupList = locationProjectBean.getGroupList();
                                if (groupList != null && groupList.size() > 0) {
                                    isHasProjectData = true;
                                    Remember.putBoolean("isHasProjectData", isHasProjectData);
                                    ACache.get(UploadUserInfoActivity.this).put("neighboring_project_data", locationProjectBean);
                                } else {
                                    isHasProjectData = false;
                                    Remember.putBoolean("isHasProjectData", isHasProjectData);
                                }
                            } else {
                                isHasProjectData = false;
                                Remember.putBoolean("isHasProjectData", isHasProjectData);
                            }
                        } else {
                            isHasProjectData = false;
                            Remember.putBoolean("isHasProjectData", isHasProjectData);
                            XLog.d("== 请求系统信息 失败 ==");
                        }
                    } else {
                        isHasProjectData = false;
                        Remember.putBoolean("isHasProjectData", isHasProjectData);
                    }
                }
            });
        } catch (XZHTTPException e) {
            isHasProjectData = false;
            Remember.putBoolean("isHasProjectData", isHasProjectData);
            e.printStackTrace();
        }
    }


    /**
     * 请求朋友数据
     */
    private void asyncRequestFriendData(String clientID, String phoneNum, ArrayList<AddressbookListBean> addressbookList) {
        // Sends the cached address book with the client id and login name. The answer marks which
        // contacts are members.
        PhoneRequestBean phoneRequestBean = new PhoneRequestBean();
        phoneRequestBean.setClientID(clientID);
        phoneRequestBean.setPhoneNum(phoneNum);
        phoneRequestBean.setAddressbookList(addressbookList);

        GsonUtils.toJson(phoneRequestBean);

        Type type = JSONResponseHandler.makeSubEntityType(PhoneContactsResultBean.ResultObjectBean.class);
        try {
            new XZPostBuilder().addJsonData(phoneRequestBean).addRequestURL("contacter/addressbook/update").asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean success, ReponseBean result) {
                    if (success) {
                        if (result.getStatus() == 0) {
                            ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contactlist =
                                    ((PhoneContactsResultBean.ResultObjectBean) result.getResultObject()).getContactlist();
                            if (contactlist != null && contactlist.size() > 0) {
                                friendList = new ArrayList<>();
                                ArrayList<QueryPhoneContactsDataBean> queryPhoneContactsList = phoneContactsBean.getQueryPhoneContactsList();
                                // Entries are paired by position: answer entry i takes the contact
                                // and photo ids of query entry i. The query list must therefore
                                // hold at least as many entries as the answer, in the same order.
                                for (int i = 0; i < contactlist.size(); i++) {
                                    contactlist.get(i).setContactid(queryPhoneContactsList.get(i).getContactid());
                                    contactlist.get(i).setPhotoid(queryPhoneContactsList.get(i).getPhotoid());
                                    // A friend is a member (flag 1) whose client id differs from
                                    // this client's. For example, three contacts flagged 1, 0, 1,
                                    // where one member is this client, leave one friend and set
                                    // the flag true.
                                    if (contactlist.get(i).getIsXZMember() == 1) {
                                        if (!contactlist.get(i).getClientID().equals(clientID)) {
                                            friendList.add(contactlist.get(i));
                                        }
                                    }
                                }
                                if (friendList != null && friendList.size() > 0) {
                                    isHasFriendData = true;
                                } else {
                                    isHasFriendData = false;
                                }
                            } else {
                                isHasFriendData = false;
                            }
                        } else {
                            isHasFriendData = false;
                            XLog.d("== 请求系统信息 失败 ==");
                        }
                    } else {
                        isHasFriendData = false;
                    }
                }
            });
        } catch (XZHTTPException e) {
            isHasFriendData = false;
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The complete button's listener is set in initComponent, so only the avatar is wired
        // here.
        ivUserImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_img:
                // Opens single-image selection. onActivityResult crops a result arriving under
                // REQUEST_SELECT_IMAGE.
                ImageSelectorHelper.getInstance(UploadUserInfoActivity.this).executeSingleImage();
                break;
            case R.id.btn_complete:
                String name = etName.getText().toString().trim();
                // The trimmed name needs at least two characters. For example, " a " trims to
                // length 1 and is rejected with a toast.
                if (name.length() < 2) {
                    ToastUtils.showShort("昵称请控制在2-10个字符");
                    return;
                }
                if (client != null) {
                    // The shared client object is changed in place before upload. The uploaded
                    // avatar URL replaces the image only when one exists.
                    client.setUserName(name);
                    if (!TextUtils.isEmpty(url)) {
                        client.setImg(url);
                    }
                    XLog.d("== " + client.getUserName());
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(UploadUserInfoActivity.this);
                    }
                    progressDialog.show();
                    progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                    uploadUserInfo(client);
                }
                break;
        }
    }

    /**
     * 上传用户信息
     *
     * @param client clientBean
     */
    private void uploadUserInfo(final LoginUserBean.ClientBean client) {
        // The upload task's result is read directly on an IO thread. Its status is then handed to
        // the UI thread, which owns the dialog and starts the next screen.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int status = new UploadUserInfoTask(client).getResultObject().getStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 0) {
                                ToastUtils.showShort("更新信息成功");
                                // On success the updated client is stored back in the user bean,
                                // and its password, login name and id are read for the next
                                // screen.
                                UserInstance.getInstance().getUserBean().setClient(client);
                                LoginUserBean userBean = UserInstance.getInstance().getUserBean();
                                String huaxinpwd = userBean.getClient().getHuanxinPwd();
                                String loginName = userBean.getClient().getLoginName();
                                String clientID = String.valueOf(userBean.getClient().getClientID());
                                // The dialog closes before the next screen is chosen. Precedence
                                // is friends first, then nearby projects, then the inactive check,
                                // then the main screen.
                                progressDialog.dismiss();
                                // 是否有数据
                                if (isHasFriendData) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("friendList", friendList);
                                    bundle.putString("clientID", clientID);
                                    IntentUtils.showActivity(UploadUserInfoActivity.this, RecommendFriendActivity.class, bundle);
                                } else if (isHasProjectData) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("clientID", clientID);
                                    bundle.putSerializable("locationProjectBean", locationProjectBean);
                                    IntentUtils.showActivity(UploadUserInfoActivity.this, NeighboringProjectActivity.class, bundle);
                                } else {
                                    // A client status of 1 ends on the login screen with a toast
                                    // saying the account is not activated. Any open login screen
                                    // is finished, a new one gets the login name as phoneNum, and
                                    // finishWithoutActivity is then called with the login class.
                                    if (client.getStatus() == 1) {
                                        progressDialog.dismiss();
                                        ToastUtils.showShort("账号未激活，请联系管理员");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phoneNum", loginName);
                                        if (ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class) != null)
                                            ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                                        IntentUtils.showActivity(UploadUserInfoActivity.this, LoginUserActivity.class, bundle);
                                        ActivityStack.getInstance().finishWithoutActivity(LoginUserActivity.class);
                                    } else {
                                        // Otherwise the dialog, the client id and the password are
                                        // handed to HuanXinLogin.skipToMainActivity.
                                        HuanXinLogin.skipToMainActivity(UploadUserInfoActivity.this, progressDialog,
                                                clientID, huaxinpwd, true);
                                    }
                                }
                            } else {
                                // Any non-zero upload status only closes the dialog and asks the
                                // user to retry later.
                                progressDialog.dismiss();
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled selection or crop, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.REQUEST_SELECT_IMAGE) {
                // Only the first selected path is cropped.
                ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                final File file = new File(select_result.get(0));
                new CropUtils().registerCrop(this).beginCrop(Uri.fromFile(file));
            } else if (requestCode == Crop.REQUEST_CROP) {
                // The cropped file's path goes to uploadAvatar. The shown avatar and url change
                // only after that upload succeeds.
                String path = Crop.getOutput(data).getPath();
                uploadAvatar(path);
            } else if (requestCode == Crop.RESULT_ERROR) {
                ToastUtils.showShort(Crop.getError(data).getMessage());
            } else {
                XLog.d("请求码未识别...");
            }
        }
    }

    /**
     * 上传头像
     *
     * @param path 文件路径
     */
    private void uploadAvatar(String path) {

        // The dialog is recreated if null and stays shown until the upload callback closes it on
        // success or failure.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(UploadUserInfoActivity.this);
        }
        progressDialog.show();
        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));

        UploadImageHelper helper = new UploadImageHelper(this);
        helper.uploadImage(path, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> urls) {

                // The first returned URL is kept. With none, url becomes empty, so the complete
                // step keeps the client's old image.
                if (urls != null && urls.size() > 0) {
                    url = urls.get(0);
                } else {
                    url = "";
                }
                ImageLoaderHelper.loadImage(UploadUserInfoActivity.this,
                        ImageSizeConvertHelper.getAvatarImageUrl(url), ivUserImg,
                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.ic_image_loading));
                progressDialog.dismiss();
            }

            @Override
            public void onFailure() {
                progressDialog.dismiss();
                ToastUtils.showShort("生成头像失败!");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super, so it skips the activity's default back handling
        // and cannot leave this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
