/*
 * Lets the user pick a cloud-drive folder to save a file received in chat, choosing between a "my
 * files" tab (folders under the personal root) and a project tab (an expandable list of groups).
 * onCreate wires both lists and starts getDirInfo, which on an IO thread reads the cached group
 * IDs, fetches the personal root (own) and the project list, then the personal root's subfolders,
 * and posts each result to the UI thread. Tapping a folder opens MyFileActivity in "save" mode to
 * go deeper. "Save here" writes the file into the personal root and closes the whole picker chain.
 * New folders come back through onActivityResult and are appended to the folder list.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud.ChatFileChooseToSendManage;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileAdapter;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.GourpInfoListBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudAllGroupListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.PublicAreaBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements both listeners so buttons and tabs go through onClick and group-header taps through
 * onGroupClick.
 */
public class SaveInMcloudActivity extends BaseExtActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener {

    TextView tvMyfile;
    TextView tvProjectfile;
    private RecyclerView rvFolderList;
    private ExpandableListView evProjectList;
    private RelativeLayout rlEmpty;
    private RelativeLayout rlyt_bottom;//转发底部的按钮栏布局

    private SaveInMcloudAdapter fileAdapter;
    private SaveInMcloudProAdapter saveInMcloudProAdapter;
    //当前个人网盘根目录bean
    private McloudFileListRepBean.OwnBean own;
    /**
     * Fixed when the activity object is built, from the client ID logged in at that moment, and
     * sent with every request and folder bundle.
     */
    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

    /**
     * Replaced wholesale by getDirInfo with the response's group list, not filled in place.
     */
    private ArrayList<McloudFileListRepBean.GroupListBean> groupDirList = new ArrayList<>();
    /**
     * The same list object is handed to SaveInMcloudProAdapter, so getDirInfo clears and refills
     * it rather than reassigning it.
     */
    private ArrayList<McloudAllGroupListRepBean> allProList = new ArrayList<>();

    /**
     * The chat file to be saved; it is forwarded to each MyFileActivity opened from here and is
     * required by "save here".
     */
    private SubMsgFileSendMcloudFile subMsgFileSendMcloudFile;
    /**
     * Read from the launch bundle and only passed to SaveInMcloudProAdapter.
     */
    private String groupID;
    private int chatType;

    /**
     * Request code for NewDirectoryActivity, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE = 10012;

    /**
     * Holds only folder items (type 0) from the personal root, without duplicates by equals; it is
     * the data first given to fileAdapter.
     */
    private ArrayList<ListAdapterItemBean> subFolderList = new ArrayList<>();

