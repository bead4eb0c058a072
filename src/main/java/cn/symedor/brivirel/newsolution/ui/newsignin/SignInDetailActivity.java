/*
 * Shows one sign-in record. The signed-in member's avatar, name and position come from the
 * launching bundle; the record's date, time, address, remark, photos and map location are fetched
 * on a background executor. initComponent reads the values initBundle stores and the map view that
 * setRootView creates, and it starts the fetch only after the map is set up. The fetch result is
 * handed to the UI thread, where setSignInDetailData fills the views, places a marker and keeps
 * the coordinates for the re-centre button. The activity is also the map's LocationSource:
 * activate starts a location client that passes successful fixes to the map, and deactivate stops
 * it. The MapView's lifecycle calls are forwarded from the activity's own lifecycle methods.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.NineImageView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInDetailResultBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.tasks.SignInDetailTask;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 * 签到详情
 */

public class SignInDetailActivity extends BaseExtActivity implements View.OnClickListener, LocationSource {
    /**
     * These fields are filled by SignInDetailActivity$$ViewBinder and reset to null by its unbind,
     * so the ids here must match the lookups there.
     */
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.rlyt_user_info)
    RelativeLayout rlytUserInfo;
    @BindView(R.id.iv_user_img)
    RoundedImageView ivUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_position)
    TextView tvUserPosition;
    @BindView(R.id.llyt_singn_in_month_count)
    LinearLayout llytSingInMonthCount;
    @BindView(R.id.llyt_map_detail)
    LinearLayout llytMapDetail;
    @BindView(R.id.rlyt_date)
    RelativeLayout rlytDate;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rlyt_location_info)
    RelativeLayout rlytLocationInfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rlyt_remark)
    RelativeLayout rlytRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.gv_sign_in_photo)
    NineImageView gvSignInPhoto;
    @BindView(R.id.v_line_long)
    View vLineLong;
    /**
     * Read from the launching bundle and passed unchanged to SignInDetailTask; a missing key
     * leaves the value null.
     */
    private String clientID, groupID, signInID;
    /**
     * Written by setSignInDetailData and read again by the map_zoom click; until a fetch succeeds
     * both stay 0.0.
     */
    private double longitude, latitude;
    /**
     * 地图
     */
    private MapView mapSignin;
    private AMapLocationClientOption mLocationOption;
    /**
     * 定位用
     */
    private AMapLocationClient mlocationClient;
    /**
     * The map's callback, received in activate; location fixes are forwarded to it only while it
     * is non-null.
     */
    private OnLocationChangedListener mListener;
    /**
     * 地图
     */
    private AMap aMap;
    /**
     * 签到位置标注
     */
    private Marker locMarker;
    /**
     * 显示地图需要的变量
     */
    private ScrollView slvSignInInfo;
    /**
     * Receives the ScrollView in setRootView.
     */
    private MapRelativeLayout mapRlyt;
    private MyLocationStyle myLocationStyle;
    /**
     * Created in initComponent; obtainSignInDetail also creates one if it is still null before
     * showing it.
     */
    private ProgressDialog progressDialog;
    /**
     * 用户信息
     */
    private String userImg, userName, userPosition;
    /**
     * 放大比例
     */
    private ImageView mapZoom;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signin_detail);
        slvSignInInfo = (ScrollView) findViewById(R.id.slv_sign_in_info);
        mapRlyt = (MapRelativeLayout) findViewById(R.id.map_rlyt);
        // Hands the enclosing ScrollView to the map container before any map setup happens.
        mapRlyt.setScrollView(slvSignInInfo);
        mapSignin = (MapView) findViewById(R.id.map_signin);
        mapZoom = (ImageView) findViewById(R.id.map_zoom);
        // The MapView needs its own onCreate with the saved state before initComponent calls
        // getMap; onResume, onPause, onSaveInstanceState and onDestroy below forward the same way.
        mapSignin.onCreate(savedInstanceState);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientID = bundle.getString("clientID");
        groupID = bundle.getString("groupID");
        signInID = bundle.getString("signInID");
        // When no member is passed, the avatar, name and position stay null and initComponent
        // skips or hides their views.
        OrgStrMemberItem orgStrMemberItem = (OrgStrMemberItem) bundle.getSerializable("memberItem");
        if (orgStrMemberItem != null) {
            userImg = orgStrMemberItem.getImg();
            userName = orgStrMemberItem.getUserName();
            userPosition = orgStrMemberItem.getPosition();
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // These visibilities are fixed for this screen; the month-count row and the more icon are
        // never shown here.
        rlytUserInfo.setVisibility(View.VISIBLE);
        llytMapDetail.setVisibility(View.VISIBLE);
        rlytDate.setVisibility(View.VISIBLE);
        rlytLocationInfo.setVisibility(View.VISIBLE);
        vLineLong.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.GONE);
        llytSingInMonthCount.setVisibility(View.GONE);
        /**
         * 事件
         */
        ivBacktomain.setOnClickListener(this);
        /**
         * 设置用户信息
         */
        if (!TextUtils.isEmpty(userImg)) {
            ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(userImg), ivUserImg,
                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable
                            .bg_image_loading));
        }
        if (!TextUtils.isEmpty(userName)) {
            tvUserName.setText(userName);
        }
        // The position row collapses completely when there is no position, instead of showing
        // empty text.
        if (!TextUtils.isEmpty(userPosition)) {
            tvUserPosition.setVisibility(View.VISIBLE);
            tvUserPosition.setText(userPosition);
        } else {
            tvUserPosition.setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(this);
        /**
         * 地图
         */
        if (aMap == null) {
            aMap = mapSignin.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        // Updates the my-location layer every 2000 ms, the same interval the location client uses
        // in activate.
        myLocationStyle.interval(2000);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        //设置定位监听
        aMap.setLocationSource(this);
        aMap.getUiSettings().setZoomInByScreenCenter(true);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示定位层
        // Runs last because its result adds a marker to aMap and moves its camera, so the map must
        // already be set up.
        obtainSignInDetail(clientID, groupID, signInID);
    }

    @Override
    protected View getHeaderView() {
        // This screen supplies no header view to the base activity.
        return null;
    }

    /**
     * 获取签到信息数据
     */
    private void obtainSignInDetail(final String clientID, final String groupID, final String signInID) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        // The network request runs on the IO executor; every view change is posted back through
        // runOnUiThread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ReponseBean reponseBean = new SignInDetailTask(clientID, groupID, signInID)
                            .getSignInDetailResultObject();
                    // The status and the result are taken as final locals so the UI runnable can
                    // read them.
                    final int status = reponseBean.getStatus();
                    reponseBean.getInfo();
                    final SignInDetailResultBean resultBean = (SignInDetailResultBean) reponseBean.getResultObject();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Status 0 is the success case. A success with a null result only
                            // closes the dialog; any other status shows the failure toast.
                            if (status == 0) {
                                if (resultBean != null) {
                                    setSignInDetailData(resultBean);
                                }
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtils.showShort("请求失败,请稍后再试");

                        }
                    });
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 签到信息
     */
    private void setSignInDetailData(SignInDetailResultBean resultBean) {
        // Stored in fields so the map_zoom click can re-centre on the same point later.
        latitude = resultBean.getLatitude();
        longitude = resultBean.getLongitude();
        long signInTime = resultBean.getSignInTime();
        String address = resultBean.getAddress();
        String addressDetail = resultBean.getDetailAddress();
        String remark = resultBean.getRemark();
        final ArrayList<String> signInImgsList = resultBean.getImgs();
        //签到日期
        String day = DateUtils.getDate(signInTime, DateUtils.FORMAT_dd);
        String month = DateUtils.getDate(signInTime, DateUtils.FORMAT_MM);
        String time = DateUtils.getDate(signInTime, DateUtils.FORMAT_HM);
        tvDay.setText(day);
        // The month text gets the suffix 月 before display.
        tvMonth.setText(month + "月");
        tvTime.setText(time);
        tvAddress.setText(address);
        tvAddressDetail.setText(addressDetail);
        // The remark row is hidden for a null or empty remark and shown with its text otherwise.
        if (TextUtils.isEmpty(remark)) {
            rlytRemark.setVisibility(View.GONE);
        } else {
            rlytRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }
        //签到图片
        if (signInImgsList != null && signInImgsList.size() > 0) {
            gvSignInPhoto.setVisibility(View.VISIBLE);
            gvSignInPhoto.setImageList(signInImgsList, R.drawable.default_error, R.drawable.default_error);
            gvSignInPhoto.setOnClick(new NineImageView.OnClick() {
                @Override
                public void callBack(ArrayList<String> pic, int position) {
                    Bundle bundle = new Bundle();
                    // The viewer gets the whole list under "list" and the tapped index under
                    // "pos"; the pic argument of the callback is not used.
                    bundle.putStringArrayList("list", signInImgsList);
                    bundle.putInt("pos", position);
                    IntentUtils.showActivity(SignInDetailActivity.this, PhotoActivity.class, bundle);
                }
            });
        } else {
            gvSignInPhoto.setVisibility(View.GONE);
        }
        /**
         * 地图
         */
        mapZoom.setOnClickListener(this);
        MarkerOptions userCurrentMark = getCurrentMark(latitude, longitude);
        // Each call adds a new marker, and locMarker keeps the newest one.
        locMarker = aMap.addMarker(userCurrentMark);
        locMarker.setPosition(new LatLng(latitude, longitude));
        // Centres the map on the sign-in point at zoom level 19.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 19));
    }

    /**
     * 标注
     */
    private MarkerOptions getCurrentMark(double latitude, double longitude) {
        // Builds visible marker options at the given point, using an icon decoded from the
        // location drawable.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latitude, longitude));
        markerOption.visible(true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                .ic_location_position)));
        return markerOption;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backtomain:
                // Back returns through the MainActivity held in the activity stack; if that
                // instance is not on the stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity
                        .class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            // Moves the camera back to the stored sign-in point at zoom level 19, the same view
            // set after loading.
            case R.id.map_zoom:
                //缩放回签到位置
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 19));
                break;
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, but the client is built only while
        // mlocationClient is null, so a repeated activate does not start a second client.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only fixes with error code 0 reach the map; null or failed fixes are
                    // dropped.
                    if (mListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        mListener.onLocationChanged(aMapLocation);
                    }
                }
            });
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(2000);
            //返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client if there is one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the client lets a later activate build and start a fresh one.
        mlocationClient = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapSignin.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapSignin.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapSignin.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is destroyed as well when deactivate has not already cleared it.
        mapSignin.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }
}
