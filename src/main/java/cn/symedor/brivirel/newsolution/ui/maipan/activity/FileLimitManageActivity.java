/*
 * Screen that edits a folder's read-only permission and reports the outcome to the screen that
 * opened it. initBundle copies the client id, folder id, readOnly and waterMark flags and the
 * title from the bundle. initComponent then seeds the toggle from readOnly and wires it so that
 * each change updates the flag, marks the permission as changed and sends an update request on a
 * background executor. Both the back button and the system back key return readOnly, waterMark and
 * isPermissionChanged with RESULT_OK, so the caller sees the same result whichever way the user
 * leaves.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;

import com.brivirel.gintonic.utils.ActivityStack;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

public class FileLimitManageActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.ci_readOnly)
    CommonItem ciReadOnly;
    @BindView(R.id.ci_waterMark)
    CommonItem ciWaterMark;
    @BindView(R.id.title)
    TextView tvTitle;

    private String clientID;
    private String folderID;
    /**
     * Flags held as ints; readOnly is 1 when the toggle is checked and 0 otherwise, and both
     * values are sent as-is in the update request.
     */
    private int readOnly;
    private int waterMark;
    private String title;
    /**
     * Starts false and is set true on the first toggle change; nothing here sets it back to false,
     * so any change during the visit is reported.
     */
    private boolean isPermissionChanged;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_file_limit_manage);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // With a null bundle every field keeps its default: null ids and 0 flags, so the toggle
        // starts unchecked.
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            folderID = bundle.getString("folderID");
            readOnly = bundle.getInt("readOnly");
            waterMark = bundle.getInt("waterMark");
            title = bundle.getString("title");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ivBacktomain.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        // Only the value 1 checks the toggle; 0 or any other number leaves it unchecked.
        ciReadOnly.setCheck(readOnly == 1);

        ciReadOnly.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChecked) {
                // For example, checking the toggle sets readOnly to 1 and sends a request that
                // carries readOnly 1 and the unchanged waterMark.
                readOnly = (isChecked) ? 1 : 0;
                isPermissionChanged = true;
                upDateGroupFolderPermission();
            }
        });
    }

    /**
     * Runs the request on the shared IO executor, not the UI thread, and reads readOnly and
     * waterMark when the task runs. A null response is only logged; the local flags stay at the
     * new value and are still returned to the caller.
     */
    private void upDateGroupFolderPermission() {
        XZTaskExecutor.getInstance().getAllIOExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        if (McloudRequestManage.getInstance().projectGroupPermissionUpdate(FileLimitManageActivity.this, clientID, folderID, readOnly, waterMark) == null) {
                            XLog.e("更新权限失败，请检查参数");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backtomain:
                // Looks up the running MainActivity in the ActivityStack; when it is not there,
                // the click does nothing. This path sets no result.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.ibtn_back:
                // The same three extras are built in onBackPressed, so both exits hand the caller
                // identical data.
                Intent intent = new Intent();
                intent.putExtra("readOnly", readOnly);
                intent.putExtra("waterMark", waterMark);
                intent.putExtra("isPermissionChanged", isPermissionChanged);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("readOnly", readOnly);
        intent.putExtra("waterMark", waterMark);
        intent.putExtra("isPermissionChanged", isPermissionChanged);
        setResult(RESULT_OK, intent);
        // setResult comes before super.onBackPressed because the super call finishes the activity,
        // and the result must be set before that happens.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
