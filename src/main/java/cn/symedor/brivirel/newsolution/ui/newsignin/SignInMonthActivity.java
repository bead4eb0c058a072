/*
 * Shows one member's sign-in records for a chosen month, with that member's avatar, name and
 * position as a header. initBundle must run before initComponent, because initComponent reads the
 * extras that initBundle stores. initComponent derives year and month strings from the start
 * timestamp, sets up the list and its adapter, and starts the first load. obtainSignInMonthData
 * runs SignInMonthTask on an IO executor and posts the result to the UI thread, where it either
 * fills the adapter or shows the no-data layout. Picking a month in the bottom dialog reloads the
 * list, and tapping a row opens SignInDetailActivity.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDialog;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.tasks.SignInMonthTask;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 *签到月列表界面
 */
public class SignInMonthActivity extends BaseExtActivity implements SignInMonthAdapter.IActionOnclick,
        View.OnClickListener {
    /**
     * These view fields are assigned by SignInMonthActivity$$ViewBinder, so they must not be
     * private.
     */
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_sign_in_month_date)
    RelativeLayout rlytSignInMonthDate;
    @BindView(R.id.tv_sign_in_month_date)
    TextView tvSignInMonthDate;
    @BindView(R.id.rlv_signin_month)
    RecyclerView rlvSigninMonth;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.iv_user_img)
    RoundedImageView ivUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_position)
    TextView tvUserPosition;
    @BindView(R.id.tv_empty_signin_month)
    TextView tvEmptySigninMonth;

    /**
     * Sent unchanged, together with clientID and groupID, in every SignInMonthTask request.
     */
    private String viewClientID;
    private String groupID;
    private SignInMonthAdapter signInMonthAdapter;

    /**
     * Millisecond timestamp taken from the "signInTime" extra; Bundle.getLong yields 0 when the
     * extra is absent.
     */
    private long signInTime;

    //翻译之前 用于请求数据的参数
    private String selectDateYear;    //年
    /**
     * Only initComponent sets these two fields; a month picked in the dialog goes straight to the
     * request without updating them.
     */
    private String selectDateMonth;   //月
    //翻译之后用于手机显示的日期
    private String selectDate;
    /**
     * One dialog is shared by all loads, and each result callback dismisses it.
     */
    private ProgressDialog progressDialog;

    private String clientID;
    /**
     * May be null, in which case the title and header are never filled.
     */
    private OrgStrMemberItem memberItem;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signin_month);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        viewClientID = bundle.getString("viewClientID");
        clientID = bundle.getString("clientID");
        groupID = bundle.getString("groupID");
        signInTime = bundle.getLong("signInTime");
        // getSerializable returns null when the extra is absent, and that null passes through the
        // cast.
        memberItem = (OrgStrMemberItem) bundle.getSerializable("memberItem");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ivBacktomain.setOnClickListener(this);
        rlytSignInMonthDate.setOnClickListener(this);

        // The header is filled now so it is populated before any data arrives.
        if(null != memberItem){
            String userName = memberItem.getUserName();
            tvTitle.setText(userName);
            setEmptyData(memberItem);
        }
        progressDialog = new ProgressDialog(this);

        //设置时间
        selectDateYear = DateUtils.getDate(signInTime, DateUtils.FORMAT_Y);
        selectDateMonth = DateUtils.getDate(signInTime, DateUtils.FORMAT_M);
        selectDate = DateUtils.getDate(signInTime, DateUtils.FORMAT_YM_CN);
        tvSignInMonthDate.setText(selectDate);

        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        rlvSigninMonth.setLayoutManager(layoutManage);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells RecyclerView that adapter content changes do not alter its own size, which spares
        // a relayout of the parent.
        rlvSigninMonth.setHasFixedSize(true);
        rlvSigninMonth.setItemAnimator(new DefaultItemAnimator());
        signInMonthAdapter = new SignInMonthAdapter(this, memberItem);
        signInMonthAdapter.setIAction(this);
        rlvSigninMonth.setAdapter(signInMonthAdapter);
        // The adapter has no records yet; the load on the next line supplies them.
        signInMonthAdapter.notifyDataSetChanged();
        obtainSignInMonthData(clientID, groupID, viewClientID, selectDateYear, selectDateMonth);
    }

    /**
     * 获取签到月份数据
     */
    private void obtainSignInMonthData(final String clientID, final String groupID, final String viewClientID, final String year, final String month) {
        // Recreates the dialog if it is missing, so this method does not depend on initComponent
        // having created it.
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        // The request runs off the main thread, and views are touched only inside the
        // runOnUiThread callbacks.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // May throw XZMessageException, which the catch below turns into the same
                    // toast and empty layout; other exceptions are not caught here.
                    final ReponseBean<ArrayList<SignInListBean>> reponseBean = new SignInMonthTask(clientID, groupID, viewClientID, year, month).getSignInMonthResultObject();
                    final int status = reponseBean.getStatus();
                    reponseBean.getInfo();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Status 0 counts as success; any other status shows a toast and the
                            // empty state.
                            if (0 == status) {
                                ArrayList<SignInListBean> lstSigninBean = reponseBean.getResultObject();
                                // Both a null list and an empty list lead to the no-data layout.
                                if (null == lstSigninBean || lstSigninBean.size() <= 0) {
                                    rlvSigninMonth.setVisibility(View.GONE);
                                    llytNoData.setVisibility(View.VISIBLE);
                                    tvEmptySigninMonth.setVisibility(View.VISIBLE);
                                } else {
                                    llytNoData.setVisibility(View.GONE);
                                    rlvSigninMonth.setVisibility(View.VISIBLE);
                                    signInMonthAdapter.setData(lstSigninBean);
                                    // Returning here skips setEmptyData, so the header is
                                    // refreshed only on the empty and failure paths.
                                    return;
                                }
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                                rlvSigninMonth.setVisibility(View.GONE);
                                llytNoData.setVisibility(View.VISIBLE);
                                tvEmptySigninMonth.setVisibility(View.VISIBLE);
                            }
                            // Reached for an empty result or a non-zero status.
                            setEmptyData(memberItem);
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
                            llytNoData.setVisibility(View.VISIBLE);
                            // Refreshes the header so the member is still shown when the request
                            // throws.
                            setEmptyData(memberItem);
                        }
                    });
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 设置 用户数据
     */
    private void setEmptyData(OrgStrMemberItem memberItem){
        // A null member leaves the header views exactly as they were.
        if(null != memberItem){
            String img = memberItem.getImg();
            String userName = memberItem.getUserName();
            String position = memberItem.getPosition();
            // With no image path the view keeps whatever it already shows; nothing is cleared.
            if(!TextUtils.isEmpty(img)){
                String imageUrl = ImageSizeConvertHelper.getAvatarImageUrl(img);
                ImageLoaderHelper.loadImage(this, imageUrl, ivUserImg,
                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            }
            if(!TextUtils.isEmpty(userName)){
                tvUserName.setText(userName);
            }
            // The position line is hidden when empty rather than shown blank.
            if(!TextUtils.isEmpty(position)){
                tvUserPosition.setVisibility(View.VISIBLE);
                tvUserPosition.setText(position);
            } else {
                tvUserPosition.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void itemOnClick(SignInListBean beanData, OrgStrMemberItem memberItem) {
        Bundle bundle = new Bundle();
        String signInID = beanData.getSignInID();
        bundle.putString("clientID", beanData.getClientID());
        bundle.putString("groupID", groupID);
        bundle.putString("signInID", signInID);
        bundle.putSerializable("memberItem", memberItem);
        IntentUtils.showActivity(this, SignInDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回主页
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            //选择签到时间
            case R.id.rlyt_sign_in_month_date:
                // The listener is attached after selectSignInMonthDialog has already shown the
                // dialog.
                ChangeYMDialog birthdaydialog = selectSignInMonthDialog();
                birthdaydialog.setBirthdayListener(new ChangeYMDialog.OnBirthListener() {
                    @Override
                    public void onClick(String selectYears, String selectMonth) {
                        // The label is joined by hand as year, 年, month, 月, instead of through the
                        // FORMAT_YM_CN format used for the first label.
                        String date = selectYears + "年" + selectMonth + "月";
                        tvSignInMonthDate.setText(date);
                        // Reloads with the picked year and month, keeping the original client and
                        // group IDs.
                        obtainSignInMonthData(clientID, groupID, viewClientID, selectYears, selectMonth);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the year–month picker, anchors it to the bottom of the screen with the bottom dialog
     * animation, presets its date and shows it.
     */
    private ChangeYMDialog selectSignInMonthDialog() {
        ChangeYMDialog birthdydialog = new ChangeYMDialog(SignInMonthActivity.this);
        Window window = birthdydialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style);
        birthdydialog.setLimitType("");
        // The long stored under "dTimeStamp" is added to the value of DateUtils.getTimeInMillis(),
        // and the year and month of that sum become the picker's preset.
        long startDate = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long startLongDate = startDate + DateUtils.getTimeInMillis();
        String s = DateUtils.getDate(startLongDate, DateUtils.FORMAT_Y);
        String s3 = DateUtils.getDate(startLongDate, DateUtils.FORMAT_M);
        birthdydialog.setDate(s, s3);
        birthdydialog.show();
        return birthdydialog;
    }

    @Override
    protected View getHeaderView() {
        // Returns null, so no header view is supplied to the base activity.
        return null;
    }
}
