/*
 * Shows a contact who is already a friend. A presenter fills in avatar, nick name, client code and
 * remark through setFieldValue, and the fragment caches the avatar URL and nick name for its
 * actions. The rows and buttons open an invite screen, the remark editor, a business card dialog,
 * the private chat, a confirmation to clear the chat history, and a confirmation to delete the
 * contact. Each onResume asks the presenter for the contact by mContactId again. A confirmed
 * delete goes to presenter.delete, which answers through deleteComplete; that method notifies
 * other screens, updates local contact data and closes the activity with RESULT_OK. setPresenter
 * has to be called before the fragment resumes.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.dialog.BusinessCardDialog;
import cn.symedor.brivirel.common.ui.dialog.ContactDialog;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.ui.chat.single.PrivateChatAty;
import cn.symedor.brivirel.newsolution.ui.contact.ContactCacheMgr;
import cn.symedor.brivirel.newsolution.ui.contact.NoteInformationAty;
import cn.symedor.brivirel.newsolution.ui.message.InvitedJoinAty;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.hyphenate.chat.EMClient;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;

public class ContactFriendFragment extends BaseExtFragment implements ContactDetailContract.View {

    @BindView(R.id.civ_avatar)
    CircleImageView mCIvAvatar;
    /**
     * 昵称
     */
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_client_code)
    TextView mTvClientCode;
    /**
     * 备注
     */
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    /**
     * Replaced by each AVATAR value; avatarClick reads it to choose between this URL and the local
     * avatar file.
     */
    private String mAvatarUrl = "";
    /**
     * Held per instance and set by setFieldValue; it stays null until the presenter sends
     * NICKNAME.
     */
    private String mNickName;
    /**
     * Set only by getInstance; if the process is recreated and the fragment restored
     * without getInstance, this stays null and onResume closes the screen.
     */
    private String mContactId;
    private ContactData mContactData;

    /**
     * Used without a null check in onResume, onDestroy and the delete dialog, so it must be set
     * through setPresenter before the fragment resumes.
     */
    private ContactDetailContract.Presenter mPresenter;

    /**
     * Arguments go into the new instance's own fields rather than a Bundle, so each instance keeps
     * the contact it was created for.
     */
    public static ContactFriendFragment getInstance(int clientId, String contactId) {
        ContactFriendFragment fragment = new ContactFriendFragment();
        fragment.mClientId = clientId;
        fragment.mContactId = contactId;
        return fragment;
    }

    /**
     * The contact's client id. It serves as the chat conversation id, the business card user id,
     * the key passed to the invite and remark screens, and the key for clearMyFriendFlag. It stays
     * 0 when the fragment is not created through getInstance.
     */
    private int mClientId;

    @OnCheckedChanged(R.id.tb_stick)
    void stickCheckedChanged() {

    }

    @OnCheckedChanged(R.id.tb_disturb)
    void disturbCheckedChanged() {

    }

    @OnClick(R.id.rlyt_invite_add_group)
    void inviteAddGroupClick() {
        // Passes the client id and the cached nick name; the nick name is null if NICKNAME has not
        // arrived yet.
        Bundle bundle = new Bundle();
        bundle.putInt("client_id", mClientId);
        bundle.putString("nick_name", mNickName);
        IntentUtils.showActivity(getBaseActivity(), InvitedJoinAty.class, bundle);
    }

    @OnClick(R.id.rlyt_set_remark)
    void setRemarkClick() {
        setRemark();
    }

    @OnClick(R.id.civ_avatar)
    void avatarClick() {
        ArrayList<String> arrayList = new ArrayList<String>();

        // The viewer receives a one-item list, and pos 0 opens it on that item. When checkEmpty
        // flags the URL, a file URI built from Constant.USER_AVATAR_PATH is shown instead.
        arrayList.add(!StringUtils.checkEmpty(mAvatarUrl) ? mAvatarUrl : "file:///" + Constant.USER_AVATAR_PATH);

        Intent intent = new Intent();

        intent.putExtra("list", arrayList);

        intent.putExtra("pos", 0);

        intent.setClass(getContext(), PhotoActivity.class);

        startActivity(intent);
    }

    @OnClick(R.id.rlyt_send_business_card)
    void sendBusinessCardClick() {
        BusinessCardDialog cardDialog = new BusinessCardDialog(getBaseActivity());
        // The dialog takes the user id as text, so the int client id is converted, e.g. 1024
        // becomes "1024".
        cardDialog.setUserId(String.valueOf(mClientId));
        cardDialog.setUserName(mNickName);
        cardDialog.show();
    }

    @OnClick(R.id.rlyt_clear_chat_message)
    void clearChatMessageClick() {
        String strTitle = "提示";
        // String concatenation inserts the text "null" here if NICKNAME has not been set yet.
        String strMessage = "确认删除和" + mNickName + "的聊天记录吗？";
        ContactDialog messageDialog = new ContactDialog(getBaseActivity(), strTitle, strMessage, "取消", "确认",
                new ContactDialog.Listener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // Uses the same String.valueOf(mClientId) id that sendMessageClick passes
                        // as conversation_id. true asks the SDK to remove the stored messages too,
                        // and the toast is shown without checking the call's result.
                        EMClient.getInstance().chatManager().deleteConversation(String.valueOf(mClientId), true);
                        baseShowMessage("清空成功");
                    }
                });
        messageDialog.show();
    }

    @OnClick(R.id.btn_send_message)
    void sendMessageClick() {
        Bundle bundle = new Bundle();
        // The chat screen reads the contact's client id (as a String) as its conversation, and the
        // nick name as the conversation's name.
        bundle.putString("conversation_id", String.valueOf(mClientId));
        bundle.putString("conversation_name", mNickName);
        bundle.putInt("chatType", 0);
        BaseExtActivity baseExtActivity = getBaseActivity();
        IntentUtils.showActivity(baseExtActivity, PrivateChatAty.class, bundle);
        // The detail activity is closed after the chat screen starts, so going back from the chat
        // does not return here.
        baseExtActivity.finish();
    }

    @OnClick(R.id.btn_delete_contact)
    void deleteContact() {
        String strTitle = "提示";
        String strMessage = "确认删除" + mNickName + "的联系人吗？";
        ContactDialog messageDialog = new ContactDialog(getBaseActivity(), strTitle, strMessage, "取消", "确认",
                new ContactDialog.Listener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // Deletion is keyed by the contact id, not the client id; the presenter
                        // reports success through deleteComplete.
                        mPresenter.delete(Integer.valueOf(mContactId));
                    }
                });
        messageDialog.show();
    }

    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the returned view is not yet added to viewGroup; its caller
        // does that.
        return layoutInflater.inflate(R.layout.fragment_contact_friend, viewGroup, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rejects both an empty id and the literal text "null", such as String.valueOf produces
        // for a null object. It returns before the Integer.valueOf parse below.
        if (TextUtils.isEmpty(mContactId) || "null".equals(mContactId)) {
            ToastUtils.showShort("该联系人不存在");
            getActivity().finish();
            return;
        }
        // Runs on every resume, so returning from the remark editor fetches the contact again and
        // refreshes the fields.
        mPresenter.findContact(Integer.valueOf(mContactId));
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the base class tears down the fragment.
        mPresenter.dispose();
        super.onDestroy();
    }

    /**
     *
     * 设置备注
     */
    private void setRemark() {
        Bundle bundle = new Bundle();
        bundle.putInt("client_id", mClientId);
        // The current remark text is passed so the editor opens with it. Request code 2 is started
        // from the activity, so the activity, not this fragment, receives the result.
        bundle.putString("remark", mTvRemark.getText().toString());
        IntentUtils.showActivityForResult(this.getBaseActivity(), NoteInformationAty.class, 2, bundle);
    }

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
        // Fields without a case here, such as the ones the non-friend screen shows, are ignored
        // because the switch has no default.
        switch (field) {
            case AVATAR: {
                mAvatarUrl = value;
                // The raw value is kept in mAvatarUrl for the photo viewer, while the image view
                // loads the URL produced by ImageSizeConvertHelper.
                ImageLoaderHelper.loadImage(getContext(), ImageSizeConvertHelper.getAvatarImageUrl(value), mCIvAvatar);
                break;
            }
            case NICKNAME: {
                // Cached for the invite, business card, chat and confirmation texts, which read
                // mNickName rather than the text view.
                mNickName = value;
                mTvNickName.setText(value);
                break;
            }
            case CLIENTCODE: {
                mTvClientCode.setText(value);
                break;
            }
            case REMARK: {
                mTvRemark.setText(value);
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
        // After the broadcast, the steps clear the friend flag for this client id, rebuild the
        // contact cache from local storage, and set PrivateChatAty's static delete flag. setResult
        // runs before finish so the calling screen receives RESULT_OK.
        BroadcastUtil.sendBroadcast(new Intent("com.union.contactdelete"));
        getContactStorage().clearMyFriendFlag(mClientId);
        ContactCacheMgr.getInstance().cacheAllContactFromLocal();
        PrivateChatAty.delete = true;
        getBaseActivity().setResult(Activity.RESULT_OK);
        finish();
    }
}
