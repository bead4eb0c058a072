/*
 * Connects an embedded web page to native Android screens. Each @JavascriptInterface method takes
 * a JSON payload from the page, turns it into a map and does one of two things: it answers at once
 * with a return value, or it stores the page's CompletionHandler in a field and completes it
 * later. Later answers come from three places: onActivityResult, which the hosting Activity must
 * forward here; the two broadcast receivers registered in the constructor; and share or upload
 * callbacks. eventInterface is also the hosting Activity and is cast to Activity for every dialog
 * and launch. Each pending-handler field holds one request and is nulled after use, and onDestroy
 * must run to unregister the receivers.
 */
package cn.symedor.brivirel.jsbridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubBonusShareBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.XZMessageForWardHelper;
import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoBean;
import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoManage;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsModel;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.AddFriendsAty;
import cn.symedor.brivirel.newsolution.ui.gqcameraactivity.GQCameraManager;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.ContactlistBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.PhoneContactsListBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.PhoneContactsReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.CreateMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.ChooseGroupAty;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsJumpManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotModulePicChooseActivity;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.ShareOnClickListener;
import cn.symedor.brivirel.newsolution.ui.webview.WebViewPhotoActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BatchBranchChooseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectAddressBookActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromGroupActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage.XZUserDataStatisticsManage;
import cn.symedor.brivirel.newsolution.util.MobileUtils;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.JSJsonBean;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_PAGE_TYPE;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Implements View.OnClickListener so the bonus share sheet built in share can attach this object
 * directly to its rows; onClick tells the rows apart by view ID and reads the shared state kept in
 * the fields below.
 */
