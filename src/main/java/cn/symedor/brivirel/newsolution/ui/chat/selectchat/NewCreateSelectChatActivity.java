/*
 * Screen that creates a new chat under a parent group, with the current member first and then the
 * chosen members. initBundle reads ids and members from the extras. initComponent then sets the
 * title, builds an avatar preview from member images and fills a member grid capped at three
 * entries, while checkbox listeners keep the mute, top and file-sync flags as 1 or 0. Member
 * changes go to selection screens and come back through onActivityResult, which rebuilds the count
 * and grid. Picking, cropping and uploading an image replaces the generated avatar. Pressing
 * create sends the request on a background executor and posts the outcome to the main-thread
 * handler, which opens the new conversation on success.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.CropUtils;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonAty;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrCreateSubGroupRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrCreateSubGroupResponseBean;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;
import cn.symedor.brivirel.newsolution.widget.SystemCameraDataActivity;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewCreateSelectChatActivity extends BaseExtActivity implements View.OnClickListener, OnChooseMemberCallback {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;

    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;

    @BindView(R.id.riv_img)
    RoundedImageView rivImg;

    @BindView(R.id.et_select_name)
    ClearEditText etSelectName;

    @BindView(R.id.llyt_create_name)
    LinearLayout llytCreateName;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.rlyt_edit_name)
    RelativeLayout rlytEditName;

    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;

    @BindView(R.id.rlyt_text)
    RelativeLayout rlytText;

    @BindView(R.id.select_chat_member)
    MyGridView selectChatMember;

    @BindView(R.id.cb_syc_to_mcloud)
    CheckBox cbSycToMcloud;

    @BindView(R.id.tv_synchronize_plate)
    TextView tvSynchronizePlate;

    @BindView(R.id.llyt_text)
    LinearLayout llytText;

    @BindView(R.id.rlyt_select_group_file_synchronize_plate)
    RelativeLayout rlytSelectGroupFileSynchronizePlate;

    @BindView(R.id.cb_set_top)
    CheckBox cbSetTop;

    @BindView(R.id.cb_set_mute)
    CheckBox cbSetMute;

    @BindView(R.id.tv_create)
    TextView tvCreate;

    @BindView(R.id.iv_select_chat_img)
    SImageView ivSelectChatImg;

    /**
     * Both come from the extras. clientID is sent as the creator id and groupID as the parent
     * group the new chat forks from.
     */
    private String clientID;
    private String groupID;
    /**
     * This member is put first in the member count, the avatar images, the create request and the
     * list passed to the selection screen. It is replaced by the value returned from member
     * selection.
     */
    private OrgStrMemberItem currentMemberBean;                             //组织成员对象
    private ArrayList<OrgStrMemberItem> departmentProjectMemberList;        //部门、项目成员列表
    /**
     * This list may be null or empty when the extras or a result carry none. In that case creation
     * stops with a prompt.
     */
    private ArrayList<OrgStrMemberItem> selectMemberList;                   //选择的成员列表
    /**
     * Written on the background thread before the success message is posted, and read by
     * whenCreateSubGroupSucc on the main thread once that message arrives.
     */
    private OrgStrCreateSubGroupResponseBean orgStrCreateSubGroupResponseBean;

    private CreateSelectChatMemberAdapter createSelectChatMemberAdapter;

    /**
     * Holds the full member list with the current member first, and is used for the count. Only
     * its first GROUP_MEMBER_SIZE items reach the grid adapter.
     */
    private ArrayList<OrgStrMemberItem> memberItemList;
    private String selectChatName = "";
    /**
     * Stays empty until an upload returns a URL. While it is empty, member changes regenerate the
     * composite avatar, and an empty value is sent in the create request.
     */
    private String selectChatImg = "";
    /**
     * Kept as 1 or 0 because the request builder receives it as an int. It starts at 1 because
     * initView checks the sync box.
     */
    private int isFileSynchronize;//是否同步文件到云盘
    private int isTop = 0;//是否置顶
    private int isMute = 0;//是否消息免打扰

    public static final int REQUEST_CODE_GROUP_MEMBER_LIST = 14252;
    public static final int CREATE_SUB_GROUP_SUC_MESSAGE = 1;
    public static final int CREATE_SUB_GROUP_ERR_MESSAGE = -1;
    public static final int GROUP_MEMBER_SIZE = 3;

    /**
     * Runs on the thread that created the activity. Every message first dismisses the loading
     * dialog. A what other than the two constants, for example 0 when the response is null, does
     * nothing more.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogTool.dismissLoadingDialog();
            switch (msg.what) {
                case CREATE_SUB_GROUP_SUC_MESSAGE:
                    whenCreateSubGroupSucc();
                    break;
                case CREATE_SUB_GROUP_ERR_MESSAGE:
                    ToastUtils.showShort("创建选人聊失败");
                    break;
            }
        }
    };

    @Override
    public void setRootView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_create_selectchat);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        // initComponent reads currentMemberBean directly in setInitImg and initData, so it must
        // arrive in these extras.
        clientID = extras.getString("clientID");
        groupID = extras.getString("groupID");
        currentMemberBean = (OrgStrMemberItem) extras.getSerializable("currentMemberBean");
        departmentProjectMemberList = (ArrayList<OrgStrMemberItem>) extras.getSerializable("memberList");
        selectMemberList = (ArrayList<OrgStrMemberItem>) extras.getSerializable("selectMemberList");
    }

    @Override
    public void initComponent() {
        // The order matters: initView must run before initData, because initData hands its member
        // slice to the adapter that initView creates.
        super.initComponent();
        initView();
        initData();
        initViewListener();
    }

    private void initView() {
        tvTitle.setText("创建选人聊");
        tvCreate.setText("完成创建");
        llytCreateName.setVisibility(View.VISIBLE);
        rlytEditName.setVisibility(View.GONE);

        rlytSelectGroupFileSynchronizePlate.setVisibility(View.VISIBLE);
        // The box is checked and the flag set to 1 together so they match. After this, only the
        // click listener changes the flag.
        cbSycToMcloud.setChecked(true);
        isFileSynchronize = 1;
        setInitImg();

        createSelectChatMemberAdapter = new CreateSelectChatMemberAdapter(this);
        createSelectChatMemberAdapter.setOnChooseMemberListener(this);
        selectChatMember.setAdapter(createSelectChatMemberAdapter);
        createSelectChatMemberAdapter.setMemberNum(Constant.MEMBER_NUM_LIMIT_THREE);
        createSelectChatMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the current member's avatar URL, then each selected member's, using a fixed default
     * URL for any empty one. With no selected members the list has one entry, so setSelectChatImg
     * shows the rounded single image. With two selected members it has three entries and shows the
     * composite view.
     */
    private void setInitImg() {
        ArrayList<String> imgList = new ArrayList<>();
        String currentImg = currentMemberBean.getImg();
        if (TextUtils.isEmpty(currentImg)) {
            currentImg = "http://img.example/image/83c91d666dae6352a2f2d26267aa8fcf.jpg?imageView/1/w/100/h/100";
        }
        imgList.add(currentImg);
        if (selectMemberList != null && selectMemberList.size() > 0) {
            for (OrgStrMemberItem orgStrMemberItem : selectMemberList) {
                String img = orgStrMemberItem.getImg();
                if (TextUtils.isEmpty(img)) {
                    img = "http://img.example/image/83c91d666dae6352a2f2d26267aa8fcf.jpg?imageView/1/w/100/h/100";
                }
                imgList.add(img);
            }
        }
        setSelectChatImg(imgList);
    }

    private void initData() {
        memberItemList = new ArrayList<>();
        memberItemList.add(currentMemberBean);
        if (selectMemberList != null && selectMemberList.size() > 0) {
            memberItemList.addAll(selectMemberList);
        }
        // Example: the current member plus four selected gives five, shown as the count "5人",
        // while the grid gets only the first three.
        tvMemberNum.setText(memberItemList.size() + "人");
        ArrayList<OrgStrMemberItem> orgStrMemberItems = new ArrayList<>();
        if (memberItemList.size() > GROUP_MEMBER_SIZE) {
            // The first three items are copied into a new list, so the adapter never holds a view
            // backed by memberItemList.
            orgStrMemberItems.addAll(memberItemList.subList(0, GROUP_MEMBER_SIZE));
        } else {
            orgStrMemberItems.addAll(memberItemList);
        }
        createSelectChatMemberAdapter.setData(orgStrMemberItems);
    }

    private void initViewListener() {
        etSelectName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A CheckBox toggles before its click listener runs, so isChecked already reflects the new
        // state here.
        cbSycToMcloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFileSynchronize = cbSycToMcloud.isChecked() ? 1 : 0;
            }
        });

        cbSetTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTop = cbSetTop.isChecked() ? 1 : 0;
            }
        });

        cbSetMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMute = cbSetMute.isChecked() ? 1 : 0;
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
        rlytText.setOnClickListener(this);
        tvCreate.setOnClickListener(this);
        ivSelectChatImg.setOnClickListener(this);
        rivImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the member list with the current selection. Its result comes back under
            // REQUEST_CODE_GROUP_MEMBER_LIST and is handled in onActivityResult.
            case R.id.rlyt_text:
                Bundle bundle = new Bundle();
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", groupID);
                bundle.putSerializable("currentMemberBean", currentMemberBean);
                bundle.putSerializable("selectMemberList", selectMemberList);
                bundle.putInt("JUMP_TYPE", 1);
                IntentUtils.showActivityForResult(this, SelectMemberListActivity.class, REQUEST_CODE_GROUP_MEMBER_LIST, bundle);
                break;
            case R.id.tv_create:
                // An empty name is allowed, and is sent as an empty string.
                selectChatName = etSelectName.getText().toString().trim();
                if (TextUtils.isEmpty(selectChatName)) {
                    selectChatName = "";
                }
                ArrayList<String> memberClientIDList = new ArrayList<>();
                // The request's member ids start with the current member, followed by each
                // selected member. With no selected member, creation stops with a prompt before
                // any dialog is shown.
                memberClientIDList.add(currentMemberBean.getClientID());
                if (selectMemberList != null && selectMemberList.size() > 0) {
                    for (OrgStrMemberItem orgStrMemberItem : selectMemberList) {
                        memberClientIDList.add(orgStrMemberItem.getClientID());
                    }
                } else {
                    ToastUtils.showShort("请添加选人聊成员");
                    return;
                }

                // The handler dismisses this dialog whatever message comes back, as long as the
                // activity is still alive when the request finishes.
                DialogTool.showLoadingDialog(this, "加载中...", false);
                OrgStrCreateSubGroupRequestBean orgStrCreateSubGroupRequestBean = new OrgStrCreateSubGroupRequestBean.Builder()
                        .withGroupName(selectChatName)
                        .withGroupImg(selectChatImg)
                        .withFrokGroupID(groupID)
                        .withGroupCreateUID(clientID)
                        .withMemberList(memberClientIDList)
                        .withIsMute(isMute)
                        .withIsTop(isTop)
                        .withSyncDataToMCloud(isFileSynchronize)
                        .build();
                createSubGroupRequest(orgStrCreateSubGroupRequestBean);
                break;
            // Both avatar views open the same picker, since only one of them is visible at a time.
            case R.id.iv_select_chat_img:
            case R.id.riv_img:
                updateImgDialog();
                break;
        }
    }

    /**
     * The camera option opens SystemCameraDataActivity under Constant.REQUEST_SELECT_IMAGE, whose
     * result onActivityResult sends on to cropping. The gallery option goes through
     * ImageSelectorHelper.
     */
    private void updateImgDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从相册选择图片", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ImageSelectorHelper.getInstance(NewCreateSelectChatActivity.this).executeSingleImage();
                    }
                })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("REQUEST_CODE", Constant.REQUEST_SELECT_IMAGE);
                                IntentUtils.showActivityForResult(NewCreateSelectChatActivity.this, SystemCameraDataActivity.class, Constant.REQUEST_SELECT_IMAGE, bundle);
                            }
                        })
                .show();
    }

    /**
     * Adding and removing members in the grid both open the same selection screen with the full
     * current list.
     */
    @Override
    public void onAddClicked() {
        jumpSelectMember();
    }

    @Override
    public void onRemoveClick() {
        jumpSelectMember();
    }

    /**
     * Passes the current member and the selected members as one list. It uses the same request
     * code as the member-list screen, so both flows share one branch of onActivityResult.
     */
    private void jumpSelectMember() {
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putString("groupID", groupID);
        ArrayList<OrgStrMemberItem> selectAllMemberList = new ArrayList<OrgStrMemberItem>();
        selectAllMemberList.add(currentMemberBean);
        selectAllMemberList.addAll(selectMemberList);
        bundle.putSerializable("selectAllMemberList", selectAllMemberList);
        bundle.putInt("JUMP_TYPE", 1);
        IntentUtils.showActivityForResult(this, SelectMemberActivity.class, REQUEST_CODE_GROUP_MEMBER_LIST, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored entirely.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GROUP_MEMBER_LIST) {
                // Both values are replaced from the returned intent before initData rebuilds the
                // count and grid. The composite avatar is regenerated only if no uploaded image
                // has been set.
                selectMemberList = (ArrayList<OrgStrMemberItem>) data.getSerializableExtra("selectMemberList");
                currentMemberBean = (OrgStrMemberItem) data.getSerializableExtra("currentMemberBean");
                initData();
                if (TextUtils.isEmpty(selectChatImg)) {
                    setInitImg();
                }
            } else if (requestCode == Constant.REQUEST_SELECT_IMAGE) {
                // Only the first returned path is used. It is handed to the crop screen, whose
                // result comes back under Crop.REQUEST_CROP.
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                File file = new File(pathList.get(0));
                CropUtils cropUtils = new CropUtils();
                cropUtils.registerCrop(this).beginCrop(Uri.fromFile(file));
            } else if (requestCode == Crop.REQUEST_CROP) {
                //如果是头像裁剪
                String path = Crop.getOutput(data).getPath();
                // The cropped file's path is uploaded, and the resulting URL becomes the chat
                // image.
                uploadAvatar(path);
            } else if (requestCode == Crop.RESULT_ERROR) {
                //错误捕获
                ToastUtils.showShort(Crop.getError(data).getMessage());
            } else {
                XLog.d("请求码未识别...");
            }
        }
    }

    /**
     * Connectivity is checked before the dialog appears, so no dialog is left showing when
     * offline. Each upload callback dismisses the dialog.
     */
    private void uploadAvatar(String photoFilePath) {
        if (!NetUtil.isHasNet(this)) {
            ToastUtils.showShort("网络异常，请检查网络");
            return;
        }
        DialogTool.showLoadingDialog(this, "加载中...", true);
        UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
        uploadImageHelper.uploadImage(photoFilePath, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> list) {
                // The first returned URL becomes the chat image and is shown as a single avatar.
                // An empty result clears selectChatImg, so later member changes regenerate the
                // composite avatar.
                if (list != null && list.size() > 0) {
                    selectChatImg = list.get(0);
                    ArrayList<String> selectImageList = new ArrayList<>();
                    selectImageList.add(selectChatImg);
                    setSelectChatImg(selectImageList);
                } else {
                    selectChatImg = "";
                }
                DialogTool.dismissLoadingDialog();
            }

            @Override
            public void onFailure() {
                DialogTool.dismissLoadingDialog();
                ToastUtils.showShort("生成头像失败!");
            }
        });
    }

    /**
     * A single URL selects the rounded image view, loaded through the avatar URL helper. Any other
     * count hides it and shows the composite view, laid out by WeChatLayoutManager.
     */
    private void setSelectChatImg(ArrayList<String> imgList) {
        if (imgList.size() == 1) {
            ivSelectChatImg.setVisibility(View.GONE);
            rivImg.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadImage(rivImg.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(imgList.get(0)), rivImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_selectchatgroup_default, R.drawable.bg_image_loading));
        } else {
            rivImg.setVisibility(View.GONE);
            ivSelectChatImg.setVisibility(View.VISIBLE);
            ivSelectChatImg.setBackgroundResource(R.drawable.share_gray_fillet_bg);
            String[] voueUrlArray = imgList.toArray(new String[0]);
            ivSelectChatImg.setLayoutManager(new WeChatLayoutManager(this));
            ivSelectChatImg.setImageUrls(voueUrlArray);
        }
    }

    /**
     * 创建小组
     */
    private void createSubGroupRequest(final OrgStrCreateSubGroupRequestBean orgStrCreateSubGroupRequestBean) {
        // The network call runs on an IO executor thread. Its outcome reaches the UI only through
        // a handler message.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                //创建小组
                ReponseBean responseBean = OrganizationalStructureRequestManage.getInstance().createSubGroup(orgStrCreateSubGroupRequestBean);
                // If the activity is no longer alive, the result is dropped and no message is
                // sent, so the handler never runs for it.
                if (!isAlive()) {
                    return;
                }
                if (responseBean != null) {
                    // Status 0 with a result that parses gives the success message. Status 0 with
                    // a null or unparsable result leaves what at 0, and any other status gives the
                    // error message.
                    if (responseBean.getStatus() == 0) {
                        Object resultObject = responseBean.getResultObject();
                        if (resultObject != null) {
                            // The generic result object is written to JSON and parsed back, to map
                            // it onto the response bean type.
                            String jsonString = GsonUtils.toJson(resultObject);
                            orgStrCreateSubGroupResponseBean = GsonUtils.parseJson(jsonString,
                                    OrgStrCreateSubGroupResponseBean.class);
                            if (orgStrCreateSubGroupResponseBean != null) {
                                message.what = CREATE_SUB_GROUP_SUC_MESSAGE;
                            }
                        }
                    } else {
                        message.what = CREATE_SUB_GROUP_ERR_MESSAGE;
                    }
                } else {
                    message.what = 0;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Tells local receivers of this action to refresh their list. It then opens the new group's
     * conversation as chat type 1 and closes this screen.
     */
    private void whenCreateSubGroupSucc() {
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.union.refresh.select.person.open_chat.list.data"));
        Bundle bundle = new Bundle();
        bundle.putString("current_id", clientID);
        bundle.putString("conversation_id", orgStrCreateSubGroupResponseBean.getGroupID());
        bundle.putString("groupID", groupID);
        bundle.putInt("chatType", 1);
        IntentUtils.showActivity(this, SelectPersonAty.class, bundle);
        finish();
    }
}
