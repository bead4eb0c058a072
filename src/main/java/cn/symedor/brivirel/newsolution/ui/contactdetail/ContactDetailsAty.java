/*
 * Shows another user's profile and lets the current user send them a friend request. initComponent
 * fills name, gender, member code and avatar straight from intent extras, and asyncRetrive asks
 * the HTTP proxy for the full record. When getData receives that record, it overwrites the views
 * and adds age, area and industry. The add button calls the proxy, and getAddContactsMessage turns
 * the reply status into a toast; tapping the avatar opens PhotoActivity.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.welvotor.mmlib.constant.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ContactDetailsAty extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.me_gochangephoto)
    CircleImageView mHead;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tvMemberId)
    TextView tvMemberId;

    @BindView(R.id.bt_addbuddy)
    Button addBuddy;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.mTvIndusty)
    TextView mTvIndusty;
    private int sex;
    private String userName;
    private String userId;
    private int clientId;
    private String clientCode;
    private String img;
    /**
     * Avatar URL handed to the photo viewer; initComponent replaces it with the "img" extra.
     */
    private String mAvatar = "";

    @OnClick(R.id.me_gochangephoto)
    void goChangePhotoClick() {
        ArrayList<String> list = new ArrayList<>();
        // Passes a one-item list opened at position 0: the avatar URL, or the local file path in
        // Constant.USER_AVATAR_PATH when StringUtils.checkEmpty reports the URL empty.
        list.add(!StringUtils.checkEmpty(mAvatar) ? mAvatar : "file:///" + Constant.USER_AVATAR_PATH);
        Intent intent = new Intent();
        intent.putExtra("list", list);
        intent.putExtra("pos", 0);
        intent.setClass(this, PhotoActivity.class);
        startActivity(intent);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contactdetails);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // clientId from getUser_2 becomes the requester id in friend requests and, when it equals
        // the target, hides the add button.
        clientId = getUser_2().getClientId();
        userId = getIntent().getStringExtra("userId");

        // A "userId" of "0" means the id comes from the "client_id" extra instead. Integer.valueOf
        // throws NumberFormatException if either extra is missing or not numeric. Button
        // visibility is set only in this branch, e.g. a client_id equal to clientId hides it; in
        // other cases the layout's setting stays.
        if (Integer.valueOf(userId) == 0) {
            userId = getIntent().getStringExtra("client_id");
            if (Integer.valueOf(userId) == clientId) {
                addBuddy.setVisibility(View.GONE);
            } else {
                addBuddy.setVisibility(View.VISIBLE);
            }
        }
        userName = getIntent().getStringExtra("userName");
        sex = getIntent().getIntExtra("sex", 0);
        clientCode = getIntent().getStringExtra("clientCode");
        img = getIntent().getStringExtra("img");
        mAvatar = img;
        tv_name.setText(userName);
        // Sex 0 shows 男 (male); any other value shows 女 (female).
        tv_grade.setText(sex == 0 ? "男" : "女");
        tvMemberId.setText(clientCode);
        ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(img), mHead);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {
        // Looks the user up by userId, which after initComponent may hold the "client_id" value.
        ProxyUtils.getHttpProxy().findOneUser(this, "" + userId);
    }

    /**
     * Replaces the text of each field view and the avatar image, so values taken from the extras
     * serve only as a first display.
     */
    protected void getData(LoginUser user) {
        userName = user.getResultObject().getClient().getUserName();
        tv_name.setText(userName);
        tvAge.setText(convertAge(user.getResultObject().getClient().getAge()));
        tv_grade.setText(user.getResultObject().getClient().getSex() == 0 ? "男" : "女");
        String mAddress = user.getResultObject().getClient().getCity() + " " + user.getResultObject().getClient()
                .getDistrict();
        tvArea.setText(mAddress);
        mTvIndusty.setText(user.getResultObject().getClient().getTradeName());
        tvMemberId.setText(user.getResultObject().getClient().getClientCode());
        ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(user.getResultObject().getClient()
                .getImg()), mHead);
    }

    /**
     * The age is the current year minus the year of a yyyy-MM-dd string, ignoring month and day,
     * e.g. a birth year 30 before the current one gives "30". Text that does not parse returns ""
     * after printing the stack trace.
     */
    private String convertAge(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            int present = calendar.get(Calendar.YEAR);
            calendar.setTime(date1);
            int dateYear = calendar.get(Calendar.YEAR);
            String age = String.valueOf(present - dateYear);
            return age;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void initListener() {
        addBuddy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addbuddy:   // 好友邀请
                // Sends the request from clientId to userId, with both ids turned into strings.
                ProxyUtils.getHttpProxy().addContactsMessage(this, "" + clientId, "" + userId);
                break;
            default:
                break;
        }
    }

    protected void getAddContactsMessage(BaseBean addContactsBean) {
        // Status 0 counts as success and closes the screen; any other status shows a failure toast
        // and leaves the screen open.
        if (addContactsBean.getStatus() == 0) {
            ToastUtils.showShort("好友申请发送成功");
            finish();
        } else {
            ToastUtils.showShort("添加失败");
        }
    }
}
