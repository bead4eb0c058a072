/*
 * Shows and edits the logged-in user's profile: avatar, name, gender, age, area, company and
 * industry. initData reads the cached login JSON from XZKVStore into the shared clientBean, and
 * initView paints it. Each click handler or activity result changes one field on that same
 * clientBean, shows a loading dialog and calls updateUserInfo. updateUserInfo uploads on an IO
 * thread and, on status 0, stores the bean in UserInstance and repaints. An avatar change takes a
 * longer path through onActivityResult: the picker result is cropped, the crop is uploaded, and
 * the returned key goes through updateUserInfo.
 */
package cn.symedor.brivirel.newsolution.ui.completeinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.service.entity.IndustyListBean;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.SelectItemDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.base.utils.CropUtils;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.ercode.card.CardActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.tasks.UploadUserInfoTask;
import cn.symedor.brivirel.newsolution.ui.selectcity.SelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.updatesingledata.UpdateSingleDataActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.GenderSelectDialog;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.anewhttp.util.XZ_HTTP_CONTENT_TYPE;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompleteInfoActivity extends BaseExtActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_avatar)
    ImageView mCIvAvatar;
    @BindView(R.id.item_nick_name)
    RelativeLayout mItemNickName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.item_er_code)
    RelativeLayout mItemErCode;
    @BindView(R.id.item_gender)
    RelativeLayout mItemGender;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.item_age)
    RelativeLayout mItemAge;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.item_area)
    RelativeLayout mItemArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.item_company)
    RelativeLayout mItemCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.item_industry)
    RelativeLayout mItemIndustry;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;

    /**
     * Prefix of the XZKVStore key for the cached login data; the client id is appended to it.
     */
    private static String PREFIX = "LOGIN_";

    /**
     * Taken from the launching bundle's TITLE_TYPE and shown as the screen title.
     */
    private String titleType;

    /**
     * Request codes for the two UpdateSingleDataActivity launches. onActivityResult compares them
     * with the city, image and crop codes in one else-if chain, so they must not equal any of
     * those.
     */
    public static final int REQUEST_UPDATE_NICK_NAME=1001;
    public static final int REQUEST_UPDATE_COMPANY=1002;
    /**
     * The one profile object that every editor changes and uploads. It stays null when no cached
     * login data was found, and then the handlers that check it do nothing.
     */
    private LoginUserBean.ClientBean clientBean;


    /**
     * Opens the single-image picker. onActivityResult handles its result under
     * Constant.REQUEST_SELECT_IMAGE, reading the paths from the select_result extra.
     */
    @OnClick(R.id.llyt_user_info)
    void lLytUserInfo() {
        //启动相册选择器
        ImageSelectorHelper.getInstance(CompleteInfoActivity.this).executeSingleImage();
    }

    /**
     * Configures the generic single-field editor for the name, with the current name as its
     * default and operate type 0. The edited name comes back under REQUEST_UPDATE_NICK_NAME, where
     * it is cut to 10 characters before upload.
     */
    @OnClick(R.id.item_nick_name)
    void itemNickName() {
        if (clientBean!=null){
            Bundle bundle = new Bundle();
            bundle.putString("extra_display_description", "好名字可以让您的朋友更容易记住您。");
            bundle.putString("extra_display_hint", "请输入（请填写您的姓名，限10字）");
            bundle.putString("extra_display_title", "设置姓名");
            bundle.putString("extra_default_data", clientBean.getUserName());
            bundle.putInt("PAGE_TYPE", 1);
            bundle.putInt("extra_operate_type",0);
            IntentUtils.showActivityForResult(CompleteInfoActivity.this,UpdateSingleDataActivity.class,REQUEST_UPDATE_NICK_NAME,bundle);
        }
    }

    /**
     * Passes the client id as a string, the name and the image to the card screen; no result is
     * expected back.
     */
    @OnClick(R.id.item_er_code)
    void itemErCode() {
        if (clientBean!=null){
            int clientID = clientBean.getClientID();
            String userName = clientBean.getUserName();
            String img = clientBean.getImg();
            Bundle bundle = new Bundle();
            bundle.putString("clientID",String.valueOf(clientID));
            bundle.putString("userName",userName);
            bundle.putString("userImg",img);
            IntentUtils.showActivity(CompleteInfoActivity.this, CardActivity.class,bundle);
        }
    }

    /**
     * The dialog is already showing when the listener is attached. A picked date is joined as
     * "year-month-day", for example "1990-5-3", and DateUtils.convertAge turns it into a number of
     * years. Only that age is stored and uploaded, not the birth date.
     */
    @OnClick(R.id.item_age)
    void itemAge() {
        //弹出选择出生日期的对话框
        ChangeYMDDialog changeYMDDialog = initChangeYMDTimeDialog(CompleteInfoActivity.this);
        changeYMDDialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                String birthday = year + "-" + month + "-" + day;
                int age = DateUtils.convertAge(birthday);
                DialogTool.showLoadingDialog(CompleteInfoActivity.this, "加载中...", true);
                clientBean.setAge(age);
                updateUserInfo(clientBean);
            }
        });
    }

    /**
     * nodeTime is the current time plus the long saved under dTimeStamp. The dialog opens on that
     * day's year, month and day, is placed at the bottom of the screen with the bottom-sheet
     * animation, and is shown before being returned so callers only add listeners.
     */
    public static ChangeYMDDialog initChangeYMDTimeDialog(Context context) {
        long nodeTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis();
        ChangeYMDDialog changeYMDDialog = new ChangeYMDDialog(context);
        Window window = changeYMDDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style);
        changeYMDDialog.setLimitType("true");
        changeYMDDialog.setNodeTime(nodeTime);
        String year = DateUtils.getDate(nodeTime, DateUtils.FORMAT_Y);
        String month = DateUtils.getDate(nodeTime, DateUtils.FORMAT_M);
        String day = DateUtils.getDate(nodeTime, DateUtils.FORMAT_d);
        changeYMDDialog.setIsBirth(true);
        changeYMDDialog.setDate(year, month, day);
        changeYMDDialog.show();
        return changeYMDDialog;
    }

    /**
     * The dialog starts on the current sex. Male maps to 0 and female to 1, the same codes
     * initView reads back (0 shows male, anything else female).
     */
    @OnClick(R.id.item_gender)
    void itemGender() {
        if (null != clientBean) {
            //弹出性别选择对话框
            int gender = clientBean.getSex();
            GenderSelectDialog genderSelectDialog = new GenderSelectDialog(CompleteInfoActivity.this, gender);
            genderSelectDialog.setOnActionListener(new GenderSelectDialog.OnActionListener() {
                @Override
                public void selectorGenderMale() {
                    updateUserSex(0);
                }

                @Override
                public void selectorGenderFemale() {
                    updateUserSex(1);
                }
            });
            genderSelectDialog.show();
        }
    }

    /**
     * Shows the loading dialog, changes the bean and uploads it; updateUserInfo is responsible for
     * dismissing the dialog on every outcome.
     */
    private void updateUserSex(int sex){
        DialogTool.showLoadingDialog(CompleteInfoActivity.this, "加载中...", true);
        clientBean.setSex(sex);
        updateUserInfo(clientBean);
    }


    /**
     * The chosen city and county come back under Constant.REQUEST_SELECT_CITY.
     */
    @OnClick(R.id.item_area)
    void itemArea() {
        IntentUtils.showActivityForResult(CompleteInfoActivity.this, SelectCityActivity.class, Constant.REQUEST_SELECT_CITY);
    }

    /**
     * Same editor as the name, with operate type 1 and the company as default. The returned text
     * is stored whole, while initView shortens only what is displayed.
     */
    @OnClick(R.id.item_company)
    void itemCompany() {
        if (clientBean!=null){
            Bundle bundle = new Bundle();
            bundle.putString("extra_display_description", "请输入您所在的公司名称");
            bundle.putString("extra_display_hint", "请您输入3-40个字符作为公司名称");
            bundle.putString("extra_display_title", "所属公司");
            bundle.putInt("PAGE_TYPE", 2);
            bundle.putString("extra_default_data", clientBean.getCompanyName());
            bundle.putInt("extra_operate_type",1);
            IntentUtils.showActivityForResult(CompleteInfoActivity.this,UpdateSingleDataActivity.class,REQUEST_UPDATE_COMPANY,bundle);
        }
    }

    @OnClick(R.id.item_industry)
    void itemIndustry() {
        obtainIndustryList();
    }


    /**
     * Fetches the industry list and offers it in a picker. Without a network it only shows a
     * toast. Otherwise it posts form field type=3 and, on the main thread, lists every item title
     * only when the call succeeded and its status is 0. Picking a title sets tradeName and uploads
     * the bean. Failures are only logged, with no message to the user.
     */
    private void obtainIndustryList(){
        if (!NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            ToastUtils.showShort("网络不可用，请检查");
            return;
        }
        HashMap<String,String> map = new HashMap<>(1);
        map.put("type","3");
        // Tells the response handler to parse the result object as IndustyListBean, which is what
        // makes the cast below hold.
        Type s_type = JSONResponseHandler.makeSubEntityType(IndustyListBean.class);
        try {
            new XZPostBuilder().addFormData(map)
                    .addContentType(XZ_HTTP_CONTENT_TYPE.FORM)
                    .addRequestURL("appActions/findAboutusList")
                    .asyncRequest(new JSONResponseHandler(s_type){
                        @Override
                        public void onResult(boolean b, ReponseBean reponseBean) {
                            // The HTTP callback may not run on the main thread, and the dialog
                            // built here needs it, so the handling is posted back with
                            // runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (b){
                                        //解析数据
                                        if (reponseBean.getStatus()==0){
                                            IndustyListBean resultObject = (IndustyListBean) reponseBean.getResultObject();
                                            ArrayList<IndustyListBean.AboutusListBean> aboutusList = resultObject.getAboutusList();
                                            List<String> dataList = new ArrayList<>();
                                            for (IndustyListBean.AboutusListBean bean : aboutusList){
                                                dataList.add(bean.getTitle());
                                            }
                                            SelectItemDialog selectItemDialog = new SelectItemDialog(CompleteInfoActivity.this);
                                            selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
                                                @Override
                                                public void onSelectedItem(String selectItem) {
                                                    DialogTool.showLoadingDialog(CompleteInfoActivity.this, "加载中...", true);
                                                    clientBean.setTradeName(selectItem);
                                                    updateUserInfo(clientBean);
                                                }
                                            });
                                            selectItemDialog.setHint("选择行业").setDataList(dataList).show();
                                        }else {
                                            XLog.d("== 请求数据 失败 ==");
                                        }
                                    }else {
                                        XLog.d("== 请求数据 失败了 ==");
                                    }
                                }
                            });
                        }
                    });
        } catch (XZHTTPException e) {
            // Errors raised while building or sending the request are printed only; no dialog was
            // shown yet, so nothing needs dismissing.
            e.printStackTrace();
        }
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complete_info);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // May be null if the caller did not set TITLE_TYPE; it is only used as title text.
        titleType = bundle.getString("TITLE_TYPE");
    }

    /**
     * initData must run before initView, because initView reads the clientBean that initData
     * loads.
     */
    @Override
    public void initComponent() {
        super.initComponent();

        initData();
        initView();
    }

    /**
     * The cache key is PREFIX plus the client id, so id 42 gives "LOGIN_42". When nothing is
     * cached, clientBean stays null without a log. An unparsable entry logs an error, and a parsed
     * entry without a client only logs a marker.
     */
    private void initData(){
        tvTitle.setText(titleType);
        //初始化数据
        int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
        String key = PREFIX + String.valueOf(nowLoginClientID);
        String userJsonData = XZKVStore.getInstance().get(key);
        if (!TextUtils.isEmpty(userJsonData)) {
            LoginUserBean loginUserBean = GsonUtils.parseJson(userJsonData, LoginUserBean.class);
            if (loginUserBean != null) {
                clientBean = loginUserBean.getClient();
                if (clientBean == null) {
                    XLog.d("===========");
                }
            } else {
                XLog.e("登录的时候服务器返回的用户数据为空，或者是本地缓存的用户数据丢失了");
            }
        }
    }

    /**
     * Also called after each successful upload to refresh the rows. With no bean it returns early
     * and the layout's defaults stay on screen. Province is read but not shown.
     */
    private void initView(){
        if (clientBean == null) {
            return;
        }
        clientBean.getClientID();
        String userImg = clientBean.getImg();
        String userName = clientBean.getUserName();
        int sex = clientBean.getSex();
        int age = clientBean.getAge();
        String companyName = clientBean.getCompanyName();
        String tradeName = clientBean.getTradeName();
        clientBean.getProvince();
        String city = clientBean.getCity();
        String district = clientBean.getDistrict();

        String avatarImageUrl = ImageSizeConvertHelper.getAvatarImageUrl(userImg);
        ImageLoaderHelper.loadImage(mCIvAvatar.getContext(), avatarImageUrl, mCIvAvatar, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        tvNickName.setText(userName);
        //0显示为男,其他显示为女
        tvGender.setText(sex == 0 ? "男" : "女");
        // An age of 0 or less shows as blank rather than "0".
        tvAge.setText(age > 0 ? String.valueOf(age) : "");

        // City and district are joined with no separator, so city "A" and district "B" show "AB".
        // Either one may be empty, and then it is simply left out.
        String city_dis = "";
        if (!TextUtils.isEmpty(city)){
            city_dis = city;
        }
        if (!TextUtils.isEmpty(district)){
            city_dis = city_dis + district;
        }
        tvArea.setText(city_dis);

        // The company is shortened with appendSuffix to 12 for display only. An empty company,
        // like an empty industry below, leaves whatever text the view already had.
        if (!TextUtils.isEmpty(companyName)) {
            companyName = StringUtils.appendSuffix(companyName, 12);
            tvCompany.setText(companyName);
        }



        if (!TextUtils.isEmpty(tradeName)){
            tvIndustry.setText(tradeName);
        }
    }



    @Override
    protected View getHeaderView() {
        // Returns null, so this screen supplies no header view.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker, editor or crop changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.REQUEST_SELECT_CITY) {
                Bundle extras = data.getExtras();
                // Without extras it returns before the loading dialog is shown, so there is
                // nothing to dismiss.
                if (extras==null){
                    return;
                }
                String city = extras.getString("EXTRA_SELECT_CITY", "");
                String county = extras.getString("EXTRA_SELECT_COUNTY", "");
                DialogTool.showLoadingDialog(CompleteInfoActivity.this, "加载中...", true);
                clientBean.setCity(city);
                clientBean.setDistrict(county);
                updateUserInfo(clientBean);
            } else if (requestCode == Constant.REQUEST_SELECT_IMAGE) { //相册选择完成,回调回来的数据
                ArrayList<String> resultPath = data.getStringArrayListExtra("select_result");
                //需要将拿到的本地路径,进行一次裁剪
                File file = new File(resultPath.get(0));
                new CropUtils().registerCrop(CompleteInfoActivity.this).beginCrop(Uri.fromFile(file));
            } else if (requestCode == Crop.REQUEST_CROP) { //裁剪完成以后回调回来的
                //得到裁剪完成以后的图片路径
                String cropImagePath = Crop.getOutput(data).getPath();
                uploadAvatar(cropImagePath);
            } else if (requestCode == Crop.RESULT_ERROR) { //图片裁剪错误
                //显示错误的图片裁剪信息
                ToastUtils.showShort(Crop.getError(data).getMessage());
            }else if (requestCode==REQUEST_UPDATE_NICK_NAME){
                //更新姓名
                String stringExtra = data.getStringExtra("extra_update_single_data_result");

                // The name is cut with appendSuffix to the 10 characters the editor's hint
                // promises before it is stored and uploaded.
                String suffixString = StringUtils.appendSuffix(stringExtra, 10);

                DialogTool.showLoadingDialog(CompleteInfoActivity.this, "加载中...", true);
                clientBean.setUserName(suffixString);
                updateUserInfo(clientBean);
            }else if (requestCode==REQUEST_UPDATE_COMPANY){
                //更新公司名称
                String stringExtra = data.getStringExtra("extra_update_single_data_result");
                DialogTool.showLoadingDialog(CompleteInfoActivity.this, "加载中...", true);
                clientBean.setCompanyName(stringExtra);
                updateUserInfo(clientBean);
            }
        }
    }

    /**
     * The loading dialog opened here stays up through the image upload and the following
     * updateUserInfo, which dismisses it. On success the first returned key becomes the image, or
     * an empty string when no keys come back. On failure the dialog is closed here and a toast is
     * shown.
     */
    private void uploadAvatar(String filePath) {
        DialogTool.showLoadingDialog(CompleteInfoActivity.this, "加载中...", true);
        new UploadImageHelper(CompleteInfoActivity.this).uploadImage(filePath, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> imageKeys) {
                String avatarUrl = "";
                if (imageKeys != null && imageKeys.size() > 0) {
                    avatarUrl = imageKeys.get(0);
                }
                clientBean.setImg(avatarUrl);
                updateUserInfo(clientBean);
            }

            @Override
            public void onFailure() {
                DialogTool.dismissLoadingDialog();
                ToastUtils.showShort("生成头像失败!");
            }
        });
    }



    /**
     * Sends the changed profile and reports the result. Every caller passes the clientBean field
     * and has opened a loading dialog, so each exit path below dismisses it. The network check
     * runs on the calling thread. The upload, which blocks, runs on the IO executor.
     */
    private void updateUserInfo(final LoginUserBean.ClientBean clientBean) {
        if (!NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            ToastUtils.showShort("网络不可用，请检查");
            DialogTool.dismissLoadingDialog();
            return;
        }
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UploadUserInfoTask uploadUserInfoTask = new UploadUserInfoTask(clientBean);
                    // The status is read from the task's result object; 0 means success, and the
                    // main-thread block below branches on it.
                    final int status = uploadUserInfoTask.getResultObject().getStatus();

                    int clientID = clientBean.getClientID();
                    // Fetches the user's own contact detail, using the client id as both
                    // arguments, and logs it as JSON; the result is not used beyond logging.
                    String s = GsonUtils.toJson(OrgStrCacheManage.getInstance().getContactorDetailInfo(String.valueOf(clientID), String.valueOf(clientID), true));
                    XLog.d("==contactorDetailInfo==");
                    XLog.json(s);

                    // If the activity is no longer alive, it returns without posting to the UI, so
                    // the dialog and toast are not touched after the screen is gone.
                    if (!isAlive()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                            if (status == 0) {
                                ToastUtils.showShort("更新信息成功");
                                // On success the new client replaces the one in UserInstance's
                                // login bean, or is wrapped in a new bean if none exists. initView
                                // then repaints from the same object that was uploaded.
                                LoginUserBean loginUserBean = UserInstance.getInstance().getUserBean();
                                if (loginUserBean!=null){
                                    loginUserBean.setClient(clientBean);
                                    UserInstance.getInstance().setUserBean(loginUserBean);
                                }else {
                                    loginUserBean = new LoginUserBean();
                                    loginUserBean.setClient(clientBean);
                                    UserInstance.getInstance().setUserBean(loginUserBean);
                                }
                                initView();
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    e.printStackTrace();
                    if (isAlive()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogTool.dismissLoadingDialog();
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        });
                    }
                }
            }
        });
    }


}