    /**
     * No header view; the whole layout comes from setContentView in onCreate.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Left empty because onCreate sets the layout itself.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    /**
     * With a null bundle the file stays null, groupID null and chatType 0, so "save here" then
     * does nothing.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            subMsgFileSendMcloudFile = (SubMsgFileSendMcloudFile) bundle.getSerializable("subMsgFileSendMcloudFile");
            groupID = bundle.getString("groupID");
            chatType = bundle.getInt("chatType");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_in_mcloud);

        tvMyfile = (TextView) findViewById(R.id.tv_myfile);
        tvProjectfile = (TextView) findViewById(R.id.tv_projectfile);
        rvFolderList = (RecyclerView) findViewById(R.id.ev_folder_folderlist);
        evProjectList = (ExpandableListView) findViewById(R.id.rv_folder_projectlist);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        rlyt_bottom = (RelativeLayout) findViewById(R.id.rlyt_bottom);


        // Removes the default expand arrow from the project group rows.
        evProjectList.setGroupIndicator(null);

        findViewById(R.id.ibtn_back).setOnClickListener(this);
        findViewById(R.id.iv_backtomain).setOnClickListener(this);

        findViewById(R.id.tv_cancle).setOnClickListener(this);
        findViewById(R.id.tv_save_current).setOnClickListener(this);//同步到此目录
        findViewById(R.id.tv_newdir).setOnClickListener(this);//新建目录
        findViewById(R.id.rlyt_projectfile).setOnClickListener(this);
        findViewById(R.id.rlyt_myfile).setOnClickListener(this);

        fileAdapter = new SaveInMcloudAdapter(SaveInMcloudActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFolderList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局
        rvFolderList.setHasFixedSize(true);
        rvFolderList.setItemAnimator(new DefaultItemAnimator());
        rvFolderList.setAdapter(fileAdapter);
        // Only the row click matters here; the "more" action is disabled in this picker.
        fileAdapter.setIAction(new MyFileAdapter.IAction() {
            @Override
            public void moreFunction(MyFileAdapter.FileHolder fileHolder, int position) {
                ToastUtils.showShort("暂不支持详情");
            }

            @Override
            public void onClickFileItem(MyFileAdapter.FileHolder fileHolder, int position) {
                // The position indexes the adapter's current list, which may already include
                // folders added in onActivityResult.
                ListAdapterItemBean listAdapterItemBean = fileAdapter.getFileAdapterList().get(position);
                FolderInfoBean folderInfoBean = listAdapterItemBean.getFolderInfoBean();
                //folderID  文件夹ID
                Bundle bundle = new Bundle();
                bundle.putString("titleText", folderInfoBean.getFolderName());
                bundle.putInt("folderType", 1);

                bundle.putString("path", folderInfoBean.getPath());
                bundle.putString("clientID", currentClientID);
                bundle.putString("folderID", folderInfoBean.getFolderID());
                // An empty groupID and folderType 1 mark the folder as belonging to the personal
                // drive rather than a project.
                bundle.putString("groupID", "");

                bundle.putString("rootFolderID", folderInfoBean.getRootFolderID());//根目录ID
                // "save" makes MyFileActivity act as a destination picker for
                // subMsgFileSendMcloudFile.
                bundle.putString("type", "save");
                bundle.putSerializable("subMsgFileSendMcloudFile", subMsgFileSendMcloudFile);
                IntentUtils.showActivity(SaveInMcloudActivity.this, MyFileActivity.class, bundle);
            }
        });

        //构造适配器
        saveInMcloudProAdapter = new SaveInMcloudProAdapter(allProList, this, groupID, chatType, evProjectList);
        evProjectList.setOnGroupClickListener(this);
        evProjectList.setAdapter(saveInMcloudProAdapter);
        evProjectList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(final ExpandableListView expandableListView, View view, int i,
                                        int childIndex, long L) {

                // i is the group index into the adapter's list, the same list object as
                // allProList.
                McloudAllGroupListRepBean mcloudAllGroupListRepBean = saveInMcloudProAdapter.getmList().get(i);
                String folderNameP = "";
                String folderID = "";
                String path = "";
                String rootFolderID = "";
                String groupID = "";
                int folderType = 1;

                // Child 0 of every group is its public area; later children map one down into
                // gourpInfoList, so childIndex 3 reads gourpInfoList index 2.
                if (childIndex != 0) {
                    GourpInfoListBean gourpInfoListBean = mcloudAllGroupListRepBean.getGourpInfoList().get(childIndex - 1);

                    folderNameP = gourpInfoListBean.getFolderName();
                    folderID = gourpInfoListBean.getFolderID();
                    path = gourpInfoListBean.getPath();
                    groupID = gourpInfoListBean.getGroupID();
                    // The chosen folder is its own root, so rootFolderID repeats folderID.
                    rootFolderID = gourpInfoListBean.getFolderID();
                    folderType = gourpInfoListBean.getFolderType();
                } else {
                    PublicAreaBean publicAreaBean = mcloudAllGroupListRepBean.getPublicArea();
                    folderNameP = publicAreaBean.getFolderName();
                    folderType = publicAreaBean.getFolderType();
                    path = publicAreaBean.getPath();
                    folderID = publicAreaBean.getFolderID();
                    groupID = publicAreaBean.getGroupID();
                    rootFolderID = publicAreaBean.getFolderID();

                    if (publicAreaBean.getIsAdmin() != 1) {//不是管理员时不进入公共区域目录
                        // Returning true consumes the tap, so a non-admin stays on this screen.
                        return true;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("titleText", folderNameP);
                bundle.putInt("folderType", folderType);
                bundle.putString("path", path);
                bundle.putString("clientID", currentClientID);
                bundle.putString("folderID", folderID);
                bundle.putString("groupID", groupID);
                bundle.putString("rootFolderID", rootFolderID);
                bundle.putString("type", "save");
                bundle.putSerializable("subMsgFileSendMcloudFile", subMsgFileSendMcloudFile);
                IntentUtils.showActivity(SaveInMcloudActivity.this, MyFileActivity.class, bundle);


                // Returning false leaves the tap unconsumed after MyFileActivity is launched.
                return false;
            }
        });

        // Starts the background load; until it succeeds own is null, and the new-folder and save
        // buttons do nothing useful.
        getDirInfo();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_newdir:
                // own is set only by a successful getDirInfo, so this also covers a load still
                // running or one that failed.
                if (this.own == null) {
                    ToastUtils.showShort("请检查您的网络");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("titleText", "我的文件");
                bundle.putInt("folderType", 1);
                bundle.putInt("operateType", 2);

                bundle.putString("path", this.own.getPath());
                bundle.putString("clientID", this.currentClientID);
                bundle.putString("folderID", this.own.getFolderID());
                bundle.putString("groupID", "");
                bundle.putString("rootFolderID", this.own.getFolderID());
                // The created folder comes back as JSON in onActivityResult under REQUEST_CODE.
                IntentUtils.showActivityForResult(this, NewDirectoryActivity.class, REQUEST_CODE, bundle);
                break;
            case R.id.tv_save_current://同步
                //转存文件
                if (subMsgFileSendMcloudFile == null) {
                    return;
                }
                if (own == null) {
                    return;
                }

                // Blocks the screen while the network call runs off the UI thread.
                DialogTool.showLoadingDialog(SaveInMcloudActivity.this, "加载中...");

                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {

                        // Saves into the personal root: own's folder ID is passed both as the
                        // target folder and as the root folder; the other literal arguments are
                        // passed as they stand.
                        final McloudCreateFileRepBean saveRepBean = McloudRequestManage.getInstance()
                                .createFile(SaveInMcloudActivity.this, subMsgFileSendMcloudFile.getFileName(),
                                        subMsgFileSendMcloudFile.getFileSize(),
                                        currentClientID, 1,
                                        own.getFolderID(), own.getFolderID(), subMsgFileSendMcloudFile.getMd5(),
                                        0, subMsgFileSendMcloudFile.getPath(), subMsgFileSendMcloudFile.getFsMetaID(),
                                        subMsgFileSendMcloudFile.getSuffix(),
                                        "", 0, 0);

                        // The dialog, toast and finish calls touch views and activities, so they
                        // are posted back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogTool.dismissLoadingDialog();
                                // A null response is treated as failure; the screens below are
                                // closed in either case.
                                ToastUtils.showShort(saveRepBean != null ? "保存成功" : "保存失败");
                                // Closes every MyFileActivity opened while browsing for this save,
                                // then empties the shared list so later pickers start clean.
                                for (int i = 0; i < ChatFileChooseToSendManage.getMoveActivityList().size(); i++) {
                                    MyFileActivity activity = ChatFileChooseToSendManage.getMoveActivityList().get(i);
                                    if (activity != null && activity.isAlive()) {
                                        activity.finish();
                                    }
                                }
                                ChatFileChooseToSendManage.getMoveActivityList().clear();
                                // Looks the picker up on ActivityStack and finishes it if it is
                                // still there.
                                SaveInMcloudActivity activityByClass = (SaveInMcloudActivity) ActivityStack.getInstance().getActivityByClass(SaveInMcloudActivity.class);
                                if (activityByClass == null) {
                                    return;
                                }
                                activityByClass.finish();
                            }
                        });

                    }
                });


                break;
            case R.id.rlyt_myfile:
                // The bottom bar (save here, new folder) is shown only on this tab, since both act
                // on the personal root.
                rlyt_bottom.setVisibility(View.VISIBLE);
                tvMyfile.setTextColor(Color.parseColor("#00ba0e"));
                tvMyfile.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvProjectfile.setBackgroundColor(Color.WHITE);
                tvProjectfile.setTextColor(Color.BLACK);

                // The empty view is driven by the adapter's list, so a folder just added through
                // the new-folder screen is counted here.
                if (fileAdapter.getFileAdapterList().size() > 0) {
                    evProjectList.setVisibility(View.GONE);
                    rvFolderList.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                } else {
                    evProjectList.setVisibility(View.GONE);
                    rvFolderList.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.rlyt_projectfile:
                // The bottom bar is hidden on the project tab; there, saving goes through
                // MyFileActivity.
                rlyt_bottom.setVisibility(View.GONE);
                //定位到项目文件
                tvProjectfile.setTextColor(Color.parseColor("#00ba0e"));
                tvProjectfile.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvMyfile.setBackgroundColor(Color.WHITE);
                tvMyfile.setTextColor(Color.BLACK);

                // allProList is filled only after getDirInfo's project request returns, so a tap
                // before then shows the empty view.
                if (this.allProList != null && this.allProList.size() > 0) {
                    evProjectList.setVisibility(View.VISIBLE);
                    rvFolderList.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.GONE);
                } else {
                    evProjectList.setVisibility(View.GONE);
                    rvFolderList.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Loads everything both tabs need on an IO thread; progress is shown first and hidden on the
     * UI thread when the load fails or once the folder list is ready.
     */
    private void getDirInfo() {
        baseShowProgress("", false);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                //获取群组ID列表
                ArrayList<String> groupArray = getGroupList();
                // The personal-root request comes first because own is needed for the subfolder
                // request below.
                McloudFileListRepBean fileListRepBean = McloudRequestManage.getInstance().getPageFileAndFolderList(SaveInMcloudActivity.this, groupArray, currentClientID);
                // On failure own stays null and neither list is filled.
                if (fileListRepBean == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseHideProgress();
                            ToastUtils.showShort("请检查您的网络");
                        }
                    });

                    XLog.e("请求数据出错");
                    return;
                }

                // Written from the IO thread; the UI reads it later from button taps.
                SaveInMcloudActivity.this.own = fileListRepBean.getOwn();
                groupDirList = fileListRepBean.getGroupList();

                // The project list the adapter holds is swapped on the UI thread, and the adapter
                // is notified there.
                final ArrayList<McloudAllGroupListRepBean> mcloudAllGroupListRepBeanArrayList = McloudRequestManage.getInstance().getAllProList(SaveInMcloudActivity.this, currentClientID, groupArray);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allProList.clear();
                        allProList.addAll(mcloudAllGroupListRepBeanArrayList);
                        saveInMcloudProAdapter.setData(allProList);

                    }
                });

                // Cleared before each fill, so a repeated load does not append to old results.
                subFolderList.clear();
                ArrayList<ListAdapterItemBean> listAdapterItemBeen = ListAdapterItemBean.mcloudViewFolderRepBean2itemDataList(McloudRequestManage.getInstance()
                        .viewFolder(SaveInMcloudActivity.this, own.getPath(), currentClientID, 0, 1, 100, 0, 0, own.getFolderID(), ""));
                for (int i = 0; i < listAdapterItemBeen.size(); i++) {
                    ListAdapterItemBean item = listAdapterItemBeen.get(i);
                    // Type 0 items are the folders; contains relies on ListAdapterItemBean's
                    // equals to skip repeats.
                    if (item.getType() == 0 && !subFolderList.contains(item)) {
                        subFolderList.add(item);
                    }
                }

                // Decides between the folder list and the empty view once the subfolders are
                // known.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseHideProgress();
                        if (subFolderList.size() > 0) {
                            fileAdapter.setData(subFolderList);
                            rvFolderList.setVisibility(View.VISIBLE);
                            rlEmpty.setVisibility(View.GONE);
                        } else {
                            rvFolderList.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });

    }

    /**
     * Returns the group IDs cached under "only_groupID_list_" plus the client ID, or an empty list
     * (logged) when nothing is cached, so callers never get null.
     */
    private ArrayList<String> getGroupList() {
        ArrayList<String> groupArray = new ArrayList<>();
        ArrayList<String> groupIDList = (ArrayList<String>) ACache.get(SaveInMcloudActivity.this)
                .getAsObject("only_groupID_list_" + currentClientID);
        if (groupIDList != null) {
            groupArray.addAll(groupIDList);
        } else {
            XLog.e("保存到脉盘请求群组缓存为空");
        }
        return groupArray;
    }

    /**
     * Only a RESULT_OK return from NewDirectoryActivity is handled; the new folder arrives as a
     * JSON ListAdapterItemBean under "Json".
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                String Json = data.getStringExtra("Json");
                ListAdapterItemBean listAdapterItemBean = GsonUtils.parseJson(Json, ListAdapterItemBean.class);
                ArrayList<ListAdapterItemBean> fileAdapterList = this.fileAdapter.getFileAdapterList();
                // A copy with the new folder appended is passed to setData instead of editing the
                // adapter's list in place.
                ArrayList<ListAdapterItemBean> newList = new ArrayList<>();
                newList.addAll(fileAdapterList);
                newList.add(listAdapterItemBean);

                // newList always holds at least the added item, so this branch always shows the
                // folder list and hides the empty view.
                if (newList.size() > 0) {
                    rvFolderList.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
                fileAdapter.setData(newList);

                break;
            default:
                break;
        }
    }

    /**
     * Blocks expanding or collapsing a group whose child list the adapter has marked hidden.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        HashMap<String, Boolean> hashIsChildGone = this.saveInMcloudProAdapter.hashGroupIDMap;
        McloudAllGroupListRepBean mcloudAllGroupListRepBean = this.saveInMcloudProAdapter.getmList().get(groupPosition);
        String groupID = mcloudAllGroupListRepBean.getGroupID();
        // Only an explicit false in hashGroupIDMap for this group ID blocks the tap; a missing
        // map, missing key or true lets the list handle it.
        if (hashIsChildGone != null && hashIsChildGone.get(groupID) != null && !hashIsChildGone.get(groupID)) {//隐藏子view的点击
            //点击了压缩收起列表
            return true;
        } else {
            // Returning false lets the ExpandableListView expand or collapse the group as usual.
            return false;
        }


    }
}
