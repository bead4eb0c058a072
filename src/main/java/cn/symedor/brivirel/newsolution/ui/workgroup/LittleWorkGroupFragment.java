/*
 * Shows the user's current work group as a header and lets the user open or edit it. It shows the
 * avatar, slogan and a background picture fetched on a lifecycle-bound task, plus an optional
 * content view supplied by a routed workgroup service. Group data arrives through setGroupData,
 * which stores the item and renders it with initView. Click handlers open create, edit, detail,
 * photo, plan and chat screens. Most of them set refreshType to 1 first, so the next onResume
 * re-renders the stored group and broadcasts an unread-count refresh. The all-staff chat entry
 * runs through the Handler: a membership result either opens the chat or offers an apply dialog,
 * and the application call runs on an IO executor.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatAty;
import cn.symedor.brivirel.newsolution.ui.main.MainComponent;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotCameraActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.WorkGroupDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.CompanyCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.WorkGroupCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalRedDotManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrWorkGroupPicResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrIsmemberResponseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.HeadZoomScrollView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.componentservice.workgroup.IContentFunctionClickListener;
import com.welvotor.mmlib.componentservice.workgroup.IWorkGroupContentView;
import com.welvotor.mmlib.componentservice.workgroup.IWorkGroupService;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_PAGE_TYPE;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作部
 */
public class LittleWorkGroupFragment extends BaseWorkGroupFragment implements WorkGroupContractNew.View, View.OnClickListener {

    /**
     * Message.what value the handler accepts but takes no action for.
     */
    public static final int PROJECT_DEPARTMENT_LIST_MESSAGE = 1;
    /**
     * Message.what value whose obj is a membership result forwarded to jumpToGroupChatActivity.
     */
    public static final int ALLGROUPCHAT_HANDLE_MSG_TAG = 0;
    public static String EXTRA_URL = "WebViewLoadUrl";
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

    @BindView(R.id.container)
    FrameLayout containerLayout;

    private boolean isRequesting;

