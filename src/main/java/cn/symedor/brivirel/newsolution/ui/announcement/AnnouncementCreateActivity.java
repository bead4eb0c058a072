/*
 * Screen for writing a group announcement with a title, content and a photo grid. initBundle reads
 * the group id, and initComponent builds the Dagger component, which creates the presenter. During
 * its construction the presenter calls setPresenter and setImageListAdapter back on this activity.
 * submitClick checks the inputs before delegating to the presenter, successful activity results
 * are forwarded to it, and onDestroy disposes it.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import javax.inject.Inject;

public class AnnouncementCreateActivity extends BaseExtActivity implements AnnouncementCreateContract.View {

    @BindView(R.id.myGridView)
    MyGridView myGridView;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.tv_title)
    EditText mTvTitle;
    @BindView(R.id.edit_memo_content)
    EditText mEditContent;

    /**
     * Filled by the presenter's own constructor through setPresenter during injection; every
     * presenter call from this screen goes through this field.
     */
    private AnnouncementCreateContract.Presenter mPresenter;

    /**
     * Package-visible so the members injector can assign it; setting it is what constructs the
     * presenter.
     */
    @Inject
    AnnouncementCreatePresenter mAnnouncementCreatePresenter;

    private String mGroupId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_note_aty);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        if (extras != null) {
            // Missing extras or a missing "groupId" key leave mGroupId null, and that value is
            // later sent as the groupId parameter.
            mGroupId = extras.getString("groupId");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // inject runs the presenter constructor, which calls setImageListAdapter, so myGridView
        // must already be bound by this point.
        DaggerAnnouncementCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .announcementCreatePresenterModule(new AnnouncementCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {
        // Trimming makes whitespace-only input count as empty for the checks below.
        String title = mTvTitle.getText().toString().trim();
        String content = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入公告内容");
            return;
        }
        // Validation passed; the presenter now shows progress, uploads the images and posts the
        // announcement.
        mPresenter.submit(title, content);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are forwarded, with their request code; cancelled picks are
        // dropped.
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, intent);
        }
    }

    @Override
    public void setPresenter(AnnouncementCreateContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean setCancelable) {
        baseShowProgress(message, setCancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public boolean getProgressStop() {
        // The presenter checks this after the image upload finishes, so a cancelled dialog stops
        // the announcement from being posted.
        return isDialogCancelled();
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public void setImageListAdapter(MemoUploadPhotoAdapter memoUploadPhotoAdapter) {
        myGridView.setAdapter(memoUploadPhotoAdapter);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy unsubscribes any pending post, so its callbacks cannot
        // finish this activity after it is destroyed.
        mPresenter.dispose();
        super.onDestroy();
    }
}
