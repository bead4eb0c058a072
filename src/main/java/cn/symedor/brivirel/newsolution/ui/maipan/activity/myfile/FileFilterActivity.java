/*
 * Shows the files from a passed-in list that fall into one file category, newest first, and lets
 * the user open, delete, rename, move, link-share or send a chosen file. initBundle reads the list
 * and context IDs, and initComponent filters, sorts and hands the list to FileFilterAdapter.
 * moreFunction records the tapped file and its position, and the action handlers, dialogs and
 * activity results then act on that shared state. Server calls run on an IO executor, and their
 * results are applied on the UI thread by rebuilding the adapter's list. Leaving through the back
 * button or the back key returns an "isChanged" flag to the caller.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.ActionAdapter;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.LinksShareActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.NewDirectoryActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.SortUtils;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudDeleteFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudReNameFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudReNameFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;

import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileFilterActivity extends BaseExtActivity implements View.OnClickListener, FileFilterAdapter.IAction, ActionAdapter.IActionOnclick,OnMsgSentCallback {
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter_text)
    TextView tvFilterText;
    @BindView(R.id.rlv_filter)
    RecyclerView rlvFilter;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    /**
     * Unfiltered items from the caller. Only entries whose suffix maps to filterType are copied
     * into fileList.
     */
    private ArrayList<ListAdapterItemBean> filterFileList;
    /**
     * Category code, where 0 is other, 1 documents, 2 archives, 3 images, 4 videos, 5 audio and 6
     * apps, going by setTitleText.
     */
    private int filterType;
    private FileFilterAdapter fileFilterAdapter;
    private ArrayList<ListAdapterItemBean> fileList;
    /**
     * Source of the files. 1 sends "myfile" to the detail screen, 2 sends "share", 3 to 5 send
     * "project", and 4 also changes how the send-to-contact group is resolved.
     */
    private int folderType;
    private String titleText;
    /**
     * File chosen in the action dialog. It is read later by every action, by activity results and
     * by background tasks, so it must be set by moreFunction first.
     */
    private FileInfoBean moreFunctionClickBean;
    private InputDialog mFunDialog;
    private ActionAdapter actionAdapter;
    /**
     * Display name (name plus optional suffix) of the chosen file. It is also copied into slot 0
     * of fileFunctionList.
     */
    private String attribute = "";
    public static final int REQUEST_CODE_RENAME = 1003;
    /**
     * Slot 0 starts as the empty attribute and is overwritten with the file name on each
     * moreFunction call. The remaining labels are matched literally in onClickActionItem, so
     * renaming a label there must match here.
     */
    private String[] fileFunctionList = {attribute, "删除", "发送给联系人", "重命名", "移动", "链接分享"};
    private String groupID = "";//文件所属的团队的id，如果本文件不属于团队，可以为空
    private String clientID = "";//当前用户的id
    private String rootFolderID = "";//最顶级文件夹的id
    private boolean ischanged;//有无修改过这个界面的内容
    /**
     * Index into the adapter's current list, removed on delete and rename before the list is
     * re-sorted.
     */
    private int moreFunctionClickBeanPosituion;//更多操作的位置
    /**
     * Kept as strings from the bundle and parsed to ints only when a file detail screen is opened.
     */
    private String readOnly;
    private String isAdmin;
    private String mainGroupID;//项目id

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_file_filter);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            filterFileList = (ArrayList<ListAdapterItemBean>) bundle.getSerializable("filterFileList");
            filterType = bundle.getInt("filterType");
            folderType = bundle.getInt("folderType");
            rootFolderID = bundle.getString("rootFolderID");
            titleText = bundle.getString("titleText");
            groupID = bundle.getString("groupID");
            clientID = bundle.getString("clientID");
            readOnly = bundle.getString("readOnly");
            isAdmin = bundle.getString("isAdmin");
            mainGroupID = bundle.getString("mainGroupID");
        }
    }

    @Override

    public void initComponent() {
        super.initComponent();
        ivBacktomain.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        fileList = new ArrayList<>();

        // Keeps an item only when its suffix, mapped to a file type and then transformed, equals
        // filterType. Other items are logged and dropped.
        for (ListAdapterItemBean listAdapterItemBean : filterFileList) {
            String suffix = listAdapterItemBean.getFileInfoBean().getSuffix();
            int fileType = MaipanFileNameManage.getInstance().getFileType(suffix);
            int transformFileType = MaipanFileNameManage.getInstance().transformFileType(fileType);
            if (filterType == transformFileType) {
                fileList.add(listAdapterItemBean);
            } else {
                XLog.e("文件类型不匹配...");
            }
        }
        // Builds the header text from the category and the folder title passed in titleText.
        setTitleText(filterType, tvFilterText);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvFilter.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFilter.setHasFixedSize(true);
        rlvFilter.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before it has any data. setData is called below only after
        // sorting, and only when there is something to show.
        fileFilterAdapter = new FileFilterAdapter(this, filterType);
        fileFilterAdapter.setIAction(this);
        rlvFilter.setAdapter(fileFilterAdapter);
        fileFilterAdapter.notifyDataSetChanged();

        // With nothing left after filtering, the empty label replaces the list, which is removed
        // from layout with GONE.
        if (fileList == null || fileList.isEmpty()) {
            tvDataEmpty.setVisibility(View.VISIBLE);
            rlvFilter.setVisibility(View.GONE);
        } else {
            tvDataEmpty.setVisibility(View.GONE);
            rlvFilter.setVisibility(View.VISIBLE);
            // Sorts by update time, newest first. The sign of the long difference is used rather
            // than casting it to int, so large gaps cannot overflow.
            Collections.sort(fileList, new Comparator<ListAdapterItemBean>() {
                @Override
                public int compare(ListAdapterItemBean bean1, ListAdapterItemBean bean2) {
                    // For example, times 200 and 100 give 100, which returns -1 and puts the first
                    // bean ahead of the second.
                    long time = bean1.getFileInfoBean().getUpdateTime() - bean2.getFileInfoBean().getUpdateTime();
                    return time > 0 ? -1 : (time < 0 ? 1 : 0);
                }
            });

            fileFilterAdapter.setData(fileList);
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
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
            case R.id.ibtn_back:
                // Same result as onBackPressed, so the caller learns whether a delete or rename
                // happened.
                Intent intent = new Intent();
                intent.putExtra("isChanged", ischanged);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onClickFileItem(FileFilterAdapter.FileFilterHolder holder, int positon, FileInfoBean fileInfoBean) {
        // Copies the file's metadata into a message bean, serialized below as JSON for the detail
        // screen.
        SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = new SubMsgFileSendMcloudFile.Builder()
                .withFileID(fileInfoBean.getFileID())
                .withFileName(fileInfoBean.getFileName())
                .withFileSize(fileInfoBean.getFileSize())
                .withCreateClientID(fileInfoBean.getCreateClientID())
                .withCreateTime(fileInfoBean.getCreateTime())
                .withFolderID(fileInfoBean.getFolderID())
                .withFsMetaID(fileInfoBean.getFsMetaID())
                .withPath(fileInfoBean.getPath())
                .withSortKey(fileInfoBean.getSortKey())
                .withSuffix(fileInfoBean.getSuffix())
                .withUpdateTime(fileInfoBean.getUpdateTime())
                .withMd5(fileInfoBean.getMd5())
                .build();
        String json = GsonUtils.toJson(subMsgFileSendMcloudFile);
        Intent intent = new Intent();
        intent.setClass(FileFilterActivity.this, FileDetailActivity.class);
        intent.putExtra("json", json);
        // The title is the name alone when the suffix is empty, otherwise name "." suffix. For
        // example, "report" and "pdf" give "report.pdf".
        String fileName = StringUtils.checkEmpty(fileInfoBean.getSuffix()) ?
                fileInfoBean.getFileName() : fileInfoBean.getFileName() + "." +
                fileInfoBean.getSuffix();

        // A folderType outside 1 to 5 leaves the "type" extra unset.
        if (folderType == 1) {
            intent.putExtra("type", "myfile");
        } else if (folderType == 2) {
            intent.putExtra("type", "share");
        } else {
            if (folderType == 3 || folderType == 4 || folderType == 5) {
                intent.putExtra("type", "project");
            }
        }
        intent.putExtra("titleText", fileName);
        intent.putExtra("folderType", folderType);
        intent.putExtra("path", fileInfoBean.getPath());
        intent.putExtra("rootFolderID", rootFolderID);
        intent.putExtra("clientID", clientID);
        intent.putExtra("folderID", fileInfoBean.getFolderID());
        intent.putExtra("groupID", groupID);
        intent.putExtra("mainGroupID",mainGroupID);
        // A null value omits the extra. A numeric string such as "1" is sent as 1, and a
        // non-numeric one is logged and sent as 0.
        if (readOnly != null) {
            try {
                int intValue = Integer.valueOf(readOnly);
                intent.putExtra("readOnly", intValue);
            } catch (NumberFormatException e) {
                intent.putExtra("readOnly", 0);
                XLog.e("请检查传入的readOnly：" + readOnly + e.getMessage());
                e.printStackTrace();
            }
        }
        if (isAdmin != null) {
            try {
                int intValue = Integer.valueOf(isAdmin);
                intent.putExtra("isAdmin", intValue);
            } catch (NumberFormatException e) {
                intent.putExtra("isAdmin", 0);
                XLog.e("请检查传入的isAdmin：" + isAdmin + e.getMessage());
                e.printStackTrace();
            }
        }
        // The adapter position is passed along, so the detail screen receives the index the
        // adapter reported.
        intent.putExtra("position", positon);
        startActivity(intent);
    }

    @Override
    public void moreFunction(FileFilterAdapter.FileFilterHolder holder, int positon, FileInfoBean fileInfoBean) {
        // Saved for the dialog actions and for later results, which all read these fields rather
        // than parameters.
        moreFunctionClickBean = fileInfoBean;
        moreFunctionClickBeanPosituion = positon;
        // A new dialog is built on each tap. Its reference is kept so that the cancel button and
        // onClickActionItem dismiss the one currently shown.
        mFunDialog = new InputDialog(FileFilterActivity.this, R.layout.layout_str_list);
        mFunDialog.show();
        mFunDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mFunDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = mFunDialog.getWindow().getAttributes();
        // Neither an outside touch nor the back key closes it. Only the cancel button or picking
        // an action does.
        mFunDialog.setCanceledOnTouchOutside(false);
        mFunDialog.setCancelable(false);
        params.dimAmount = 0.4f;
        mFunDialog.getWindow().setAttributes(params);
        int width = ScreenUtils.getScreenWidth(FileFilterActivity.this);
        // Width is 70% of the screen, so on a 1080-pixel screen it is 756.
        mFunDialog.getWindow().setLayout((int) (width * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rlvActionList = (RecyclerView) mFunDialog.findViewById(R.id.rlv_vacation);
        TextView tvCancel = (TextView) mFunDialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFunDialog.dismiss();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FileFilterActivity.this);
        rlvActionList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvActionList.setHasFixedSize(true);
        rlvActionList.setItemAnimator(new DefaultItemAnimator());
        // An empty suffix yields "" rather than a lone dot.
        String suffix = StringUtils.checkEmpty(fileInfoBean.getSuffix()) ? "" : "." + fileInfoBean.getSuffix();
        attribute = fileInfoBean.getFileName() + suffix;
        // The first row shows the file name. Tapping it matches no case in onClickActionItem, so
        // the dialog just closes.
        fileFunctionList[0] = attribute;
        actionAdapter = new ActionAdapter(FileFilterActivity.this, fileFunctionList);
        rlvActionList.setAdapter(actionAdapter);
        actionAdapter.setIAction(this);
        actionAdapter.notifyDataSetChanged();
    }

    /**
     * Other filterType values leave the text view unchanged.
     */
    private void setTitleText(int filterType, TextView textView) {
        switch (filterType) {
            case 1:
                textView.setText("“" + titleText + "”" + "中的所有文档");
                break;
            case 2:
                textView.setText("“" + titleText + "”" + "中的所有压缩包");
                break;
            case 3:
                textView.setText("“" + titleText + "”" + "中的所有图片");
                break;
            case 4:
                textView.setText("“" + titleText + "”" + "中的所有视频");
                break;
            case 5:
                textView.setText("“" + titleText + "”" + "中的所有音频");
                break;
            case 6:
                textView.setText("“" + titleText + "”" + "中的所有应用");
                break;
            case 0:
                textView.setText("“" + titleText + "”" + "中的所有其他文件");
                break;
        }

    }

    @Override
    public void onClickActionItem(String action) {
        // The action dialog always closes first, whichever row was picked.
        mFunDialog.dismiss();
        // Cases are the literal labels from fileFunctionList.
        switch (action) {
            case "删除":
                // Asks for confirmation first. The delete request only starts from the dialog's OK
                // button.
                showDialog("删除此文件？此文件将从脉盘中彻底删除", "删除此文件");
                break;
            case "发送给联系人":
                // The bundle is passed into sendToSomebody, which writes into it only in its
                // asynchronous branch.
                Bundle shareBundle = new Bundle();
                sendToSomebody(shareBundle);
                break;
            // Opens NewDirectoryActivity with operateType 1 for a result. onActivityResult reads
            // "newName" from that result and calls reName.
            case "重命名":
                Bundle bundle = new Bundle();
                bundle.putString("titleText", moreFunctionClickBean.getFileName());
                bundle.putInt("operateType", 1);
                bundle.putString("path", moreFunctionClickBean.getPath());
                bundle.putInt("folderType", folderType);
                bundle.putString("rootFolderID", rootFolderID);
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", groupID);
                // The result arrives in onActivityResult under REQUEST_CODE_RENAME.
                IntentUtils.showActivityForResult(this, NewDirectoryActivity.class,
                        REQUEST_CODE_RENAME, bundle);
                break;
            // Opens MyFileActivity at "/root" in "move" mode with the file's folder ID. No result
            // is awaited here.
            case "移动":
                Bundle args = new Bundle();
                args.putInt("folderType", folderType);
                args.putString("path", "/root");
                args.putString("clientID", clientID);
                args.putString("groupID", "");
                args.putString("type", "move");
                args.putString("folderID", moreFunctionClickBean.getFolderID());
                args.putString("rootFolderID", rootFolderID);
                args.putString("mainGroupID",mainGroupID);
                IntentUtils.showActivity(this, MyFileActivity.class, args);
                break;
            // The link-share screen receives the file wrapped as a type 1 list item with no folder
            // info or month tag.
            case "链接分享":
                Bundle bundle1 = new Bundle();
                bundle1.putString("clientID",clientID);
                ListAdapterItemBean listAdapterItemBean = new ListAdapterItemBean();
                listAdapterItemBean.setName(attribute);
                listAdapterItemBean.setFolderInfoBean(null);
                listAdapterItemBean.setRootFolderID(rootFolderID);
                listAdapterItemBean.setFileInfoBean(moreFunctionClickBean);
                listAdapterItemBean.setMonthTag(null);
                listAdapterItemBean.setTimeStamp(moreFunctionClickBean.getUpdateTime());
                listAdapterItemBean.setType(1);
                bundle1.putSerializable("moreFunctionClickBean", listAdapterItemBean);
                IntentUtils.showActivity(this, LinksShareActivity.class, bundle1);
                break;
        }
    }

    /**
     * Deletes the chosen file on the server off the UI thread, then drops it from the shown list
     * on the UI thread.
     */
    private void deleteFolderOrFileItem() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Exactly one file ID and no folder IDs are sent, so the count shown after success
                // is 1.
                ArrayList<String> fileIDList = new ArrayList<>();
                fileIDList.add(moreFunctionClickBean.getFileID());
                ArrayList<String> folderIDList = new ArrayList<>();
                // A null response is treated as failure and only produces a log entry and a toast.
                McloudDeleteFolderRepBean mcloudDeleteFolderRepBean = McloudRequestManage.getInstance().deleteFolderOrFile(UnionApplication.getContext(), moreFunctionClickBean.getPath(), clientID, folderType, groupID, rootFolderID, fileIDList, folderIDList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success marks the screen as changed, so the caller receives "isChanged"
                        // true on exit.
                        if (mcloudDeleteFolderRepBean != null) {
                            ischanged = true;
                            XLog.i("筛选界面共删除" + (fileIDList.size() + folderIDList.size() + "个文件"));
                            ToastUtils.showShort("筛选界面共删除" + (fileIDList.size() + folderIDList.size() + "个文件"));
                            // Works on a copy of the adapter's list, so the adapter's own list is
                            // replaced by setData rather than changed in place.
                            ArrayList<ListAdapterItemBean> mFileList = fileFilterAdapter.getmFileList();
                            ArrayList<ListAdapterItemBean> listAdapterItemBeenList = new ArrayList<>();
                            listAdapterItemBeenList.addAll(mFileList);
                            // Removes by the position saved in moreFunction.
                            listAdapterItemBeenList.remove(moreFunctionClickBeanPosituion);
                            //刷新
                            int mySortType = Remember.getInt("my_file_sort", 1);
                            // Sort code chosen from the stored "my_file_sort" preference (default
                            // 1) and passed unchanged to SortUtils.
                            int sortType = mySortType == 1 ? 65 : 66;
                            SortUtils.sortListBy(listAdapterItemBeenList, sortType);
                            // These checks stop the UI update when views or the activity are gone
                            // by the time the request returns.
                            if (fileFilterAdapter == null || tvDataEmpty == null || rlvFilter == null) {
                                return;
                            }
                            if (FileFilterActivity.this == null) {
                                return;
                            }
                            if (!FileFilterActivity.this.isAlive()) {
                                return;
                            }
                            // Here the list is hidden with INVISIBLE. initComponent uses GONE.
                            if (listAdapterItemBeenList.size() == 0) {
                                tvDataEmpty.setVisibility(View.VISIBLE);
                                rlvFilter.setVisibility(View.INVISIBLE);
                            } else {
                                tvDataEmpty.setVisibility(View.INVISIBLE);
                                rlvFilter.setVisibility(View.VISIBLE);
                                fileFilterAdapter.setData(listAdapterItemBeenList);
                            }
                        } else {
                            XLog.e("筛选界面删除文件失败，请检查");
                            ToastUtils.showShort("筛选界面删除文件失败，请检查");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Result of the member picker started in sendToSomebody.
            if (requestCode == Constant.REQUEST_CODE_FILE_SEND_CONTACT) {
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on an IO thread. The server call is made first, and messages go out
                        // only if it returns non-null.
                        String fileID = moreFunctionClickBean.getFileID();
                        // The recipients are read from the picker's forward list, filtered by the
                        // open type SelectMemberManage holds.
                        if (null != McloudRequestManage.getInstance().sendShareFileToSB(FileFilterActivity.this, clientID, fileID)) {
                            ArrayList<ForwardBean> forwardList =
                                    MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());
                            // Card messages are sent from the UI thread, and the "sent" toast
                            // appears only when there was at least one recipient.
                            runOnUiThread(() -> {
                                if (forwardList.size() > 0) {
                                    for (ForwardBean forwardBean : forwardList) {
                                        sendShareFileToSb(forwardBean.getForwardToId(),
                                                forwardBean.getForwardtoName(),
                                                forwardBean.getForwardingToType());
                                    }
                                    ToastUtils.showShort("已发送");
                                }
                            });
                        }
                    }
                });
            } else if (requestCode == REQUEST_CODE_RENAME) {
                // Requires a non-null data intent when the result is OK.
                String filename = data.getStringExtra("newName");
                // Wraps the chosen file as a type 1 (file) item, so reName takes its file branch.
                ListAdapterItemBean listAdapterItemBean = new ListAdapterItemBean();
                listAdapterItemBean.setName(attribute);
                listAdapterItemBean.setFolderInfoBean(null);
                listAdapterItemBean.setRootFolderID(rootFolderID);
                listAdapterItemBean.setFileInfoBean(moreFunctionClickBean);
                listAdapterItemBean.setMonthTag(null);
                listAdapterItemBean.setTimeStamp(moreFunctionClickBean.getUpdateTime());
                listAdapterItemBean.setType(1);
                reName(listAdapterItemBean, filename);
            }
        }
    }

    /**
     * Inside this method, moreFunctionClickBean names the ListAdapterItemBean parameter, which
     * hides the FileInfoBean field. After a successful server call the local beans are updated and
     * the shown list is rebuilt.
     */
    private void reName(ListAdapterItemBean moreFunctionClickBean, String newName) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Type 1 renames a file and type 0 a folder. Any other type skips both branches
                // and still rebuilds the list.
                if (moreFunctionClickBean.getType() == 1) {
                    //文件重命名
                    FileInfoBean fileInfoBean = moreFunctionClickBean.getFileInfoBean();
                    // The file ID and suffix are sent with the new name, so newName carries the
                    // base name only.
                    McloudReNameFileRepBean mcloudReNameFileRepBean = McloudRequestManage.getInstance().reNameFile(FileFilterActivity.this, clientID, groupID, fileInfoBean.getFileID(), newName, rootFolderID, fileInfoBean.getSuffix(),
                            folderType);
                    // On success every local field is replaced from the response, and the screen
                    // is marked as changed.
                    if (mcloudReNameFileRepBean != null) {
                        ischanged = true;
                        fileInfoBean.setFileName(mcloudReNameFileRepBean.getFileName());
                        fileInfoBean.setPath(mcloudReNameFileRepBean.getPath());
                        fileInfoBean.setUpdateTime(mcloudReNameFileRepBean.getUpdateTime());

                        fileInfoBean.setSuffix(mcloudReNameFileRepBean.getSuffix());
                        fileInfoBean.setSortKey(mcloudReNameFileRepBean.getSortKey());
                        fileInfoBean.setCreateClientID(mcloudReNameFileRepBean.getCreateClientID());
                        fileInfoBean.setCreateTime(mcloudReNameFileRepBean.getCreateTime());
                        fileInfoBean.setFileID(mcloudReNameFileRepBean.getFileID());
                        fileInfoBean.setFileSize(mcloudReNameFileRepBean.getFileSize());
                        fileInfoBean.setFolderID(mcloudReNameFileRepBean.getFolderID());
                        fileInfoBean.setFsMetaID(mcloudReNameFileRepBean.getFsMetaID());
                        fileInfoBean.setMd5(mcloudReNameFileRepBean.getMd5());

                        moreFunctionClickBean.setFileInfoBean(fileInfoBean);
                        moreFunctionClickBean.setName(mcloudReNameFileRepBean.getFileName());
                    } else {
                        XLog.e("请求出错");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("重命名文件失败");
                            }
                        });

                        // Failure returns before the list rebuild, so the shown list stays as it
                        // was.
                        return;
                    }
                } else if (moreFunctionClickBean.getType() == 0) {
                    //文件夹重命名
                    FolderInfoBean folderInfoBean = moreFunctionClickBean.getFolderInfoBean();
                    // Here the folder is identified by its path, not by an ID.
                    McloudReNameFolderRepBean mcloudReNameFolderRepBean = McloudRequestManage.getInstance().reNameFolder(FileFilterActivity.this, clientID, rootFolderID, folderType, groupID,
                            newName, folderInfoBean.getPath());
                    if (mcloudReNameFolderRepBean != null) {
                        folderInfoBean.setPath(mcloudReNameFolderRepBean.getPath());
                        folderInfoBean.setThumbURL(mcloudReNameFolderRepBean.getThumbURL());
                        folderInfoBean.setUpdateTime(mcloudReNameFolderRepBean.getUpdateTime());
                        folderInfoBean.setSortKey(mcloudReNameFolderRepBean.getSortKey());
                        folderInfoBean.setRootFolderID(mcloudReNameFolderRepBean.getRootFolderID());
                        folderInfoBean.setCreateClientID(mcloudReNameFolderRepBean.getCreateClientID());
                        folderInfoBean.setCreateTime(mcloudReNameFolderRepBean.getCreateTime());
                        folderInfoBean.setFilesCount(mcloudReNameFolderRepBean.getFilesCount());
                        folderInfoBean.setFolderID(mcloudReNameFolderRepBean.getFolderID());
                        folderInfoBean.setFolderName(mcloudReNameFolderRepBean.getFolderName());
                        folderInfoBean.setHasSubDir(mcloudReNameFolderRepBean.getHasSubDir());
                        folderInfoBean.setFolderSize(mcloudReNameFolderRepBean.getFolderSize());
                        folderInfoBean.setReadOnly(mcloudReNameFolderRepBean.getReadOnly());

                        moreFunctionClickBean.setFolderInfoBean(folderInfoBean);
                        moreFunctionClickBean.setName(mcloudReNameFolderRepBean.getFolderName());
                    } else {
                        XLog.e("请求出错");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("重命名文件夹失败");
                            }
                        });

                        return;
                    }
                }

                // Removes the old entry at the saved position, appends the updated one and
                // re-sorts, so the renamed item moves to its sorted place.
                ArrayList<ListAdapterItemBean> listAdapterItemBeenList = new ArrayList<>();
                listAdapterItemBeenList.addAll(fileFilterAdapter.getmFileList());
                listAdapterItemBeenList.remove(moreFunctionClickBeanPosituion);
                listAdapterItemBeenList.add(moreFunctionClickBean);
                int mySortType = Remember.getInt("my_file_sort", 1);
                int sortType = mySortType == 1 ? 65 : 66;
                // Sorting happens on the background thread. Only setData runs on the UI thread.
                SortUtils.sortListBy(listAdapterItemBeenList, sortType);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fileFilterAdapter.setData(listAdapterItemBeenList);
                    }
                });
            }
        });
    }

    /**
     * Sends the chosen file as a card message to one recipient picked in the member selector.
     */
    private void sendShareFileToSb(String forwardToId, String forwardtoName, int forwardingToType) {
        XLog.i(forwardToId + "...+" + forwardtoName + ",,," + forwardingToType);
        int openType = 0;
        EMMessage.ChatType chatType = null;
        // 0 means a one-to-one chat, while 1 and 2 are group chats that keep their own open type.
        // Any other value leaves chatType null and openType 0.
        if (forwardingToType == 0) {
            openType = 0;
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardingToType == 1) {
            openType = 1;
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardingToType == 2) {
            openType = 2;
            chatType = EMMessage.ChatType.GroupChat;
        }
        // Same metadata as the detail-screen bean except the MD5, which is not set here.
        SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = new SubMsgFileSendMcloudFile.Builder().withCreateClientID(moreFunctionClickBean.getCreateClientID())
                .withCreateTime(moreFunctionClickBean.getCreateTime())
                .withFileName(moreFunctionClickBean.getFileName())
                .withFileID(moreFunctionClickBean.getFileID())
                .withFileSize(moreFunctionClickBean.getFileSize())
                .withFolderID(moreFunctionClickBean.getFolderID())
                .withFsMetaID(moreFunctionClickBean.getFsMetaID())
                .withPath(moreFunctionClickBean.getPath())
                .withSortKey(moreFunctionClickBean.getSortKey())
                .withSuffix(moreFunctionClickBean.getSuffix())
                .withUpdateTime(moreFunctionClickBean.getUpdateTime())
                .build();

        //转发卡片消息
        MessageForwardHelper.getInstance().sendCardMessage("[文件]" + moreFunctionClickBean.getFileName() + "." + moreFunctionClickBean.getSuffix(), forwardtoName, "", forwardToId, chatType, openType, 15001, subMsgFileSendMcloudFile, this, null);
    }

    /**
     * Opens the member picker for a send-to-contact result. For folderType 4 the picker is scoped
     * to the sub-group's fork group ID, otherwise to mainGroupID.
     */
    private void sendToSomebody(Bundle bundle) {
        if (folderType == 4) {
            // A cached sub-group lets the picker open at once. Otherwise it is fetched
            // asynchronously below.
            SubGroupChatItem subGroupChatItem = XZSystemCache.getInstance().getSyncSubGroupCacheMaybeNull(groupID);
            if (subGroupChatItem != null) {
                String frokGroupID = subGroupChatItem.getForkGroupID();
                SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                forwardInfo.groupID = frokGroupID;
                SelectMemberBaseActivity.callActivityForForwardOrShared(this,
                        clientID, 5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
            } else {
                // If the fetched sub-group is null, nothing opens.
                XZSystemCache.getInstance().getAsyncSubGroupCache(groupID, false, new XZSysCacheHandler<SubGroupChatItem>() {
                    @Override
                    public void onResult(SubGroupChatItem subGroupChatItem2) {
                        // The callback may come off the UI thread, so the picker is started
                        // through runOnUiThread.
                        if (subGroupChatItem2 != null) {
                            String frokGroupID = subGroupChatItem2.getForkGroupID();
                            bundle.putString("groupID", frokGroupID);
                            bundle.putInt("openType", 5);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                                    forwardInfo.groupID = frokGroupID;
                                    SelectMemberBaseActivity.callActivityForForwardOrShared(FileFilterActivity.this,
                                            clientID, 5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
                                }
                            });

                        }
                    }
                });
            }
        } else {
            SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
            forwardInfo.groupID = mainGroupID;
            SelectMemberBaseActivity.callActivityForForwardOrShared(this,
                    clientID, 5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
        }
    }

    /**
     * Confirmation dialog whose OK button dismisses it and starts deleteFolderOrFileItem. Cancel
     * only dismisses it.
     */
    public void showDialog(String context, String tittle) {
        InputDialog dialog = new InputDialog(FileFilterActivity.this, R.layout.dialog_has_prompt);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(params);
        // The screen width is taken from ToastUtils' stored context, not from this activity.
        int width = ScreenUtils.getScreenWidth(ToastUtils.mContext);
        // 80% of the width, so 864 on a 1080-pixel screen.
        dialog.getWindow().setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout llytPrompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        llytPrompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText(context);
        tvTitle.setText(tittle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteFolderOrFileItem();
            }
        });
    }
    /**
     * Sets the result before calling super, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isChanged", ischanged);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through FileFilterActivity$$ViewBinder after the base
        // onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Passed as the send callback in sendShareFileToSb. With an empty body, a finished send
     * triggers nothing here.
     */
    @Override
    public void onMsgSendFinished(MessageExtBean bean) {

    }
}
