/*
 * Name-entry screen used for three operations, picked by operateType from the launching bundle: 1
 * renames and returns the new name, 2 creates a folder, and 3 creates a shared folder through
 * McloudRequestManage. setRootView builds the allowed-punctuation list, initBundle copies the
 * bundle values into fields, and initComponent sets the title, hint and keyboard from them. On
 * save, onClick validates the trimmed name one character at a time. It then either returns a
 * result directly or starts a background request whose outcome is posted back to the UI thread,
 * where the progress is hidden and the screen finishes with the result as JSON.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateShareFolderRepBean;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class NewDirectoryActivity extends BaseExtActivity implements View.OnClickListener {


    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    Button tvSave;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.et_dirnewname)
    ClearEditText etDirnewname;

    /**
     * 1 = rename, 2 = new folder, 3 = new shared folder. It stays 0 when no bundle arrives, and
     * both initComponent and onClick treat 0 as an unrecognized operation.
     */
    private int operateType;
    private String path;
    private String rootFolderID;
    /**
     * Checked for 2 only when renaming, to pick the title; it is also passed through to the
     * folder-creation request.
     */
    private int folderType;
    private String clientID;
    private String groupID;
    private String titleText;
    /**
     * Punctuation allowed in names besides digits, ASCII letters and CJK ideographs, including the
     * full-width comma and exclamation mark.
     */
    private char[] arr = new char[]{'.',',','_','，','!','！','@','#','$','^','%','{','}','—','·','-','='};
    /**
     * Boxed copy of arr so that onClick can test membership with contains; it is filled in
     * setRootView.
     */
    private ArrayList<Character> list = new ArrayList<>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_directory);
        for (int i = 0; i < arr.length; i++) {
            // The contains check keeps each character once, even if arr repeats one or this method
            // runs again on the same instance.
            if (!list.contains(arr[i])) {
                list.add(arr[i]);
            }
        }
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);

        // Every field keeps its default of null or 0 when the bundle is null.
        if (savedInstanceState != null) {
            titleText = savedInstanceState.getString("titleText");
            operateType = savedInstanceState.getInt("operateType");
            path = savedInstanceState.getString("path");

            folderType = savedInstanceState.getInt("folderType",0);
            rootFolderID = savedInstanceState.getString("rootFolderID");
            clientID = savedInstanceState.getString("clientID");
            groupID = savedInstanceState.getString("groupID");
        }
        
    }

    @Override
    public void initComponent() {
        super.initComponent();

        ivBacktomain.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // Rename pre-fills the current name; the two create modes start empty and only set a hint.
        if (operateType == 1) {
            if (folderType == 2){
                tvTitle.setText("修改文件夹名");
            }else{
                tvTitle.setText("重命名");
            }
            etDirnewname.setText(titleText);
        } else {
            if (operateType == 2) {
                tvTitle.setText("新建文件夹");
                etDirnewname.setHint("输入文件夹名");
            } else if (operateType == 3) {
                tvTitle.setText("新建共享文件夹");
                etDirnewname.setHint("输入共享文件夹名");
            } else {
                ToastUtils.showShort("不识别的操作");
            }
        }
        
        //弹出键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks this as a request not made directly by the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(etDirnewname, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_save:
                // Leading and trailing whitespace is removed before the name is checked and before
                // it is used.
                String etDirnewnameStr = etDirnewname.getText().toString().trim();
                if (!StringUtils.checkEmpty(etDirnewnameStr)) {
                    char[] chars = etDirnewnameStr.toCharArray();
                    boolean isContain = false;
                    // Validation stops at the first character that is not in list, not 0-9, a-z or
                    // A-Z, and not in U+4E00 to U+9FBB. For example, "报告_1" passes every test,
                    // while "a b" fails at the space and is rejected with a toast.
                    for (int i = 0; i < chars.length; i++) {
                        if (!list.contains(chars[i])) {
                            if (chars[i]<'0'||chars[i]>'9'){
                                if (chars[i]<'a'||chars[i]>'z'){
                                    if (chars[i]<'A'||chars[i]>'Z'){
                                        if (chars[i]<'\u4e00'||chars[i]>'\u9fbb'){
                                            isContain = true;
                                            break;
                                        }
                                    }
                                }

                            }

                        }
                    }
                    if (isContain){
                        ToastUtils.showShort("文件名中包含非法字符");
                    } else if (operateType == 1) {
                        // An unchanged name is refused with a toast and the screen stays open.
                        // Otherwise the new name goes back under "newName", and nothing is sent to
                        // the server here.
                        if (!titleText.equals(etDirnewnameStr)) {
                            Intent intent = new Intent();
                            intent.putExtra("newName",etDirnewnameStr);
                            setResult(RESULT_OK,intent);
                            finish();
                        } else {
                            ToastUtils.showShort("输入的名称与原文件名称一致");
                        }
                    } else if (operateType == 2) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before the request starts, in both create modes.
                        imm.hideSoftInputFromWindow(etDirnewname.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // path, rootFolderID and clientID must all be set for the request to be
                        // sent; groupID is not checked. If any of the three is missing, the screen
                        // closes without calling setResult, so the caller gets the default
                        // canceled result.
                        if (path != null && rootFolderID != null && clientID != null) {
                            newFolder(etDirnewnameStr);
                        } else {
                            finish();
                        }
                    } else if (operateType == 3) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etDirnewname.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        if (path != null && rootFolderID != null && clientID != null) {
                            createShareFolder(etDirnewnameStr);
                        } else {
                            finish();
                        }

                    } else {
                        ToastUtils.showShort("不识别的操作");
                    }
                } else {
                    // Reached when checkEmpty reports the trimmed name as empty.
                    ToastUtils.showShort("请输入文件夹名称");
                }
                break;
        }
    }

    /**
     * 创建共享文件夹
     * @param etDirnewnameStr
     */
    private void createShareFolder(String etDirnewnameStr) {
        // The request runs on an IO executor thread. Only the UI updates are posted back with
        // runOnUiThread, and those updates include hiding the progress started here.
        baseShowProgress("",false);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final McloudCreateShareFolderRepBean shareFolder = McloudRequestManage.getInstance().createShareFolder(NewDirectoryActivity.this, clientID, etDirnewnameStr);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseHideProgress();
                        // A null response counts as failure: the toast is shown and the screen
                        // stays open so the user can try again.
                        if (shareFolder == null) {
                            ToastUtils.showShort("创建共享文件夹失败");
                        } else {
                            // On success the whole response bean is serialized with Gson and
                            // returned under "Json".
                            String json = GsonUtils.toJson(shareFolder);
                            Intent intent = new Intent();
                            intent.putExtra("Json",json);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * 新建文件夹
     *
     * @param etDirnewnameStr 文件夹名称
     */
    private void newFolder(final String etDirnewnameStr) {
        // Same threading as createShareFolder: the request and the bean building run off the UI
        // thread, and only the progress, toast, result and finish happen on it.
        baseShowProgress("",true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The full path is the parent path plus a slash and the name; for example, path
                // "/docs" with name "plans" gives "/docs/plans". The bare name is passed too,
                // along with the group, folderType and root folder id from the bundle.
                final McloudCreateFolderRepBean mcloudCreateFolderRepBean = McloudRequestManage.getInstance().creatFolder(NewDirectoryActivity.this, path + "/" + etDirnewnameStr, clientID, etDirnewnameStr, groupID, folderType, 0, rootFolderID);
                // On a null response only the progress hiding and a failure toast run, and the
                // activity stays open.
                if (mcloudCreateFolderRepBean == null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseHideProgress();
                            ToastUtils.showShort("新文件夹创建失败");
                        }
                    });
                }else{
                    // The response fields are copied one by one into a FolderInfoBean, with an
                    // empty thumbnail URL.
                    FolderInfoBean folderInfoBean = new FolderInfoBean();
                    folderInfoBean.setPath(mcloudCreateFolderRepBean.getPath()); // 当前路径
                    folderInfoBean.setCreateClientID(mcloudCreateFolderRepBean.getCreateClientID()); // 创建客户端
                    folderInfoBean.setCreateTime(mcloudCreateFolderRepBean.getCreateTime());    // 创建时间
                    folderInfoBean.setFilesCount(mcloudCreateFolderRepBean.getFilesCount());   // 当前文件个数
                    folderInfoBean.setFolderID(mcloudCreateFolderRepBean.getFolderID());  // folderID
                    folderInfoBean.setFolderName(mcloudCreateFolderRepBean.getFolderName());  //文件夹名
                    folderInfoBean.setFolderSize(mcloudCreateFolderRepBean.getFolderSize()); //文件夹大小
                    folderInfoBean.setHasSubDir(mcloudCreateFolderRepBean.getHasSubDir());   //是否包含子文件夹
                    folderInfoBean.setReadOnly(mcloudCreateFolderRepBean.getReadOnly());   // 是否只读
                    folderInfoBean.setRootFolderID(mcloudCreateFolderRepBean.getRootFolderID());  // RootFolderID
                    folderInfoBean.setSortKey(mcloudCreateFolderRepBean.getSortKey()); //排序关键字
                    folderInfoBean.setUpdateTime(mcloudCreateFolderRepBean.getUpdateTime());   //更新时间
                    folderInfoBean.setThumbURL(""); //缩略图地址
                    // The folder is wrapped as a list item of type 0 with no file info,
                    // timestamped with its update time and named by its folder name. Its
                    // rootFolderID comes from the bundle, not from the response. The JSON is built
                    // here on the worker thread, so the UI runnable only has to attach it.
                    final String json = GsonUtils.toJson(new ListAdapterItemBean.Builder().withFolderInfoBean(folderInfoBean).withFileInfoBean(null).withRootFolderID(rootFolderID).withTimeStamp(folderInfoBean.getUpdateTime()).withName(folderInfoBean.getFolderName()).withType(0).build());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseHideProgress();
                            String message = "";
                            if (mcloudCreateFolderRepBean != null){
                                Intent intent = new Intent();
                                intent.putExtra("Json",json);
                                setResult(RESULT_OK,intent);
                                message = "新文件夹创建成功";
                            }else{
                                message = "新文件夹创建失败";
                            }
                            // The toast and finish run after setResult, so the caller receives the
                            // "Json" extra once this screen closes.
                            ToastUtils.showShort(message);
                            finish();
                        }
                    });
                }
            }
        });

    }
}
