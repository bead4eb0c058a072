package cn.symedor.brivirel.newsolution.ui.workgroup;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.msguikit.helper.XZSessionHelper;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.Utils;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.barometer.BarometerAty;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatAty;
import cn.symedor.brivirel.newsolution.ui.chat.selectchat.NewSelectPersonChatListActivity;
import cn.symedor.brivirel.newsolution.ui.grouppermissionmanage.GroupPermissionManage;
import cn.symedor.brivirel.newsolution.ui.main.MainComponent;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.MaipanMainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotCameraActivity;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.CompanyCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.WorkGroupCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrWorkGroupPicResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrWorkGroupUnreadInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrIsmemberResponseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.HeadZoomScrollView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;

public class WorkGroupFragmentNew extends BaseWorkGroupFragment implements WorkGroupContractNew.View, View.OnClickListener {

    @BindView(R.id.linear_no_project)
    RelativeLayout linear_no_project;
    @BindView(R.id.rlyt_work_group_main_exist)
    HeadZoomScrollView rlyt_work_group_main_exist;
    @BindView(R.id.iv_work_group_bg)
    ImageView ivWorkGroupBg;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.iv_construction_plan)
    ImageView ivConstructionPlan;
    @BindView(R.id.iv_quality)
    ImageView ivQuality;
    @BindView(R.id.iv_safety)
    ImageView ivSafety;
    @BindView(R.id.iv_log)
    ImageView ivLog;
    @BindView(R.id.iv_device_manage)
    ImageView ivDeviceManage;
    @BindView(R.id.iv_approval)
    ImageView ivApproval;
    @BindView(R.id.iv_project_progress)
    ImageView ivProjectProgress;
    @BindView(R.id.iv_barometer)
    ImageView ivBarometer;
    @BindView(R.id.iv_public_notice)
    ImageView ivPublicNotice;

    private ForegroundColorSpan graySpan;
    private ForegroundColorSpan blueSpan;


    private GroupListItem groupListBean;
    private ArrayList<GroupListItem> projectDepartmentList;

    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 10012;
    private TextView projectRed;
    private TextView mTvWorkGroupName;
    private ImageView mIvWorkGroupArrow;


    //项目部UI
    private LinearLayout llyt_work_group_header;
    private boolean isRequesting;

    private String absolutePath;

    public static final int ALLGROUPCHAT_HANDLE_MSG_TAG = 0x00;
    public static final int PROJECT_DEPARTMENT_LIST_MESSAGE = 0x01;
    public static final int PROJECT_DEPARTMENT_UNREAD_RED_NUM_MESSAGE = 0x02;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROJECT_DEPARTMENT_LIST_MESSAGE:
                /* 获取部门列表成功 */
                    projectDepartmentList = (ArrayList<GroupListItem>) msg.obj;

                    break;
                case PROJECT_DEPARTMENT_UNREAD_RED_NUM_MESSAGE:
                    if (msg.obj == null) {
                        return;
                    }
                    ReponseBean reponseBean = (ReponseBean) msg.obj;
                    if (reponseBean != null && reponseBean.getStatus() == 0) {
                        ArrayList<OrgStrWorkGroupUnreadInfoResponseBean> list = (ArrayList<OrgStrWorkGroupUnreadInfoResponseBean>) reponseBean.getResultObject();
                        setViewUnRead(list);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.union.work.group.un.read.red_num"));
                    } else {
                        String info = reponseBean.getInfo();
                        XLog.d("获取项目部的红点数，失败，status： " + String.valueOf(reponseBean.getStatus()));
                        if (!TextUtils.isEmpty(info)) {
                            XLog.d("获取项目部的红点数，失败，status： " + String.valueOf(reponseBean.getStatus()) + "info： " + info);
                        }
                    }
                    break;
                case ALLGROUPCHAT_HANDLE_MSG_TAG:
                    jumpToGroupChatActivity(msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    public static WorkGroupFragmentNew newInstance() {
        return new WorkGroupFragmentNew();
    }


    //区分变量 0 默认     1 特定的操作 返回的时候需要刷新
    private int refreshType = 0;

    private PermissionHelper mPermissionHelper;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_group_main, container, false);
    }

    private BroadcastReceiver mRefreshReceiver;


    public static String EXTRA_URL = "WebViewLoadUrl";

    @Override
    public void initComponent() {
        getComponent(MainComponent.class).inject(this);
        super.initComponent();

        rlyt_work_group_main_exist.setZoomView(ivWorkGroupBg);
        absolutePath = getActivity().getFilesDir().getAbsolutePath();

        graySpan = new ForegroundColorSpan(getResources().getColor(R.color.text_project));
        blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_blue));
        llyt_work_group_header = getActivity().findViewById(R.id.llyt_work_group_header);
        projectRed = (TextView) getActivity().findViewById(R.id.tv_project_red);

        mTvWorkGroupName = getActivity().findViewById(R.id.tv_work_group_name);
        mIvWorkGroupArrow = getActivity().findViewById(R.id.iv_work_group_arrow);
        LoginUserBean.ClientBean clientBean = null;
        int nowLoginClientID;
        LoginUserBean userBean = UserInstance.getInstance().getUserBean();
        if (userBean != null) {
            clientBean = userBean.getClient();
            if (clientBean != null) {
                nowLoginClientID = clientBean.getClientID();
            } else {
                nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
            }
        } else {
            nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
        }

        clientID = String.valueOf(nowLoginClientID);
        initData(false);

    }

    /**
     * 获取工作组列表
     */
    private void initData(final boolean isForceRefresh) {
        /*  获取"工作组"界面相关的信息  */
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                /*  获取网络数据  */
                final ArrayList<GroupListItem> departmentProjectItemList = OrgStrCacheManage.getInstance().getDepartmentProjectItemList(clientID, isForceRefresh);
                if (handler == null) return;
                Message message = Message.obtain();
                message.obj = departmentProjectItemList;
                message.what = PROJECT_DEPARTMENT_LIST_MESSAGE;
                handler.sendMessage(message);
            }
        });
    }


    private void setViewUnRead(ArrayList<OrgStrWorkGroupUnreadInfoResponseBean> list) {
        if (list == null || list.size() <= 0) return;
        OrgStrWorkGroupUnreadInfoResponseBean bean = list.get(0);
        String groupID = bean.getGroupID();
        int planUnread = bean.getPlanUnread();
        int qulity = bean.getQuality();
        int safety = bean.getSafety();

        int diary = bean.getDiary();
        int device = bean.getDeviceUnread();
        int approved = bean.getApproved();
        int progress = bean.getProgress();
        int weather = bean.getWeather();
        int notice = bean.getNotice();

        /*  变更进度红点逻辑  */
        int progressRedNum = changeProgressUnreadRedNum(groupID, progress);

        setViewUnReadRedNum(ivConstructionPlan, planUnread);
        setViewUnReadRedNum(ivQuality, qulity);
        setViewUnReadRedNum(ivSafety, safety);
        setViewUnReadRedNum(ivLog, diary);
        setViewUnReadRedNum(ivDeviceManage, device);
        setViewUnReadRedNum(ivApproval, approved);
        setViewUnReadRedNum(ivProjectProgress, progressRedNum);
        setViewUnReadRedNum(ivBarometer, weather);
        setViewUnReadRedNum(ivPublicNotice, notice);
    }

    private void setViewUnReadRedNum(ImageView imageView, int partData) {
        if (imageView != null) {
            imageView.setVisibility(partData > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 跳转到群聊页面之前，数据处理。
     */
    private void jumpToGroupChatActivity(Object object) {
        //null表示网络请求失败
        if (object == null) {
            ToastUtils.showShort("请求网络失败");
            return;
        }
        String json = GsonUtils.toJson(object);
        final OrgStrIsmemberResponseBean ismemberResponseBean = GsonUtils.parseJson(json, OrgStrIsmemberResponseBean.class);
        int isMember = ismemberResponseBean.getIsAllChatMember();
        switch (isMember) {
            case 1: {   //是成员可以进群聊
                GroupListItem organizationalStructureGroupListItem = groupListBean;
                if (organizationalStructureGroupListItem == null) {
                    ToastUtils.showShort("正在加载数据");
                    return;
                }
                refreshType = 1;
                Bundle bundle = new Bundle();
                bundle.putString("current_id", clientID);
                bundle.putString("current_username", UserInstance.getInstance().getNowUserName());
                bundle.putInt("chatType", 1);
                bundle.putString("conversation_id", organizationalStructureGroupListItem.getAllChatGroupID());
                bundle.putString("groupID", organizationalStructureGroupListItem.getGroupID());
                IntentUtils.showActivity(getContext(), GroupChatAty.class, bundle);
                break;
            }
            case 0: { //不是成员，让用户选择是否申请
                initApplyDialog();
                break;
            }
            default:
                ToastUtils.showShort("正在加载数据");
                break;

        }

    }

    /*  初始化申请加入全员群的Dialog弹窗  */
    private void initApplyDialog() {
        new AlertDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg("是否申请加入全员聊？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyToJoinGroupChat("");
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /*  申请加入全员聊  */
    private void applyToJoinGroupChat(String applyMsg) {
        final String allChatGroupID = groupListBean.getAllChatGroupID();
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (OrganizationalStructureRequestManage.getInstance().applyToJionGroup(clientID, allChatGroupID, applyMsg, 2, 0) != null) {
                    if (handler == null) return;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("申请已发送，等待管理员审核");
                        }
                    });
                }
            }
        });
    }


    @Override
    public void refreshWorkGroup() {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
    }

    @Override
    public int getRedPacketsPoint() {
        return 0;
    }

    @Override
    public void redPacketsRuleChange() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshType == 1) {
            initView(groupListBean);
        }
    }

    @Override
    public void setPresenter(WorkGroupContractNew.Presenter presenter) {

    }

    @Override
    public void showProgress(String msg, boolean cancelable) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setGroupData(GroupListItem organizationalStructureGroupListItem) {
        refreshType = 0;
        groupListBean = organizationalStructureGroupListItem;
        initView(groupListBean);
    }


    private void initView(GroupListItem organizationalStructureGroupListItem) {
        if (organizationalStructureGroupListItem == null) {
            if (linear_no_project != null) {
                linear_no_project.setVisibility(View.VISIBLE);
            }
            if (rlyt_work_group_main_exist != null) {
                rlyt_work_group_main_exist.setVisibility(View.GONE);
            }
        } else {
            if (linear_no_project != null) {
                linear_no_project.setVisibility(View.GONE);
            }
            if (rlyt_work_group_main_exist != null) {
                rlyt_work_group_main_exist.setVisibility(View.VISIBLE);
            }
            String groupImg = organizationalStructureGroupListItem.getGroupImg();
            if (rivAvatar != null) {
                ImageLoaderHelper.loadImage(getContext(), ImageSizeConvertHelper.getAvatarImageUrl(groupImg), rivAvatar, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.work_group_default_avatar, R.drawable.bg_image_loading));
            }
            if (mTvDescription != null) {
                String slogan = organizationalStructureGroupListItem.getSlogan();
                if (slogan.isEmpty()) {
                    mTvDescription.setText("进度是我们的追求，质量是我们的基础");
                } else {
                    mTvDescription.setText(slogan);
                }
            }
            String groupID = organizationalStructureGroupListItem.getGroupID();
            ArrayList<String> groupIDList = new ArrayList<>();
            groupIDList.add(groupID);
            getAllRedNum(groupIDList);
            getWorkGroupPic(groupID);
        }
    }

    /*  获取项目部的启动图、背景图  */
    private void getWorkGroupPic(String groupID) {
        new XZAsyncTask.Builder<>(getLifecycle(),
                new OnTaskListener<ReponseBean>() {


                    @Override
                    public ReponseBean doInBackground() {
                        /*  请求数据  */
                        return OrganizationalStructureRequestManage.getInstance().obtainWorkGroupPic(clientID, groupID);
                    }

                    @Override
                    public void onPostResult(ReponseBean reponseBean) {
                        if (reponseBean != null) {
                            int status = reponseBean.getStatus();
                            if (0 == status) {
                                OrgStrWorkGroupPicResponseBean respPicBean = (OrgStrWorkGroupPicResponseBean) reponseBean.getResultObject();
                                setBackgroundPic(respPicBean);
                            } else {
                                String info = reponseBean.getInfo();
                                XLog.d("获取项目部的背景图、启动图，失败，status： " + String.valueOf(status));
                                if (!TextUtils.isEmpty(info)) {
                                    XLog.d("获取项目部的背景图、启动图，失败，status： " + String.valueOf(status) + "info： " + info);
                                }
                            }
                        }
                    }
                }).start();
    }

    /*  设置工作组的背景图  */
    private void setBackgroundPic(OrgStrWorkGroupPicResponseBean respPicBean) {
        String bgImgUrl = "";
        if (respPicBean != null) {
            bgImgUrl = respPicBean.getBackgroundImg();
        }
        if (ivWorkGroupBg != null) {
            Glide.with(UnionApplication.getContext()).load(bgImgUrl).apply(new RequestOptions().placeholder(R.drawable.work_group_bg)).into(ivWorkGroupBg);
        }
    }

    /*  获取所有的红点数  */
    private void getAllRedNum(ArrayList<String> groupIDList) {
        String clientId = String.valueOf(clientID);
        if (!TextUtils.isEmpty(clientId) && !"null".equals(clientId)) {
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().getWorkGroupRedNum(clientId, groupIDList);
                    if (handler == null) return;
                    Message message = Message.obtain();
                    message.what = PROJECT_DEPARTMENT_UNREAD_RED_NUM_MESSAGE;
                    message.obj = reponseBean;
                    handler.sendMessage(message);
                }
            });
        } else {
            XLog.d("clientID：" + clientId);
        }
    }


    @OnClick(R.id.tv_create)
    void createProject() {
        refreshType = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("operateType", 0);
        bundle.putString("clientID", clientID);
        IntentUtils.showActivity(getActivity(), WorkGroupCreateActivity.class, bundle);
    }


    /**
     * 兼容Android6.0以下系统调用相机
     */
    private void checkCaptureConditions(Intent intent) {
        String msg = "权限操作失败";
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                int checkCallPhonePermission = getActivity().checkSelfPermission(Manifest.permission.CAMERA);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
                } else {
                    startActivityForResult(intent, Constant.REQUEST_CODE_SNAPSHOT_CAMERA);
                }
            } else {
                startActivityForResult(intent, Constant.REQUEST_CODE_SNAPSHOT_CAMERA);
            }
        } catch (Exception e) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CAMERA: {
                boolean canShow = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.putExtra("groupID", groupListBean.getGroupID());
                    intent.setClass(getActivity(), SnapShotCameraActivity.class);
                    startActivityForResult(intent, Constant.REQUEST_CODE_SNAPSHOT_CAMERA);
                } else {
                    if (canShow) {
                        return;
                    }
                    settingPermissions("相机");
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*  开启访问权限设置界面  */
    private void settingPermissions(String group) {
        mPermissionHelper = new PermissionHelper(getActivity());
        String msg = "您已经拒绝" + group + "权限申请，\n是否手动设置所需权限的状态？";

        final InputDialog inputDialog = new InputDialog(getActivity(), R.layout.dialog_has_prompt);
        inputDialog.show();
        LinearLayout llStart = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOK = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llStart.setVisibility(View.VISIBLE);
        tvPromptContext.setText(msg);
        SpannableStringBuilder builder = new SpannableStringBuilder(tvPromptContext.getText().toString());
        builder.setSpan(graySpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //默认这里文字都是灰色的
        builder.setSpan(blueSpan, 5, 5 + group.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //这里重点文字是蓝色
        builder.setSpan(graySpan, 5 + group.length(), msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //默认这里文字都是灰色的
        tvPromptContext.setText(builder);
        tvOK.setText("手动设置");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                mPermissionHelper.startAppSettings();
            }
        });
    }

    @OnClick(R.id.wgi_group_chat)
    void groupChatClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("数据正在加载中。。。");
        } else {
            /*  发起一个"是否是全员群聊群成员"的请求  */
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    //表示请求的数据为空或者网络请求失败。
                    OrgStrIsmemberResponseBean responseBean = OrganizationalStructureRequestManage.getInstance().isGroupMember(clientID, groupListBean.getAllChatGroupID());
                    Message message = Message.obtain();
                    message.what = ALLGROUPCHAT_HANDLE_MSG_TAG;
                    message.obj = responseBean;
                    handler.sendMessage(message);
                }
            });
        }
    }

    @OnClick(R.id.wgi_selection_chat)
    void selectionChatClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            refreshType = 1;
            Bundle bundle = new Bundle();
            bundle.putString("current_username", UserInstance.getInstance().getNowUserName());
            bundle.putInt("chatType", 2);
            bundle.putString("groupID", groupListBean.getGroupID());
            bundle.putString("current_id", clientID);
            bundle.putInt("companyType", groupListBean.getCompanyType());
            IntentUtils.showActivity(getContext(), NewSelectPersonChatListActivity.class, bundle);
        }
    }

    @OnClick(R.id.wgi_follow_photograph)
    void followPhotograph() {
        String msg;
        if (groupListBean == null) {
            msg = "正在加载数据";
            ToastUtils.showShort(msg);
        } else {
            /*  请求权限  */
            Intent intent = new Intent();
            intent.putExtra("groupID", groupListBean.getGroupID());
            intent.setClass(getActivity(), SnapShotCameraActivity.class);
            if (Build.VERSION.SDK_INT >= 23) {
                checkCaptureConditions(intent);
            } else {
                startActivityForResult(intent, Constant.REQUEST_CODE_SNAPSHOT_CAMERA);
            }

        }
    }

    @OnClick(R.id.wgi_construction_plan)
    void constructionPlanClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            boolean grant = GroupPermissionManage.getInstance().handleBoolPermissionData(804, groupListBean.getGroupID());
            if (!grant) {   //权限不足
                pushGroupUpdateActivity();
            } else {
                refreshType = 1;
                Intent intent = new Intent(getActivity(), MainWebViewActivity.class);
                String planPath = absolutePath + "/planning";
                File file = new File(planPath);
                if (!file.exists()) {
                    return;
                }
                String loadUrl = planPath + "/index.html";
                intent.putExtra(EXTRA_URL, loadUrl);
                intent.putExtra("groupID", groupListBean.getGroupID());
                intent.putExtra("clientID", clientID);
                intent.putExtra("planID", "");
                intent.putExtra("itemID", "");
                intent.putExtra("companyType", groupListBean.getCompanyType());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.wgi_quality)
    void qualityClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            boolean grant = GroupPermissionManage.getInstance().handleBoolPermissionData(800, groupListBean.getGroupID());
            if (!grant) {   //权限不足
                pushGroupUpdateActivity();
            } else {
                refreshType = 1;
                Intent intent = new Intent(getActivity(), MainWebViewActivity.class);
                String planPath = absolutePath + "/dist";
                File file = new File(planPath);
                if (!file.exists()) {
                    return;
                }
                String loadUrl = planPath + "/index.html";
                intent.putExtra(EXTRA_URL, loadUrl);
                intent.putExtra("clientID", clientID);
                intent.putExtra("groupID", groupListBean.getGroupID());
                intent.putExtra("cityCode", groupListBean.getCityCode());
                intent.putExtra("modelType", "QUALITY");
                intent.putExtra("path", "");
                intent.putExtra("troubleType", 0);
                intent.putExtra("detailID", "");
                intent.putExtra("troubleID", "");
                intent.putExtra("modelID", "");
                intent.putExtra("companyType", groupListBean.getCompanyType());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.wgi_safety)
    void safetyClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            boolean grant = GroupPermissionManage.getInstance().handleBoolPermissionData(801, groupListBean.getGroupID());
            if (!grant) {   //权限不足
                pushGroupUpdateActivity();
            } else {
                refreshType = 1;
                Intent intent = new Intent(getActivity(), MainWebViewActivity.class);
                String planPath = absolutePath + "/dist";
                File file = new File(planPath);
                if (!file.exists()) {
                    return;
                }
                String loadUrl = planPath + "/index.html";
                intent.putExtra(EXTRA_URL, loadUrl);
                intent.putExtra("clientID", clientID);
                intent.putExtra("groupID", groupListBean.getGroupID());
                intent.putExtra("cityCode", groupListBean.getCityCode());
                intent.putExtra("modelType", "SAFETY");
                intent.putExtra("path", "");
                intent.putExtra("troubleType", 0);
                intent.putExtra("detailID", "");
                intent.putExtra("modelID", "");
                intent.putExtra("companyType", groupListBean.getCompanyType());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.wgi_log)
    void logClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            refreshType = 1;
            Intent intent = new Intent(getActivity(), MainWebViewActivity.class);
            String planPath = absolutePath + "/dist";
            File file = new File(planPath);
            if (!file.exists()) {
                return;
            }
            String loadUrl = planPath + "/index.html";
            intent.putExtra(EXTRA_URL, loadUrl);
            intent.putExtra("clientID", clientID);
            intent.putExtra("groupID", groupListBean.getGroupID());
            intent.putExtra("cityCode", groupListBean.getCityCode());
            intent.putExtra("modelType", "CONSTRUCTION");
            intent.putExtra("path", "");
            intent.putExtra("detailID", "");
            intent.putExtra("modelID", "");
            intent.putExtra("companyType", groupListBean.getCompanyType());
            startActivity(intent);
        }
    }

    @OnClick(R.id.wgi_device_manage)
    void deviceManageClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            boolean grant = GroupPermissionManage.getInstance().handleBoolPermissionData(803, groupListBean.getGroupID());
            if (!grant) {   //权限不足
                pushGroupUpdateActivity();
            } else {
                refreshType = 1;
                Intent intent = new Intent(getActivity(), MainWebViewActivity.class);
                String planPath = absolutePath + "/device";
                File file = new File(planPath);
                if (!file.exists()) {
                    return;
                }
                String loadUrl = planPath + "/index.html";
                intent.putExtra(EXTRA_URL, loadUrl);
                intent.putExtra("groupID", groupListBean.getGroupID());
                intent.putExtra("clientID", clientID);
                intent.putExtra("deviceID", "");
                intent.putExtra("status", 0);
                intent.putExtra("companyType", groupListBean.getCompanyType());
                startActivity(intent);
            }
        }
    }

    /*  推送用户的"工作组"界面更新等级  */
    public void pushGroupUpdateActivity() {
        Intent intent = new Intent(getActivity(), MainWebViewActivity.class);
        String planPath = absolutePath + "/dist";
        File file = new File(planPath);
        if (!file.exists()) {
            return;
        }

        String loadUrl = planPath + "/index.html";
        intent.putExtra(EXTRA_URL, loadUrl);
        intent.putExtra("clientID", clientID);
        intent.putExtra("groupID", groupListBean.getGroupID());
        intent.putExtra("cityCode", groupListBean.getCityCode());
        intent.putExtra("modelType", "USERLEVEL");
        intent.putExtra("upgradeProject", 100);
        intent.putExtra("path", "USERLEVEL");
        intent.putExtra("companyType", groupListBean.getCompanyType());
        startActivity(intent);
    }

    /**
     * 判断定位服务是否开启
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        boolean canBeUse = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();

                canBeUse = false;
            }
            if (locationMode == 0) {
                canBeUse = false;
            }
        } else {
            locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) {
                canBeUse = false;
            }

        }
        return canBeUse;
    }

    @OnClick(R.id.wgi_approval)
    void approvalClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            refreshType = 1;
            Intent intent = new Intent(getActivity(), MainWebViewActivity.class);
            String planPath = absolutePath + "/dist";
            File file = new File(planPath);
            if (!file.exists()) {
                return;
            }
            String loadUrl = planPath + "/index.html";
            intent.putExtra(EXTRA_URL, loadUrl);
            intent.putExtra("clientID", clientID);
            intent.putExtra("groupID", groupListBean.getGroupID());
            intent.putExtra("cityCode", groupListBean.getCityCode());
            intent.putExtra("modelType", "APPLY");
            intent.putExtra("path", "");
            intent.putExtra("detailID", "");
            intent.putExtra("modelID", "");
            intent.putExtra("companyType", groupListBean.getCompanyType());
            startActivity(intent);
        }
    }

    @OnClick(R.id.wgi_project_progress)
    void projectProgressClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            refreshType = 1;
            Bundle bundle = new Bundle();
            bundle.putString("groupId", groupListBean.getGroupID());
            bundle.putInt("progress", 0);
            bundle.putString("clientId", clientID);

            IntentUtils.showActivity(getContext(), ProjectProgressBuildingListActivity.class, bundle);
        }
    }

    @OnClick(R.id.wgi_brivirel_plate)
    void brivirelPlate() {
        if (isRequesting) return;
        KLog.e("brivirelPlate", "click：" + System.currentTimeMillis());

        /*  获取项目部列表  */
        final Bundle bundle = new Bundle();
        final ArrayList<String> groupIDList = new ArrayList<>();

        isRequesting = true;

        DialogTool.showLoadingDialog(getActivity(), "加载中...");

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<GroupListItem> departmentProjectItemList = OrgStrCacheManage.getInstance().getDepartmentProjectItemList(clientID, true);
                if (getActivity() == null) return;
                isRequesting = false;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogTool.dismissLoadingDialog();
                        if (ObjectUtils.isNotEmpty(departmentProjectItemList)) {
                            for (GroupListItem projectItem : departmentProjectItemList) {
                                String groupID = projectItem.getGroupID();
                                groupIDList.add(groupID);
                            }
                            bundle.putString("clientID", clientID);
                            bundle.putBoolean("isShowSearch", true);
                            bundle.putBoolean("isShowCompanyFileList", true);
                            bundle.putStringArrayList("groupIDList", groupIDList);
                            KLog.e("brivirelPlate", "jumpSucc：" + System.currentTimeMillis());

                            bundle.putInt("companyType", groupListBean.getCompanyType());

                            IntentUtils.showActivity(getActivity(), MaipanMainActivity.class, bundle);
                        } else {
                            ToastUtils.showShort("请求数据失败");
                            KLog.e("brivirelPlate", "jumpFailed：" + System.currentTimeMillis());
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.wgi_barometer)
    void barometerClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            refreshType = 1;
            if (Utils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(getContext(), BarometerAty.class);
            intent.putExtra("groupId", groupListBean.getGroupID());
            intent.putExtra("cityCode", groupListBean.getCityCode());
            startActivity(intent);
        }
    }

    @OnClick(R.id.wgi_public_notice)
    void publicNoticeClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            refreshType = 1;
            Intent intent = new Intent(getActivity(), MainWebViewActivity.class);
            String planPath = absolutePath + "/announcement";
            File file = new File(planPath);
            if (!file.exists()) {
                return;
            }
            String loadUrl = planPath + "/index.html";
            intent.putExtra(EXTRA_URL, loadUrl);
            intent.putExtra("groupID", groupListBean.getGroupID());
            intent.putExtra("clientID", clientID);
            intent.putExtra("noticeID", "");
            startActivity(intent);
        }
    }

    @OnClick(R.id.wgi_sign_in)
    void signInClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("clientID", clientID);
            bundle.putString("groupID", groupListBean.getGroupID());
            bundle.putInt("companyType", groupListBean.getCompanyType());
            IntentUtils.showActivity(getActivity(), AttendanceMainActivity.class, bundle);
        }
    }

    @OnClick(R.id.wgi_smart_report)
    void smartReportClick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            int adminLevel = groupListBean.getAdminLevel();
            refreshType = 1;
            if (adminLevel > 0) {
                Intent intent = new Intent(getActivity(), MainWebViewActivity.class);
                String planPath = absolutePath + "/dist";
                File file = new File(planPath);
                if (!file.exists()) {
                    return;
                }
                String loadUrl = planPath + "/index.html";
                intent.putExtra(EXTRA_URL, loadUrl);
                intent.putExtra("clientID", clientID);
                intent.putExtra("groupID", groupListBean.getGroupID());
                intent.putExtra("cityCode", groupListBean.getCityCode());
                intent.putExtra("modelType", "SMARTREPORT");
                intent.putExtra("path", "");
                intent.putExtra("startTime", 0);
                intent.putExtra("endTime", 0);
                intent.putExtra("timeType", 0);
                intent.putExtra("companyType", groupListBean.getCompanyType());
                startActivity(intent);
            } else {
                new AlertDialog(getActivity()).builder()
                        .setTitle("提示")
                        .setMsg("您没有该功能的使用权限")
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        }

    }

    @OnClick(R.id.tv_description)
    void descriOnclick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {
            refreshType = 1;
            if (groupListBean.getAdminLevel() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("operateType", 1);
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", groupListBean.getGroupID());
                if (groupListBean.getCompanyType() == 0) {
                    IntentUtils.showActivity(getActivity(), WorkGroupCreateActivity.class, bundle);
                } else {
                    IntentUtils.showActivity(getActivity(), CompanyCreateActivity.class, bundle);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.riv_avatar)
    void projectManager() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
        } else {

            refreshType = 1;

            //管理员进管理项目，非管理员进入查看头像
            if (groupListBean.getAdminLevel() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("currentClientID", this.clientID);
                bundle.putString("projectDepartmentID", groupListBean.getGroupID());
                bundle.putInt("addressAdminLevel", groupListBean.getAddressAdminLevel());
                IntentUtils.showActivity(getContext(), WorkGroupDetailActivity.class, bundle);
            } else {
                final ArrayList<String> picurls = new ArrayList<>();
                String stringExtra = groupListBean.getGroupImg();
                if (!StringUtils.checkEmpty(stringExtra)) {
                    picurls.add(stringExtra);
                } else {
                    picurls.add("http://img.example/image/4d2faa377a44eb17be9734e0e970d9af.jpg");
                }
                Intent intent = new Intent();
                intent.putExtra("list", picurls);
                intent.putExtra("pos", 0);
                intent.setClass(getActivity(), PhotoActivity.class);
                startActivity(intent);

            }

        }
    }

    @OnClick(R.id.wgi_1)
    void wgiClick1() {
        XZSessionHelper.startGroupSession(getContext(), "66538946232323", XZ_MSG_BTYPE.Group);
    }

    private void registerReceiverWorkGroup() {
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.union.refresh.workgroup.data")) {
                    initData(true);
                }
            }
        };
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.union.refresh.workgroup.data");
        BroadcastUtil.registerReceiver(mRefreshReceiver, iFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiverWorkGroup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
    }

    private String clientID;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_CODE_SNAPSHOT_CAMERA) {
                refreshType = 1;
            } else {
                XLog.d("不识别的请求码");
            }
        }
    }

    /*  变更进度红点逻辑  */
    private int changeProgressUnreadRedNum(String groupID, int progress) {
        String isClearKey = "Progress_isClear_" + groupID;
        String progressUnreadKey = "Progress_unread_" + groupID;

        boolean progressIsClear = Remember.getBoolean(isClearKey, false);
        int cacheProgress = Remember.getInt(progressUnreadKey, 0);

        if (progressIsClear) {
            if (progress != cacheProgress) {
                progressIsClear = false;
            } else {
                progressIsClear = true;
            }
        }

        if (progress == 0) progressIsClear = true;

        // 存储清除键值和进度红点数量
        Remember.putBoolean(isClearKey, progressIsClear);
        Remember.putInt(progressUnreadKey, progress);
        return progressIsClear ? 0 : 1;
    }

}
