/*
 * Shows the user's cloud-drive folders in three tabs (own files, project groups and shared
 * folders) so that files can be picked and sent into a chat session. On creation it clears the
 * selection held in ChatFileChooseToSendManage, then getDirInfo fetches all three lists on an IO
 * thread and posts each result to its adapter on the UI thread. Tapping a folder opens
 * MyFileActivity in "choose" mode with that folder's path and IDs. Selections land in the shared
 * send map, which onResume and the my-files callback read to update the counter and confirm
 * button, and the confirm button hands the map to the manager to send.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile.ShareList;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.SortUtils;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.GourpInfoListBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudAllGroupListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.PublicAreaBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.ObjectUtils;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邦聊-迈盘文件选择列表界面（多选界面）
 */
public class ChatMcloudActivity extends BaseExtActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Evaluated once when the activity object is constructed, so every request and every folder
     * bundle in this screen uses the client ID that was logged in at that moment.
     */
    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    /**
     * Read from the launching intent's "groupID" extra and passed to the project adapter; it stays
     * null if the extra is absent.
     */
    private String groupID;                              //在聊天界面需要使用会话的ID

    /**
     * Bottom confirm bar; the tab handlers show it only on the my-files tab and hide it on the
     * project and share tabs.
     */
    private RelativeLayout rlSure;                       //确定选择多个文件
    /**
     * Rewritten from the send map's size by both moreFunction and onResume.
     */
    private TextView tvChooseNum;                        //已选择文件数量
    private TextView tvMyFile;
    private TextView tvProjectFile;
    private TextView tvShareFile;

    private RecyclerView rvMyFile;
    private LinearLayoutManager rvMyFileLayoutManager;

    /**
     * Wrapper around evProjectFile; tab switching toggles this container rather than the list
     * itself.
     */
    private LinearLayout llytProjectfile;                //关于项目文件的
    private ExpandableListView evProjectFile;

    private RecyclerView rvShareFile;
    private LinearLayoutManager rvShareFileLayoutManager;

    private MclouChatModuleListAdapter myFileAdapter;                      //我的文件的adapter
    private MclouChatModuleExpendableListAdapter projectFileAdapter;       //项目文件的adapter
    private MclouChatModuleShareListAdapter shareFileAdapter;              //共享文件的adapter

    /**
     * Empty-state placeholders, one per tab, shown instead of the list when that tab's data list
     * is empty.
     */
    private RelativeLayout rlMyFile;
    private RelativeLayout rlProjectFile;
    private RelativeLayout rlShareFile;

    private TextView tvSure;                             //选择了文件需要发送出去

    /**
     * Taken from the "chatType" intent extra with -1 when missing, and only forwarded to the
     * project adapter.
     */
    private int chatType;

    /**
     * No header view is supplied to the base activity; the back and home buttons come from this
     * activity's own layout.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_mcloud);
        // 初始化
        findViewById(R.id.ibtn_back).setOnClickListener(this);
        findViewById(R.id.iv_backtomain).setOnClickListener(this);
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        groupID = getIntent().getStringExtra("groupID");
        // Default -1 keeps the value defined when the caller did not put a chat type.
        chatType = getIntent().getIntExtra("chatType", -1);
        rlSure = findViewById(R.id.rl_sure);
        tvChooseNum = findViewById(R.id.tv_choose_num);

        tvMyFile = findViewById(R.id.tv_myfile);
        tvProjectFile = findViewById(R.id.tv_projectfile);
        tvShareFile = findViewById(R.id.tv_sharefile);

        tvMyFile.setOnClickListener(this);
        tvProjectFile.setOnClickListener(this);
        tvShareFile.setOnClickListener(this);

        rvMyFile = findViewById(R.id.rv_myfile);
        llytProjectfile = findViewById(R.id.llyt_projectfile);
        evProjectFile = findViewById(R.id.ev_projectfile);  //设置项目文件的
        rvShareFile = findViewById(R.id.rv_sharefile);

        rlMyFile = findViewById(R.id.rl_my_file);
        rlProjectFile = findViewById(R.id.rl_project_file);
        rlShareFile = findViewById(R.id.rl_share_file);
        // 我的文件
        rvMyFileLayoutManager = new LinearLayoutManager(this);
        // 共享文件
        rvShareFileLayoutManager = new LinearLayoutManager(this);
        // Both recycler views get their own LinearLayoutManager, because one layout manager cannot
        // be attached to two RecyclerViews.
        rvMyFile.setLayoutManager(rvMyFileLayoutManager);
        /***
         * RecyclerView 会在 Adapter 数据更新后检查其项目的大小是否有所更改。
         * 如果RecyclerView 的大小不变，你可以调用setHasFixedSize (true) 来提高其性能。
         */
        rvMyFile.setHasFixedSize(true);
        myFileAdapter = new MclouChatModuleListAdapter(this);
        rvMyFile.setAdapter(myFileAdapter);

        rvShareFile.setLayoutManager(rvShareFileLayoutManager);
        rvShareFile.setHasFixedSize(true);
        shareFileAdapter = new MclouChatModuleShareListAdapter(this);
        rvShareFile.setAdapter(shareFileAdapter);
        /**项目文件设置*/
        evProjectFile.setGroupIndicator(null);
        evProjectFile.setOnGroupClickListener(this);
        // The adapter is given the allProList field itself; getDirInfo later clears and refills
        // that same list and calls notifyDataSetChanged, so the adapter must keep this reference.
        // Field initializers run before onCreate, so the list is already non-null here.
        projectFileAdapter = new MclouChatModuleExpendableListAdapter(allProList, this, groupID, chatType, evProjectFile);
        evProjectFile.setAdapter(projectFileAdapter);

        // Must run after all three adapters exist, because it registers callbacks on them.
        setOnclickClistener();
        // 清除已经选择的文件
        ChatFileChooseToSendManage.getMoveActivityList().clear();
        ChatFileChooseToSendManage.getInstance().getSendMap().clear();
        // Called last so the adapters and views it updates from the UI thread are already built.
        getDirInfo();
    }

    /**
     * 设置点击事件
     */
    private void setOnclickClistener() {

        // 我的文件的
        myFileAdapter.setIAction(new MclouChatModuleListAdapter.IAction() {
            @Override
            public void moreFunction(final MclouChatModuleListAdapter.ViewHolder holder, int position) {
                // Recounts the send map after an item's selection control is used. With 3 entries
                // the label becomes "已选择：3个文件" and the confirm button turns green and clickable;
                // with 0 it shows only "已选择：" and the button goes grey and unclickable.
                int numberOfSelectedFiles = ChatFileChooseToSendManage.getInstance().getSendMap().size();
                if (numberOfSelectedFiles > 0) {
                    tvChooseNum.setText("已选择：" + numberOfSelectedFiles + "个文件");
                    tvSure.setClickable(true);
                    tvSure.setBackground(getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                } else {
                    tvChooseNum.setText("已选择：");
                    tvSure.setClickable(false);
                    tvSure.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_gray));
                }
            }

            @Override
            public void onClickFileItem(MclouChatModuleListAdapter.ViewHolder holder, int position) {
                // The position indexes the adapter's current list, so the item must carry a
                // FolderInfoBean; the folder opens with folderType 1, an empty groupID and its own
                // root folder ID.
                ListAdapterItemBean itemData = myFileAdapter.getMyList().get(position);
                FolderInfoBean folderInfoBean = itemData.getFolderInfoBean();
                Bundle bundle = new Bundle();
                bundle.putString("titleText", folderInfoBean.getFolderName());
                bundle.putInt("folderType", 1);
                bundle.putString("path", folderInfoBean.getPath());
                bundle.putString("clientID", currentClientID);
                bundle.putString("folderID", folderInfoBean.getFolderID());
                bundle.putString("groupID", "");
                bundle.putString("rootFolderID", folderInfoBean.getRootFolderID());
                bundle.putString("type", "choose");
                IntentUtils.showActivity(ChatMcloudActivity.this, MyFileActivity.class, bundle);
            }
        });

        // 项目文件的
        evProjectFile.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child positions are shifted by one: child 0 is the group's public area, and
                // child n ≥ 1 maps to getGourpInfoList().get(n - 1). For example childPosition 3
                // reads index 2.
                String titleText = "";
                String path = "";
                String folderID = "";
                String mGroupID = "";
                String rootFolderID = "";
                int folderType = 0;
                if (childPosition == 0) {
                    //这里取公共区的
                    McloudAllGroupListRepBean reqBeansure = projectFileAdapter.getmList().get(groupPosition);
                    PublicAreaBean publicAreaBean = reqBeansure.getPublicArea();
                    titleText = publicAreaBean.getFolderName();
                    path = publicAreaBean.getPath();
                    folderID = publicAreaBean.getFolderID();
                    mGroupID = publicAreaBean.getGroupID();
                    // For project folders the root folder ID sent is the folder's own ID, unlike
                    // the my-files and share branches, which read getRootFolderID.
                    rootFolderID = publicAreaBean.getFolderID();
                    folderType = publicAreaBean.getFolderType();
                    int isAdmin = publicAreaBean.getIsAdmin();
                    int readOnly = publicAreaBean.getReadOnly();
                    // A read-only folder is skipped (click consumed, nothing opened) unless the
                    // user is an admin; isAdmin == 1 opens it even when readOnly == 1.
                    if (isAdmin != 1 && readOnly == 1) {
                        return true;
                    }
                } else {
                    //正常部门下的
                    McloudAllGroupListRepBean reqBeans = projectFileAdapter.getmList().get(groupPosition);
                    GourpInfoListBean item = reqBeans.getGourpInfoList().get(childPosition - 1);
                    titleText = item.getFolderName();
                    path = item.getPath();
                    folderID = item.getFolderID();
                    mGroupID = item.getGroupID();
                    rootFolderID = item.getFolderID();
                    folderType = item.getFolderType();

                    int readOnly = item.getReadOnly();//是否只读
                    int isAdmin = item.getIsAdmin();//是否是管理员
                    // Same rule as the public-area branch: readOnly 1 with a non-admin user
                    // returns true and opens nothing.
                    if (readOnly == 1 && isAdmin != 1) {
                        return true;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("titleText", titleText);
                bundle.putInt("folderType", folderType);
                bundle.putString("path", path);
                bundle.putString("clientID", currentClientID);
                bundle.putString("folderID", folderID);
                bundle.putString("groupID", mGroupID);
                bundle.putString("rootFolderID", rootFolderID);
                bundle.putString("type", "choose");
                IntentUtils.showActivity(ChatMcloudActivity.this, MyFileActivity.class, bundle);
                // Returning false after opening the folder reports the child click as not
                // consumed.
                return false;
            }
        });

        // 共享文件的
        shareFileAdapter.setIAction(new MclouChatModuleShareListAdapter.IAction() {
            @Override
            public void moreFunction(MclouChatModuleShareListAdapter.ViewHolder holder, int position) {
                // Only logs; the share adapter is not expected to call this path.
                XLog.e("不应该走到这里面来，我都没设置这个点击事件");
            }

            @Override
            public void onClickFileItem(MclouChatModuleShareListAdapter.ViewHolder holder, int position) {
                // Shared folders open with folderType 2 and an empty groupID, taking the path and
                // IDs from the share entry's FolderInfo.
                ShareList shareList = shareFileAdapter.getMyList().get(position);
                FolderInfoBean folderInfoRep = shareList.getMcloudShareListRepBean().getFolderInfo();
                String folderID = folderInfoRep.getFolderID();
                String rootFolderID = folderInfoRep.getRootFolderID();
                String path = folderInfoRep.getPath();
                String title = folderInfoRep.getFolderName();
                Bundle bundle = new Bundle();
                bundle.putString("titleText", title);
                bundle.putInt("folderType", 2);
                bundle.putString("path", path);
                bundle.putString("clientID", currentClientID);
                bundle.putString("folderID", folderID);
                bundle.putString("rootFolderID", rootFolderID);
                bundle.putString("type", "choose");
                bundle.putString("groupID", "");
                IntentUtils.showActivity(ChatMcloudActivity.this, MyFileActivity.class, bundle);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after MyFileActivity, where picks change
        // the shared send map. It repaints the counter and button with the same rule as
        // moreFunction. The null check covers a call before the views are bound.
        if (tvChooseNum != null) {
            int numberOfSelectedFiles = ChatFileChooseToSendManage.getInstance().getSendMap().size();
            if (numberOfSelectedFiles > 0) {
                tvChooseNum.setText("已选择：" + numberOfSelectedFiles + "个文件");
                tvSure.setClickable(true);
                tvSure.setBackground(getResources().getDrawable(R.drawable.select_shape_button_bg_green));
            } else {
                tvChooseNum.setText("已选择：");
                tvSure.setClickable(false);
                tvSure.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_gray));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab case highlights its own label in green, whites out the other two, and then
        // shows either that tab's list or its empty placeholder, hiding all the others.
        switch (view.getId()) {
            case R.id.iv_backtomain:
                //回到主页面
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.btn_cancle:
            // Cancel and back both close the screen without sending; the selection stays in the
            // manager until the next onCreate clears it.
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_myfile:
                tvMyFile.setTextColor(Color.parseColor("#00ba0e"));
                tvMyFile.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvProjectFile.setBackgroundColor(Color.WHITE);
                tvProjectFile.setTextColor(Color.BLACK);
                tvShareFile.setBackgroundColor(Color.WHITE);
                tvShareFile.setTextColor(Color.BLACK);

                rlSure.setVisibility(View.VISIBLE);
                // allMyfileList is filled by getDirInfo; if this tab is tapped before loading
                // finishes, the list is still empty and the placeholder shows.
                if (allMyfileList.size() > 0) {
                    rvMyFile.setVisibility(View.VISIBLE);
                    rvShareFile.setVisibility(View.GONE);
                    llytProjectfile.setVisibility(View.GONE);
                    rlMyFile.setVisibility(View.GONE);
                    rlProjectFile.setVisibility(View.GONE);
                    rlShareFile.setVisibility(View.GONE);
                } else {
                    rlMyFile.setVisibility(View.VISIBLE);
                    rlProjectFile.setVisibility(View.GONE);
                    rlShareFile.setVisibility(View.GONE);
                    rvMyFile.setVisibility(View.GONE);
                    rvShareFile.setVisibility(View.GONE);
                    llytProjectfile.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_projectfile:
                tvProjectFile.setTextColor(Color.parseColor("#00ba0e"));
                tvProjectFile.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvMyFile.setBackgroundColor(Color.WHITE);
                tvMyFile.setTextColor(Color.BLACK);
                tvShareFile.setBackgroundColor(Color.WHITE);
                tvShareFile.setTextColor(Color.BLACK);
                if (allProList.size() > 0) {
                    rvMyFile.setVisibility(View.GONE);
                    rvShareFile.setVisibility(View.GONE);
                    llytProjectfile.setVisibility(View.VISIBLE);
                    rlMyFile.setVisibility(View.GONE);
                    rlProjectFile.setVisibility(View.GONE);
                    rlShareFile.setVisibility(View.GONE);
                } else {
                    rlMyFile.setVisibility(View.GONE);
                    rlProjectFile.setVisibility(View.GONE);
                    rlShareFile.setVisibility(View.GONE);
                    // rlProjectFile is hidden two lines earlier and shown here, so the net result
                    // is that the project placeholder is visible.
                    rlProjectFile.setVisibility(View.VISIBLE);
                    rvMyFile.setVisibility(View.GONE);
                    rvShareFile.setVisibility(View.GONE);
                    llytProjectfile.setVisibility(View.GONE);
                }
                // 设置底部确认按钮的显示或隐藏
                rlSure.setVisibility(View.GONE);
                break;
            case R.id.tv_sharefile:
                tvShareFile.setTextColor(Color.parseColor("#00ba0e"));
                tvShareFile.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvMyFile.setBackgroundColor(Color.WHITE);
                tvMyFile.setTextColor(Color.BLACK);
                tvProjectFile.setBackgroundColor(Color.WHITE);
                tvProjectFile.setTextColor(Color.BLACK);
                // 设置底部确认按钮的显示或隐藏
                rlSure.setVisibility(View.GONE);
                if (sharefileList.size() > 0) {
                    rvMyFile.setVisibility(View.GONE);
                    rvShareFile.setVisibility(View.VISIBLE);
                    llytProjectfile.setVisibility(View.GONE);
                    rlMyFile.setVisibility(View.GONE);
                    rlProjectFile.setVisibility(View.GONE);
                    rlShareFile.setVisibility(View.GONE);
                } else {
                    rlMyFile.setVisibility(View.GONE);
                    rlProjectFile.setVisibility(View.GONE);
                    rlShareFile.setVisibility(View.VISIBLE);
                    rvMyFile.setVisibility(View.GONE);
                    rvShareFile.setVisibility(View.GONE);
                    llytProjectfile.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_sure:
                // The manager sends from its own send map, so the selection built across this
                // screen and MyFileActivity goes out in one call.
                int numberOfSelectedFiles = ChatFileChooseToSendManage.getInstance().getSendMap().size();
                // 发送给邦聊界面消息
                ChatFileChooseToSendManage.getInstance().sendChatChooseMcloudFile();
                break;
        }
    }

    /**
     * 查询指定后缀的文件，并输出其完整路径
     */
    public static void getSpecificTypeOfFile(Context context, String[] extension) {
        // Queries the external MediaStore files table for paths ending in any given extension. For
        // {".pdf", ".doc"} the selection becomes "DATA LIKE ? OR DATA LIKE ?" with arguments
        // "%.pdf" and "%.doc". An empty array leaves both the selection and the argument array
        // empty.
        Uri files_uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
        };
        //构造条件语句
        String selection = "";
        String[] selectionArgs = new String[extension.length];
        for (int i = 0; i < extension.length; i++) {
            if (i != 0) {
                selection = selection + " OR ";
            }
            selection = selection + MediaStore.Files.FileColumns.DATA + " LIKE ?";
            selectionArgs[i] = "%" + extension[i];
        }
        //查询媒体数据库
        Cursor cursor = context.getContentResolver().query(files_uri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED);
        // A null cursor ends the method without logging anything.
        if (cursor == null) {
            return;
        }
        // Walking from the last row backwards logs the most recently modified paths first; only
        // column 0, the DATA path, is logged and nothing is returned.
        if (cursor.moveToLast()) {
            do {
                //输出文件的完整路径
                String data = cursor.getString(0);
                XLog.i(data);
            } while (cursor.moveToPrevious());
        }
        // Closed after the loop so the query's resources are released once logging ends.
        cursor.close();
    }

    /**
     * These lists are written on the IO thread in getDirInfo and read by the UI thread.
     * subFolderList and fileList hold sorted intermediates, and allMyfileList is their
     * concatenation with folders first.
     */
    ArrayList<ListAdapterItemBean> subFolderList = new ArrayList<>();
    ArrayList<ListAdapterItemBean> fileList = new ArrayList<>();
    ArrayList<ListAdapterItemBean> allMyfileList = new ArrayList<>();
    /**
     * Filled on the worker thread, then handed to the share adapter on the UI thread.
     */
    ArrayList<ShareList> sharefileList = new ArrayList<>();
    /**
     * Shared by reference with projectFileAdapter; it is only cleared and refilled inside a
     * UI-thread runnable.
     */
    ArrayList<McloudAllGroupListRepBean> allProList = new ArrayList<>();

    /**
     * 获取目录数据
     */
    private void getDirInfo() {
        // The progress indicator stays up until the last UI post below hides it, so the requests
        // all finish before it goes away.
        baseShowProgress("", false);
        // The four requests run in sequence on one IO task: root file list, project groups,
        // shares, then the contents of the user's own root folder.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 请求文件信息
                ArrayList<String> requestVersion = new ArrayList<>();
                // An empty version list is passed.
                McloudFileListRepBean mcloudFielListRepBean = McloudRequestManage.getInstance().getPageFileAndFolderList(ChatMcloudActivity.this, requestVersion, currentClientID);
                // ownBean supplies the path and folder ID of the user's own root folder, which the
                // viewFolder request below needs.
                McloudFileListRepBean.OwnBean ownBean = mcloudFielListRepBean.getOwn();
                mcloudFielListRepBean.getGroupList();
                // 获取项目组列表
                ArrayList<String> allGroupIDList = new ArrayList<>();
                // Every group ID from the cached department/project list is collected and sent in
                // one getAllProList request.
                List<GroupListItem> departmentProjectItemList = OrgStrCacheManage.getInstance().getDepartmentProjectItemList(currentClientID, true);
                for (GroupListItem groupListItem : departmentProjectItemList) {
                    allGroupIDList.add(groupListItem.getGroupID());
                }
                final ArrayList<McloudAllGroupListRepBean> allProItemBeanList = McloudRequestManage.getInstance().getAllProList(ChatMcloudActivity.this, currentClientID, allGroupIDList);
                // Project data is posted to the adapter right away, so that tab can fill before
                // the share and folder requests finish.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allProList.clear();
                        allProList.addAll(allProItemBeanList);
                        projectFileAdapter.notifyDataSetChanged();
                    }
                });
                // 请求分享信息
                ArrayList<ShareList> shareList = McloudRequestManage.getInstance().shareList(ChatMcloudActivity.this, currentClientID);
                // 按保存的排序设置排序分享列表
                int sortType = Remember.getInt("my_file_sort", 1);
                if (sortType == 1) {
                    SortUtils.sortShareListBy(shareList, 65);
                } else {
                    SortUtils.sortShareListBy(shareList, 66);
                }
                sharefileList.clear();
                sharefileList.addAll(shareList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareFileAdapter.setArrayList(sharefileList);
                    }
                });
                // 请求我的文件目录内容
                subFolderList.clear();
                // 获取子文件夹和文件路径
                List<ListAdapterItemBean> listAdapterItemBeans2 = ListAdapterItemBean.mcloudViewFolderRepBean2itemDataList(
                        McloudRequestManage.getInstance().viewFolder(ChatMcloudActivity.this, ownBean.getPath(), currentClientID, 0,
                                1, 100, 0, 0, ownBean.getFolderID(), ""));
                // viewFolder is called on the user's root path and folder ID, and its response is
                // converted into adapter items.
                for (ListAdapterItemBean listAdapterItemBean : listAdapterItemBeans2) {
                    // Type 0 marks a subfolder and any other type a file; the contains checks skip
                    // entries already present by equals.
                    if (listAdapterItemBean.getType() == 0) {
                        if (!subFolderList.contains(listAdapterItemBean)) {
                            subFolderList.add(listAdapterItemBean);
                        }
                    } else {
                        if (!fileList.contains(listAdapterItemBean)) {
                            fileList.add(listAdapterItemBean);
                        }
                    }
                }
                // Both lists are sorted with code 65 regardless of the saved preference, then
                // folders are appended before files. With 2 folders and 3 files, indexes 0–1 are
                // folders and 2–4 are files.
                SortUtils.sortListBy(subFolderList, 65);
                SortUtils.sortListBy(fileList, 65);
                allMyfileList.addAll(subFolderList);
                allMyfileList.addAll(fileList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The isAlive check stops the runnable from touching views after the
                        // activity has gone away.
                        if (ChatMcloudActivity.this == null || !ChatMcloudActivity.this.isAlive()) {
                            return;
                        }
                        baseHideProgress();
                        // After loading, the screen lands on the my-files view, or on its
                        // placeholder if the root folder returned nothing.
                        if (allMyfileList.size() > 0) {
                            myFileAdapter.setArrayList(allMyfileList);
                            myFileAdapter.notifyDataSetChanged();
                            rvMyFile.setVisibility(View.VISIBLE);
                            rvShareFile.setVisibility(View.GONE);
                            llytProjectfile.setVisibility(View.GONE);
                            rlMyFile.setVisibility(View.GONE);
                        } else {
                            rlMyFile.setVisibility(View.VISIBLE);
                            rvMyFile.setVisibility(View.GONE);
                            rvShareFile.setVisibility(View.GONE);
                            llytProjectfile.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Nothing is released here; the selection in ChatFileChooseToSendManage outlives the
        // activity until the next onCreate clears it.
        super.onDestroy();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // hashGroupIDMap is keyed by group ID. When it is non-empty and this group's entry is
        // false, returning true consumes the click so ExpandableListView does not run its own
        // toggle. Otherwise false lets the default expand or collapse happen.
        HashMap<String, Boolean> hashGroupIDMap = projectFileAdapter.hashGroupIDMap;
        McloudAllGroupListRepBean reqBeans = projectFileAdapter.getmList().get(groupPosition);
        String groupID = reqBeans.getGroupID();
        if (!ObjectUtils.isEmpty(hashGroupIDMap)) {
            if (!hashGroupIDMap.get(groupID)) {
                // 如果点击去没有展开的列表，就只是展开，不要执行 ExpandableListView 的展开收缩事件，不然默认的展开会">"
                return true;
            }
        }
        return false;
    }

    /**
     * Left empty; the layout and views are set up in onCreate.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

}
