/*
 * Explains the permissions of either a main administrator (lookDescType 4) or an administrator
 * (5), lets the user choose not to be prompted again, and then opens member selection. The mode,
 * ids and company type are read in initBundle, and initComponent then fills the text for that
 * mode. The checkbox stores a per-group, per-user flag in Remember under a key that depends on the
 * mode. Tapping 我知道了 sets up SelectMemberManage and opens SelectProjectTeamBranchActivity, and
 * whatever it returns closes this screen.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.widget.WordAlignTextView;

import java.util.ArrayList;

public class GroupDescriptionActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_limit_title)
    TextView tvLimitTitle;
    @BindView(R.id.tv_limit_info)
    WordAlignTextView tv_limit_info;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.check_no_prompt)
    CheckBox checkNoPrompt;

    /**
     * Any value other than 4 or 5 leaves the layout's default text, stores no flag and makes 我知道了
     * do nothing.
     */
    private int lookDescType;// 4.查看主管理员说明 5.查看管理员说明
    private String currentClientID;//当前用户的clientID
    private String projectDepartmentID;//当前项目（群）的id
    private int companyType;//企业类型
    public final static int REQUEST_CODE_GET_GROUP_MEMBER = 13202;
    public final static int REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER = 14512;//选择群非管理员

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing int key reads as 0 and a missing string key reads as null.
        lookDescType = bundle.getInt("LookDescType");
        projectDepartmentID = bundle.getString("projectDepartmentID");
        currentClientID = bundle.getString("currentClientID");
        companyType = bundle.getInt("companyType");
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_description);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        switch (lookDescType) {
            case 4://群主转让 查看主管理员说明
                tvLimitTitle.setText("主管理员权限说明");
                String trm = getResources().getString(R.string.all_manager_description);
                tv_limit_info.setText(trm);
                break;
            case 5://查看管理员说明
                tvLimitTitle.setText("管理员权限说明");
                String tr = getResources().getString(R.string.manager_description);
                tv_limit_info.setText(tr);
                break;
        }

        // The key is the prefix, then the department id, then the client id, so the flag is
        // separate for each group and user. For example, ids p1 and c1 in mode 5 give
        // LookDesc_manager_p1_c1. A null id becomes the text "null" in the key.
        checkNoPrompt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (lookDescType) {
                    case 5://查看管理员说明
                        if (isChecked) {
                            // Unchecking writes false instead of removing the key, so the flag is
                            // always present after any toggle.
                            Remember.putBoolean("LookDesc_manager_" + projectDepartmentID + "_" + currentClientID + "", true);
                        } else {
                            Remember.putBoolean("LookDesc_manager_" + projectDepartmentID + "_" + currentClientID + "", false);
                        }
                        break;
                    case 4://群主转让 查看主管理员说明
                        if (isChecked) {
                            Remember.putBoolean("LookDesc_allManager_" + projectDepartmentID + "_" + currentClientID + "", true);
                        } else {
                            Remember.putBoolean("LookDesc_allManager_" + projectDepartmentID + "_" + currentClientID + "", false);
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        tvKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know://我知道了
                switch (lookDescType) {
                    case 4://群主转让 查看主管理员说明
                        // The selection parameters are set on SelectMemberManage before the picker
                        // starts. Compared with mode 5, this call passes 0 where mode 5 passes 1
                        // and 3, and only this mode sets a confirmation prompt.
                        SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, projectDepartmentID, 0, 0, 0, true, true, false, 0, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                        SelectMemberManage.setCompanyType(companyType);
                        SelectMemberManage.setPromptDialogInfo("", "是否确定将主管理员身份转让给此成员？", "确定", "取消");
                        SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_GET_GROUP_MEMBER);
                        break;
                    case 5://查看管理员说明
                        SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, projectDepartmentID, 0, 1, 0, true, true, false, 3, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                        SelectMemberManage.setCompanyType(companyType);
                        // Both modes use the same request code. onActivityResult does not check
                        // the code anyway.
                        SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_GET_GROUP_MEMBER);
                        break;
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result closes this screen. Only RESULT_OK is passed on; any other outcome finishes
        // without calling setResult, so the caller receives RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else
            finish();
    }
}
