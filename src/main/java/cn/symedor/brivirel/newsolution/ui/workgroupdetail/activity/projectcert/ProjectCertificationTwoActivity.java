/*
 * Runs the second step of project certification: the user enters the design unit, structure type,
 * developer and supervision names, then moves on to the third step. initComponent loads the
 * CertificationSaveBean saved under cert_<client>_<department> into the four inputs. Tapping next
 * checks all four fields, writes them into that bean and stores it again. It then opens
 * ProjectCertificationThreeActivity with the same two ids, and that screen reads the bean back
 * from the same key.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.projectcert;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.CertificationSaveBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.xzkv.XZKVStore;

/**
 * project认证第二步
 *
 */
public class ProjectCertificationTwoActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.tv_last_two)
    TextView tvLastTwo;
    @BindView(R.id.tv_next_two)
    TextView tvNextTwo;

    /**
     * Stays null when the store has no entry for this client and department. In that case next
     * still checks the input but neither saves nor navigates.
     */
    private CertificationSaveBean certificationSaveBean;
    @BindView(R.id.editDesignUnit)
    EditText editDesignUnit;
    @BindView(R.id.editStructureType)
    EditText editStructureType;
    @BindView(R.id.editDeveloper)
    EditText editDeveloper;
    @BindView(R.id.editSupervision)
    EditText editSupervision;

    /**
     * Both ids come from the launching bundle and form the store key that the third step also
     * uses.
     */
    private String currentClientID;

    private String projectDepartmentID;

    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;

    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem(){
        JumpJsWebViewHelper.jumpHelpSystem(this, currentClientID, projectDepartmentID, "", "classifyDetail", JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_GROUP_LEGALIZE.getValue(),"");
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_certification_two);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        currentClientID = bundle.getString("currentClientID");
        projectDepartmentID = bundle.getString("projectDepartmentID");
    }

    @Override
    public void initComponent() {
        super.initComponent();

        initData();

        initViewListener();
    }

    private void initData() {

        String certificationStr;
        // Missing or empty stored text skips parsing and leaves the inputs blank.
        certificationStr = XZKVStore.getInstance().get("cert_" + currentClientID + "_" + projectDepartmentID);
        if (!TextUtils.isEmpty(certificationStr)) {
            certificationSaveBean = GsonUtils.parseJson(certificationStr, CertificationSaveBean.class);
            setDataToUI(certificationSaveBean);
        }
        if (!VersionUIConfig.isUseHelp) {
            ibtnHelpSystem.setVisibility(View.GONE);
        }
    }

    private void setDataToUI(CertificationSaveBean certificationSaveBean) {
        if (certificationSaveBean != null) {
            String architect = certificationSaveBean.getArchitect();
            String structTypes = certificationSaveBean.getStructTypes();
            String developers = certificationSaveBean.getDevelopers();
            String supervision = certificationSaveBean.getSupervision();
            // A null value from a getter leaves the matching input empty.
            editDesignUnit.setText(architect);
            editStructureType.setText(structTypes);
            editDeveloper.setText(developers);
            editSupervision.setText(supervision);
        }
    }

    private void initViewListener() {
        tvLastTwo.setOnClickListener(this);
        tvNextTwo.setOnClickListener(this);
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_last_two:
                this.finish();
                break;
            case R.id.tv_next_two:
                // Values are trimmed, so input made only of spaces counts as empty.
                String editDesignUnitStr = editDesignUnit.getText().toString().trim();
                String editStructureTypeStr = editStructureType.getText().toString().trim();
                String editDeveloperStr = editDeveloper.getText().toString().trim();
                String editSupervisionStr = editSupervision.getText().toString().trim();
                // The checks run in on-screen order and stop at the first empty field, showing one
                // toast for that field.
                if (editDesignUnitStr.isEmpty()) {
                    ToastUtils.showShort("请输入设计单位");
                } else if (editStructureTypeStr.isEmpty()) {
                    ToastUtils.showShort("请输入结构类型");
                } else if (editDeveloperStr.isEmpty()) {
                    ToastUtils.showShort("请输入开发商名称");
                } else if (editSupervisionStr.isEmpty()) {
                    ToastUtils.showShort("请输入监理名称");
                } else {
                    // Without a stored bean, valid input is discarded: nothing is saved and the
                    // third step does not open.
                    if (certificationSaveBean != null) {
                        certificationSaveBean.setArchitect(editDesignUnitStr);
                        certificationSaveBean.setStructTypes(editStructureTypeStr);
                        certificationSaveBean.setDevelopers(editDeveloperStr);
                        certificationSaveBean.setSupervision(editSupervisionStr);
                        // Saved before navigating because the third step reloads the bean from
                        // this key instead of receiving it in the bundle.
                        XZKVStore.getInstance().insertOrUpdate("cert_" + currentClientID + "_" + projectDepartmentID, GsonUtils.toJson(certificationSaveBean));
                        Bundle bundle = new Bundle();
                        bundle.putString("currentClientID", currentClientID);
                        bundle.putString("projectDepartmentID", projectDepartmentID);
                        // This screen stays open underneath, and the third step finishes it after
                        // a successful submit.
                        IntentUtils.showActivity(this, ProjectCertificationThreeActivity.class, bundle);
                    }

                }
                break;
        }
    }


}