    /**
     * 1 means the next onResume must re-render the group and broadcast an unread refresh; onResume
     * and setGroupData reset it to 0.
     */
    private int refreshType;
    /**
     * String form of the logged-in client id, derived in initComponent and sent with navigation
     * bundles and network calls.
     */
    private String clientID;
    private String absolutePath;
    private PermissionHelper mPermissionHelper;
    private BroadcastReceiver mRefreshReceiver;
    /**
     * Colour spans built in initComponent from resources, so settingPermissions relies on
     * initComponent having run first.
     */
    private ForegroundColorSpan graySpan;
    private ForegroundColorSpan blueSpan;
    /**
     * Stays null when no workgroup service is registered with the Router; notifyRedDotNum checks
     * it before use.
     */
    private IWorkGroupContentView workGroupContentView;
    /**
     * Request code that onRequestPermissionsResult matches to the camera permission result.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 10012;


    /**
     * Loads the background through the application context, so the Glide request is not tied to
     * this fragment's lifecycle. The placeholder drawable shows until the image arrives, and
     * nothing loads if the ImageView is not bound.
     */
    private void setBackgroundPic(OrgStrWorkGroupPicResponseBean orgStrWorkGroupPicResponseBean) {
        String url = "";
        if (orgStrWorkGroupPicResponseBean != null) {
            url = orgStrWorkGroupPicResponseBean.getBackgroundImg();
        }

        if (ivWorkGroupBg != null) {
            Glide.with(UnionApplication.getContext())
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.work_group_bg))
                    .into(ivWorkGroupBg);
        }

    }

    /**
     * Dispatches on msg.what; only ALLGROUPCHAT_HANDLE_MSG_TAG leads to any action. It is also
     * used from applyToJoinGroupChat to post a toast off the IO thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROJECT_DEPARTMENT_LIST_MESSAGE:
                    break;
                case ALLGROUPCHAT_HANDLE_MSG_TAG:
                    jumpToGroupChatActivity(msg.obj);
                    break;
            }
        }
    };
    /**
     * Current group shown by the fragment; it is null until setGroupData supplies an item, and
     * several handlers show a loading toast while it is null.
     */
    private GroupListItem groupListBean;


    /**
     * 创建项目
     */
    @OnClick(R.id.tv_create)
    void createProject() {
        //创建项目
        refreshType = 1;
        // operateType 0 asks the create screen for a new group; descriOnclick passes 1 to edit an
        // existing one.
        Bundle bundle = new Bundle();
        bundle.putInt("operateType", 0);
        bundle.putString("clientID", clientID);
        IntentUtils.showActivity(getActivity(), WorkGroupCreateActivity.class, bundle);
    }

    /**
     * 点击项目头像
     */
    @OnClick(R.id.riv_avatar)
    void projectManager() {

        // Clicks that arrive before group data is set only show a loading toast.
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
            return;
        }

        // Set before either branch so returning from the opened screen re-renders the group in
        // onResume.
        refreshType = 1;
        // Non-admins (admin level 0 or below) only view the group image full screen; admins open
        // the group detail screen.
        if (groupListBean.getAdminLevel() <= 0) {
            List<String> imgList = new ArrayList<>();
            String groupImg = groupListBean.getGroupImg();
            // PhotoActivity always gets a one-element list starting at position 0, so a fixed
            // fallback image is used when the group has none.
            if (!StringUtils.checkEmpty(groupImg)) {
                imgList.add(groupImg);
            } else {
                imgList.add("http://images.example/image/4d2faa377a44eb17be9734e0e970d9af.jpg");
            }
            Intent intent = new Intent();
            intent.putExtra("list", (ArrayList) imgList);
            intent.putExtra("pos", 0);
            intent.setClass(getActivity(), PhotoActivity.class);
            startActivity(intent);
        } else {
            //为管理员，进入项目部详情
            Bundle bundle = new Bundle();
            bundle.putString("currentClientID", clientID);
            bundle.putString("projectDepartmentID", groupListBean.getGroupID());
            bundle.putInt("addressAdminLevel", groupListBean.getAddressAdminLevel());
            IntentUtils.showActivity(getContext(), WorkGroupDetailActivity.class, bundle);
        }
    }

    /**
     * 点击描述
     */
    @OnClick(R.id.tv_description)
    void descriOnclick() {
        if (groupListBean == null) {
            ToastUtils.showShort("正在加载数据");
            return;
        }

        // Set even when the user is not an admin and nothing opens, so the next onResume still
        // re-renders.
        refreshType = 1;
        // Only admins can edit. Company type 0 opens the work-group editor and any other value
        // opens the company editor, both with operateType 1 and the group id.
        if (groupListBean.getAdminLevel() > 0) {
            //是管理员，编辑项目
            Bundle bundle = new Bundle();
            bundle.putInt("operateType", 1);
            bundle.putString("clientID", clientID);
            bundle.putString("groupID", groupListBean.getGroupID());
            // Company type picks which edit screen opens.
            if (groupListBean.getCompanyType() == 0) {
                IntentUtils.showActivity(getActivity(), WorkGroupCreateActivity.class, bundle);
            } else {
                IntentUtils.showActivity(getActivity(), CompanyCreateActivity.class, bundle);
            }
        }
    }

    /**
     * Only the camera request code is handled here; every other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
                // Read before checking the grant: false after a denial means the user chose not to
                // be asked again, so only a settings prompt can help.
                boolean camera = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
                // When granted, opens the snapshot camera for the current group, and the result
                // comes back to onActivityResult.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.putExtra("groupID", groupListBean.getGroupID());
                    intent.setClass(getActivity(), SnapShotCameraActivity.class);
                    startActivityForResult(intent, Constant.REQUEST_CODE_SNAPSHOT_CAMERA);
                } else {
                    // A denial that can still show a rationale shows nothing here; only a
                    // permanent denial leads to the settings dialog.
                    if (!camera) {
                        //手动权限设置
                        settingPermissions("相机");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 手动权限设置
     */
    private void settingPermissions(String permissionName) {
        // Builds a prompt dialog whose confirm button opens the app's system settings through
        // PermissionHelper, and whose cancel button only dismisses it.
        mPermissionHelper = new PermissionHelper(getActivity());
        String prompt = "您已经拒绝" + permissionName + "权限申请，\n是否手动设置所需权限的状态？";
        InputDialog dialog = new InputDialog(getActivity(), R.layout.dialog_has_prompt);
        dialog.show();
        LinearLayout llyt_prompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
        TextView tv_prompt_context = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);

        tv_prompt_context.setText(prompt);
        // Span offsets assume the prompt opens with a five-character prefix before the permission
        // name. For the two-character camera name, characters 0–5 are grey, 5–7 are blue and the
        // rest, up to prompt.length(), is grey.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_prompt_context.getText().toString());
        builder.setSpan(graySpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blueSpan, 5, permissionName.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(graySpan, permissionName.length() + 5, prompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_prompt_context.setText(builder);
        tv_ok.setText("手动设置");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPermissionHelper.startAppSettings();
            }
        });
    }

    /**
     * Takes no arguments; the fragment gets its state later from initComponent and setGroupData.
     */
    public static LittleWorkGroupFragment newInstance() {
        return new LittleWorkGroupFragment();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_group, container, false);
    }

    /**
     * Needs the activity and the bound views, since it sets the zoom view and adds to the
     * container layout.
     */
    @Override
    public void initComponent() {
        getComponent(MainComponent.class).inject(this);
        super.initComponent();
        rlyt_work_group_main_exist.setZoomView(ivWorkGroupBg);
        absolutePath = getActivity().getFilesDir().getAbsolutePath();
        graySpan = new ForegroundColorSpan(getResources().getColor(R.color.text_project));
        blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_blue));
        // Takes the client id from the logged-in user's client bean when present; otherwise it
        // falls back to UserInstance's current login client id.
        int id;
        LoginUserBean loginUserBean = UserInstance.getInstance().getUserBean();
        if (loginUserBean != null) {
            LoginUserBean.ClientBean clientBean = loginUserBean.getClient();
            if (clientBean != null) {
                id = clientBean.getClientID();
            } else {
                id = UserInstance.getInstance().getNowLoginClientID();
            }
        } else {
            id = UserInstance.getInstance().getNowLoginClientID();
        }
        clientID = String.valueOf(id);
        // The content view is added only when the workgroup service is registered, and its plan
        // and statistics clicks go to functionClickListener.
        Router router = Router.getInstance();
        if (router.getService(IWorkGroupService.class.getSimpleName()) != null) {
            IWorkGroupService iWorkGroupService = (IWorkGroupService) router.getService(IWorkGroupService.class.getSimpleName());
            workGroupContentView = iWorkGroupService.getContentView(getContext());
            workGroupContentView.setFunctionClickListener(functionClickListener);
            containerLayout.addView((View) workGroupContentView);
        }
        // Both header layouts start hidden; initView shows the right one once group data arrives.
        linear_no_project.setVisibility(View.GONE);
        rlyt_work_group_main_exist.setVisibility(View.GONE);
    }

    /**
     * The five plan buttons map to planType 1 (week), 2 (month), 3 (season), 4 (year) and 5
     * (other), passed on to goToConsPlan.
     */
    private IContentFunctionClickListener functionClickListener = new IContentFunctionClickListener() {
        @Override
        public void onWeekClick() {
            goToConsPlan(1);
        }

        @Override
        public void onMonthClick() {
            goToConsPlan(2);
        }

        @Override
        public void onSeasonClick() {
            goToConsPlan(3);
        }

        @Override
        public void onYearClick() {
            goToConsPlan(4);
        }

        @Override
        public void onOtherClick() {
            goToConsPlan(5);
        }

        @Override
        public void onStatisticsClick() {
            // Statistics needs the group id for its URI, so it shows a loading toast until data is
            // set.
            if (null == groupListBean) {
                ToastUtils.showShort("正在加载数据");
                return;
            }
            UIRouter.getInstance().openUri(getContext(), String.format("BriviRel://app/MainWebViewActivity?groupID=%s&moduleType=11", groupListBean.getGroupID()), null);
        }
    };

    /**
     * Builds a router URI from the group id, the plan type and the PLAN module and List page enum
     * values; it sets refreshType so onResume re-renders on return.
     */
    private void goToConsPlan(int type) {
        refreshType = 1;
        UIRouter.getInstance().openUri(getContext(), "BriviRel://app//XZJSBridgeWebViewAty?groupID=" + groupListBean.getGroupID() + "&planType=" + type + "&moduleType=" + XZ_H5_MODULE_TYPE.PLAN.getValue() + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.List.getValue(), null);
    }

    @Override
    public void redPacketsRuleChange() {

    }

    @Override
    public int getRedPacketsPoint() {
        return 0;
    }

    @Override
    public void setPresenter(WorkGroupContractNew.Presenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showProgress(String msg, boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The receiver is unregistered only if one was assigned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fires a local broadcast with the workgroup refresh action; this method does not refresh
     * anything by itself.
     */
    @Override
    public void refreshWorkGroup() {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
    }

    /**
     * onActivityResult runs before onResume on return from a started activity, so a flag set there
     * is consumed here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-renders from the stored group rather than fetching it again, then resets the flag so
        // later resumes do nothing.
        if (refreshType == 1) {
            initView(groupListBean);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.union.work.group.un.read.red_num"));
            refreshType = 0;
            return;
        }
    }

    /**
     * Clears any pending refresh flag, since the view is rendered right away with the new item.
     */
    @Override
    public void setGroupData(GroupListItem item) {
        refreshType = 0;
        groupListBean = item;
        initView(groupListBean);
    }

    /**
     * Fetches five red-dot values for the group, one per plan path, and passes them in week,
     * month, quarter, year, other order, matching setRedDot's parameters.
     */
    @Override
    public void notifyRedDotNum() {
        if (workGroupContentView != null && groupListBean != null) {
            OrganizationalRedDotManage organizationalRedDotManage = OrganizationalRedDotManage.getInstance();
            String week = organizationalRedDotManage.getRedDot(groupListBean.getGroupID(), "plan/week");
            String month = organizationalRedDotManage.getRedDot(groupListBean.getGroupID(), "plan/month");
            String quarter = organizationalRedDotManage.getRedDot(groupListBean.getGroupID(), "plan/quarter");
            String year = organizationalRedDotManage.getRedDot(groupListBean.getGroupID(), "plan/year");
            String other = organizationalRedDotManage.getRedDot(groupListBean.getGroupID(), "plan/other");
            workGroupContentView.setRedDot(week, month, quarter, year, other);
        }
    }

    /**
     * A non-null item shows the group header; null shows the no-project layout. Each view is
     * null-checked, so calls before binding or after unbinding are skipped.
     */
    private void initView(GroupListItem item) {
        if (item != null) {
            if (linear_no_project != null) {
                linear_no_project.setVisibility(View.GONE);
            }
            if (rlyt_work_group_main_exist != null) {
                rlyt_work_group_main_exist.setVisibility(View.VISIBLE);
            }
            // The raw image value is converted to an avatar URL first; the default avatar drawable
            // and the loading drawable come from the round image options.
            String img = item.getGroupImg();
            if (rivAvatar != null) {
                ImageLoaderHelper.loadImage(getContext(),
                        ImageSizeConvertHelper.getAvatarImageUrl(img),
                        rivAvatar,
                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.work_group_default_avatar, R.drawable.bg_image_loading));
            }
            if (mTvDescription != null) {
                String sloganStr = item.getSlogan();
                // An empty slogan is replaced with a fixed default slogan.
                if (ObjectUtils.isEmpty(sloganStr)) {
                    mTvDescription.setText("进度是我们的追求，质量是我们的基础");
                } else {
                    mTvDescription.setText(sloganStr);
                }
            }

            // Each render starts a new background-picture fetch and updates the red dots for this
            // group.
            getWorkGroupPic(item.getGroupID());
            notifyRedDotNum();
        } else {
            if (linear_no_project != null) {
                linear_no_project.setVisibility(View.VISIBLE);
            }
            if (rlyt_work_group_main_exist != null) {
                rlyt_work_group_main_exist.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The task is built with the fragment's Lifecycle; it fetches in the background with clientID
     * and the group id and posts its result to onPostResult.
     */
    private void getWorkGroupPic(String groupId) {
        new XZAsyncTask.Builder<ReponseBean>(getLifecycle(), new OnTaskListener<ReponseBean>() {
                    @Override
                    public ReponseBean doInBackground() {
                        ReponseBean bean = OrganizationalStructureRequestManage.getInstance().obtainWorkGroupPic(clientID, groupId);
                        return bean;
                    }

                    @Override
                    public void onPostResult(ReponseBean result) {
                        // A null result is ignored; only status 0 carries a picture bean, and any
                        // other status is just logged, with its info when present.
                        if (result != null) {
                            int status = result.getStatus();
                            if (status == 0) {
                                OrgStrWorkGroupPicResponseBean bean = (OrgStrWorkGroupPicResponseBean) result.getResultObject();
                                setBackgroundPic(bean);
                            } else {
                                String info = result.getInfo();
                                XLog.d("获取项目部的背景图、启动图，失败，status： " + String.valueOf(status));
                                if (!TextUtils.isEmpty(info)) {
                                    XLog.d("获取项目部的背景图、启动图，失败，status： " + String.valueOf(status) + "info： " + info);
                                }
                            }
                        }
                    }
                }).start();
    }

    /**
     * Only a successful snapshot-camera result marks the group for re-render; other OK codes are
     * logged, and canceled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_CODE_SNAPSHOT_CAMERA:
                    refreshType = 1;
                    break;
                default:
                    XLog.d("不识别的请求码");
                    break;
            }
        }
    }

    /**
     * 进入全员聊
     */
    private void jumpToGroupChatActivity(Object obj) {
        // The error text starts as the network-failure message for a null result; a non-null one
        // defaults to the loading message.
        String businessError;
        if (obj == null) {
            businessError = "请求网络失败";
        } else {
            businessError = "正在加载数据";
            // The message object is turned into JSON and parsed back into a membership bean, so
            // any object with a matching shape works.
            String json = GsonUtils.toJson(obj);
            OrgStrIsmemberResponseBean responseBean = GsonUtils.parseJson(json, OrgStrIsmemberResponseBean.class);
            // 0 opens the apply dialog; 1 opens the chat when group data is present. Any other
            // value, or 1 with no group, falls through to the loading toast.
            switch (responseBean.getIsAllChatMember()) {
                case 0:
                    //不是其中成员，需要申请
                    initApplyDialog();
                    return;
                case 1:
                    //是其中成员，进入
                    if (groupListBean != null) {
                        refreshType = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("current_id", clientID);// 登录用户的id
                        bundle.putString("current_username", UserInstance.getInstance().getNowUserName());// 登录用户名
                        bundle.putInt("chatType", 1);
                        bundle.putString("conversation_id", groupListBean.getAllChatGroupID());
                        bundle.putString("groupID", groupListBean.getGroupID());
                        IntentUtils.showActivity(getContext(), GroupChatAty.class, bundle);
                        return;
                    }
                    break;
            }

        }
        ToastUtils.showShort(businessError);
    }

    /**
     * 申请加入全员聊弹窗
     */
    private void initApplyDialog() {
        // Confirm sends the application with an empty reason; cancel only closes the dialog.
        new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("是否申请加入全员聊？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加入群聊
                        applyToJoinGroupChat("");
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * 申请加入群聊
     */
    private void applyToJoinGroupChat(String reason) {
        // The chat group id is read on the calling thread before the IO task starts.
        final String groupID = groupListBean.getAllChatGroupID();
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A non-null reply counts as success and leads to the pending-approval toast,
                // which is posted through handler so it runs on the handler's thread rather than
                // the IO thread.
                Object message = OrganizationalStructureRequestManage.getInstance().applyToJionGroup(clientID, groupID, reason, 2, 0);
                if (message != null) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("申请已发送，等待管理员审核");
                            }
                        });
                    }
                }
            }
        });
    }

    /*公告栏未读消息小红点*/
    private int changeProgressUnreadRedNum(String projectDepartmentID, int redNum) {
        // Keeps two keys per department: whether its unread dot was cleared, and the last unread
        // count seen. It returns 1 to show the dot and 0 to hide it.
        boolean isClear = Remember.getBoolean("Progress_isClear_" + projectDepartmentID, false);
        int lastRedNum = Remember.getInt("Progress_unread_" + projectDepartmentID, 0);

        // A cleared dot stays cleared only while the count is unchanged: stored clear with last 3,
        // a new 3 returns 0, and a new 4 returns 1.
        if (isClear) {
            if (redNum != lastRedNum) {
                isClear = false;
            } else {
                isClear = true;
            }
        }

        // A count of 0 always clears the dot; a dot that was not cleared stays shown for any
        // nonzero count.
        if (redNum == 0) {
            isClear = true;
        }

        Remember.putBoolean("Progress_isClear_" + projectDepartmentID, isClear);
        Remember.putInt("Progress_unread_" + projectDepartmentID, redNum);

        // The new count is already saved as the last seen count, so the next call compares against
        // it.
        if (isClear) {
            return 0;
        } else {
            return 1;
        }

    }
}
