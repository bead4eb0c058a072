/*
 * Screen opened by FillInBasicActivity that collects a group name, a contact's mobile and name, a
 * picked date and a picked city and county. initBundle reads the name and both mobiles from the
 * launching intent. The time row opens a date dialog seeded from a calendar made in initComponent.
 * The address row launches SelectCityActivity, and onActivityResult stores its answer.
 * nextStepClick runs checkData and then either opens CompleteFillInfoActivity with every value in
 * one bundle or shows the first validation message.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import com.alrilin.shinelibrary.dialog.ChangeTimeDialog;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete.CompleteFillInfoActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.SelectCityActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.Calendar;

/**
 * @desc 填写个人信息
 */

public class FileInfUserInfoActivity extends BaseExtActivity {

    @BindView(R.id.edit_group_name)
    EditText mEditGroupName;
    @BindView(R.id.edit_contact_mobile)
    EditText mEditContactMobile;
    @BindView(R.id.edit_contact_name)
    EditText mEditContactName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * The request code that onActivityResult matches; results for other codes are passed to the
     * base class only.
     */
    private static final int SELECT_CITY_REQUEST_CODE = 1001;
    /**
     * City and county joined by two tabs. It stays null until a city result arrives and is sent as
     * the area value.
     */
    private String mSelectCityAndCounty;
    /**
     * Created once in initComponent and never advanced, so every time dialog opens at that
     * moment's date, not at the last picked one.
     */
    private Calendar mCalendar;

    private String mUserName, mNewMobile, mOldMobile;

    @OnClick(R.id.llyt_select_time)
    void selectTimeClick() {
        initChangeTimeDialog().setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                // The parts are joined by hyphens exactly as the dialog passes them, and checkData
                // later compares this text against the placeholder.
                mTvTime.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick(R.id.llyt_select_address)
    void selectAddressClick() {
        IntentUtils.showActivityForResult(this, SelectCityActivity.class, SELECT_CITY_REQUEST_CODE);
    }

    @OnClick(R.id.tv_next_step)
    void nextStepClick() {
        // checkData returns an empty string on success, and the bundle is built only when
        // StringUtils.checkEmpty accepts that result.
        String message = checkData();
        if (StringUtils.checkEmpty(message)) {
            Bundle bundle = new Bundle();
            // These three values come straight from the intent read in initBundle and are
            // forwarded unchanged.
            bundle.putString("userName", mUserName);// 用户姓名
            bundle.putString("loginName", mNewMobile);// 手机号码（登录账号）
            bundle.putString("oldLoginName", mOldMobile);// 以前的手机号码
            // This screen always sends the ID card entry as an empty string.
            bundle.putString("idCard", "");// 身份证号码
            bundle.putString("groupName", mEditGroupName.getText().toString().trim());// 组织/项目部名称
            bundle.putString("friendCode", mEditContactMobile.getText().toString().trim());
            bundle.putString("friendName", mEditContactName.getText().toString().trim());
            bundle.putString("registerTime", mTvTime.getText().toString().trim());
            bundle.putString("area", mSelectCityAndCounty);
            IntentUtils.showActivity(this, CompleteFillInfoActivity.class, bundle);
        } else {
            baseShowMessage(message);
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd_person_info_aty);
    }

    @Override
    public void initComponent() {
        mCalendar = Calendar.getInstance();
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog dialog = new ChangeTimeDialog(this);
        // Calendar.MONTH is zero-based, so one is added: a MONTH value of 11 is passed as "12".
        dialog.setDate(mCalendar.get(Calendar.YEAR), String.valueOf(1 + mCalendar.get(Calendar.MONTH)),
                String.valueOf(mCalendar.get(Calendar.DATE)));
        dialog.show();
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            final Bundle extras = data.getExtras();
            if (requestCode == SELECT_CITY_REQUEST_CODE && extras != null) {
                // Missing extras fall back to empty strings, so city "A" with no county gives "A"
                // followed by two tabs.
                mSelectCityAndCounty = extras.getString("EXTRA_SELECT_CITY", "") +
                        "\t\t" + extras.getString("EXTRA_SELECT_COUNTY", "");
                mTvAddress.setText(mSelectCityAndCounty);
            }
        }
        // The base class still receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Read from the launching intent rather than the bundle argument; the keys match the ones
        // FillInBasicActivity puts.
        mUserName = getIntent().getStringExtra("userName");
        mNewMobile = getIntent().getStringExtra("loginName");
        mOldMobile = getIntent().getStringExtra("oldLoginName");
    }

    /**
     * 验证输入的数据是否合法
     */
    private String checkData() {
        String groupName = mEditGroupName.getText().toString().trim();
        String contactMobile = mEditContactMobile.getText().toString().trim();
        String contactName = mEditContactName.getText().toString().trim();
        // Checks run in order and return the first failing message; an empty string means every
        // check passed.
        if (StringUtils.checkEmpty(groupName))
            return "请填写至少一个您所在的项目部名称";
        if (StringUtils.checkEmpty(contactMobile))
            return "请填写至少一个您的好友手机号码";
        if (StringUtils.checkEmpty(contactName))
            return "请填写至少一个您的好友昵称";
        // An unpicked time or address row is caught only if these literals equal the text the rows
        // show before anything is picked.
        if (mTvTime.getText().equals("请选择时间")) {
            return "请选择时间";
        } else if (mTvAddress.getText().equals("请选择地点")) {
            return "请选择地点";
        }
        return "";
    }
}
