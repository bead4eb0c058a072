/*
 * Bridges "views" requests from a web page to native Android UI: runTask reads the action name
 * from getRealMethod and sends it to one handler, which reads its parameters from the shared
 * getOriMap map. Some handlers answer at once through callBack, which hands a JSONObject to the
 * callback context's success method. Others answer later from a dialog listener. Others start an
 * activity and pass it the callback context's id, so that the activity or its result handling can
 * reply to the same request. The fields buttonDialog, actionSheetDialog and selectDialog hold the
 * open dialog so its click handlers can dismiss it before replying. The nested Builder copies the
 * request data into a new instance before runTask is called.
 */
package cn.symedor.brivirel.newsolution.ui.webview.bean;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.ui.dialog.ChangeDateDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeStringDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDialog;
import cn.symedor.brivirel.easeui.bean.ApprovalLaterWriteBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.jsbridge.LDJSCallbackContext;
import cn.symedor.brivirel.newsolution.ui.calendaraty.H5CalendarTimeChooseActivity;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.devicemanage.DeviceQrCodeActivity;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryModuleImageUtils;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageFragment;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.scanqrcode.CustomCaptureActivity;
import cn.symedor.brivirel.newsolution.ui.signature.SignatureDrawActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotException;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotModulePicChooseActivity;
import cn.symedor.brivirel.newsolution.ui.webview.ActionSheetAdapter;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JsDialogUtil;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.webview.NoticePublishActivity;
import cn.symedor.brivirel.newsolution.ui.webview.ShareOnClickListener;
import cn.symedor.brivirel.newsolution.ui.webview.VacationAdapter;
import cn.symedor.brivirel.newsolution.ui.webview.WebViewPhotoActivity;
import cn.symedor.brivirel.newsolution.ui.webview.dateselect.DateSelectManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.UnloginDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate.OrganizationOperateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromGroupActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SystemCameraDataActivity;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.JSJsonBean;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hyphenate.util.DensityUtil;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.base.BaseActivity;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5与Native交互-Views获取东西的task
 */
