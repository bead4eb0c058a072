/*
 * Entry screen for project certification that offers two actions and an optional help page.
 * initBundle reads currentClientID and projectDepartmentID from the launching bundle. These ids
 * are passed on both to the help page and to ProjectCertificationOneActivity, so they should be
 * set before any click is handled. Clicks on the modify and ok texts arrive through this class's
 * onClick, which initListener registers. The help button is wired separately by the binder.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.projectcert;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;

public class ProjectCertificationActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;
    private String currentClientID;
    private String projectDepartmentID;

    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        // The ids are sent as they were read from the bundle, so they may be null if the caller
        // left the keys out. The category string and help-module index choose which help page
        // opens.
        JumpJsWebViewHelper.jumpHelpSystem(ProjectCertificationActivity.this,
                currentClientID,
                projectDepartmentID,
                "",
                "classifyDetail",
                JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_GROUP_LEGALIZE.getValue(),
                "");
    }
    /*********
     * 设置布局视图
     *
     * @param bundle
     */
    @Override
    public void setRootView(Bundle bundle) {
        setContentView(R.layout.activity_project_certification);
    }

    /*********
     * 初始化传递过来的参数
     *
     * @param bundle
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle keys must match those the caller puts in. A missing key leaves the field null.
        currentClientID = bundle.getString("currentClientID");
        projectDepartmentID = bundle.getString("projectDepartmentID");
    }

    /*********
     * 初始化监听的设置
     */
    @Override
    public void initListener() {
        super.initListener();
        tvModify.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    /*********
     * 初始化组件
     */
    @Override
    public void initComponent() {
        super.initComponent();
        // When help is switched off in the version UI config, the button is removed from layout
        // (GONE), so it is neither shown nor clickable.
        if (!VersionUIConfig.isUseHelp){
            ibtnHelpSystem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Forwards both ids under the same keys that
            // ProjectCertificationOneActivity.initBundle reads.
            case R.id.tv_modify:
                //修改
                Bundle bundle = new Bundle();
                bundle.putString("currentClientID",currentClientID);
                bundle.putString("projectDepartmentID",projectDepartmentID);
                IntentUtils.showActivity(this,ProjectCertificationOneActivity.class,bundle);
                break;
            case R.id.tv_ok:
                // Ok simply closes the screen and saves nothing.
                finish();
                break;
        }
    }

    /**
     * 返回HeaderView.
     *
     * @return
     */
    @Override
    protected View getHeaderView() {
        // Returning null supplies no header view to the base activity.
        return null;
    }
}
