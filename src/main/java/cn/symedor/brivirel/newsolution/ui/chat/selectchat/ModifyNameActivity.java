/*
 * Screen for renaming a chat group. It reads the current name, group id and client id from the
 * start bundle, prefills an editable field with the name, and posts an update request when the
 * user saves a different name. The save button is hidden whenever the trimmed text is empty. An
 * unchanged name or a successful request returns RESULT_OK with the name and an isModifyName flag
 * that tells the caller whether a request was made. A failed request only shows a message and
 * keeps the screen open.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.UpdateSelectPersonChatBean;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * 修改聊天室名称
 */
public class ModifyNameActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_backtomain)
    ImageView tvBacktomain;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.et_modify_name)
    ClearEditText etModifyName;

    /**
     * Name passed in by the caller; it prefills the field and is compared against on save to
     * detect an unchanged name.
     */
    private String groupName;
    private String selectGroupId;
    private String clientID;
    /**
     * Trimmed text captured at save time; onResultSuccess returns this value, so it must be set
     * before the request is posted.
     */
    private String modifyName;
    /**
     * Created on the first save that sends a request, then reused; both callbacks dismiss it, so
     * they rely on a save having created it first.
     */
    private ProgressDialog progressDialog;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_name);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing key leaves the field null; with a null groupName, every non-empty name counts
        // as changed, because equals(null) is false.
        groupName = bundle.getString("groupName");
        selectGroupId = bundle.getString("selectGroupId");
        clientID = bundle.getString("clientID");
    }

    @Override
    public void initListener() {
        super.initListener();
        tvBacktomain.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_backtomain:
                // MainActivity may no longer be on the activity stack; in that case the lookup
                // result is null and no call is made.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;

            case R.id.btn_save:
                // Trimmed, so with groupName "Team" the input "Team " counts as unchanged and
                // closes without a request.
                modifyName = etModifyName.getText().toString().trim();
                if (modifyName.equals(groupName)) {
                    Intent intent = new Intent();
                    intent.putExtra("modifyName", modifyName);
                    // false tells the caller that no update request was sent.
                    intent.putExtra("isModifyName", false);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this);
                    }
                    progressDialog.show();
                    progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                    progressDialog.setCanceledOnTouchOutside(false);
                    // Not cancelable, so the user can't dismiss it while the request is pending;
                    // only the callbacks close it.
                    progressDialog.setCancelable(false);

                    UpdateSelectPersonChatBean updateSelectPersonChatBean = new UpdateSelectPersonChatBean();
                    updateSelectPersonChatBean.setClientID(clientID);
                    updateSelectPersonChatBean.setGroupID(selectGroupId);
                    updateSelectPersonChatBean.setGroupName(modifyName);
                    // Only the name comes from user input; the image is sent empty and both member
                    // lists null.
                    updateSelectPersonChatBean.setGroupImg("");
                    updateSelectPersonChatBean.setAddMemberList(null);
                    updateSelectPersonChatBean.setRemoveMemberList(null);

                    // The last string is the tag that both callbacks compare against, so they must
                    // use the same text.
                    Rest.API.post("subgroup/update", updateSelectPersonChatBean, UpdateSelectPersonChatBean.class, "更新选人聊", this);
                }
                break;
        }
    }


    @Override
    public void initComponent() {
        super.initComponent();
        // Prefilling with groupName means that saving untouched text takes the unchanged branch.
        etModifyName.setText(groupName);
        // Made visible up front because the watcher is added after setText, so the prefill does
        // not trigger it.
        btnSave.setVisibility(View.VISIBLE);
        etModifyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input such as "   " trims to empty and hides the button, so a
                // blank name can't be saved.
                final String name = etModifyName.getText().toString().trim();
                if(name == null || name.isEmpty() ) {
                    btnSave.setVisibility(View.GONE);
                } else {
                    btnSave.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    @Override
    public void onResultSuccess(Object o, String tag) {
        // Dismissed before the tag check, so the dialog closes whatever the tag is.
        progressDialog.dismiss();
        if ("更新选人聊".equals(tag)) {
            ToastUtils.showShort("修改选人聊名称成功");
            Intent intent = new Intent();
            intent.putExtra("modifyName", modifyName);
            // true tells the caller that the request succeeded with the new name.
            intent.putExtra("isModifyName", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShort("无效的网络请求");
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMessage, String tag) {
        // The screen stays open after a failure, so the user can edit and save again, reusing the
        // same dialog.
        progressDialog.dismiss();
        if ("更新选人聊".equals(tag)) {
            ToastUtils.showShort("修改选人聊名称失败");
        } else {
            ToastUtils.showShort("网络请求失败");
        }
    }

}