public class WebViewViewsTaskBean extends AbsWebViewTaskBean implements VacationAdapter.IActionOnclick,
        ActionSheetAdapter.IActionOnclick {

    /**
     * Compares the action name against a fixed set of strings with equals, in a fixed order, and
     * runs only the first match. getRealMethod must not be null, because equals is called on its
     * result. A name that matches nothing is only logged: the page gets no callback.
     */
    @Override
    public void runTask(JsIntentBean jsIntentBean) {
        if (getRealMethod().equals("timer")) {
            handleSelectTimer(this);
        } else if (getRealMethod().equals("member")) {
            handleSelectMember(jsIntentBean);
        } else if (getRealMethod().equals("willArrive")) {
            handleWillArrive();
        } else if (getRealMethod().equals("scan")) {
            handleScan(jsIntentBean);
        } else if (getRealMethod().equals("qrCode")) {
            handleQrcode();
        } else if (getRealMethod().equals("album")) {
            handleAlbum(jsIntentBean);
        } else if (getRealMethod().equals("getPicture")) {
            handleGetPicture(this, jsIntentBean);
        } else if (getRealMethod().equals("share")) {
            handleShare(jsIntentBean);
        } else if (getRealMethod().equals("preview")) {
            handlePreview();
        } else if (getRealMethod().equals("selectBox")) {
            handleSelectBox(this);
        } else if (getRealMethod().equals("runToast")) {
            handleRunToast();
        } else if (getRealMethod().equals("actionSheet")) {
            handleActionSheet();
        } else if (getRealMethod().equals("promptWindow")) {
            handlePromptWindow();
        } else if (getRealMethod().equals("createAnnouncement")) {
            handleJumpSendNotice(jsIntentBean);
        } else if (getRealMethod().equals("headerControl")) {
            handleHeaderControl();
        } else if (getRealMethod().equals("contactDetail")) {
            handleContactDetail(jsIntentBean);
        } else if (getRealMethod().equals("signature")) {
            handleContactSignature();
        } else if (getRealMethod().equals("inactivation")) {
            handleInActivationMember();
        } else if (getRealMethod().equals("addMember")) {
            handleAddNewMember(jsIntentBean);
        } else if (getRealMethod().equals("notLogged")) {
            handleLookNoLoginMember();
        } else if (getRealMethod().equals("laterWrite")) {
            handleApprovalLaterWrite();
        } else if (getRealMethod().equals("calendar")) {
            handleCalendar();
        } else if (getRealMethod().equals("dateSelect")) {
            handleDateSelect(this);
        } else if (getRealMethod().equals("jumpHelpSystem")) {
            handleJumpHelpSystem(jsIntentBean);
        } else if (getRealMethod().equals("saveImage")) {
            handleSaveImage(this);
        } else if (getRealMethod().equals("openWeChat")) {
            //打开微信
            PackageManager pkMgr = getBindActivity().getPackageManager();
            // getLaunchIntentForPackage returns null when no launchable activity exists for that
            // package, for example when the app is not installed. Only the component is taken from
            // the returned intent.
            Intent wechatIntent = pkMgr.getLaunchIntentForPackage("com.tencent.mm");
            // When the target app is missing, the action returns without a callback, so the page
            // receives no success or error for this request.
            if (wechatIntent == null) {
                return;
            }
            // Builds a fresh MAIN/LAUNCHER intent aimed at the resolved component instead of
            // reusing the package manager's intent. FLAG_ACTIVITY_NEW_TASK starts it as a separate
            // task, the way a home-screen launch would.
            Intent it = new Intent(Intent.ACTION_MAIN);
            it.addCategory(Intent.CATEGORY_LAUNCHER);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setComponent(wechatIntent.getComponent());
            getBindActivity().startActivity(it);
        } else {
            // This is the fall-through for unknown action names. Adding a new action means adding
            // an else-if branch above this one.
            XLog.d("没有匹配到当前的Views模块中的realMethod");
        }
    }

    /**
     * 保存图片到系统相册，并发广播通知媒体库更新。
     */
    private void handleSaveImage(WebViewViewsTaskBean bean) {
        // Expects "imgUrlList" to already be a JSONArray object in the map, not a JSON string. Any
        // other value type makes the cast throw. A missing key or an empty array skips the whole
        // save, and then no callback is sent.
        JSONArray imgUrlArr = (JSONArray)getOriMap().get("imgUrlList");
        if (imgUrlArr != null && imgUrlArr.length() > 0) {
            // The loading dialog is passed to the async task through setDialog and is dismissed in
            // onPostResult once every URL has been tried.
            Dialog dialog = DialogTool.showLoadingDialog(getBindActivity(), "保存中...", true);
            // The task is tied to the activity's Lifecycle, so the bound activity must be a
            // BaseActivity subclass or this cast fails. The work runs in doInBackground because
            // Glide's submit().get() blocks until the image has loaded.
            new XZAsyncTask.Builder<Integer>(((BaseActivity) getBindActivity()).getLifecycle(), new OnTaskListener<Integer>() {
                @Override
                public Integer doInBackground() {
                    // Counts only the images that were fully written and announced to the media
                    // scanner. onPostResult compares this count with the array length to decide
                    // the status.
                    int successCount = 0;
                    for (int i = 0; i < imgUrlArr.length(); i++) {
                        // An entry that cannot be read as a string leaves imgPath null.
                        // ObjectUtils.isEmpty then skips it without counting, which later makes
                        // the total status -1.
                        String imgPath = null;
                        try {
                            imgPath = imgUrlArr.getString(i);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!ObjectUtils.isEmpty(imgPath)) {
                            try {
                                // Glide.with(...).load(url).submit().get() waits for the loaded
                                // Drawable. ImageUtils then re-encodes it as JPEG bytes whatever
                                // the original format was.
                                byte[] imgBytes = ImageUtils.drawable2Bytes(
                                        Glide.with(getBindActivity()).load(imgPath).submit().get(),
                                        Bitmap.CompressFormat.JPEG);

                                // The file name comes from the current time formatted with
                                // FORMAT_FULL_SN, so each saved image gets a name based on the
                                // moment it was processed.
                                String capSize = DateUtils.toNormalTime(DateUtils.getTimeInMillis(),
                                        DateUtils.FORMAT_FULL_SN);
                                // The target path is DCIM/Camera/ServiceNumber_<time>.jpg under
                                // the public external storage directory, which is the folder the
                                // system gallery shows.
                                String newSaveName = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM).getAbsolutePath()
                                        + "/Camera/ServiceNumber_" + capSize +
                                        ".jpg";
                                // A failed write skips both the broadcast and the count, so one
                                // failed file is enough to make the final status -1.
                                if (!FileIOUtils.writeFileFromBytesByStream(newSaveName, imgBytes)) {
                                    continue;
                                }
                                Intent newCaptureIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri localUri = Uri.fromFile(new File(newSaveName));
                                newCaptureIntent.setData(localUri);
                                bean.getBindActivity().sendBroadcast(newCaptureIntent);
                                successCount++;

                                // Toasts must be shown on the main thread, so each success is
                                // posted through runOnUiThread from the background loop. There is
                                // one toast per saved file.
                                getBindActivity().runOnUiThread(
                                        () -> ToastUtils.showShort("已保存：" + newSaveName)
                                );
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    return successCount;
                }

                @Override
                public void onPostResult(Integer resultMap) {
                    // The status is 0 only when every URL was saved. For example, with 3 URLs and
                    // 2 successes, 2 != 3, so the status is -1 and a failure toast is shown.
                    int ret = -1;
                    // resultMap is an Integer and is unboxed for the comparison with the int from
                    // length(). A null result would throw here.
                    if (resultMap == imgUrlArr.length()) {
                        ret = 0;
                    }
                    else {
                        ToastUtils.showShort("保存失败");
                    }

                    // The loading dialog is dismissed before the callback on both paths, so the
                    // page gets its status only after the spinner has closed.
                    DialogTool.dismissLoadingDialog();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("status", ret);
                        bean.callBack(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).setDialog(dialog).start();

        }

    }

    /**
     * Reads the popup settings from the request map and shows DateSelectManage's date popup under
     * the header view rlyt_header. The numeric values must already be boxed as Integer, Long and
     * Double, matching the casts. Any other boxing, for example a whole number delivered as
     * Double, throws ClassCastException.
     */
    private void handleDateSelect(WebViewViewsTaskBean bean) {
        RelativeLayout rlyt_header = getBindActivity().findViewById(R.id.rlyt_header);
        int moduleType = (int) getOriMap().get("moduleType");
        long startTime = (long) getOriMap().get("startTime");
        long endTime = (long) getOriMap().get("endTime");
        int calendarType = (int) getOriMap().get("calendarType");
        int isMult = (int) getOriMap().get("isMult");
        double marginTopSrc = (double) getOriMap().get("marginTop");
        // Rounds marginTop to the nearest integer by adding 0.5 and truncating. For example, 12.6
        // becomes 13.1 and then 13, while 12.4 becomes 12.9 and then 12. This works for
        // non-negative values only.
        int marginTop = (int) (marginTopSrc + 0.5);
        DateSelectManage.getInstance().initSelectDatePopView(getBindActivity(), rlyt_header, moduleType,
                startTime, endTime,
                calendarType, isMult, R.color.theme_green, marginTop, new DateSelectManage.OnClickDataCallBack() {
                    @Override
                    public void callBackData(int calendarType, long StartTime, long EndTime) {
                        // Each confirmed choice in the popup replies with status 0 plus the chosen
                        // start, end and calendarType. The reply is sent through the bean
                        // parameter, which is this same instance.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("status", 0);
                            jsonObject.put("startTime", StartTime);
                            jsonObject.put("endTime", EndTime);
                            jsonObject.put("calendarType", calendarType);
                            bean.callBack(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Opens the help system page through JumpJsWebViewHelper. The client and group ids come from
     * the intent bean, and the value from getCityCode is passed in the url position.
     */
    private void handleJumpHelpSystem(JsIntentBean bean) {
        String clientID = bean.getClientID();
        String groupID = bean.getGroupID();
        String url = bean.getCityCode();
        String title = getOriMap().get("path").toString();
        // "moduleIndex" must be boxed as an Integer for this cast. The helper is always given ""
        // as its last argument.
        int moduleType = (int) getOriMap().get("moduleIndex");//帮助类型,单独页面传"",模块传类型
        JumpJsWebViewHelper.jumpHelpSystem(getBindActivity(), clientID, groupID, url,
                title, moduleType, "");
    }

    /**
     * Builds a bottom-anchored share sheet. Every option, including cancel, uses the same
     * ShareOnClickListener, which receives the module type, the content JSON and the dialog so it
     * can act and close the sheet itself.
     */
    private void showShareDialog(String helpSystem, String data) {
        Dialog dialog = new Dialog(getBindActivity(), R.style.ShareDialog);
        ShareOnClickListener shareOnClickListener = new ShareOnClickListener(getBindActivity());
        shareOnClickListener.setModelType(helpSystem);
        shareOnClickListener.setContentJson(data);
        shareOnClickListener.setDialog(dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.
                from(getBindActivity()).inflate(R.layout.layout_share_dialog, null);
        TextView tv_qq_friend = root.findViewById(R.id.tv_qq_friend);
        TextView tv_brivirel_app = root.findViewById(R.id.tv_brivirel_app);
        tv_brivirel_app.setVisibility(View.VISIBLE);
        tv_brivirel_app.setOnClickListener(shareOnClickListener);
        TextView tv_friend_circle = root.findViewById(R.id.tv_friend_circle);
        tv_friend_circle.setOnClickListener(shareOnClickListener);
        TextView tv_wechat_friend = root.findViewById(R.id.tv_chat_friend);
        tv_wechat_friend.setOnClickListener(shareOnClickListener);
        tv_qq_friend.setOnClickListener(shareOnClickListener);
        TextView tv_sms = root.findViewById(R.id.tv_sms);
        tv_sms.setOnClickListener(shareOnClickListener);
        TextView tv_cancel_share = root.findViewById(R.id.tv_cancel_share);
        tv_cancel_share.setOnClickListener(shareOnClickListener);
        dialog.setContentView(root);
        // The window sits at the bottom with a slide style, spans the full screen width in pixels,
        // and is moved by a y offset of -20.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getBindActivity().getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) uses UNSPECIFIED specs, so the view reports its natural height, which then
        // becomes the window height instead of a fixed value.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Starts the native calendar picker for result with Constant.SELECT_CALENDAR_REQUEST_CODE. The
     * callbackId extra lets the result be routed to this request. The page does not get its answer
     * from this method.
     */
    private void handleCalendar() {
        // The local names are swapped compared with the keys: "calendarType" goes into
        // setCalendarType through the variable type, and "isMult" goes into setIsMult through the
        // variable calendarType.
        int type = (int) getOriMap().get("calendarType");
        int calendarType = (int) getOriMap().get("isMult");
        long startTime = (long) getOriMap().get("startTime");
        long endTime = (long) getOriMap().get("endTime");
        JSJsonBean timesBean = new JSJsonBean();
        timesBean.setCalendarType(type);
        timesBean.setIsMult(calendarType);
        timesBean.setStartTime(startTime);
        timesBean.setEndTime(endTime);
        Intent intent = new Intent(getBindActivity(), H5CalendarTimeChooseActivity.class);
        intent.putExtra("callbackId", getCallbackContext().getCallbackId());
        intent.putExtra("JSJsonBean", timesBean);
        getBindActivity().startActivityForResult(intent, Constant.SELECT_CALENDAR_REQUEST_CODE);
    }

    /**
     * Saves an approval "fill in later" entry for the logged-in user, refreshes the message list's
     * approval UI if it is open, and then answers the page with status 0.
     */
    private void handleApprovalLaterWrite() {
        int type = (int) getOriMap().get("type");
        String groupID = "";
        String clientID = "";
        String modelName = "";
        String approvalId = "";
        long actionTime = 0;
        // Type 0 reads five fields: groupID, createTime, modelName, modelID and content. Any other
        // type reads only modelID and keeps the empty defaults and a time of 0 for the rest. The
        // "content" value is kept in clientID and passed to withContent.
        if (type == 0) {
            groupID = getOriMap().get("groupID").toString();
            actionTime = (long) getOriMap().get("createTime");
            modelName = getOriMap().get("modelName").toString();
            approvalId = getOriMap().get("modelID").toString();
            clientID = getOriMap().get("content").toString();
        } else {
            approvalId = getOriMap().get("modelID").toString();
        }

        ApprovalLaterWriteBean approvalLaterWriteBean = new ApprovalLaterWriteBean.Builder()
                .withGroupID(groupID).withCreateTime(actionTime)
                .withModelName(modelName).withModelID(approvalId)
                .withContent(clientID).withType(type).build();
        // The bean is serialized with Gson and written to the key-value store only if the JSON
        // text is not empty. The key is the current login client id followed by
        // "_Approval_laterWrite", so each user has one entry and a new call replaces it.
        String approvalLaterWriteJson = GsonUtils.toJson(approvalLaterWriteBean);
        if (!StringUtils.checkEmpty(approvalLaterWriteJson)) {
            XZKVStore.getInstance().insertOrUpdate(UserInstance.getInstance().getNowLoginClientID()
                    + "_Approval_laterWrite", approvalLaterWriteJson);
        }
        // Looks up MainActivity in the app's activity stack. If it or its message fragment is
        // missing, the refresh is skipped and the stored entry is used whenever that UI is next
        // built.
        MainActivity mainActivity =
                (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        if (mainActivity != null) {
            MessageFragment messageFragment = mainActivity.getMessageFragment();
            if (messageFragment != null) {
                messageFragment.refreshApprovalModelUI();
            }
        }
        // The reply is sent even if building it failed, in which case the page gets an empty
        // object instead of status 0.
        JSONObject returnJson = new JSONObject();
        try {
            returnJson.put("status", 0);
        } catch (JSONException e) {
            XLog.e("审批稍后填写往H5传值异常");
            e.printStackTrace();
        }
        callBack(returnJson);
    }

    /**
     * Opens UnloginDetailActivity for the given client and department, with a start time at
     * midnight of the previous day on the adjusted clock.
     */
    private void handleLookNoLoginMember() {
        String currentClientID = getOriMap().get("clientID").toString();
        String projectDepartmentID = getOriMap().get("groupID").toString();
        Bundle bundle = new Bundle();
        // The stored "dTimeStamp" preference is added to the device clock, giving the time the app
        // uses as now. The same correction appears in handleSelectTimer.
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long nowTime = DateUtils.getTimeInMillis();
        long exactTimeStamp = dTimeStamp + nowTime;
        // Subtracting 86400000 ms and adding 1 moves back 24 hours less 1 ms. For example, 10:00
        // becomes 10:00:00.001 on the day before. Only the FORMAT_YMD date part is kept, and
        // midnight is appended.
        String sameDayTime = DateUtils.getDate(((exactTimeStamp - 86400000) + 1), DateUtils.FORMAT_YMD) + " 00:00:00:000";
        // The midnight string is parsed back to milliseconds with FORMAT_FULL, which must match
        // the "yyyy-MM-dd 00:00:00:000"-shaped text built above.
        long startTime = DateUtils.getTimeInMillis(sameDayTime, DateUtils.FORMAT_FULL);
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("projectDepartmentID", projectDepartmentID);
        bundle.putLong("startTime", startTime);
        IntentUtils.showActivity(getBindActivity(), UnloginDetailActivity.class, bundle);

    }

    /**
     * Opens the organization operate screen for adding a member. Admin level and department name
     * come from the department item attached to the intent bean, and that item must not be null.
     */
    private void handleAddNewMember(JsIntentBean jsIntentBean) {
        String currentClientID = getOriMap().get("clientID").toString();
        String groupID = getOriMap().get("groupID").toString();
        ProjectDepartmentItem departmentItem = jsIntentBean.getProjectDepartmentDetailBean();
        Bundle bundle = new Bundle();
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("projectDepartmentID", groupID);
        bundle.putInt("adminLevel", departmentItem.getAdminLevel());
        // The branch path list holds only the department's own name, so the screen starts at this
        // single level.
        ArrayList<String> branchList = new ArrayList<>();
        branchList.add(departmentItem.getGroupName());
        bundle.putSerializable("branchAllNameList", branchList);
        bundle.putString("projectDepartmentName", departmentItem.getGroupName());
        IntentUtils.showActivity(getBindActivity(), OrganizationOperateActivity.class, bundle);
    }

    /**
     * Routes to the inactive-member screen through UIRouter using a URI built from the group id,
     * with a second argument of 0.
     */
    private void handleInActivationMember() {
        String groupID = getOriMap().get("groupID").toString();
        String uri = RouteTableConstant.getJumpActivationMemberActivity(groupID,0);
        UIRouter.getInstance().openUri(getBindActivity(), uri, null);
    }

    /**
     * Opens the signature pad for result with JSMethodName.REQUEST_CODE_SIGNATURE. It passes
     * isFromWeb and the callbackId so the drawn signature can be returned to this page request.
     */
    private void handleContactSignature() {
        Intent intent = new Intent(getBindActivity(), SignatureDrawActivity.class);
        intent.putExtra("isFromWeb", true);
        intent.putExtra("callbackId", getCallbackContext().getCallbackId());
        getBindActivity().startActivityForResult(intent, JSMethodName.REQUEST_CODE_SIGNATURE);
    }

    /**
     * Compares the map's "clientID" with the intent bean's client id to choose between the user's
     * own profile editor and another person's contact page.
     */
    private void handleContactDetail(JsIntentBean jsIntentBean) {
        String currentClientID = getOriMap().get("clientID").toString();
        String clientID = jsIntentBean.getClientID();
        Bundle bundle = new Bundle();
        // When the two ids are equal, CompleteInfoActivity opens with the title type shown.
        // Otherwise NewContactDetailAty receives the map's id as "friendID" and the bean's id as
        // "clientID".
        if (currentClientID.equals(clientID)) {
            bundle.putString("TITLE_TYPE", "个人资料");
            IntentUtils.showActivity(getBindActivity(), CompleteInfoActivity.class, bundle);
        } else {
            bundle.putString("friendID", currentClientID);
            bundle.putString("clientID", clientID);
            IntentUtils.showActivity(getBindActivity(), NewContactDetailAty.class, bundle);
        }
    }

    /**
     * Updates the hosting page's header from three optional keys: "title", "hasClose" and "right".
     * The view ids used here must exist in the bound activity's layout, and the activity must
     * implement View.OnClickListener for the casts.
     */
    private void handleHeaderControl() {
        // A missing or empty title leaves the current header text unchanged.
        if (getOriMap().containsKey("title"))//控制标题元素的显示
        {
            String title = getOriMap().get("title").toString();
            if (!TextUtils.isEmpty(title)) {
                TextView textView = getBindActivity().findViewById(R.id.tv_title);
                textView.setText(title);
            }
        }
        // Unlike the title, a missing "hasClose" key actively hides the close icon, as the else
        // branch below shows. A present but empty value leaves the icon as it is.
        if (getOriMap().containsKey("hasClose"))//控制关闭元素的显示
        {
            ImageView imageView = getBindActivity().findViewById(R.id.iv_backtomain);
            String hasClose = getOriMap().get("hasClose").toString();
            if (!TextUtils.isEmpty(hasClose)) {
                // The value must be an integer string. Only 1 shows the icon and routes its clicks
                // to the activity, and every other number hides it.
                int hasCloseInt = Integer.valueOf(hasClose);
                if (hasCloseInt == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener((View.OnClickListener) getBindActivity());
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        } else {
            // Without "hasClose" the close icon is always hidden, so each header update resets it
            // unless the page asks for it again.
            ImageView imageView = getBindActivity().findViewById(R.id.iv_backtomain);
            imageView.setVisibility(View.GONE);
        }
        // "right" holds a JSON object string that describes one right-side item, either an icon or
        // a text button. A missing key or an empty value hides the whole right container.
        if (getOriMap().containsKey("right"))//控制右侧第一项元素的显示
        {
            LinearLayout linearLayout = getBindActivity().findViewById(R.id.llyt_right_content);
            String rightJson = getOriMap().get("right").toString();
            if (!TextUtils.isEmpty(rightJson)) {
                linearLayout.setVisibility(View.VISIBLE);
                try {
                    // Parse errors, or a missing "type" or "name", are caught below. By then the
                    // container has already been made visible but may show stale content.
                    JSONObject jsonObject = new JSONObject(rightJson);
                    String type = jsonObject.getString("type");
                    if (!TextUtils.isEmpty(type)) {
                        ImageView imageView = getBindActivity().findViewById(R.id.ib_right_icon);
                        Button button = getBindActivity().findViewById(R.id.btn_right_text);
                        switch (type) {
                            case "ICON":
                                button.setVisibility(View.GONE);
                                String iconName = jsonObject.getString("name");
                                if (!TextUtils.isEmpty(iconName)) {
                                    imageView.setVisibility(View.VISIBLE);
                                    String iconUrl = jsonObject.getString("url");
                                    // Two reserved names map to bundled drawables. Any other name
                                    // loads "url" through Glide with a placeholder and fitCenter
                                    // scaling.
                                    if (iconName.equals("H5_MORE")) {
                                        imageView.setImageResource(R.drawable.ic_more_content);
                                    } else if (iconName.equals("H5_HELP_SYSTEM")) {
                                        imageView.setImageResource(R.drawable.icon_help);
                                    } else {
                                        if (getBindActivity() != null) {
                                            Glide.with(getBindActivity())
                                                    .load(iconUrl)
                                                    .apply(new RequestOptions()
                                                            .placeholder(R.drawable.meeting_more)//图片加载出来前，显示的图片
                                                            .fitCenter()//设置缩放方式
                                                    ).into(imageView);
                                        }
                                    }
                                    // Clicks on the icon go to the activity's onClick, which
                                    // identifies the view by id. No data about the item is passed
                                    // along.
                                    imageView.setOnClickListener((View.OnClickListener) getBindActivity());
                                } else {
                                    imageView.setVisibility(View.GONE);
                                }
                                break;
                            // For text, the icon is hidden and the button shows "content". A
                            // "color" value of 1 makes the text theme green, and any other value,
                            // or no color key, makes it white.
                            case "STRING":
                                imageView.setVisibility(View.GONE);
                                String content = jsonObject.getString("content");
                                if (!TextUtils.isEmpty(content)) {
                                    button.setVisibility(View.VISIBLE);
                                    button.setText(content);
                                    if (jsonObject.has("color")) {
                                        int color = jsonObject.getInt("color");
                                        if (color == 1) {
                                            button.setTextColor(getBindActivity().getResources().
                                                    getColor(R.color.theme_green));
                                        } else {
                                            button.setTextColor(getBindActivity().getResources().
                                                    getColor(R.color.white));
                                        }
                                    } else {
                                        button.setTextColor(getBindActivity().getResources().
                                                getColor(R.color.white));
                                    }
                                    button.setOnClickListener((View.OnClickListener) getBindActivity());
                                } else {
                                    button.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                XLog.e("不识别的js标题栏右侧显示类型");
                                break;
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            // With no "right" key the right container is hidden, so each header update replaces
            // any earlier right-side item.
            LinearLayout linearLayout = getBindActivity().findViewById(R.id.llyt_right_content);
            linearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the notice publishing screen for result with JSMethodName.REQUEST_CODE_NOTICE_PUBLISH,
     * prefilled with the title, detail, image list, group id and callbackId.
     */
    private void handleJumpSendNotice(JsIntentBean jsIntentBean) {
        String showTitle = getOriMap().get("showTitle").toString();
        String detail = getOriMap().get("detail").toString();
        String imgs = getOriMap().get("imgs").toString();
        ArrayList<String> imgList = new ArrayList<>();
        try {
            // "imgs" must be a JSON array string. Because the launch is inside the same try block,
            // a parse error skips opening the screen and the page gets no reply.
            JSONArray jsonArray = new JSONArray(imgs);
            for (int i = 0; i < jsonArray.length(); i++) {
                String detailContent = jsonArray.get(i).toString();
                imgList.add(detailContent);
            }
            Bundle bundle = new Bundle();
            bundle.putString("groupID", jsIntentBean.getGroupID());
            bundle.putString("callbackId", getCallbackContext().getCallbackId());
            bundle.putString("noticeTheme", showTitle);
            bundle.putString("noticeDetail", detail);
            bundle.putStringArrayList("noticeImgsList", imgList);
            IntentUtils.showActivityForResult(getBindActivity(), NoticePublishActivity.class, JSMethodName.REQUEST_CODE_NOTICE_PUBLISH, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses "btnList" into one JSON string per button and shows the prompt dialog. If parsing
     * fails partway, the buttons read before the error are kept.
     */
    private void handlePromptWindow() {
        String content = getOriMap().get("content").toString();
        String btnList = getOriMap().get("btnList").toString();
        ArrayList<String> btnListStr = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(btnList);
            for (int i = 0; i < jsonArray.length(); i++) {
                String detailContent = jsonArray.get(i).toString();
                btnListStr.add(detailContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        buttonDialog(content, btnListStr);
    }

    /**
     * Holds the prompt dialog currently open, so buttonDialogData can dismiss it. A new prompt
     * replaces the reference.
     */
    private InputDialog buttonDialog;

    /**
     * Reuses the update-version layout. One button uses tv_go_download and reports index 0. Two
     * buttons use tv_cancel for index 0 and tv_download for index 1.
     */
    private void buttonDialog(String content, ArrayList<String> btnListStr) {
        buttonDialog = new InputDialog(getBindActivity(), R.layout.layout_update_version_dialog);
        buttonDialog.show();
        // The dialog cannot be closed by touching outside it or by pressing back, so the page's
        // only answer comes from a button.
        buttonDialog.setCanceledOnTouchOutside(false);
        buttonDialog.setCancelable(false);
        buttonDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        buttonDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams wl = buttonDialog.getWindow().getAttributes();
        wl.dimAmount = 0.4f;
        buttonDialog.getWindow().setAttributes(wl);
        int screenWidth = ScreenUtils.getScreenWidth(getBindActivity());
        // The width is 80% of the screen. For example, 1080 px gives 864 px. The height wraps its
        // content.
        buttonDialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_download_text = buttonDialog.findViewById(R.id.tv_download_text);
        LinearLayout llyt_check_update = buttonDialog.findViewById(R.id.llyt_check_update);
        TextView tv_cancel = buttonDialog.findViewById(R.id.tv_cancel);
        TextView tv_download = buttonDialog.findViewById(R.id.tv_download);
        TextView tv_go_download = buttonDialog.findViewById(R.id.tv_go_download);
        tv_download_text.setText(content);
        // Each button entry is a JSON object with "btnTitle" and "color". Colors "G", "B" and "R"
        // pick the green, black and red resources, and any other value keeps the layout's default
        // color.
        if (btnListStr.size() == 1) {
            llyt_check_update.setVisibility(View.GONE);
            tv_go_download.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(btnListStr.get(0));
                String btnTitle = jsonObject.optString("btnTitle");
                tv_go_download.setText(btnTitle);
                String color = jsonObject.optString("color");
                switch (color) {
                    case "G":
                        tv_go_download.setTextColor(getBindActivity().getResources().getColor(R.color.js_btn_green));
                        break;
                    case "B":
                        tv_go_download.setTextColor(getBindActivity().getResources().getColor(R.color.js_btn_black));
                        break;
                    case "R":
                        tv_go_download.setTextColor(getBindActivity().getResources().getColor(R.color.js_btn_red));
                        break;
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            tv_go_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonDialogData(0);
                }
            });
        } else if (btnListStr.size() == 2) {
            // Two buttons switch to the row layout: the first entry styles tv_cancel and the
            // second styles tv_download.
            llyt_check_update.setVisibility(View.VISIBLE);
            tv_go_download.setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject(btnListStr.get(0));
                JSONObject jsonObject1 = new JSONObject(btnListStr.get(1));
                String btnTitle = jsonObject.optString("btnTitle");
                tv_cancel.setText(btnTitle);
                String color = jsonObject.optString("color");
                switch (color) {
                    case "G":
                        tv_cancel.setTextColor(getBindActivity().getResources().getColor(R.color.js_btn_green));
                        break;
                    case "B":
                        tv_cancel.setTextColor(getBindActivity().getResources().getColor(R.color.js_btn_black));
                        break;
                    case "R":
                        tv_cancel.setTextColor(getBindActivity().getResources().getColor(R.color.js_btn_red));
                        break;
                }
                String btnTitle1 = jsonObject1.optString("btnTitle");
                tv_download.setText(btnTitle1);
                String color1 = jsonObject1.optString("color");
                switch (color1) {
                    case "G":
                        tv_download.setTextColor(getBindActivity().getResources().getColor(R.color.js_btn_green));
                        break;
                    case "B":
                        tv_download.setTextColor(getBindActivity().getResources().getColor(R.color.js_btn_black));
                        break;
                    case "R":
                        tv_download.setTextColor(getBindActivity().getResources().getColor(R.color.js_btn_red));
                        break;
                }
                //取消
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttonDialogData(0);
                    }
                });
                tv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttonDialogData(1);
                    }
                });
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Closes the prompt dialog and replies with {"btnIndex": position}, the zero-based index of
     * the pressed button in btnList.
     */
    private void buttonDialogData(int position) {
        buttonDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("btnIndex", position);
            callBack(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows "content" as a short toast. No reply is sent to the page.
     */
    private void handleRunToast() {
        String content = getOriMap().get("content").toString();
        ToastUtils.showShort(content);
    }

    /**
     * Shows a list dialog of buttons. A tapped item arrives through onClickItem, and cancel
     * replies with index -1.
     */
    private void handleActionSheet() {
        String btnList = getOriMap().get("btnList").toString();
        ArrayList<String> btnListStr = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(btnList);
            for (int i = 0; i < jsonArray.length(); i++) {
                String detailContent = jsonArray.get(i).toString();
                btnListStr.add(detailContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is kept in actionSheetDialog so that actionSheetData, which is reached from
        // the adapter callback, can dismiss it.
        actionSheetDialog = new InputDialog(getBindActivity(), R.layout.layout_str_list);
        actionSheetDialog.show();
        actionSheetDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        actionSheetDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = actionSheetDialog.getWindow().getAttributes();
        // Outside touch and back are disabled, so the page always gets a reply, from either an
        // item or cancel.
        actionSheetDialog.setCanceledOnTouchOutside(false);
        actionSheetDialog.setCancelable(false);
        lp.dimAmount = 0.4f;
        actionSheetDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(getBindActivity());
        actionSheetDialog.getWindow().setLayout((int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rlv_vacation = actionSheetDialog.findViewById(R.id.rlv_vacation);
        TextView tv_cancel = actionSheetDialog.findViewById(R.id.tv_cancel);
        // Cancel replies with btnContent "" and btnIndex -1, which lets the page tell it apart
        // from a real item at index 0.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetData("", -1);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBindActivity());
        rlv_vacation.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_vacation.setHasFixedSize(true);
        rlv_vacation.setItemAnimator(new DefaultItemAnimator());
        ActionSheetAdapter actionSheetAdapter = new ActionSheetAdapter(getBindActivity(), btnListStr);
        rlv_vacation.setAdapter(actionSheetAdapter);
        // Registers this object as the adapter's IActionOnclick, so item taps call onClickItem
        // here.
        actionSheetAdapter.setIAction(this);
        actionSheetAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams lp1 = rlv_vacation.getLayoutParams();
        // With more than 5 items the list is capped at 220 dp and scrolls. With 5 or fewer it
        // wraps its content.
        if (actionSheetAdapter.getItemCount() > 5) {
            lp1.height = DensityUtil.dip2px(getBindActivity(), 220);
        } else {
            lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rlv_vacation.setLayoutParams(lp1);
    }

    /**
     * Holds the action sheet dialog currently open. A new action sheet replaces the reference.
     */
    private InputDialog actionSheetDialog;


    /**
     * The adapter passes its list and the tapped index, and the reply contains the tapped button's
     * text and its index.
     */
    @Override
    public void onClickItem(ArrayList<String> list, int pos) {
        actionSheetData(list.get(pos), pos);
    }

    /**
     * Shared by cancel and item taps: it dismisses the sheet, then replies with btnContent and
     * btnIndex.
     */
    private void actionSheetData(String data, int position) {
        actionSheetDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("btnContent", data);
            jsonObject.put("btnIndex", position);
            callBack(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the select box dialog currently open, so selectItem and the OK and cancel buttons can
     * dismiss it.
     */
    private InputDialog selectDialog;

    /**
     * Shows a selectable list. "type" 0 is single choice and replies through selectItem. Any other
     * type is multiple choice and replies with the OK button.
     */
    private void handleSelectBox(WebViewViewsTaskBean bean) {
        ArrayList<String> selectList = new ArrayList<>();
        ArrayList<Integer> selectPosition = new ArrayList<>();
        // "selectList" and "selectPosition" are JSON array strings. "selectPosition" holds the
        // indices that start selected, and each entry must be an Integer for the cast at the add.
        int type = (int) getOriMap().get("type");
        String selectListStr = getOriMap().get("selectList").toString();
        String selectPositionStr = getOriMap().get("selectPosition").toString();
        try {
            JSONArray jsonArray = new JSONArray(selectListStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                String detailContent = jsonArray.get(i).toString();
                selectList.add(detailContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONArray jsonArray1 = new JSONArray(selectPositionStr);
            for (int i = 0; i < jsonArray1.length(); i++) {
                int selectPos = (int) jsonArray1.get(i);
                selectPosition.add(selectPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is created and shown before its views are looked up, because findViewById on
        // the dialog only finds views once its content has been set up.
        selectDialog = new InputDialog(getBindActivity(), R.layout.layout_vacation_list);
        selectDialog.show();
        selectDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        selectDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = selectDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        selectDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(getBindActivity());
        selectDialog.getWindow().setLayout((int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rlv_vacation = selectDialog.findViewById(R.id.rlv_vacation);
        LinearLayout rlyt_btn = selectDialog.findViewById(R.id.rlyt_btn);
        TextView tv_cancel = selectDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = selectDialog.findViewById(R.id.tv_ok);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBindActivity());
        rlv_vacation.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_vacation.setHasFixedSize(true);
        rlv_vacation.setItemAnimator(new DefaultItemAnimator());
        VacationAdapter vacationAdapter = new VacationAdapter(getBindActivity(), type, selectList, selectPosition);
        rlv_vacation.setAdapter(vacationAdapter);
        vacationAdapter.setIAction(this);
        vacationAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams lp1 = rlv_vacation.getLayoutParams();
        // Single choice caps the list at 445 dp when it has more than 10 items. Multiple choice
        // shows the button row and caps the list at 400.5 dp when it has more than 9 items.
        if (type == 0) {
            if (vacationAdapter.getItemCount() > 10) {
                lp1.height = DensityUtil.dip2px(getBindActivity(), 445);
            } else {
                lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            rlv_vacation.setLayoutParams(lp1);
        } else {
            rlyt_btn.setVisibility(View.VISIBLE);
            if (vacationAdapter.getItemCount() > 9) {
                lp1.height = DensityUtil.dip2px(getBindActivity(), 400.5f);
            } else {
                lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            rlv_vacation.setLayoutParams(lp1);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only dismisses the dialog. The page gets no reply for this request.
                    selectDialog.dismiss();
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected indices are read from the adapter's map. Their order follows
                    // HashMap iteration, which is not guaranteed to be ascending.
                    selectDialog.dismiss();
                    ArrayList<Integer> selectPositionList = new ArrayList<>();
                    HashMap<Integer, Boolean> selectHashMap = vacationAdapter.getSelectMap();
                    for (Map.Entry<Integer, Boolean> integerBooleanEntry : selectHashMap.entrySet()) {
                        if (integerBooleanEntry.getValue()) {
                            selectPositionList.add(integerBooleanEntry.getKey());
                        }
                    }
                    try {
                        JSONObject returnJson = new JSONObject();
                        JSONArray selectPositionJsonArray = new JSONArray();
                        // With nothing selected, the reply still contains "selectIndex" as an
                        // empty array.
                        if (selectPositionList != null && selectPositionList.size() > 0) {
                            for (Integer position : selectPositionList) {
                                selectPositionJsonArray.put(position);
                            }
                        }
                        returnJson.put("selectIndex", selectPositionJsonArray);
                        bean.callBack(returnJson);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Called by VacationAdapter. Only a first argument of 0 dismisses the dialog and replies. Any
     * other value does nothing here.
     */
    @Override
    public void selectItem(int position, HashMap<Integer, Boolean> selectHashMap, ArrayList<String> btnListStr) {
        if (position == 0) {
            selectDialog.dismiss();
            int selectPosition = 0;
            // The loop keeps the last true key it meets. If no entry is true, the reply contains
            // index 0.
            for (Map.Entry<Integer, Boolean> integerBooleanEntry : selectHashMap.entrySet()) {
                if (integerBooleanEntry.getValue()) {
                    selectPosition = integerBooleanEntry.getKey();
                }
            }
            try {
                JSONObject returnJson = new JSONObject();
                JSONArray selectPositionJsonArray = new JSONArray();
                selectPositionJsonArray.put(selectPosition);
                returnJson.put("selectIndex", selectPositionJsonArray);
                callBack(returnJson);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Opens the native photo viewer with the single "imgUrl". No reply is sent to the page.
     */
    private void handlePreview() {
        String imgUrl = getOriMap().get("imgUrl").toString();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        IntentUtils.showActivity(getBindActivity(), WebViewPhotoActivity.class, bundle);
    }

    /**
     * Picks a share path from "type": "helpSystem" shows the share sheet, "userLevel" opens member
     * selection for choosing an administrator, and every other type opens the forward picker.
     */
    private void handleShare(JsIntentBean jsIntentBean) {
        Bundle bundle = new Bundle();
        String type = getOriMap().get("type").toString();
        String data = getOriMap().get("data").toString();
        String callbackId = getCallbackContext().getCallbackId();
        if (type.equals("helpSystem")) {
            showShareDialog(type, data);
        } else if (type.equals("userLevel")) {
            // The current user's id is the only entry in the fixed id list, and it is passed with
            // the other selection settings to SelectMemberManage before the selection screen
            // starts.
            String currentClientID = jsIntentBean.getClientID();
            String groupID = jsIntentBean.getGroupID();
            ArrayList<String> fixedIDS = new ArrayList<>();
            fixedIDS.add(currentClientID);
            SelectMemberManage.setJumpSelectMemberData(currentClientID, groupID, 0, 0,
                    false, true, false, 5, callbackId,
                    "选择管理员", true, 1,
                    new ArrayList<String>(), new ArrayList<String>(), fixedIDS);
            bundle.putString("type", type);
            bundle.putString("shareDataStr", data);
            IntentUtils.showActivity(getBindActivity(), SelectMemberFromGroupActivity.class, bundle);
        } else {
            // Any type other than the two named ones becomes a ForwardInfo whose moduleType is the
            // type string and whose payload is the data string.
            SelectMemberManage.ForwardInfo info = new SelectMemberManage.ForwardInfo();
            info.moduleType = type;
            info.shareDataStr = data;
            // The user id comes from BaseExtActivity.getUser_2, so this path requires the bound
            // activity to be a BaseExtActivity.
            String mmId = ((BaseExtActivity) getBindActivity()).getUser_2().getClientId().toString();
            SelectMemberBaseActivity.callActivityForForwardOrShared(getBindActivity(),
                    mmId,
                    2,
                    info);
        }

    }

    /**
     * Shows a source chooser. "choose" is a JSON array of integers: 0 shows camera, 1 shows the
     * module snapshot picker, and 2 shows the gallery. Sources not listed are hidden.
     */
    private void handleGetPicture(WebViewViewsTaskBean bean, JsIntentBean jsIntentBean) {
        String callbackId = getCallbackContext().getCallbackId();
        String chooseStr = getOriMap().get("choose").toString();
        // "currentType" is converted by transModuleType before it is passed to the snapshot
        // picker. For example, 101 becomes 1 and an unlisted value becomes 6.
        int currentType = transModuleType((int) getOriMap().get("currentType"));
        ArrayList<Integer> chooseArray = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(chooseStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry must be an Integer. A non-integer entry throws ClassCastException,
                // which the JSONException catch does not handle.
                int choose = (int) jsonArray.get(i);
                chooseArray.add(choose);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InputDialog dialog = new InputDialog(getBindActivity(), R.layout.dialog_select_picture);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.dimAmount = 0.4f;  //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗
        dialog.getWindow().setAttributes(wl);
        int screenWidth = ScreenUtils.getScreenWidth(getBindActivity());
        dialog.getWindow().setLayout((int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_snapshot = dialog.findViewById(R.id.llyt_snapshot);
        LinearLayout llyt_gallery = dialog.findViewById(R.id.llyt_gallery);
        LinearLayout llyt_camera = dialog.findViewById(R.id.llyt_camera);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        if (chooseArray.contains(0)) {
            llyt_camera.setVisibility(View.VISIBLE);
            TextView tv_camera = dialog.findViewById(R.id.tv_camera);
            tv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("callbackId", callbackId);
                    bundle.putInt("REQUEST_CODE", JSMethodName.IMAGE_GET_PICTURE_CODE);
                    IntentUtils.showActivityForResult(bean.getBindActivity(), SystemCameraDataActivity.class,
                            JSMethodName.IMAGE_GET_PICTURE_CODE, bundle);
                }
            });
        } else {
            llyt_camera.setVisibility(View.GONE);
        }
        if (chooseArray.contains(1)) {
            llyt_snapshot.setVisibility(View.VISIBLE);
            TextView tv_snapshot = dialog.findViewById(R.id.tv_snapshot);
            tv_snapshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("moduleType", currentType);
                    intent.putExtra("isFromJS", true);
                    intent.putExtra("groupID", jsIntentBean.getGroupID());
                    intent.putExtra("callbackId", callbackId);
                    intent.setClass(getBindActivity(), SnapShotModulePicChooseActivity.class);
                    getBindActivity().startActivityForResult(intent, JSMethodName.REQUEST_CODE_FOLLOWPHOTOGRAPH_GALLERY);
                }
            });
        } else {
            llyt_snapshot.setVisibility(View.GONE);
        }
        if (chooseArray.contains(2)) {
            llyt_gallery.setVisibility(View.VISIBLE);
            TextView tv_local_gallery = dialog.findViewById(R.id.tv_gallery);
            tv_local_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The callbackId is also saved in Remember before the selector opens, so the
                    // gallery result can be matched to this request.
                    Remember.putString("callbackId", callbackId);
                    ImageSelectorHelper.getInstance(getBindActivity()).executeMultiImage(9,
                            null,
                            JSMethodName.IMAGE_GET_PICTURE_CODE,
                            callbackId,
                            false);
                }
            });
        } else {
            llyt_gallery.setVisibility(View.GONE);
        }
        // Cancel dismisses the chooser without a reply.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * With "theWay" "1" this goes straight to the module's stored snapshots, or replies at once
     * when there are none. Any other value shows a two-option chooser.
     */
    private void handleAlbum(JsIntentBean jsIntentBean) {
        String groupID = jsIntentBean.getGroupID();
        String theWay = getOriMap().get("theWay").toString();
        String currentType = getOriMap().get("currentType").toString();
        String newStrModuleType = transType(currentType);
        String callbackId = getCallbackContext().getCallbackId();
        if (theWay.equals("1")) {
            GalleryModuleImageUtils.changeModuleNumToPinYin(Integer.valueOf(currentType) + 1);
            int counts = 0;
            // Counts stored pictures for this group and converted module type. A database error is
            // logged and leaves the count at 0.
            try {
                counts = IrrelevantDBManage.getInstance().getModulePics(groupID, newStrModuleType).size();

            } catch (SnapShotException e) {
                XLog.e("查询数据库失败" + e.getMessage());
                e.printStackTrace();
            }
            // With no pictures, the reply is theWay "0", an empty "numbering" and an empty "album"
            // array, and no screen is opened.
            if (counts == 0) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("theWay", "0");
                    jsonObject.put("numbering", "");
                    JSONArray jsonArrayAlbumNull = new JSONArray();
                    jsonObject.put("album", jsonArrayAlbumNull);
                    callBack(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Here the extra is "isFromJSSnap", while the chooser's snapshot option below
                // sends "isFromJS". Both launches use the same request code.
                Intent intent = new Intent();
                intent.putExtra("moduleType", Integer.valueOf(newStrModuleType));
                intent.putExtra("isFromJSSnap", true);
                intent.putExtra("groupID", groupID);
                intent.putExtra("callbackId", callbackId);
                intent.setClass(this.getBindActivity(), SnapShotModulePicChooseActivity.class);
                getBindActivity().startActivityForResult(intent, JSMethodName.REQUEST_CODE_FOLLOWPHOTOGRAPH_GALLERY);
            }
        } else {
            // Reuses the contact dialog layout with relabeled rows. tv_linkman opens the snapshot
            // picker, tv_contacts opens the image selector, and tv_manual_input cancels.
            InputDialog dialog = new InputDialog(getBindActivity(), R.layout.add_linkman_dailog);
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
            dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
            WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
            wl.dimAmount = 0.4f;  //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗
            dialog.getWindow().setAttributes(wl);
            int screenWidth = ScreenUtils.getScreenWidth(getBindActivity());
            dialog.getWindow().setLayout((int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv_team_person = dialog.findViewById(R.id.tv_team_person);
            TextView tv_linkman = dialog.findViewById(R.id.tv_linkman);
            TextView tv_contacts = dialog.findViewById(R.id.tv_contacts);
            TextView tv_manual_input = dialog.findViewById(R.id.tv_manual_input);
            tv_team_person.setText("图片路径选择");
            // The snapshot row's text is only replaced when isLittleUIChange is set. Otherwise the
            // layout's own text stays.
            if (VersionUIConfig.isLittleUIChange) {
                tv_linkman.setText("从随手拍选择");
            }
            tv_contacts.setText("拍照或系统相册选择");
            tv_manual_input.setText("取消");
            tv_linkman.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("moduleType", Integer.valueOf(newStrModuleType));
                    intent.putExtra("isFromJS", true);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("callbackId", callbackId);
                    intent.setClass(getBindActivity(), SnapShotModulePicChooseActivity.class);
                    getBindActivity().startActivityForResult(intent, JSMethodName.REQUEST_CODE_FOLLOWPHOTOGRAPH_GALLERY);
                }
            });
            tv_contacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Saves the callbackId, then opens the multi-image selector with up to 9
                    // images and the JSMethodName.IMAGE_SELECT_CODE request code.
                    Remember.putString("callbackId", callbackId);
                    ImageSelectorHelper.getInstance(getBindActivity()).executeMultiImage(9,
                            null,
                            JSMethodName.IMAGE_SELECT_CODE,
                            callbackId
                    );
                }
            });
            tv_manual_input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Maps the page's "currentType" string to the module type string used in storage: 0 becomes 5,
     * 1 becomes 3, 2 stays 2, 3 becomes 0, 4 becomes 1, 5 becomes 8, 6 becomes 4, 7 becomes 6, and
     * 8 becomes 7.
     */
    private String transType(String currentType) {
        String newStrModuleType = "";
        // parseInt throws NumberFormatException for text that is not an integer. A number outside
        // 0 to 8 matches no case.
        switch (Integer.parseInt(currentType)) {
            case 0:
                newStrModuleType = "5";
                break;
            case 1:
                newStrModuleType = "3";
                break;
            case 2:
                newStrModuleType = "2";
                break;
            case 3:
                newStrModuleType = "0";
                break;
            case 4:
                newStrModuleType = "1";
                break;
            case 5:
                newStrModuleType = "8";
                break;
            case 6:
                newStrModuleType = "4";
                break;
            case 7:
                newStrModuleType = "6";
                break;
            case 8:
                newStrModuleType = "7";
                break;
        }
        // An unmatched type returns "".
        return newStrModuleType;
    }

    /**
     * Opens the device QR code screen with the device fields. Only the first entry of the optional
     * "deviceImgUrl" array is used, and "" is used when the key is missing or the array is empty.
     */
    private void handleQrcode() {
        try {
            String img = "";
            if (getOriMap().containsKey("deviceImgUrl")) {
                String deviceImgUrl = getOriMap().get("deviceImgUrl").toString();
                JSONArray jsonArray = new JSONArray(deviceImgUrl);
                if (jsonArray != null && jsonArray.length() > 0) {
                    img = jsonArray.get(0).toString();
                }
            }
            // These four keys are required. A missing key makes toString throw, which the
            // JSONException catch does not handle.
            String name = getOriMap().get("deviceName").toString();
            String model = getOriMap().get("deviceModel").toString();
            String num = getOriMap().get("showNum").toString();
            String code = getOriMap().get("qrCode").toString();
            Bundle bundle = new Bundle();
            bundle.putString("deviceImgUrl", img);
            bundle.putString("deviceName", name);
            bundle.putString("deviceModel", model);
            bundle.putString("showNum", num);
            bundle.putString("qrCode", code);
            IntentUtils.showActivity(getBindActivity(), DeviceQrCodeActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a QR scan in CustomCaptureActivity with jumpDeviceType 2 and the callbackId. On API
     * 23 and above, camera permission is checked first.
     */
    private void handleScan(JsIntentBean jsIntentBean) {
        String callbackId = getCallbackContext().getCallbackId();
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                int checkLocationPermission = getBindActivity()
                        .checkSelfPermission(Manifest.permission.CAMERA);
                // Without permission, the callbackId is stored on the intent bean and the request
                // is made with JSMethodName.REQUEST_CODE_ASK_PERMISSIONS_CAMERA. The scan does not
                // start in this call.
                if (checkLocationPermission != PackageManager.PERMISSION_GRANTED) {
                    jsIntentBean.setCallbackId(callbackId);
                    getBindActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, JSMethodName.REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
                    return;
                }
                IntentIntegrator integrator = new IntentIntegrator(getBindActivity());
                integrator.setCaptureActivity(CustomCaptureActivity.class);
                integrator.addExtra("jumpDeviceType", 2);
                integrator.addExtra("callbackId", callbackId);
                integrator.initiateScan();
            } catch (Exception e) {
                ToastUtils.showShort("权限操作失败");
            }
        } else {
            // Below API 23, permissions are granted at install, so the scan starts at once.
            IntentIntegrator integrator = new IntentIntegrator(getBindActivity());
            integrator.setCaptureActivity(CustomCaptureActivity.class);
            integrator.addExtra("jumpDeviceType", 2);
            integrator.addExtra("callbackId", callbackId);
            integrator.initiateScan();
        }
    }

    /**
     * Serializes the whole request map to JSON with Gson and passes it through a route URI built
     * with 103, so the target screen receives every parameter.
     */
    private void handleWillArrive() {
        String originJson = GsonUtils.toJson(getOriMap());
        UIRouter.getInstance().openUri(getBindActivity(),
                RouteTableConstant.getJumpCreateMustArriveUri(103, originJson, false),
                null);
    }

    /**
     * Shows a date or time picker chosen by the pair of "type" and "accurate" values, and replies
     * with start and end milliseconds through setWebViewData. An unsupported pair shows an error
     * toast and sends no reply.
     */
    private void handleSelectTimer(WebViewViewsTaskBean bean) {
        String type = getOriMap().get("type").toString();
        String accurate = getOriMap().get("accurate").toString();
        String nodeType = getOriMap().get("nodeType").toString();
        String node = getOriMap().get("node").toString();
        long nodeInt = 0;
        // An empty "node", or a value of 0 or less, falls back to the adjusted now: the
        // "dTimeStamp" preference plus the device time. This value becomes the picker's initial
        // time.
        if (TextUtils.isEmpty(node)) {
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            long nowTime = DateUtils.getTimeInMillis();
            nodeInt = dTimeStamp + nowTime;
        } else {
            // A non-empty "node" must be a decimal long. Text that is not a number throws
            // NumberFormatException.
            nodeInt = Long.valueOf(node);
            if (nodeInt <= 0) {
                long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                long nowTime = DateUtils.getTimeInMillis();
                nodeInt = dTimeStamp + nowTime;
            }
        }
        long nodeTime = nodeInt;
        // A start chosen by month is the first day of that month at 00:00:00:000. For example,
        // year "2020" and month "03" give "2020-03-01 00:00:00:000". The end is sent as 0.
        if (type.equals("start") && accurate.equals("month")) {
            ChangeYMDialog dialog = JsDialogUtil.
                    initChangeYMTimeDialog(getBindActivity(), nodeType, nodeTime);
            dialog.setBirthdayListener(new ChangeYMDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month) {
                    String dateStr = year + "-" + month + "-01" + " 00:00:00:000";
                    long startTime = DateUtils.getTimeInMillis(dateStr, DateUtils.FORMAT_FULL);
                    setWebViewData(startTime, 0);
                }
            });
        } else if (type.equals("end") && accurate.equals("month")) {
            ChangeYMDialog dialog = JsDialogUtil.
                    initChangeYMTimeDialog(getBindActivity(), nodeType, nodeTime);
            dialog.setBirthdayListener(new ChangeYMDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month) {
                    // An end chosen by month uses the day from JsDialogUtil.calDays at
                    // 23:59:59:999, and the start is sent as 0.
                    String dateStr = year + "-" + month + "-" + JsDialogUtil.calDays(year, month)
                            + " 23:59:59:999";
                    long endTime = DateUtils.getTimeInMillis(dateStr, DateUtils.FORMAT_FULL);
                    setWebViewData(0, endTime);
                }
            });
        } else if (type.equals("start") && accurate.equals("day")) {
            ChangeYMDDialog dialog = JsDialogUtil.
                    initChangeYMDTimeDialog(getBindActivity(), nodeType, nodeTime);
            dialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    String dateStr = year + "-" + month + "-" + day + " 00:00:00:000";
                    long startTime = DateUtils.getTimeInMillis(dateStr, DateUtils.FORMAT_FULL);
                    setWebViewData(startTime, 0);
                }
            });
        } else if (type.equals("end") && accurate.equals("day")) {
            ChangeYMDDialog dialog = JsDialogUtil.
                    initChangeYMDTimeDialog(getBindActivity(), nodeType, nodeTime);
            dialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    String dateStr = year + "-" + month + "-" + day + " 23:59:59:999";
                    long endTime = DateUtils.getTimeInMillis(dateStr, DateUtils.FORMAT_FULL);
                    setWebViewData(0, endTime);
                }
            });
        } else if (type.equals("start") && accurate.equals("minute")) {
            ChangeDateDialog changeDateStrDialog = JsDialogUtil.
                    initChangeDateStrDialog(getBindActivity(), nodeType, nodeTime);
            changeDateStrDialog.setBirthdayListener(new ChangeDateDialog.OnBirthListener() {
                @Override
                public void onClick(String datePart, String hourPart, String minuitePart) {
                    // Minute precision uses the Chinese-suffixed format. The seconds and
                    // milliseconds are set to 00 and 000 for a start, and to 59 and 999 for an
                    // end, so each range covers whole minutes.
                    String dateStr = datePart + " " + hourPart + minuitePart + "00秒000毫秒";
                    long startTime = DateUtils.getTimeInMillis(dateStr, DateUtils.FORMAT_FULL_CN);
                    setWebViewData(startTime, 0);
                }
            });
        } else if (type.equals("end") && accurate.equals("minute")) {
            ChangeDateDialog changeDateStrDialog = JsDialogUtil.
                    initChangeDateStrDialog(getBindActivity(), nodeType, nodeTime);
            changeDateStrDialog.setBirthdayListener(new ChangeDateDialog.OnBirthListener() {
                @Override
                public void onClick(String datePart, String hourPart, String minuitePart) {
                    String dateStr = datePart + " " + hourPart + minuitePart + "59秒999毫秒";
                    long endTime = DateUtils.getTimeInMillis(dateStr, DateUtils.FORMAT_FULL_CN);
                    setWebViewData(0, endTime);
                }
            });
        } else if (type.equals("period") && accurate.equals("week")) {
            // A week period returns both ends: the start date at 00:00:00:000 and the end date at
            // 23:59:59:999.
            JsDialogUtil.initChangeStringDialog(getBindActivity())
                    .setWeekListener(new ChangeStringDialog.OnWeekListener() {
                        @Override
                        public void onClick(String startDate, String endDate) {
                            String startStr = startDate + " 00:00:00:000";
                            String endStr = endDate + " 23:59:59:999";
                            long startTime = DateUtils.getTimeInMillis(startStr,
                                    DateUtils.FORMAT_FULL);
                            long endTime = DateUtils.getTimeInMillis(endStr,
                                    DateUtils.FORMAT_FULL);
                            setWebViewData(startTime, endTime);
                        }
                    });
        } else if (type.equals("selectPeriod") && accurate.equals("day")) {
            // A custom day range needs "maxPeriod". Without it the method returns without a dialog
            // or a reply.
            if (!bean.getOriMap().containsKey("maxPeriod")) {
                return;
            }
            InputDialog dialog = new InputDialog(getBindActivity(),
                    R.layout.layout_dialog_select_date);
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
            dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
            WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
            wl.dimAmount = 0.2f;
            dialog.getWindow().setAttributes(wl);
            int screenWidth = ScreenUtils.getScreenWidth(getBindActivity());
            dialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            Button tv_date_ok = dialog.findViewById(R.id.tv_date_ok);
            TextView tv_start_date = dialog.findViewById(R.id.tv_start_date);
            TextView tv_end_date = dialog.findViewById(R.id.tv_end_date);
            ImageView im_close = dialog.findViewById(R.id.im_close);
            im_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // OK requires both dates, then widens them to whole days. The reply is sent and the
            // dialog closed only when start is before end. Picking the same day passes, because
            // 00:00 is before 23:59.
            tv_date_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String start = tv_start_date.getText().toString().trim();
                    String end = tv_end_date.getText().toString().trim();
                    if (TextUtils.isEmpty(start)) {
                        ToastUtils.showShort("请选择开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(end)) {
                        ToastUtils.showShort("请选择结束时间");
                        return;
                    }
                    String startStr = start + " 00:00:00:000";
                    String endStr = end + " 23:59:59:999";
                    long startTime = DateUtils.getTimeInMillis(startStr, DateUtils.FORMAT_FULL);
                    long endTime = DateUtils.getTimeInMillis(endStr, DateUtils.FORMAT_FULL);
                    if (startTime < endTime) {
                        setWebViewData(startTime, endTime);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort("请选择正确的时间范围");
                    }
                }
            });
            // When an end date is already chosen and "maxPeriod" is "month", the start picker
            // opens at the time from changeToLastMonthData with the flag "false". Any other
            // maxPeriod ignores the tap. Without an end date it opens at nodeTime with nodeType.
            tv_start_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long monthCurrent;
                    String accurateCurrent;
                    String end = tv_end_date.getText().toString().trim();
                    if (!TextUtils.isEmpty(end)) {
                        String maxPeriod = bean.getOriMap().get("maxPeriod").toString().trim();
                        if (maxPeriod.equals("month")) {
                            accurateCurrent = "false";
                            monthCurrent = JsDialogUtil.changeToLastMonthData(end);
                        } else {
                            return;
                        }
                    } else {
                        accurateCurrent = nodeType;
                        monthCurrent = nodeTime;
                    }
                    ChangeYMDDialog dialog = JsDialogUtil.initChangeYMDTimeDialog(
                            bean.getBindActivity(), accurateCurrent, monthCurrent);
                    dialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                        @Override
                        public void onClick(String year, String month, String day) {
                            String dateStr = year + "-" + month + "-" + day;
                            tv_start_date.setText(dateStr);
                        }
                    });
                }
            });
            tv_end_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String accurateCurrent;
                    long monthCurrent;
                    String start = tv_start_date.getText().toString().trim();
                    // The end picker mirrors the start picker: when a start exists and maxPeriod
                    // is "month", it opens at changeToNextMonthData with the flag "true".
                    if (!TextUtils.isEmpty(start)) {
                        String maxPeriod = bean.getOriMap().get("maxPeriod").toString().trim();
                        if (maxPeriod.equals("month")) {
                            accurateCurrent = "true";
                            monthCurrent = JsDialogUtil.changeToNextMonthData(start);
                        } else {
                            return;
                        }
                    } else {
                        accurateCurrent = nodeType;
                        monthCurrent = nodeTime;
                    }
                    ChangeYMDDialog dialog = JsDialogUtil.
                            initChangeYMDTimeDialog(bean.getBindActivity(),
                                    accurateCurrent, monthCurrent);
                    dialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                        @Override
                        public void onClick(String year, String month, String day) {
                            String dateStr = year + "-" + month + "-" + day;
                            tv_end_date.setText(dateStr);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showShort("弹窗类型不正确");
        }
    }

    /**
     * Replies with {"start", "end"} in milliseconds. Single-sided pickers send 0 for the side they
     * did not set.
     */
    private void setWebViewData(long startTime, long endTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("start", startTime);
            jsonObject.put("end", endTime);
            callBack(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers the member selection options from the map, stores them in SelectMemberManage's
     * static state, and opens the team branch selector with JSMethodName.SELECT_MEMBER_NEW.
     */
    private void handleSelectMember(JsIntentBean jsIntentBean) {
        String groupID = jsIntentBean.getGroupID();
        ArrayList<String> removeIDS = new ArrayList<>();
        ArrayList<String> selectedIDS = new ArrayList<>();
        ArrayList<String> notAllowIDS = new ArrayList<>();
        ArrayList<String> canleSelectedIDS = new ArrayList<>();
        String title = getOriMap().get("thisViewsTitle").toString();
        String type = getOriMap().get("selectType").toString();
        String remove = getOriMap().get("removeIDS").toString();
        String selected = getOriMap().get("selectedIDS").toString();
        String notAllow = null;
        String notCanle = null;
        // "notAllowIDS" and "notCanleSelectedIDS" are optional. Missing or empty values leave
        // their lists empty.
        if (getOriMap().get("notAllowIDS") != null) {
            notAllow = getOriMap().get("notAllowIDS").toString();
        }
        if (getOriMap().get("notCanleSelectedIDS") != null) {
            notCanle = getOriMap().get("notCanleSelectedIDS").toString();
        }
        // All four arrays are parsed in one try block, so a bad array stops parsing there and
        // leaves the later lists empty.
        try {
            JSONArray removeArray = new JSONArray(remove);
            for (int i = 0; i < removeArray.length(); i++) {
                String id = removeArray.get(i).toString();
                removeIDS.add(id);
            }
            JSONArray selectedArray = new JSONArray(selected);
            for (int i = 0; i < selectedArray.length(); i++) {
                String id = selectedArray.get(i).toString();
                selectedIDS.add(id);
            }
            if (!ObjectUtils.isEmpty(notAllow)) {
                JSONArray notAllowArray = new JSONArray(notAllow);
                for (int i = 0; i < notAllowArray.length(); i++) {
                    String id = notAllowArray.get(i).toString();
                    notAllowIDS.add(id);
                }
            }
            if (!ObjectUtils.isEmpty(notCanle)) {
                JSONArray notCnacleArray = new JSONArray(notCanle);
                for (int i = 0; i < notCnacleArray.length(); i++) {
                    String id = notCnacleArray.get(i).toString();
                    canleSelectedIDS.add(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String callbackId = getCallbackContext().getCallbackId();
        // The selection mode is 0 only when "selectType" is "only", and 1 for any other value. The
        // same value is passed for both mode arguments.
        int type1 = 1;
        if (type.equals("only")) {
            type1 = 0;
        }
        SelectMemberManage.setJumpSelectMemberData(jsIntentBean.getClientID(), groupID, groupID,
                type1, type1, false, false, false, 0, callbackId, title, selectedIDS,
                canleSelectedIDS, removeIDS);
        // All three static setters run before callActivity, so the selector starts after the ids,
        // blocked list and company type are in place.
        SelectMemberManage.setNoClickIDList(notAllowIDS);
        SelectMemberManage.setCompanyType(MainWebViewActivity.getCompanyType());
        SelectProjectTeamBranchActivity.callActivity(getBindActivity(), JSMethodName.SELECT_MEMBER_NEW);
    }

    /**
     * No setup is needed before runTask, because the Builder fills every field this class uses.
     */
    @Override
    public void buildTask() {
    }

    /**
     * Each direct reply goes out as a success through the stored callback context. No path in this
     * class reports an error through it.
     */
    @Override
    public void callBack(JSONObject jsonObject) {
        getCallbackContext().success(jsonObject);
    }

    /**
     * Maps the page's module code for the picture chooser: 100 becomes 0, 101 becomes 1, 102
     * becomes 5, 1 becomes 3, 2 stays 2, 6 becomes 4, 8 becomes 7, and any other value becomes 6.
     */
    private int transModuleType(int pinYinType) {
        int currentType = 0;
        switch (pinYinType) {
            case 100:
                currentType = 0;
                break;
            case 101:
                currentType = 1;
                break;
            case 102:
                currentType = 5;
                break;
            case 1:
                currentType = 3;
                break;
            case 2:
                currentType = 2;
                break;
            case 6:
                currentType = 4;
                break;
            case 8:
                currentType = 7;
                break;
            default:
                currentType = 6;
                break;
        }
        return currentType;
    }

    /**
     * Collects the request data and copies it into the inherited fields of a new
     * WebViewViewsTaskBean. build does not check for nulls, so the caller must set the activity,
     * oriMap, realMethod and callback context before runTask.
     */
    public static final class Builder {
        protected String modelName;
        protected boolean isImmediatelyRun;
        protected String realMethod;
        protected HashMap<String, Object> oriMap;
        protected LDJSCallbackContext callbackContext;
        protected Activity activity;//上下文

        /**
         * Static entry point. Each call returns a new, empty Builder.
         */
        public static Builder aWebViewViewsBean() {
            return new Builder();
        }

        public Builder withModelName(String val) {
            modelName = val;
            return this;
        }

        public Builder withActivity(Activity val) {
            activity = val;
            return this;
        }


        public Builder withIsImmediatelyRun(boolean val) {
            isImmediatelyRun = val;
            return this;
        }

        public Builder withRealMethod(String val) {
            realMethod = val;
            return this;
        }

        public Builder withOriMap(HashMap<String, Object> val) {
            oriMap = val;
            return this;
        }

        public Builder withCallbackContext(LDJSCallbackContext val) {
            callbackContext = val;
            return this;
        }

        /**
         * Each build creates a new bean that shares the given oriMap and callback context
         * references instead of copying them.
         */
        public WebViewViewsTaskBean build() {
            WebViewViewsTaskBean webViewViewsTaskBean = new WebViewViewsTaskBean();
            webViewViewsTaskBean.realMethod = realMethod;
            webViewViewsTaskBean.oriMap = oriMap;
            webViewViewsTaskBean.callbackContext = callbackContext;
            webViewViewsTaskBean.modelName = modelName;
            webViewViewsTaskBean.isImmediatelyRun = isImmediatelyRun;
            webViewViewsTaskBean.bindActivity = activity;
            return webViewViewsTaskBean;
        }
    }

}