public class XZJSBridgeApi implements View.OnClickListener{
    /**
     * These are fixed by the constructor. This groupID is the page's own group, and
     * doUpgradeImmediately, the SELECT_MEMBER_NEW result and the bonus-packet check read it.
     * Several bridge methods declare a local groupID taken from the payload, which hides this
     * field inside those methods.
     */
    private String clientID, groupID;
    private XZ_H5_MODULE_TYPE moduleType;
    private IXZJSBridgeEventInterface eventInterface;
    private BroadcastReceiver mReceiver;
    private BroadcastReceiver bonusAddUserReceiver;
    private Dialog mShareDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object. Bridge
     * calls that touch views post through it so that their UI work runs on that thread rather than
     * on the caller's thread.
     */
    private Handler mUiHandler = new Handler();
    /**
     * Each field keeps the page callback for one kind of request until its result arrives. The
     * result path completes it once and then sets it to null, so a late or repeated result cannot
     * answer the page twice. A new request of the same kind replaces an older unanswered one.
     */
    private CompletionHandler<JSONObject> shareHandler;
    private CompletionHandler<JSONObject> passPicHandler;
    private CompletionHandler<JSONObject> inviteUserHandler;
    private CompletionHandler<JSONObject> chooseMemberHandler;
    private CompletionHandler<JSONObject> chooseDepHandler;
    private CompletionHandler<JSONObject> bonusAddUserHandler;
    /**
     * Parsed in share's "bonus" branch. onClick reads its content, title and share URL for the
     * WeChat, QQ and SMS rows, so those rows only work after that branch has run.
     */
    private SubBonusShareBean shareBonusBean;//红包分享
    /**
     * Fallback for the SELECT_MEMBER_NEW result: names and images come from this list only when
     * the group member cache returns nothing. setMemberList swaps the whole list reference.
     */
    private ArrayList<OrgStrMemberItem> memberList = new ArrayList<>();
    /**
     * Holds contacts confirmed by the manual-entry dialog's "save and invite" button. They stay
     * here until a plain save or the close button sends them to the page through
     * newAddPhoneContact, after which the list is cleared.
     */
    private ArrayList<AddressbookListBean> addContactList = new ArrayList<>();
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to
     * choose which pending handler gets the result.
     */
    public static final int REQUEST_CODE_ADD_CONTACT = 17;
    public static final int REQUEST_CODE_ADD_ADDRESSBOOK_CONTACT = 10214;
    public static final int SELECT_MEMBER_NEW = 11111;
    public static final int SELECT_DEP_NEW = 22222;
    /**
     * Group used by the bonus invite flow. bonusAddUser sets it, the single-group shortcut or a
     * REQUEST_CODE_ADD_CONTACT result can overwrite it, and the forward-result branch of
     * onActivityResult reads it when it builds invite messages.
     */
    private String bounsShareGroupID;
    //友盟
    private UMShareListener umShareListener = new UMShareListener() {
        // Share listener given both to the ShareAction calls in onClick and to
        // jumpToInviteMemberAddGroup. Because of that, a successful share from either source
        // resolves any pending bonusAddUser request with {"success":1}. Errors and cancels only
        // show a toast.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_CIRCLE")||platform.name().equals("WEIXIN")||platform.name().equals("QQ")){

            }
            // Shows the toast, then completes and clears bonusAddUserHandler. shareHandler is not
            // touched here; onClick's delayed task or the share broadcast receiver completes it.
            ToastUtils.showShort("已分享");
            try {
                JSONObject object = new JSONObject();
                object.put("success", 1);
                if (bonusAddUserHandler != null) {
                    bonusAddUserHandler.complete(object);
                    bonusAddUserHandler = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.name().equals("WEIXIN_CIRCLE")||platform.name().equals("WEIXIN")||platform.name().equals("QQ")){

            }
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel leaves every pending handler set, so the page's call stays unanswered until
            // another route completes it or a new call replaces it.
            if (platform.name().equals("WEIXIN_CIRCLE")) {
                ToastUtils.showShort("朋友圈 分享取消了");
            } else if (platform.name().equals("WEIXIN")) {
                ToastUtils.showShort("微信好友 分享取消了");
            } else if (platform.name().equals("QQ")) {
                ToastUtils.showShort("QQ 分享取消了");
            } else {
                ToastUtils.showShort("不识别的分享，取消啦");
            }

        }
    };


    /**
     * JSBridge各模块类型
     *
     * @param clientID
     * @param groupID
     * @param moduleType
     * @param eventInterface
     */
    public XZJSBridgeApi(String clientID, String groupID, XZ_H5_MODULE_TYPE moduleType, IXZJSBridgeEventInterface eventInterface) {
        this.clientID = clientID;
        this.groupID = groupID;
        this.moduleType = moduleType;
        this.eventInterface = eventInterface;
        // Both receivers stay registered from here until onDestroy, so every instance must be
        // paired with an onDestroy call.
        registerReceiver();
        registerBonusAddUserReceiver();
    }

    public void setMemberList(ArrayList<OrgStrMemberItem> memberList) {
        // Stores the caller's list reference as-is. Only the SELECT_MEMBER_NEW result reads it,
        // and only when the cache lookup yields no members.
        this.memberList = memberList;
    }

    /**
     * 异步ajax请求
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void onAjaxRequest(Object object, final CompletionHandler handler) {
        // The bridge delivers the payload as Object. It is cast to JSONObject and passed
        // unchanged, together with the raw handler, to the shared ajax helper, which owns the
        // request and its completion.
        JSONObject jsonObject = (JSONObject) object;
        XZJSAjaxRequestHandler.onAjaxRequest(jsonObject, handler);
    }

    /**
     * 页面初始数据
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void basicData(final Object object, final CompletionHandler<JSONObject> handler) {
        // Posted so that eventInterface.basicData runs on the UI handler's thread; the event
        // interface answers the page later through the handler it receives.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventInterface != null) {
                    eventInterface.basicData(handler);
                }
            }
        });
    }

    /**
     * 设置页标题
     *
     * @param
     * @throws JSONException
     */
    @JavascriptInterface
    public String headerControl(final Object msg) throws JSONException {
        // The method returns "" straight away, before the posted header update has run. The page
        // therefore cannot assume the header has changed when the call returns.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventInterface != null) {
                    JSONObject jsonObject = (JSONObject) msg;
                    // jsonObject2Map gives null for an empty payload, and that null is passed
                    // through to headerControl unchanged.
                    HashMap hashMap = jsonObject2Map(jsonObject);
                    eventInterface.headerControl(hashMap);
                }
            }
        });
        return "";
    }

    /**
     * appToast
     *
     * @param msg
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String runToast(final Object msg) throws JSONException {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the "content" key. If the payload is empty or the value is not a
                    // String, the cast or lookup throws inside the try, only the stack trace is
                    // printed, and no toast appears.
                    JSONObject jsonObject = (JSONObject) msg;
                    HashMap hashMap = jsonObject2Map(jsonObject);
                    String content = (String) hashMap.get("content");
                    ToastUtils.showShort(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return "";
    }

    /**
     * getNowTime
     *
     * @param
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public JSONObject getNowTime(Object object) throws JSONException {
        JSONObject ret = new JSONObject();
        try {
            // "dTimeStamp" is an offset in milliseconds kept in preferences and added to the
            // device clock. For example, an offset of 3,000 with a clock of 1,000,000 gives
            // 1,003,000. An offset of 0 takes the first branch, which gives the same plain clock
            // value the sum would.
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            long targetNowTime = 0;
            if (dTimeStamp == 0) {
                targetNowTime = System.currentTimeMillis();
            } else {
                targetNowTime = dTimeStamp + System.currentTimeMillis();
            }
            ret.put("nowTime", targetNowTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 获取图片路径
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void getPicture(Object object, final CompletionHandler<JSONObject> handler) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventInterface != null) {
                    JSONObject jsonObject = (JSONObject) object;
                    HashMap hashMap = jsonObject2Map(jsonObject);
                    // Stored before a source is chosen. Camera and gallery results later complete
                    // it through uploadImageAndCallback. The snapshot picker's request code only
                    // logs in onActivityResult and does not reach this handler.
                    passPicHandler = handler;
                    String choose = "";
                    String selectType = "";
                    // Both keys are read in one try. If "choose" is missing, "selectType" is never
                    // read, choose stays "" and maxNum keeps its default of 9.
                    try {
                        choose = hashMap.get("choose").toString();
                        selectType = hashMap.get("selectType").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The default limit is nine pictures. A non-empty selectType such as "3"
                    // replaces it, so the camera or gallery accepts at most three.
                    int maxNum = 9;
                    if (ObjectUtils.isNotEmpty(selectType)) {
                        maxNum = Integer.valueOf(selectType);
                    }
                    // Converts the page's module to the numeric code the snapshot picker expects;
                    // see transModuleType for the mapping.
                    int type = transModuleType(moduleType);
                    final int finalMaxNum = maxNum;
                    ArrayList<Integer> chooseList = new ArrayList<>();
                    try {
                        // choose is JSON array text such as "[0,2]". Each element is cast to
                        // Integer, so entries are expected as whole numbers. Text that does not
                        // parse, including the empty default, leaves chooseList empty.
                        JSONArray jsonArray = new JSONArray(choose);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            chooseList.add((Integer) jsonArray.get(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With exactly one source the picker opens directly and no dialog appears; for
                    // example, "[2]" goes straight to the gallery with the finalMaxNum limit. Any
                    // other count, including zero, falls through to the chooser dialog.
                    if (chooseList.size() == 1) {   //0 - 相机 , 1 - 快照 , 2 - 相册
                        if (chooseList.contains(0)) {
                            // The camera returns file paths through this callback rather than
                            // through onActivityResult, so the upload starts here.
                            GQCameraManager.getInstance().show((Activity) eventInterface, finalMaxNum, new GQCameraManager.TakePhotoCompleteCallBack() {
                                @Override
                                public void onResult(ArrayList<String> strings) {
                                    uploadImageAndCallback(strings);
                                }
                            });
                        } else if (chooseList.contains(1)) {
                            Intent intent = new Intent();
                            intent.putExtra("moduleType", type);
                            intent.putExtra("isFromJS", true);
                            intent.putExtra("groupID", groupID);
                            intent.setClass((Activity) eventInterface, SnapShotModulePicChooseActivity.class);
                            ((Activity) eventInterface).startActivityForResult(intent, JSMethodName.REQUEST_CODE_FOLLOWPHOTOGRAPH_GALLERY);
                        } else if (chooseList.contains(2)) {
                            // Gallery picks come back through onActivityResult under
                            // IMAGE_GET_PICTURE_CODE. That method reads them from the
                            // "select_result" extra and uploads them.
                            ImageSelectorHelper.getInstance(((Activity) eventInterface)).executeMultiImage(finalMaxNum, null, JSMethodName.IMAGE_GET_PICTURE_CODE, "", false);
                        }
                    } else {
                        // Chooser dialog sized to 70% of screen width (1080 px becomes 756 px)
                        // with a 0.4 dim. Only the rows for sources listed in choose are shown, so
                        // an empty list leaves just the cancel row.
                        final InputDialog dialog = new InputDialog((Activity) eventInterface, R.layout.dialog_select_picture);
                        dialog.show();
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
                        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        params.dimAmount = .4f;
                        dialog.getWindow().setAttributes(params);
                        int scr_widht = ScreenUtils.getScreenWidth((Activity) eventInterface);
                        int lth_width = (int) (scr_widht * 0.7);
                        dialog.getWindow().setLayout(lth_width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        LinearLayout llytSnapshot = (LinearLayout) dialog.findViewById(R.id.llyt_snapshot);
                        LinearLayout llytGallery = (LinearLayout) dialog.findViewById(R.id.llyt_gallery);
                        LinearLayout llytCamera = (LinearLayout) dialog.findViewById(R.id.llyt_camera);
                        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                        if (chooseList.contains(0)) {
                            llytCamera.setVisibility(View.VISIBLE);
                            TextView tvCamera = (TextView) dialog.findViewById(R.id.tv_camera);
                            tvCamera.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    GQCameraManager.getInstance().show((Activity) eventInterface, finalMaxNum, new GQCameraManager.TakePhotoCompleteCallBack() {
                                        @Override
                                        public void onResult(ArrayList<String> strings) {
                                            uploadImageAndCallback(strings);
                                        }
                                    });
                                }
                            });
                        } else {
                            llytCamera.setVisibility(View.GONE);
                        }
                        if (chooseList.contains(1)) {
                            llytSnapshot.setVisibility(View.VISIBLE);
                            TextView tvSnapshot = (TextView) dialog.findViewById(R.id.tv_snapshot);
                            tvSnapshot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("moduleType", type);
                                    intent.putExtra("isFromJS", true);
                                    intent.putExtra("groupID", groupID);
                                    intent.setClass((Activity) eventInterface, SnapShotModulePicChooseActivity.class);
                                    ((Activity) eventInterface).startActivityForResult(intent, JSMethodName.REQUEST_CODE_FOLLOWPHOTOGRAPH_GALLERY);
                                }
                            });
                        } else {
                            llytSnapshot.setVisibility(View.GONE);
                        }
                        if (chooseList.contains(2)) {
                            llytGallery.setVisibility(View.VISIBLE);
                            TextView tvGallery = (TextView) dialog.findViewById(R.id.tv_gallery);
                            tvGallery.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    ImageSelectorHelper.getInstance(((Activity) eventInterface)).executeMultiImage(finalMaxNum, null, JSMethodName.IMAGE_GET_PICTURE_CODE, "", false);
                                }
                            });
                        } else {
                            llytGallery.setVisibility(View.GONE);
                        }

                        // Cancel only dismisses the dialog. passPicHandler stays set until the
                        // next getPicture call replaces it.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 预览图片
     *
     * @param
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String preview(Object object) throws JSONException {
        try {
            // Expects "index" and "imgArr", where imgArr is JSON array text of image addresses.
            // PhotoActivity opens on that position; for example, index 1 with ["a","b"] opens on
            // "b". Only JSONException is caught here.
            JSONObject jsonObject = (JSONObject) object;
            HashMap hashMap = jsonObject2Map(jsonObject);
            int index = Integer.valueOf(hashMap.get("index").toString());
            String imgArr = hashMap.get("imgArr").toString();
            ArrayList<String> imgArrList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(imgArr);
            for (int i = 0; i < jsonArray.length(); i++) {
                imgArrList.add(jsonArray.get(i).toString());
            }
            Intent intent = new Intent();
            intent.putExtra("list", imgArrList);
            intent.putExtra("pos", index);
            intent.setClass((Activity) eventInterface, PhotoActivity.class);
            ((Activity) eventInterface).startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 原图预览
     *
     * @param
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String screenPreview(Object object) throws JSONException {
        // Opens one image full screen from "imgUrl". Unlike preview, nothing here is wrapped in a
        // try, so the payload must contain the key.
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        String imgUrl = hashMap.get("imgUrl").toString();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        IntentUtils.showActivity((Activity) eventInterface, WebViewPhotoActivity.class, bundle);
        return "";
    }

    /**
     * @param msg
     */
    @JavascriptInterface
    public void share(final Object msg, final CompletionHandler<JSONObject> handler) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The handler is stored before branching. The "com.union.share.message.result"
                // broadcast completes it, and in the bonus sheet so does onClick's delayed task.
                shareHandler = handler;
                JSONObject jsonObject = (JSONObject) msg;
                HashMap hashMap = jsonObject2Map(jsonObject);
                Bundle bundle = new Bundle();
                String type = hashMap.get("type").toString();
                String data = hashMap.get("data").toString();
                // Dispatches on "type". "helpSystem" opens the generic share sheet, "userLevel"
                // opens the member picker with the current client passed in, "bonus" builds the
                // bonus share sheet below, and any other value goes straight to the forward picker
                // with the type and data attached.
                if (type.equals("helpSystem")) {
                    showShareDialog(type, data);
                } else if (type.equals("userLevel")) {
                    ArrayList<String> clientList = new ArrayList<>();
                    clientList.add(clientID);
                    // Picker settings are stored in SelectMemberManage before
                    // SelectMemberFromGroupActivity starts, and the type and share data travel in
                    // the bundle.
                    SelectMemberManage.setJumpSelectMemberData(clientID, groupID, 0, 0, false,
                            true, false, 5, "", "选择管理员", true, 1,
                            new ArrayList<String>(), new ArrayList<String>(), clientList);
                    bundle.putString("type", type);
                    bundle.putString("shareDataStr", data);
                    IntentUtils.showActivity((Activity) eventInterface, SelectMemberFromGroupActivity.class, bundle);
                } else if (type.equals("bonus")) {
                    // shareType is a string of digit codes tested with contains, so each digit
                    // switches on one row. For example, "023" shows the in-app, WeChat and QQ rows
                    // and hides SMS. The codes are listed in the note on this line.
                    String shareType = hashMap.get("shareType").toString(); //0:webViewUrl(brivirel) 2:chatFriend 3:qqFriend 4:sms
                    // Parsed before the sheet is built, because onClick reads this bean's fields
                    // when a row is tapped.
                    shareBonusBean = GsonUtils.parseJson(data, SubBonusShareBean.class);
                    // Kept in a field so that onClick and the in-app row can dismiss it later.
                    mShareDialog = new Dialog((Activity) eventInterface, R.style.ShareDialog);
                    LayoutInflater inflater = LayoutInflater.from((Activity) eventInterface);
                    LinearLayout shareLayoutDialog = (LinearLayout) inflater.inflate(
                            R.layout.layout_invite_friends_dialog, null);
                    TextView chatWechatTxt = shareLayoutDialog
                            .findViewById(R.id.tv_share_chat_friend);
                    if (shareType.contains("2")) {
                        chatWechatTxt.setOnClickListener(XZJSBridgeApi.this);
                    } else {
                        chatWechatTxt.setVisibility(View.GONE);
                    }

                    TextView chatQQTxt = shareLayoutDialog
                            .findViewById(R.id.tv_share_qq_friend);
                    if (shareType.contains("3")) {
                        chatQQTxt.setOnClickListener(XZJSBridgeApi.this);
                    } else {
                        chatQQTxt.setVisibility(View.GONE);
                    }

                    TextView tvShareChatFriend = shareLayoutDialog
                            .findViewById(R.id.tv_share_brivirel);
                    if (shareType.contains("0")) {
                        // The in-app row uses an inline listener because it forwards through the
                        // member picker, the same way the final else branch does, instead of going
                        // to onClick.
                        tvShareChatFriend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mShareDialog.dismiss();
                                SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                                forwardInfo.moduleType = type;
                                forwardInfo.shareDataStr = data;
                                String clientID = UserInstance.getInstance().getNowLoginClientIDStr();
                                SelectMemberBaseActivity.callActivityForForwardOrShared((Activity) eventInterface, clientID, 2, forwardInfo);
                            }
                        });
                    } else {
                        tvShareChatFriend.setVisibility(View.GONE);
                    }

                    TextView smsTxt = shareLayoutDialog.findViewById(R.id.tv_share_sms);
                    if (shareType.contains("4")) {
                        smsTxt.setOnClickListener(XZJSBridgeApi.this);
                    } else {
                        smsTxt.setVisibility(View.GONE);
                    }
                    TextView cancleTxt = shareLayoutDialog.findViewById(R.id.tv_cancel_share);
                    // Cancel is always shown and handled by onClick, which only dismisses;
                    // shareHandler stays set.
                    cancleTxt.setOnClickListener(XZJSBridgeApi.this);
                    Window dialogWindow;
                    mShareDialog.setContentView(shareLayoutDialog);
                    dialogWindow = mShareDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
                    // Bottom sheet spanning the full display width. measure(0, 0) uses unspecified
                    // size specs, so the window height is the layout's natural height, and y = -20
                    // moves it from the bottom-gravity position.
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.x = 0;
                    lp.y = -20;
                    lp.width = ((Activity) eventInterface).getResources().getDisplayMetrics().widthPixels;
                    shareLayoutDialog.measure(0, 0);
                    lp.height = shareLayoutDialog.getMeasuredHeight();
                    lp.alpha = 1.0f;
                    dialogWindow.setAttributes(lp);
                    mShareDialog.show();
                } else {
                    SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                    forwardInfo.moduleType = type;
                    forwardInfo.shareDataStr = data;
                    String clientID = UserInstance.getInstance().getNowLoginClientIDStr();
                    SelectMemberBaseActivity.callActivityForForwardOrShared((Activity) eventInterface, clientID, 2, forwardInfo);
                }
            }
        });
    }

    /**
     * 必达 跳转创建页
     *
     * @param
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String willArrive(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        // The whole payload is serialized back to JSON and handed to the must-arrive create page
        // as-is. groupID and handlePath are also passed on their own and default to "" when
        // absent.
        String json = GsonUtils.toJson(hashMap);
        String groupID = "";
        if (hashMap.containsKey("groupID")) {
            groupID = hashMap.get("groupID").toString();
        }
        String handlePath = "";
        if (hashMap.containsKey("handlePath")) {
            handlePath = hashMap.get("handlePath").toString();
        }
        UIRouter.getInstance().openUri((Activity) eventInterface, RouteTableConstant.getJumpCreateMustArriveUri(CreateMustArriveActivity.FROM_TYPE_H5, json, false, groupID, handlePath), null);
        return "";
    }

    /**
     * 关闭页面
     *
     * @param
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String closeViews(Object object) throws JSONException {
        // Returns at once; the event interface decides how the web view is closed.
        if (eventInterface != null) {
            eventInterface.closeWebView();
        }
        return "";
    }

    /**
     * 邀请用户
     *
     * @param
     */
    @JavascriptInterface
    public void inviteUser(Object object, CompletionHandler<JSONObject> handler) {
        // Stored first. newAddPhoneContact completes it, reached either from the address-book
        // result in onActivityResult or from the manual-entry dialog.
        inviteUserHandler = handler;
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        // maxNum and choose are read on the calling thread and outside any try, so both keys must
        // be present. maxNum only limits the address-book picker.
        final int maxNum = Integer.valueOf(hashMap.get("maxNum").toString());
        String choose = hashMap.get("choose").toString();
        int type = transModuleType(moduleType);
        ArrayList<Integer> chooseList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(choose);
            for (int i = 0; i < jsonArray.length(); i++) {
                chooseList.add((Integer) jsonArray.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
        // Two or more sources show an action sheet. A single "[0]" opens the phone address book at
        // once and "[1]" the manual dialog. An empty list shows nothing and leaves the handler
        // pending.
        if (chooseList.size() > 1) {  //0 - 手机通讯录 , 1 - 手动输入
            new ActionSheetDialog((Activity) eventInterface)
                    .builder()
                    .setTitle(((Activity) eventInterface).getResources().getString(R.string.text_team_person), 15)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("从手机通讯录选择", ActionSheetDialog.SheetItemColor.Blue, 15,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    fromPhoneSelect(maxNum);
                                }
                            })
                    .addSheetItem("手动输入", ActionSheetDialog.SheetItemColor.Blue, 15,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    manualSetDialog();
                                }
                            }).show();
        } else {
            if (chooseList.contains(0)) {
                fromPhoneSelect(maxNum);
            }
            if (chooseList.contains(1)) {
                manualSetDialog();
            }
        }
            }
        });
    }


    /**
     * 保存红包分享短信模块携带的path，及ID
     *
     * @param
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String saveBonusModulePath(Object object) throws JSONException {
        String modulePath = "";
        String groupID = "";
        // Both keys are read in one try. If "modulePath" is missing, both values stay "" and the
        // else branch below stores the empty path.
        try {
            JSONObject jsonObject = (JSONObject) object;
            HashMap hashMap = jsonObject2Map(jsonObject);
            modulePath = hashMap.get("modulePath").toString();
            groupID = hashMap.get("groupID").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paths containing "urge" go to the must-arrive path store together with the group. All
        // other paths go to RedPacketsOpenManage. In both cases RedPacketsOpenManage receives the
        // group.
        if (modulePath.contains("urge")) {
            RedPacketsRuleManage.PlanMusetArriveModulePathManage.setModulePath(modulePath);
            RedPacketsRuleManage.PlanMusetArriveModulePathManage.setGroupID(groupID);
        } else {
            RedPacketsOpenManage.getInstance().setModulePath(modulePath);
        }
        RedPacketsOpenManage.getInstance().setGroupID(groupID);
        return "";
    }

    /**
     * 通知红包重新拉取各模块红包规则
     *
     * @param
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String refreshBonusRules(Object object) throws JSONException {
        // Starts a new fetch of the bonus rules and returns without waiting. Later rule checks,
        // such as isShowRedPackets in onActivityResult, see the new rules only once that fetch
        // finishes.
        RedPacketsRuleManage.getInstance().fetchRedPacketsRules();
        return "";
    }

    /**
     * 邀请用户入群 （红包）
     *
     * @param
     */
    @JavascriptInterface
    public void bonusAddUser(Object object, CompletionHandler<JSONObject> handler) {
        // Completed by any of three routes: a successful share through umShareListener, the
        // "com.union.bouns.add.user.result" broadcast, or the bonus branch of the forward result
        // in onActivityResult.
        bonusAddUserHandler = handler;
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        int type = 0;
        String groupID = "";
        String modulePath = "";
        try {
            // The note gives type 1 as inviting friends and 2 as inviting into a group. If parsing
            // fails, type stays 0, neither branch runs and the handler is left waiting.
            type = Integer.valueOf(hashMap.get("type").toString());
            if (hashMap.containsKey("groupID")) {
                groupID = hashMap.get("groupID").toString();
            }
            if (hashMap.containsKey("modulePath")) {
                modulePath = hashMap.get("modulePath").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saved before branching so the forward-result branch knows which group to invite into. It
        // may be "" here and filled in later by the single-group shortcut or the chooser's result.
        bounsShareGroupID = groupID;
        if (type == 1) {  //1.邀请好友 2.邀请组内
            IntentUtils.showActivityForResult((Activity) eventInterface, AddFriendsAty.class, REQUEST_CODE_ADD_CONTACT);
        } else if (type == 2) {
            // With no group given, the user's group list loads asynchronously behind a loading
            // dialog. Exactly one group skips the chooser and invites into that group. Zero or
            // several groups open ChooseGroupAty under REQUEST_CODE_ADD_CONTACT, whose result may
            // update bounsShareGroupID.
            if (ObjectUtils.isEmpty(groupID)) {
                String clientID = UserInstance.getInstance().getNowLoginClientIDStr();
                DialogTool.showLoadingDialog((Activity) eventInterface, "加载中...");
                final String finalModulePath = modulePath;
                XZSystemCache.getInstance().getAsyncGroupListCache(clientID, true, new XZSysCacheHandler<GroupList>() {
                    @Override
                    public void onResult(GroupList groupList) {
                        DialogTool.dismissLoadingDialog();
                        ChooseGroupAty.OpenNev nev = null;
                        if (groupList == null || groupList.getGroupList().size() <= 0) {
                            nev = ChooseGroupAty.ofNev().setGroupList(new ArrayList<>())
                                    .setFromType(1)
                                    .setModulePath(finalModulePath);
                            nev.start((Activity) eventInterface, REQUEST_CODE_ADD_CONTACT);
                            return;
                        }

                        if (groupList.getGroupList().size() == 1) {
                            GroupListItem item = groupList.getGroupList().get(0);
                            bounsShareGroupID=item.getGroupID();
                            RedPacketsJumpManage.getInstance().jumpToInviteMemberAddGroup((Activity) eventInterface, item.getGroupID(),finalModulePath, umShareListener);
                        } else {
                            nev = ChooseGroupAty.ofNev().setGroupList(new ArrayList<>())
                                    .setFromType(1)
                                    .setModulePath(finalModulePath);
                            nev.start((Activity) eventInterface, REQUEST_CODE_ADD_CONTACT);
                        }
                    }
                });
            } else {
                RedPacketsJumpManage.getInstance().jumpToInviteMemberAddGroup((Activity) eventInterface, groupID, modulePath, umShareListener);
            }
        }
    }

    /**
     * 跳转功能等级列表
     *
     * @param
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String doChooseModuleLevel(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        // All three values are read in one try, so a missing key leaves it and every later key as
        // "".
        String moduleName = "";
        String moduleCode = "";
        String groupID = "";
        try {
            moduleName = hashMap.get("moduleName").toString();
            moduleCode = hashMap.get("moduleCode").toString();
            groupID = hashMap.get("groupID").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the query for the level list page by plain concatenation. For example, moduleName
        // "Task", moduleCode "T1" and groupID "g1" end with
        // "&groupID=g1&moduleName=Task&moduleCode=T1", after the LEVEL module and FunLevelList
        // page values.
        String path = "?moduleType=" + XZ_H5_MODULE_TYPE.LEVEL.getValue()
                + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.FunLevelList.getValue()
                + "&groupID=" + groupID
                + "&moduleName=" + moduleName
                + "&moduleCode=" + moduleCode;
        UIRouter.getInstance().openUri((Activity) eventInterface, RouteTableConstant.getJumpHTMLAty(path), null);
        return "";
    }

    /**
     * 功能等级升级
     *
     * @param
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String doUpgradeImmediately(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        String conditionCode = "";
        try {
            conditionCode = hashMap.get("conditionCode").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //暂时去掉群升级功能
        if (conditionCode.equals("GROUP_LEVEL_VERIFIER")) {

        } else if (conditionCode.equals("GROUP_AUTH")) {  //进入身份认证
            String path = "?moduleType=" + XZ_H5_MODULE_TYPE.ATTEST.getValue()
                    + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.Main.getValue()
                    + "&groupID=" + groupID;
            UIRouter.getInstance().openUri((Activity) eventInterface, RouteTableConstant.getJumpHTMLAty(path), null);
        }

        return "";
    }

    /**
     * WEB调用选择时间控件
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void selectTime(Object object, final CompletionHandler<JSONObject> handler) {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        try {

            // The time manager shows the picker. Its callback returns start and end in
            // milliseconds, which reach the page as {"start":…, "end":…}. A null handler drops the
            // result silently.
            XZJSTimeManage.getInstance().handleSelectTimer((Activity) eventInterface, hashMap, new XZJSTimeManage.SelectTimeCallBack() {
                @Override
                public void selectTimeRelust(long startTime, long endTime) {
                    try {
                        if (handler != null) {
                            JSONObject object = new JSONObject();
                            object.put("start", startTime);
                            object.put("end", endTime);
                            handler.complete(object);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择成员
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void doChooseMember(Object object, final CompletionHandler<JSONObject> handler) {
        chooseMemberHandler = handler;
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        ArrayList<String> clientIDsList = new ArrayList<>();
        ArrayList<String> disableClientIDsList = new ArrayList<>();
        ArrayList<String> notSelectClientIDsList = new ArrayList<>();
        // groupID, type, maxNum, removeClientIDs, clientIDs and notSelectClientIDs are all read
        // outside the try, so every key must be present. Only notSelectClientIDs may be blank, in
        // which case it is skipped.
        final String groupID = hashMap.get("groupID").toString();
        final int type = Integer.valueOf(hashMap.get("type").toString());  //0:多选 1:单选
        final int max = Integer.valueOf(hashMap.get("maxNum").toString());
        // "removeClientIDs" fills clientIDsList and "clientIDs" fills disableClientIDsList. The
        // two lists go to setJumpSelectMemberData as its last and first list arguments,
        // respectively.
        String disableClientIDs = hashMap.get("removeClientIDs").toString();   //不展示clientIDS
        String selectedClientIDs = hashMap.get("clientIDs").toString();   //已选择cliengIds
        String notSelectClientIDs = hashMap.get("notSelectClientIDs").toString();
        try {
            JSONArray jsonArray = new JSONArray(disableClientIDs);
            for (int i = 0; i < jsonArray.length(); i++) {
                clientIDsList.add(jsonArray.get(i).toString());
            }
            JSONArray jsonArray1 = new JSONArray(selectedClientIDs);
            for (int i = 0; i < jsonArray1.length(); i++) {
                disableClientIDsList.add(jsonArray1.get(i).toString());
            }
            if (!ObjectUtils.isEmpty(notSelectClientIDs)) {
                JSONArray jsonArray2 = new JSONArray(notSelectClientIDs);
                for (int i = 0; i < jsonArray2.length(); i++) {
                    notSelectClientIDsList.add(jsonArray2.get(i).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page type 1 (single choice) becomes selectMember 0. Any other value, such as 0 for
        // multiple choice, becomes 1. doChooseDepartment uses the same mapping.
        int selectMember = 1;
        if (type == 1) {    //0 多选 1 单选
            selectMember = 0;
        }
        SelectMemberManage.setJumpSelectMemberData(clientID, groupID, groupID, selectMember, selectMember, false,
                false, false, 0, "", "",
                disableClientIDsList, notSelectClientIDsList, clientIDsList);
        // The limit and company type are stored in SelectMemberManage after the main data and
        // before launch. The SELECT_MEMBER_NEW branch of onActivityResult reads the chosen IDs
        // back and answers chooseMemberHandler.
        SelectMemberManage.setMaxNum(max);
        SelectMemberManage.setCompanyType(0);
        SelectProjectTeamBranchActivity.callActivity((Activity) eventInterface, SELECT_MEMBER_NEW);
    }

    /**
     * 选择部门
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void doChooseDepartment(Object object, final CompletionHandler<JSONObject> handler) {
        chooseDepHandler = handler;
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        Map<String, SubDepListBean> subDepClientInfo = new HashMap<>();
        String groupID = hashMap.get("groupID").toString();
        int type = Integer.valueOf(hashMap.get("type").toString());
        int max = Integer.valueOf(hashMap.get("maxNum").toString());
        String depIDs = hashMap.get("depIDs").toString();  //已选择部门集合
        try {
            // Each element of depIDs is parsed by Gson into a map and keyed by its "depID", so a
            // repeated depID keeps the last entry. A bad element ends the loop there but keeps the
            // entries already added.
            JSONArray jsonArray = new JSONArray(depIDs);
            for (int i = 0; i < jsonArray.length(); i++) {
                HashMap hashMap1 = GsonUtils.parseJson(jsonArray.get(i).toString(), HashMap.class);
                SubDepListBean subDepListBean = new SubDepListBean();
                subDepListBean.setDepID((String) hashMap1.get("depID"));
                subDepListBean.setDepName((String) hashMap1.get("depName"));
                subDepClientInfo.put((String) hashMap1.get("depID"), subDepListBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int selectMember = 1;
        if (type == 1) {    //0 多选 1 单选
            selectMember = 0;
        }
        // The already-chosen departments are passed as the starting selection. The result returns
        // under SELECT_DEP_NEW and is turned into the page's depList there.
        BatchBranchChooseActivity.callActivity((Activity) eventInterface, subDepClientInfo, "", groupID, UserInstance.getInstance().getNowLoginClientIDStr(),
                "", -1, -1,
                0, selectMember, max, false, false, false, SELECT_DEP_NEW);
    }

    /**
     * 保存缓存(H5)
     * clientID + groupID + moduleType，存储 H5缓存
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void saveCache(Object object, final CompletionHandler<JSONObject> handler) {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        String clientID = "";
        String groupID = "";
        String moduleType = "";
        String value = "";
        try {
            // A missing key leaves it and every later field as "", because the reads share one
            // try.
            clientID = hashMap.get("clientID").toString();
            groupID = hashMap.get("groupID").toString();
            moduleType = hashMap.get("moduleType").toString();
            value = hashMap.get("value").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The storage key is the three strings joined with no separator; for example, "c1", "g2"
        // and "7" give "c1g27". takeCache must build the key the same way to read the value back.
        SettingPrefUtil.setH5Data(clientID + groupID + moduleType, value);
    }

    /**
     * 取出缓存(H5)
     *
     * @param object
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String takeCache(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        String clientID = "";
        String groupID = "";
        String moduleType = "";
        try {
            // Mirrors saveCache's key construction exactly, so a value saved with the same
            // clientID, groupID and moduleType is found again.
            clientID = hashMap.get("clientID").toString();
            groupID = hashMap.get("groupID").toString();
            moduleType = hashMap.get("moduleType").toString();
        } catch (Exception e) {
        }
        return SettingPrefUtil.getH5Data(clientID + groupID + moduleType);
    }

    /**
     * 取出权限(NATIVE)
     *
     * @param object
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String fetchGroupPermission(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        String groupID = "";
        try {
            groupID = hashMap.get("groupID").toString();
        } catch (Exception e) {
        }
        // Returns the group's permission object serialized as a JSON string, which the page parses
        // itself.
        String reuslt = GsonUtils.toJson(GroupPermissionManager.getInstance().fetchPermissionWithGroupID(groupID));
        return reuslt;
    }

    /**
     * 跳转到NH5其他模块
     *
     * @param object
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String toOtherModule(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        Map<String, Object> paramMap = new HashMap<>();
        String groupID = "";
        int moduleType = 0;
        try {
            groupID = hashMap.get("groupID").toString();
            moduleType = Integer.valueOf(hashMap.get("moduleType").toString());
            // Gson turns the "data" object into a Map in which every JSON number becomes a Double.
            // If any read fails, paramMap keeps its empty start value and moduleType stays 0.
            paramMap = GsonUtils.parseJson(hashMap.get("data").toString(), Map.class);
        } catch (Exception e) {
        }

        // Appends each data entry as a query pair. Doubles are cut to int, so 2.0 prints as "2"
        // and 2.7 also prints as "2". For example, moduleType 7, groupID "g1" and data
        // {"pageType":2} give "?moduleType=7&groupID=g1&pageType=2".
        String jumpPath = "?moduleType=" + moduleType + "&groupID=" + groupID;
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            String keyName = entry.getKey();
            Object keyValue = entry.getValue();
            if (keyValue instanceof Double) {
                keyValue = ((Double) keyValue).intValue();
            }
            jumpPath += "&" + keyName + "=" + keyValue;
        }
        UIRouter.getInstance().openUri((Activity) eventInterface, RouteTableConstant.getJumpHTMLAty(jumpPath), null);
        return "";
    }

    /**
     * 播放视频
     *
     * @param object
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String playVideo(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);

        String url = "";
        try {
            url = hashMap.get("url").toString();
        } catch (Exception e) {

        }
        // The MIME type comes from the URL's extension; for example, "clip.mp4" gives "mp4" and
        // then "video/mp4". An unknown extension gives a null type, and the ACTION_VIEW intent is
        // then resolved on the URI alone.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimeType);
        ((Activity) eventInterface).startActivity(intent);
        return "";
    }

    /**
     * 保存用户操作数据
     *
     * @param object
     * @return
     * @throws JSONException
     */
    @JavascriptInterface
    public String saveUserOperateData(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);

        // Same server-time offset as getNowTime, added directly; an offset of 0 simply leaves the
        // clock value unchanged.
        long currentTimer = DateUtils.getTimeInMillis();
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        currentTimer += dTimeStamp;
        DeviceInfoBean deviceInfoBean = DeviceInfoManage.getInstance().getDeviceInfo();

        ArrayList<HashMap> dataList = new ArrayList<>();
        // "dataList" must be a JSON array. jsonObject2Map keeps nested values as org.json objects,
        // so the cast works, and each element is read back as a string and parsed into a map by
        // Gson.
        JSONArray jsonArray = (JSONArray) hashMap.get("dataList");
        for (int i = 0; i < jsonArray.length(); i++) {
            HashMap dataHashMap = GsonUtils.parseJson(jsonArray.getString(i), HashMap.class);
            dataList.add(dataHashMap);
        }

        // Each record gets the page-level clientID and groupID, one shared start time, fromType 0,
        // agentType 1 and the device info. It is then serialized and parsed into
        // XZDataStatisticsModel, so only fields that model declares are saved.
        for (HashMap iHashMap : dataList) {
            iHashMap.put("clientID", hashMap.get("clientID"));
            iHashMap.put("groupID", hashMap.get("groupID"));
            iHashMap.put("startTime", currentTimer);
            iHashMap.put("fromType", 0);
            iHashMap.put("agentType", 1);
            iHashMap.put("deviceType", deviceInfoBean.getDeviceInfo());
            String dataListStr = GsonUtils.toJson(iHashMap);
            XZDataStatisticsModel xzDataStatisticsModel = GsonUtils.parseJson(dataListStr, XZDataStatisticsModel.class);
            XZUserDataStatisticsManage.getInstance().saveUserData(xzDataStatisticsModel);
        }

        return "";
    }

    /**
     * 添加缓存
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void addCache(Object object, final CompletionHandler<JSONObject> handler) {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        String key = "";
        String value = "";
        try {
            // A missing "value" leaves it as "", so the key is stored with an empty value.
            key = hashMap.get("key").toString();
            value = hashMap.get("value").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferencesUtils.putString((Activity) eventInterface, key, value);
    }

    /**
     * 删除缓存
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void deleteCache(Object object, final CompletionHandler<JSONObject> handler) {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        String key = "";
        try {
            key = hashMap.get("key").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deletion writes "" rather than removing the entry, so a later selectCache returns ""
        // just as it does for a key that was never set.
        PreferencesUtils.putString((Activity) eventInterface, key, "");
        JSONObject ret = new JSONObject();
        if (handler != null) {
            handler.complete(ret);
        }
    }

    /**
     * 查询缓存
     *
     * @param object
     * @return
     */
    @JavascriptInterface
    public String selectCache(Object object) throws JSONException {
        JSONObject jsonObject = (JSONObject) object;
        HashMap hashMap = jsonObject2Map(jsonObject);
        String key = "";
        try {
            key = hashMap.get("key").toString();
        } catch (Exception e) {
        }
        // A null from preferences becomes "", so the page always gets a string back.
        String result = PreferencesUtils.getString((Activity) eventInterface, key);
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * 返回结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must forward its results here. A non-OK result returns without touching any
        // handler, so a cancelled picker leaves the page's call pending until the next request of
        // that kind replaces it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            // The three image request codes share one path. The loading dialog shown below is
            // dismissed by uploadImageAndCallback's success or failure callback.
            if (requestCode == JSMethodName.IMAGE_SELECT_CODE
                    || requestCode == JSMethodName.IMAGE_GET_PICTURE_CODE
                    || requestCode == JSMethodName.IMAGE_ONLY_SELECT_CODE) {
                if (data == null) {
                    return;
                }
                if (eventInterface == null) {
                    return;
                }
                DialogTool.showLoadingDialog((Activity) eventInterface, "加载中...", true);
                Bundle bundle = data.getExtras();
                // "select_result" holds the local paths chosen in the image selector; the whole
                // list goes to the uploader.
                ArrayList<String> picList = bundle.getStringArrayList("select_result");
                if (picList == null) {
                    return;
                }
                for (String pic : picList) {
                    if (pic == null) {
                        continue;
                    }
                    PicItem picItem = new PicItem(System.currentTimeMillis(), pic, pic);
                    List<PicItem> tempPicList = new ArrayList<>();
                    if (tempPicList.size() < 9) {
                        tempPicList.add(0, picItem);
                    }
                }
                uploadImageAndCallback(picList);
            } else if (requestCode == JSMethodName.REQUEST_CODE_FOLLOWPHOTOGRAPH_GALLERY) {
                XLog.d("选择图片");
            } else if (requestCode == Constant.SELECT_CALENDAR_REQUEST_CODE) {
                JSJsonBean jsJsonBean = (JSJsonBean) data.getSerializableExtra("JSJsonBean");
                long startTime = jsJsonBean.getStartTime();
                long endTime = jsJsonBean.getEndTime();
                int calendarType = jsJsonBean.getCalendarType();
                JSONObject calendarObject = new JSONObject();
                try {
                    calendarObject.put("calendarType", calendarType);
                    calendarObject.put("startTime", startTime);
                    calendarObject.put("endTime", endTime);
                } catch (JSONException e) {
                    XLog.e("日历弹窗调取异常");
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_ADD_CONTACT) {
                try {
                    // Only a non-null "groupID" from the group chooser replaces bounsShareGroupID;
                    // otherwise the value saved by bonusAddUser stays.
                    String groupID = data.getExtras().getString("groupID");
                    if (groupID != null) {
                        this.bounsShareGroupID = groupID;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 12301) {
                // Handles the forward picker's result. The chosen targets come from
                // MessageForwardHelper, and an empty list returns before any dialog appears. The
                // bonus-rule check then picks between a bonus invite, which carries an invite
                // link, and a plain group invite.
                String clientID = UserInstance.getInstance().getNowLoginClientIDStr();
                ArrayList<ForwardBean> forwardList = MessageForwardHelper.getInstance().convertForwardToList(2);
                if (forwardList == null || forwardList.size() <= 0) {
                    return;
                }
                final String shareName = UserInstance.getInstance().getNowUserName();
                DialogTool.showLoadingDialog((Activity) eventInterface, "加载中...", true);
                // A rule result of 0 selects the bonus variant. The rule is checked against this
                // instance's groupID field, while the messages target bounsShareGroupID.
                boolean isShowRedPackets = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH, groupID) == 0;
                if (isShowRedPackets) {
                    RedPacketsManage.getInstance().fetchInviteLink(bounsShareGroupID, 4, 2, (isSuccess, inviteLinkRepBean) -> {
                        DialogTool.dismissLoadingDialog();
                        // Uses the fetched invite link when the fetch succeeds and returns a bean;
                        // otherwise it falls back to a fixed address.
                        final String shareURL = isSuccess && inviteLinkRepBean != null
                                ? inviteLinkRepBean.getInviteLink()
                                : "https://www.app.example";
                        // The group name comes from the cache. A null item sends nothing and
                        // leaves bonusAddUserHandler pending.
                        XZSystemCache.getInstance().getAsyncGroupCache(bounsShareGroupID, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
                            @Override
                            public void onResult(ProjectDepartmentItem item) {
                                DialogTool.dismissLoadingDialog();
                                if (item != null) {
                                    String content = shareName + "邀请你进项目领红包";
                                    String addContent = shareName + "邀请你加入" + item.getGroupName() + "领红包";
                                    for (ForwardBean forwardBean : forwardList) {
                                        SubMsgOrgStrProjectDepartmentBean.Builder bean = new SubMsgOrgStrProjectDepartmentBean.Builder()
                                                .withClientID(clientID)
                                                .withGroupID(bounsShareGroupID)
                                                .withContent(content)
                                                .withAddContent(addContent)
                                                .withInviteUserID(forwardBean.getForwardToId())
                                                .withFromID(clientID)
                                                .withFromName(shareName)
                                                .withShareURL(shareURL)
                                                .withShareHeaderImg("");
                                        // The forward target's type string is converted with
                                        // valueOf, so it must match an XZ_MSG_BTYPE constant name
                                        // exactly.
                                        XZ_MSG_BTYPE btype = XZ_MSG_BTYPE.valueOf(forwardBean.getForwardingToType());
                                        XZSession session = new XZSession(forwardBean.getForwardToId(), btype);
                                        XZMessageForWardHelper.getInstance().sendInviteMemberShareMessage(session, XZ_MSG_TYPE.GROUP_INVITE_JOIN_BONUS, bean.build());
                                    }
                                    DialogTool.dismissLoadingDialog();
                                    ToastUtils.showShort("已发送");
                                    try {
                                        JSONObject object = new JSONObject();
                                        object.put("success", 1);
                                        if (bonusAddUserHandler != null) {
                                            // Only the bonus variant answers the page. The plain
                                            // invite branch below sends messages and toasts but
                                            // leaves bonusAddUserHandler untouched.
                                            bonusAddUserHandler.complete(object);
                                            bonusAddUserHandler = null;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    });
                } else {
                    XZSystemCache.getInstance().getAsyncGroupCache(bounsShareGroupID, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
                        @Override
                        public void onResult(ProjectDepartmentItem item) {
                            DialogTool.dismissLoadingDialog();
                            if (item != null) {
                                String content = shareName + "邀请你加入" + item.getGroupName();
                                for (ForwardBean forwardBean : forwardList) {
                                    SubMsgOrgStrProjectDepartmentBean.Builder bean = new SubMsgOrgStrProjectDepartmentBean.Builder()
                                            .withClientID(clientID)
                                            .withGroupID(bounsShareGroupID)
                                            .withContent(content)
                                            .withInviteUserID(forwardBean.getForwardToId())
                                            .withFromID(clientID)
                                            .withFromName(shareName);
                                    XZ_MSG_BTYPE btype = XZ_MSG_BTYPE.valueOf(forwardBean.getForwardingToType());
                                    XZSession session = new XZSession(forwardBean.getForwardToId(), btype);
                                    XZMessageForWardHelper.getInstance().sendInviteMemberShareMessage(session, XZ_MSG_TYPE.GROUP_INVITE_JOIN, bean.build());
                                }
                                DialogTool.dismissLoadingDialog();
                                ToastUtils.showShort("已发送");
                            }
                        }
                    });
                }
            } else if (requestCode == SELECT_MEMBER_NEW) {
                // The chosen IDs are read from SelectMemberManage, and names and images are looked
                // up in the member cache of this instance's groupID.
                final ArrayList<String> selectIDS = SelectMemberManage.getMemberSelectedIDList();
                XZSystemCache.getInstance().getAsyncGroupMemberCache(groupID, true, new XZSysCacheHandler<GroupMemberList>() {
                    @Override
                    public void onResult(GroupMemberList memberListBean) {
                        try {
                            // Starts from the list given to setMemberList and switches to the
                            // cached list when the cache returns one.
                            ArrayList<OrgStrMemberItem> orgStrMemberItemArrayList = memberList;
                            if (memberListBean != null && memberListBean.getMemberList() != null) {
                                orgStrMemberItemArrayList = memberListBean.getMemberList();
                            }
                            JSONObject object = new JSONObject();
                            JSONArray jsonArray = new JSONArray();
                            // Output follows the selection order, and IDs with no matching member
                            // are dropped. For example, a selection [u2, u1] with both members
                            // present gives u2 first, then u1.
                            for (String id : selectIDS) {
                                for (OrgStrMemberItem member : orgStrMemberItemArrayList) {
                                    if (id.equals(member.getClientID())) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("userName", member.getUserName());
                                        jsonObject.put("userID", id);
                                        jsonObject.put("userImg", member.getImg());
                                        jsonArray.put(jsonObject);
                                    }
                                }
                            }
                            object.put("userList", jsonArray);
                            if (chooseMemberHandler != null) {
                                chooseMemberHandler.complete(object);
                                chooseMemberHandler = null;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (requestCode == SELECT_DEP_NEW) {
                // The picker returns a HashMap in the "data" extra. Iterating its keys means the
                // depList order follows the map, not the order in which departments were chosen.
                HashMap<String, SubDepListBean> returnDepHasMap = (HashMap<String, SubDepListBean>) data.getSerializableExtra("data");
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    for (String key : returnDepHasMap.keySet()) {
                        SubDepListBean value = returnDepHasMap.get(key);
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("depID", value.getDepID());
                        jsonObject1.put("depName", value.getDepName());
                        jsonArray.put(jsonObject1);
                    }
                    jsonObject.put("depList", jsonArray);

                    if (chooseDepHandler != null) {
                        chooseDepHandler.complete(jsonObject);
                        chooseDepHandler = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == REQUEST_CODE_ADD_ADDRESSBOOK_CONTACT) {
                List<AddressbookListBean> contacterList = SelectAddressBookActivity.ofNev((Activity) eventInterface).ofResultList(data);
                // Iterates backwards so that remove(i) never shifts an entry not yet visited.
                for (int i = contacterList.size() - 1; i >= 0; i--) {
                    AddressbookListBean itemBean = contacterList.get(i);
                    // Strips spaces, hyphens, asterisks, hashes and slashes; for example, "123-456
                    // 78" becomes "12345678". An entry equal to the logged-in name is dropped so
                    // the user cannot invite themselves.
                    String phoneNumStr = itemBean.getFriendPhoneNum().replace(" ", "").replace("-", "").replace("*", "").replace("#", "").replace("/", "");
                    if (UserInstance.getInstance().getNowLoginName().equals(phoneNumStr)) {
                        contacterList.remove(i);
                    }
                    itemBean.setFriendPhoneNum(phoneNumStr);
                }
                // If every entry was filtered out, nothing is sent and inviteUserHandler stays
                // pending.
                if (contacterList.size() > 0) {
                    newAddPhoneContact(contacterList);
                }
            } else {
                XLog.d("请求码错误 " + String.valueOf(requestCode));
            }
        }
    }

    /**
     * 上传图片处理
     */
    private void uploadImageAndCallback(ArrayList<String> strings) {
        // On success the page receives {"pictureList":[{"url":…, "path":""}]}, with an empty array
        // for a null or empty result. On failure it gets a toast and an empty object, so the page
        // can tell failure by the missing key. Both paths dismiss the loading dialog and clear
        // passPicHandler.
        new UploadImageHelper((Activity) eventInterface).uploadImage(strings, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> strings) {
                DialogTool.dismissLoadingDialog();
                try {
                    JSONObject object = new JSONObject();
                    JSONArray arr = new JSONArray();
                    if (strings != null && strings.size() > 0) {
                        for (String url : strings) {
                            JSONObject json = new JSONObject();
                            json.put("url", url);
                            json.put("path", "");
                            arr.put(json);
                        }
                    }
                    object.put("pictureList", arr);
                    if (passPicHandler != null) {
                        passPicHandler.complete(object);
                        passPicHandler = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                DialogTool.dismissLoadingDialog();
                ToastUtils.showShort("上传失败");
                if (passPicHandler != null) {
                    passPicHandler.complete(new JSONObject());
                    passPicHandler = null;
                }
            }
        });
    }

    /**
     * JSONObject转换成Map集合
     *
     * @param jsonObject
     * @return
     */
    private HashMap jsonObject2Map(JSONObject jsonObject) {
        // Returns null for a null or empty object. Values are stored exactly as JSONObject.get
        // returns them, so nested arrays and objects stay org.json types. That is why callers use
        // toString and parse again, or cast to JSONArray.
        HashMap hashMap = null;
        if (jsonObject != null) {
            try {
                if (jsonObject.length() > 0) {
                    hashMap = new HashMap<>();
                }
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    hashMap.put(key, jsonObject.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hashMap;
    }

    /**
     * H5旧版本map转换成对应类型
     *
     * @param moduleType
     * @return
     */
    private int transModuleType(XZ_H5_MODULE_TYPE moduleType) {
        // Any module not listed keeps the default 6; for example, SAFETY gives 1 and an unlisted
        // module gives 6. The value 2 is never produced here.
        int type = 6;
        switch (moduleType) {
            case QUALITY:
                type = 0;
                break;
            case SAFETY:
                type = 1;
                break;
            case CONSTRUCTION_LOG:
                type = 3;
                break;
            case DEVICE:
                type = 4;
                break;
            case APPLY:
                type = 5;
                break;
        }
        return type;
    }


    /**
     * 邀请好友dialog
     *
     * @param
     */
    private void showShareDialog(String type, String contentJson) {
        // Generic share sheet. ShareOnClickListener handles every row, including cancel, and
        // receives the dialog so it can dismiss it. The module type and content JSON pass straight
        // through, and the window geometry matches the bonus sheet built in share.
        Dialog shareDialog = new Dialog((Activity) eventInterface, R.style.ShareDialog);
        ShareOnClickListener listener = new ShareOnClickListener((Activity) eventInterface);
        listener.setModelType(type);
        listener.setContentJson(contentJson);
        listener.setDialog(shareDialog);
        Window dialogWindow;
        LayoutInflater inflater = LayoutInflater.from((Activity) eventInterface);
        final LinearLayout shareLayoutDialog = (LinearLayout) inflater.inflate(
                R.layout.layout_share_dialog, null);
        TextView tvMessageApply = shareLayoutDialog.findViewById(R.id.tv_brivirel_app);
        tvMessageApply.setVisibility(View.VISIBLE);
        tvMessageApply.setOnClickListener(listener);
        shareLayoutDialog.findViewById(R.id.tv_friend_circle).setOnClickListener(listener);
        shareLayoutDialog.findViewById(R.id.tv_chat_friend).setOnClickListener(listener);
        shareLayoutDialog.findViewById(R.id.tv_qq_friend).setOnClickListener(listener);
        shareLayoutDialog.findViewById(R.id.tv_sms).setOnClickListener(listener);
        shareLayoutDialog.findViewById(R.id.tv_cancel_share).setOnClickListener(listener);
        shareDialog.setContentView(shareLayoutDialog);
        dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = ((Activity) eventInterface).getResources().getDisplayMetrics().widthPixels;
        shareLayoutDialog.measure(0, 0);
        lp.height = shareLayoutDialog.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }


    /**
     * 读取手机通讯录
     *
     * @param maxNum
     */
    private void fromPhoneSelect(final int maxNum) {
        // Opens the address-book picker with the page's limit and no excluded entries. The result
        // returns under REQUEST_CODE_ADD_ADDRESSBOOK_CONTACT and is cleaned and sent in
        // onActivityResult.
        SelectAddressBookActivity.ofNev((Activity) eventInterface).
                setMaxNum(maxNum).
                setFromH5(true).
                setNoSelectList(new ArrayList<>()).
                ofStartActivity(REQUEST_CODE_ADD_ADDRESSBOOK_CONTACT);
    }


    /**
     * 手动输入ADDRESSBOOK
     */
    private void manualSetDialog() {
        // Manual-entry dialog at 80% of screen width with a 0.4 dim. Its two save buttons differ
        // only in whether the page is answered at once.
        final InputDialog dialogManual = new InputDialog((Activity) eventInterface, R.layout.manual_set_dialog);
        dialogManual.show();
        dialogManual.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialogManual.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = dialogManual.getWindow().getAttributes();
        params.dimAmount = .4f;
        dialogManual.getWindow().setAttributes(params);
        int scr_widht = ScreenUtils.getScreenWidth((Activity) eventInterface);
        int lth_width = (int) (scr_widht * 0.8);
        dialogManual.getWindow().setLayout(lth_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imgClose = (ImageView) dialogManual.findViewById(R.id.im_close);
        final EditText edName = (EditText) dialogManual.findViewById(R.id.tv_name);
        final EditText edNumber = (EditText) dialogManual.findViewById(R.id.tv_number);
        TextView tvSave = (TextView) dialogManual.findViewById(R.id.tv_save);
        TextView tvSaveInvite = (TextView) dialogManual.findViewById(R.id.tv_save_invite);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edName.getText().toString();
                String uNumber = edNumber.getText().toString();
                // Checks run in order: empty name, empty number, mobile format, then equality with
                // the logged-in name. Only the first failing check is toasted.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(uNumber)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else if (!MobileUtils.isMobile(uNumber)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else if (UserInstance.getInstance().getNowLoginName().equals(uNumber)) {
                    ToastUtils.showShort("不能添加自己");
                } else {
                    final ArrayList<AddressbookListBean> addressbookListBeanArrayList = new ArrayList<>();
                    AddressbookListBean bean = new AddressbookListBean();
                    bean.setFriendPhoneNum(uNumber);
                    bean.setName(name);
                    addressbookListBeanArrayList.add(bean);
                    // isCallBack true makes filterContact send this contact, together with any
                    // earlier "save and invite" entries, to the page once the server check
                    // returns, and then clear the list.
                    filterContact(addressbookListBeanArrayList, true);
                    dialogManual.dismiss();
                }
            }
        });
        tvSaveInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edName.getText().toString();
                String uNumber = edNumber.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(uNumber)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else if (!MobileUtils.isMobile(uNumber)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else if (UserInstance.getInstance().getNowLoginName().equals(uNumber)) {
                    ToastUtils.showShort("不能添加自己");
                } else {
                    final ArrayList<AddressbookListBean> addressbookListBeanArrayList = new ArrayList<>();
                    AddressbookListBean bean = new AddressbookListBean();
                    bean.setFriendPhoneNum(uNumber);
                    bean.setName(name);
                    addressbookListBeanArrayList.add(bean);
                    // isCallBack false only adds the checked contact to addContactList. The fields
                    // are then cleared so another contact can be entered.
                    filterContact(addressbookListBeanArrayList, false);
                    edName.setText("");
                    edNumber.setText("");
                    edName.requestFocus();
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close sends whatever has built up, even an empty list, which gives
                // {"userList":[]} if the handler is still pending, and then clears it.
                newAddPhoneContact(addContactList);
                addContactList.clear();
                dialogManual.dismiss();
            }
        });
    }

    private void filterContact(ArrayList<AddressbookListBean> addressbookListBeanArrayList, boolean isCallBack) {
        // An empty input returns before the loading dialog appears.
        if (addressbookListBeanArrayList.size() <= 0) {
            return;
        }
        DialogTool.showLoadingDialog((Activity) eventInterface, "加载中...", true);
        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        String clientName = UserInstance.getInstance().getNowLoginName();
        ArrayList<AddressbookListBean> tempContactList = new ArrayList<>();
        // Copies only name and phone into new beans with blank company, image and email, so the
        // request carries no other caller data.
        for (AddressbookListBean itemBean : addressbookListBeanArrayList) {
            AddressbookListBean bean = new AddressbookListBean();
            bean.setName(itemBean.getName());
            bean.setFriendPhoneNum(itemBean.getFriendPhoneNum());
            bean.setCompany("");
            bean.setImg("");
            bean.setEmail("");
            tempContactList.add(bean);
        }
        PhoneContactsReqBean body = new PhoneContactsReqBean();
        body.setClientID(clientID);
        body.setPhoneNum(clientName);
        body.setAddressbookList(tempContactList);
        Type responseType = JSONResponseHandler.makeSubEntityType(PhoneContactsListBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // Sends the contacts to the address-book update endpoint. The response says, for each
            // contact, whether it is already a member and when it was last invited.
            builder.addRequestURL("contacter/addressbook/update")
                    .addJsonData(body)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(responseType) {
                        @Override
                        public void onResult(boolean success, ReponseBean bean) {
                            DialogTool.dismissLoadingDialog();
                            if (success) {
                                PhoneContactsListBean responseBean = (PhoneContactsListBean) bean.getResultObject();
                                ArrayList<ContactlistBean> reuslt = responseBean.getContactlist();
                                ArrayList<AddressbookListBean> tempData = new ArrayList<>();
                                for (ContactlistBean contacter : reuslt) {
                                    // A non-zero member flag means the person is already
                                    // registered; they are skipped with a toast.
                                    if (contacter.getIsXZMember() != 0) {
                                        ToastUtils.showShort("该成员已经注册过了");
                                        continue;
                                    }
                                    long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0);
                                    long currentTime = DateUtils.getTimeInMillis() + dTimeStamp;
                                    long inviteTime = contacter.getInviteTime();
                                    // One day is 24 * 60 * 60 * 1000 = 86,400,000 ms. For example,
                                    // a current time of 200,000,000 and an invite time of
                                    // 120,000,000 differ by 80,000,000, so the contact counts as
                                    // recently invited and is skipped.
                                    if ((currentTime - inviteTime) >= 24 * 60 * 60 * 1000) {
                                        AddressbookListBean itemData = new AddressbookListBean();
                                        itemData.setFriendPhoneNum(contacter.getPhoneNum());
                                        // Uses the server's user name when it is non-empty,
                                        // otherwise the address-book name.
                                        itemData.setName(contacter.getUserName().length() > 0 ? contacter.getUserName() : contacter.getAddressbookName());
                                        tempData.add(itemData);
                                    } else {
                                        ToastUtils.showShort("该成员已经邀请过了");
                                    }
                                }
                                // New contacts are always added to the shared list. Only the
                                // isCallBack path sends the list to the page and clears it.
                                addContactList.addAll(tempData);
                                if (isCallBack) {
                                    newAddPhoneContact(addContactList);
                                    addContactList.clear();
                                }
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // A request that cannot be built still dismisses the loading dialog, so the UI is not
            // left blocked. The error is only logged.
            DialogTool.dismissLoadingDialog();
            XLog.e("上传手机联系人", e.getErrCode() + e.getErrMsg());
        }
    }

    private void newAddPhoneContact(List<AddressbookListBean> listBeans) {
        // Builds {"userList":[{"userName":…, "phoneNum":…}]}, with an empty array for a null or
        // empty list, and completes inviteUserHandler once.
        try {
            JSONObject object = new JSONObject();
            JSONArray arr = new JSONArray();
            if (listBeans != null && listBeans.size() > 0) {
                for (AddressbookListBean bean : listBeans) {
                    JSONObject json = new JSONObject();
                    json.put("userName", bean.getName());
                    json.put("phoneNum", bean.getFriendPhoneNum());
                    arr.put(json);
                }
            }
            object.put("userList", arr);
            if (inviteUserHandler != null) {
                inviteUserHandler.complete(object);
                inviteUserHandler = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // These row IDs are wired only by share's bonus branch, so shareBonusBean and mShareDialog
        // are already set when any of them is clicked.
        switch (v.getId()) {
            case R.id.tv_share_chat_friend://微信好友
                mShareDialog.dismiss();
                new ShareAction((Activity) eventInterface).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(shareBonusBean.getContent())
                        .withTitle(shareBonusBean.getTitle())
                        .withTargetUrl(shareBonusBean.getShareURL())
                        .withMedia(new UMImage((Activity) eventInterface, R.drawable.icon_bonus_msg))
                        .share();
                // After 2,000 ms the page gets a success answer whatever the share platform
                // reports. The null check and reset stop a double answer if the broadcast receiver
                // has already completed shareHandler.
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("info", "分享成功");
                            object.put("success", 1);
                            if (shareHandler != null) {
                                shareHandler.complete(object);
                                shareHandler = null;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
                break;
            case R.id.tv_share_qq_friend://QQ好友
                mShareDialog.dismiss();
                new ShareAction((Activity) eventInterface).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(shareBonusBean.getContent())
                        .withTitle(shareBonusBean.getTitle())
                        .withTargetUrl(shareBonusBean.getShareURL())
                        .withMedia(new UMImage((Activity) eventInterface, R.drawable.icon_bonus_msg))
                        .share();
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("info", "分享成功");
                            object.put("success", 1);
                            if (shareHandler != null) {
                                shareHandler.complete(object);
                                shareHandler = null;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
                break;
            case R.id.tv_share_sms:
                mShareDialog.dismiss();
                // "smsto:" with no number opens the messaging app with the recipient left empty.
                // The body is the bonus title, a newline and the share URL.
                Uri uri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", shareBonusBean.getTitle() + "\n" + shareBonusBean.getShareURL());
                ((Activity) eventInterface).startActivity(intent);
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("info", "分享成功");
                            object.put("success", 1);
                            if (shareHandler != null) {
                                shareHandler.complete(object);
                                shareHandler = null;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
                break;
            // Cancel only dismisses the sheet; shareHandler stays pending.
            case R.id.tv_cancel_share://取消
                mShareDialog.dismiss();
                break;
            default:
                break;
        }
    }


    private void registerReceiver() {
        // Passes the broadcast's "info" and "success" (0 when missing) to the page and clears
        // shareHandler, so only the first result is delivered.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.union.share.message.result")) {
                    String str = intent.getStringExtra("info");
                    int success = intent.getIntExtra("success", 0);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("info", str);
                        object.put("success", success);
                        if (shareHandler != null) {
                            shareHandler.complete(object);
                            shareHandler = null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.share.message.result");
        BroadcastUtil.registerReceiver(mReceiver, filter);
    }

    private void registerBonusAddUserReceiver() {
        // Any "com.union.bouns.add.user.result" broadcast resolves the pending bonusAddUser
        // request with {"success":1}. The broadcast carries no other data.
        bonusAddUserReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.union.bouns.add.user.result")) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("success", 1);
                        if (bonusAddUserHandler != null) {
                            bonusAddUserHandler.complete(object);
                            bonusAddUserHandler = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.bouns.add.user.result");
        BroadcastUtil.registerReceiver(bonusAddUserReceiver, filter);
    }


    public void onDestroy() {
        // Unregisters both receivers set up in the constructor. Pending handlers are left as they
        // are.
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
        if (bonusAddUserReceiver != null) {
            BroadcastUtil.unregisterReceiver(bonusAddUserReceiver);
        }

    }


}
