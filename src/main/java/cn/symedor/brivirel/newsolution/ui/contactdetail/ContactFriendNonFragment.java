/*
 * Shows a user who is not yet a contact and offers to add them. The client id travels in the
 * fragment arguments, is read back in onCreate, and is used for the lookup on each resume and for
 * the add request. The presenter fills in the avatar, nick name, client code, gender, age, address
 * and industry through setFieldValue. When the shown user is the signed-in user, the add button is
 * hidden.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.alrilin.shinelibrary.utils.DateUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;
import java.util.Locale;

public class ContactFriendNonFragment extends BaseExtFragment implements ContactDetailContract.View {

    /**
     * Key for the client id in the fragment's argument Bundle, written by getInstance and read in
     * onCreate.
     */
    private static final String ARG_CLIENT_ID = "client_id";

    /**
     * Per instance, read from the arguments that getInstance sets.
     */
    private int mClientId;

    @BindView(R.id.civ_avatar)
    CircleImageView mCIvAvatar;
    /**
     * 昵称
     */
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_client_code)
    TextView mTvClientCode;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    private String mAvatarUrl = "";

    @OnClick(R.id.btn_add_contact)
    void addContactClick() {
        // Sends the signed-in user's client id and the shown user's client id; the presenter
        // carries out the request.
        mPresenter.add(getUser_2().getClientId(), mClientId);
    }

    @OnClick(R.id.civ_avatar)
    void avatarClick() {
        ArrayList<String> arrayList = new ArrayList<String>();

        arrayList.add(!StringUtils.checkEmpty(mAvatarUrl) ? mAvatarUrl : "file:///" + Constant.USER_AVATAR_PATH);

        Intent intent = new Intent();
        intent.putExtra("list", arrayList);
        intent.putExtra("pos", 0);
        intent.setClass(getContext(), PhotoActivity.class);
        startActivity(intent);
    }

    /**
     * The client id is put in the arguments, which the fragment system keeps when it recreates the
     * fragment, so onCreate can read it again.
     */
    public static ContactFriendNonFragment getInstance(int clientId) {
        ContactFriendNonFragment fragment = new ContactFriendNonFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CLIENT_ID, clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mClientId stays 0 and that value is what the lookup and the add
        // request use.
        if (getArguments() != null) {
            mClientId = getArguments().getInt(ARG_CLIENT_ID);
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_friend_non, container, false);
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the base class tears the fragment down; setPresenter
        // must have run first.
        mPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // When the shown user is the signed-in user, the add button is hidden. It is looked up on
        // the parent view because this fragment has no bound field for it.
        if (mClientId == getUser_2().getClientId()) {
            getParentView().findViewById(R.id.btn_add_contact).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the profile is fetched again each time the screen returns to
        // the front.
        mPresenter.findUser(mClientId);
    }

    private ContactDetailContract.Presenter mPresenter;

    @Override
    public void setPresenter(@NonNull ContactDetailContract.Presenter presenter) {
        this.mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String strMessage, boolean isCancel) {
        baseShowProgress(strMessage, isCancel);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String strMessage) {
        ToastUtils.showShort(strMessage);
    }

    @Override
    public void setFieldValue(ContactDetailContract.ContactField field, String value) {
        // No REMARK case: a remark value sent to this screen is ignored because the switch has no
        // default.
        switch (field) {
            case AVATAR: {
                mAvatarUrl = value;
                ImageLoaderHelper.loadImage(getContext(), ImageSizeConvertHelper.getAvatarImageUrl(value), mCIvAvatar);
                break;
            }
            case NICKNAME: {
                mTvNickName.setText(value);
                break;
            }
            case CLIENTCODE: {
                mTvClientCode.setText(value);
                break;
            }
            case GENDER: {
                //gender: "0" 是男，其他是女
                String gender = "0".equals(value) ? "男" : "女";
                mTvGender.setText(gender);
                break;
            }
            case AGE: {
                // An empty value leaves the age text blank. Otherwise the int from
                // DateUtils.convertAge is formatted with %s, so 25 becomes "25岁".
                String strAge = "";
                if (!StringUtils.checkEmpty(value)) {
                    int intAge = DateUtils.convertAge(value);
                    strAge = String.format(Locale.CHINA, "%s岁", intAge);
                }
                mTvAge.setText(strAge);
                break;
            }
            case ADDRESS: {
                mTvAddress.setText(value);
                break;
            }
            case INDUSTRY: {
                mTvIndustry.setText(value);
                break;
            }
        }
    }

    @Override
    public void finish() {
        getBaseActivity().finish();
    }

    @Override
    public void deleteComplete() {
        throw new UnsupportedOperationException("未实现");
    }

}
