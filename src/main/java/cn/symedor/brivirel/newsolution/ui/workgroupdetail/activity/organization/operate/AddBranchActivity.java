/*
 * Screen that adds a new child department under a given parent by sending the typed name to
 * OrganizationalStructureRequestManage; when isLabour is set, it uses labour-company texts
 * instead. initBundle reads the ids, the parent name and the labour values from the start bundle
 * and then sets up the texts. A tap on finish or save-and-continue checks the name, shows a
 * loading dialog and runs the request on an IO executor. The result becomes a status code in a
 * Message, and handler passes it to dealwithView, which updates the screen on the thread that
 * created the activity. isHasNewedBranch records a success in continue mode, so that leaving by
 * back still returns RESULT_OK.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

/**
 * 描述：添加子部门的页面
 */
public class AddBranchActivity extends BaseExtActivity {
    //添加成功，关闭页面
    public static final int STATUS_SUCC_FINISH = 1;
    /**
     * The four status values travel in Message.arg1, sent either by parseResponse or by the
     * null-response path, and are read by dealwithView.
     */
    public static final int STATUS_SUCC_CONTINUE = 2; //添加成功，继续添加
    public static final int STATUS_ERROR_DEFAULT = 0;  //服务器请求失败
    public static final int STATUS_ERROR_REPEATED = 3; //名称重复

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.et_branch_new)
    ClearEditText etBranchNew;
    @BindView(R.id.rl_new_branch)
    RelativeLayout rlNewBranch;
    @BindView(R.id.tv_parent_branch_name)
    TextView tvParentBranchName;
    @BindView(R.id.tv_parent_branch_old)
    TextView tvParentBranchOld;
    @BindView(R.id.btn_save_continue)
    Button btnSaveContinue;

    private String projectDepartmentID;
    private String currentClientID;
    private String parentBranchID;
    private String parentBranchName;

    /**
     * Set to true once a branch has been added in continue mode; both back paths then call
     * setResult(RESULT_OK) before finishing.
     */
    private boolean isHasNewedBranch = false;
    /**
     * Read from the bundle and passed unchanged to the addBranch request; isLabour, by contrast,
     * only changes the texts on this screen.
     */
    private int labour;
    private boolean isLabour;

    /**
     * Created with the looper of the thread that constructs the activity, so dealwithView and its
     * view changes run there and not on the IO thread that sends the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dealwithView(msg);
        }
    };

    /**
     * This hint is put back after each save-and-continue; initViews replaces it, and
     * successToastText, with the labour texts when isLabour is set.
     */
    private String branchEditHintText = "请输入子部门名称";
    private String successToastText = "子部门添加成功";

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_branch);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        // With a null bundle the ids stay null and initViews is never called, so the hint, the
        // labour texts and the length limit are not applied.
        if (bundle != null) {
            projectDepartmentID = bundle.getString("projectDepartmentID");
            currentClientID = bundle.getString("currentClientID");

            parentBranchID = bundle.getString("parentBranchID");
            parentBranchName = bundle.getString("parentBranchName");
            labour=bundle.getInt("labour");
            // getInt returns 0 when the labour key is absent, and isLabour defaults to false.
            isLabour=bundle.getBoolean("isLabour",false);
            initViews();
        }
    }

    private void initViews() {
        etBranchNew.setHint("请输入子部门名称");
        tvParentBranchOld.setText(parentBranchName);
        if(isLabour){
            etBranchNew.setHint(getString(R.string.text_labour_add_notice));
            tvTitle.setText(getString(R.string.title_labour_add));
            successToastText ="劳务公司/劳务队添加成功”";
            branchEditHintText=getString(R.string.text_labour_add_notice);
            tvBranchName.setText("公司名称");
        }
        //限制输入字符长度
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        // LengthFilter cuts input, whether typed or pasted, down to 20 characters.
        etBranchNew.setFilters(filters);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }


    @OnClick({R.id.tv_finish, R.id.btn_save_continue, R.id.ibtn_back})
    public void onViewClicked(View view) {
        boolean isFinish = false;
        // The untrimmed text is what gets sent; trim is used only for the empty check, so "  A "
        // passes and is submitted with its spaces.
        String etText = etBranchNew.getText().toString();
        switch (view.getId()) {
            case R.id.tv_finish:
                if (StringUtils.checkEmpty(etText.trim())) {
                    ToastUtils.showShort("部门名称不能为空");
                    return;
                } else {
                    isFinish = true;
                }
                break;
            // Same empty check as finish, but isFinish stays false, which turns a success into
            // STATUS_SUCC_CONTINUE.
            case R.id.btn_save_continue:
                if (StringUtils.checkEmpty(etText.trim())) {
                    ToastUtils.showShort("部门名称不能为空");
                    return;
                } else {
                    isFinish = false;
                }
                break;
            case R.id.ibtn_back:
                // Matches onKeyDown: the result is RESULT_OK only if a branch was added earlier in
                // continue mode; otherwise the default result is left.
                if (isHasNewedBranch) {
                    setResult(RESULT_OK);
                }
                finish();
                return;
            default:
                return;
        }
        addBranch(etText, isFinish);
    }

    /**
     * Runs the request off the main thread, with the name and isFinish captured as finals. Every
     * message sent back leads dealwithView to dismiss the loading dialog shown here.
     */
    private void addBranch(final String newBranchName, final boolean isFinish) {
        DialogTool.showLoadingDialog(AddBranchActivity.this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().addBranch(currentClientID, projectDepartmentID, newBranchName, parentBranchID,labour);
                // On a null response a default failure message is posted to the handler.
                if (reponseBean == null) {
                    // No message is posted when isAlive() is false, whether the response is null
                    // or not.
                    if (isAlive()) {
                        Message msg = Message.obtain();
                        msg.arg1 = STATUS_ERROR_DEFAULT;
                        handler.sendMessage(msg);
                    }
                    return;
                }
                if (isAlive()) {
                    parseResponse(reponseBean, isFinish);
                }
            }
        });

    }

    /**
     * Runs on the IO thread and only builds the Message; all view work waits for the handler.
     * Example: server status 0 with isFinish false gives arg1 2 (STATUS_SUCC_CONTINUE), and 21007
     * gives 3. Any other status leaves 0, which dealwithView handles as STATUS_ERROR_DEFAULT.
     */
    private void parseResponse(ReponseBean reponseBean, boolean isFinish) {
        int serverStatus = reponseBean.getStatus();
        Message msg = Message.obtain();
        int status = 0;
        switch (serverStatus) {
            case 0://添加成功
                if (isFinish) {
                    status = STATUS_SUCC_FINISH;
                } else {
                    status = STATUS_SUCC_CONTINUE;
                }
                break;
            case 21007://error_repeated
                status = STATUS_ERROR_REPEATED;
                break;
        }
        msg.arg1 = status;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    private void dealwithView(Message msg) {
        // Dismissed first, so every outcome closes the loading dialog, including an arg1 with no
        // matching case.
        DialogTool.dismissLoadingDialog();
        String hintString = "";
        switch (msg.arg1) {
            case STATUS_SUCC_FINISH: //添加成功
                ToastUtils.showShort(successToastText);
                setResult(RESULT_OK);
                finish();
                return;
            case STATUS_SUCC_CONTINUE:
                ToastUtils.showShort(successToastText);
                // Clearing the text and restoring the hint readies the field for the next name
                // without leaving the screen.
                isHasNewedBranch = true;
                etBranchNew.setText("");
                etBranchNew.setHint(branchEditHintText);
                return;

            // The duplicate-name message depends on the mode, and both error cases share the
            // single toast at the end.
            case STATUS_ERROR_REPEATED:
                if(isLabour){
                    hintString="该名称已存在，请重新输入";
                }else {
                    hintString = "该部门已存在，请勿重复添加";
                }
                break;

            case STATUS_ERROR_DEFAULT: //表示服务器出现错误
                hintString = "服务器请求失败";
                break;
            // An unmatched code returns without showing any toast.
            default:
                return;
        }
        ToastUtils.showShort(hintString);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed in both branches; every other key goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isHasNewedBranch) {
                setResult(RESULT_OK);
                finish();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
