/*
 * Hosts a DSBridge web view that loads a module's local HTML bundle from app storage and acts as
 * the native side of the bridge for that page. Intent extras are autowired into fields in
 * onCreate. Those fields pick the bundle in getHTMLUrl, build the XZJSBridgeApi and are echoed
 * back to the page when it calls basicData. The page drives the native header through
 * headerControl. Native taps, back presses, resumes and a red-packet rule broadcast are forwarded
 * to JavaScript handlers through callHandler. Image and signature requests are streamed from
 * background cache tasks over a pipe, and other requests go through DNS interception.
 */
package cn.symedor.brivirel.jsbridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.ui.common.ColorUtils;
import cn.symedor.brivirel.newsolution.ui.grouplevelmanage.GroupLevelManage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.webview.task.WebViewImgCacheRunnable;
import cn.symedor.brivirel.newsolution.ui.webview.task.WebViewSignatureCacheRunnable;

import com.blankj.utilcode.util.AppUtils;
import com.luojilab.component.componentlib.service.AutowiredService;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.StatusBarFontUtil;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_PAGE_TYPE;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * The route path has the same value as CLASS_PATH, so the constant can be used wherever this page
 * is addressed by route.
 */
@RouteNode(path = "/XZJSBridgeWebViewAty", desc = "H5新版交互页面")
public class XZJSBridgeWebViewAty extends BaseExtActivity implements View.OnClickListener, IXZJSBridgeEventInterface {
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 111;
    public static final String CLASS_PATH = "/XZJSBridgeWebViewAty";
    Handler uiHandler = new Handler();
    /**
     * Bound in onCreate; every call into JavaScript (viewAppearAgain, goBack, rightBtn,
     * secondRightBtn, sendBonusRules) goes through this view.
     */
    private DWebView dWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jsbridge_webview);

        // Autowiring must come before the bridge API is built and before getHTMLUrl runs, because
        // both read clientID, groupID and moduleType. If it ran later, they would see null strings
        // and zero ints.
        AutowiredService.Factory.getInstance().create().autowire(this);

        // The header views are bound before the page loads because headerControl and setRightBtn
        // write to them directly when the page calls in.
        headerView = findViewById(R.id.rlyt_header);
        mTitle = findViewById(R.id.tv_title);
        ivBackToMain = findViewById(R.id.iv_backtomain);
        llytRightContent = findViewById(R.id.llyt_right_content);
        ibRightIcon = findViewById(R.id.ib_right_icon);
        ibSecondRightIcon = findViewById(R.id.ib_second_right_icon);
        btnRightText = findViewById(R.id.btn_right_text);

        ibtnBack = findViewById(R.id.ibtn_back);
        // The top-left back button shares the back-key path: onClick routes it to goBack instead
        // of finishing the activity directly.
        ibtnBack.setOnClickListener(this);

        dWebView = findViewById(R.id.webview);

        dWebView.getSettings().setAllowFileAccess(true);// 允许文件操作
        // Fixing text zoom at 100 percent keeps the page layout from scaling with the system font
        // size setting.
        dWebView.getSettings().setTextZoom(100);                   // 设置文字对webview大小的百分比
        // Remote debugging of the page is switched on only when the app is built with
        // FLAG_DEBUGGABLE set.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        //注入JS对象
        xzjsBridgeApi = new XZJSBridgeApi(clientID, groupID, XZ_H5_MODULE_TYPE.valueOf(moduleType), this);
        // Registers the bridge object under the default (null) namespace, so page calls without a
        // namespace prefix reach XZJSBridgeApi.
        dWebView.addJavascriptObject(xzjsBridgeApi, null);

        //拦截请求：图片走本地缓存，其余走DNS拦截
        dWebView.setWebViewClient(new WebViewClient() {

            // For API Level 21 and above
            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // On the request-object overload only DNS interception is tried; the image and
                // signature caching below exist only in the URL-string overload.
                android.webkit.WebResourceResponse response = WebviewDnsInterceptUtil.getDnsInterceptRequest(view, request);
                // A null result means the DNS helper did not take the request, so the WebView's
                // default handling is used.
                if (response == null) {
                    response = super.shouldInterceptRequest(view, request);
                }
                return response;
            }

            // For API level below 21
            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Routes by plain substring tests on the whole URL. Any URL containing png, jpg or
                // jpeg but not "plan" goes to the image cache. A URL with both signature markers
                // goes to the signature cache. Everything else goes to DNS interception.
                android.webkit.WebResourceResponse response = null;

                //图片加本地混存策略
                if ((url.contains("png") || url.contains("jpg") || url.contains("jpeg")) && !url.contains("plan")) {
                    // Example: a URL ending in ".png" with no "plan" in it is streamed as
                    // image/png. A URL ending in ".png" under a path containing "planning" is not
                    // cached here and falls through to DNS interception.
                    try {
                        // JPEG is the starting choice, and jpg/jpeg is tested before png. So a URL
                        // such as "a.jpg?fmt=png" is served as image/jpeg with JPEG compression.
                        String mineType = "image/jpeg";
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                        if (url.contains("jpg") || url.contains("jpeg")) {
                            mineType = "image/jpeg";
                            compressFormat = Bitmap.CompressFormat.JPEG;
                        } else if (url.contains("png")) {
                            mineType = "image/png";
                            compressFormat = Bitmap.CompressFormat.PNG;
                        }

                        // The WebView reads the response body from pis while the cache task writes
                        // into pos. The two ends must be used on different threads, because a read
                        // blocks until the writer supplies data or closes the stream.
                        PipedOutputStream pos = new PipedOutputStream();//输出流
                        PipedInputStream pis = new PipedInputStream(pos);//输入流
                        XLog.i("webview 拦截的数据在 线程 ： " + Thread.currentThread().toString() + " url is" + url);
                        Executor allIOExecutor = XZTaskExecutor.getInstance().getAllIOExecutor();
                        // The cache task runs on the shared IO executor and is handed the same
                        // executor, the chosen format, the URL, this activity and the write end of
                        // the pipe.
                        allIOExecutor.execute(new WebViewImgCacheRunnable(allIOExecutor, compressFormat, url, XZJSBridgeWebViewAty.this, pos));


                        // The response is returned at once with the pipe as its body. The image
                        // bytes arrive as the background task writes them, so this callback thread
                        // does not wait for the download.
                        response = new android.webkit.WebResourceResponse(mineType, "utf-8", pis);

                        if (response == null) {
                            response = super.shouldInterceptRequest(view, url);
                        }
                        return response;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached only when building the pipe or starting the task throws; the request
                    // then gets the WebView's default handling.
                    return super.shouldInterceptRequest(view, url);
                } else if (url.contains("signature?clientid=") && url.contains("&ttl=")) {

                    // Reached only when the image branch did not match, that is when the URL has
                    // no png/jpg/jpeg or contains "plan", and it carries both the
                    // "signature?clientid=" and "&ttl=" markers.
                    try {
                        // Same format choice as the image branch: JPEG unless the URL contains png
                        // without jpg or jpeg.
                        String mineType = "image/jpeg";
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                        if (url.contains("jpg") || url.contains("jpeg")) {
                            mineType = "image/jpeg";
                            compressFormat = Bitmap.CompressFormat.JPEG;
                        } else if (url.contains("png")) {
                            mineType = "image/png";
                            compressFormat = Bitmap.CompressFormat.PNG;
                        }

                        PipedOutputStream pos = new PipedOutputStream();//输出流
                        PipedInputStream pis = new PipedInputStream(pos);//输入流
                        XLog.i("webview 拦截的数据在 线程 ： " + Thread.currentThread().toString() + " url is" + url);
                        Executor allIOExecutor = XZTaskExecutor.getInstance().getAllIOExecutor();
                        // Uses the same pipe hand-off as the image branch, but with the signature
                        // cache task feeding pos.
                        allIOExecutor.execute(new WebViewSignatureCacheRunnable(allIOExecutor, compressFormat, url, XZJSBridgeWebViewAty.this, pos));


                        response = new android.webkit.WebResourceResponse(mineType, "utf-8", pis);

                        if (response == null) {
                            response = super.shouldInterceptRequest(view, url);
                        }

                        return response;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return super.shouldInterceptRequest(view, url);
                }

                // Every URL not claimed by the two cache branches is offered to DNS interception,
                // with the default handling as the fallback.
                response = WebviewDnsInterceptUtil.getDnsInterceptUrl(view, url);
                if (response == null) {
                    response = super.shouldInterceptRequest(view, url);
                }
                return response;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are handed to the system as an ACTION_VIEW intent so a dialer opens
                // them, instead of the WebView trying to load them.
                if (url.startsWith("tel:")) {//自定义通过浏览器拨打电话
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    // Every other link is loaded into this same WebView, and returning true tells
                    // the WebView not to handle the URL itself.
                    view.loadUrl(url);
                }
                return true;
            }


        });

        String url = getHTMLUrl();
        File file = new File(url);
        dWebView.loadUrl("file://" + file);

        // The rule broadcast receiver is registered once per onCreate and unregistered in
        // onDestroy.
        refreshRegisterReceiver();
    }

    /**
     * Records that onPause paused the web view, so onResume only resumes it after a matching
     * pause.
     */
    private boolean isOnPause;

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (dWebView != null) {
                // Pausing the WebView while the activity is in the background stops page work
                // until onResume.
                dWebView.onPause();
                DWebView webView = dWebView;
                // getMethod finds the public onPause inherited from WebView, so the reflective
                // invoke calls the same method again on the same view.
                Method m = webView.getClass().getMethod("onPause");
                m.invoke(webView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the page on every resume, including the first one after onCreate, that the view is
        // visible again. The return value is ignored.
        dWebView.callHandler("viewAppearAgain", null, new OnReturnValue<Integer>() {
            @Override
            public void onValue(Integer retValue) {

            }
        });
        try {
            // Resume is skipped on the first onResume because isOnPause is still false, which
            // avoids resuming a view that was never paused.
            if (isOnPause) {
                if (dWebView != null) {
                    dWebView.onResume();
                    DWebView webView = dWebView;
                    Method m = webView.getClass().getMethod("onResume");
                    m.invoke(webView, (Object[]) null);
                }

                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers the receiver not having been registered yet; BroadcastUtil is
        // given the same instance that was registered.
        if (refreshRedPacketsRuleReceiver != null) {
            BroadcastUtil.unregisterReceiver(refreshRedPacketsRuleReceiver);
        }

        // Lets the bridge API release its own resources when the activity is destroyed.
        xzjsBridgeApi.onDestroy();
        isOnPause = false;
    }

    private TextView mTitle;
    private ImageView ibRightIcon;    // 右策选项
    private ImageView ibSecondRightIcon; // 右策第二个按钮选项
    private LinearLayout llytRightContent;
    private ImageView ivBackToMain;
    private RelativeLayout headerView;

    /**
     * Pushes refreshed red-packet rules to the page whenever the
     * "com.union.refresh.redpackets.rule" broadcast arrives while the activity is alive.
     */
    private BroadcastReceiver refreshRedPacketsRuleReceiver;

    private void refreshRegisterReceiver() {
        refreshRedPacketsRuleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String infoStr = intent.getStringExtra("");
                // Only this action is added to the filter below, so in practice this test is
                // always true for delivered intents.
                if (action.equals("com.union.refresh.redpackets.rule")) {
                    try {
                        // Rules are read for the current groupID and wrapped as {"rules": [...]}
                        // before being sent to the page's sendBonusRules handler.
                        JSONArray ruleArray = RedPacketsRuleManage.getInstance().getRuleList(groupID);

                        JSONObject jsonobj = new JSONObject();
                        jsonobj.put("rules", ruleArray);

                        // The page's return value is ignored; a failure while building the JSON is
                        // caught and only logged, so nothing is sent.
                        dWebView.callHandler("sendBonusRules", new Object[]{jsonobj}, new OnReturnValue<Integer>() {
                            @Override
                            public void onValue(Integer retValue) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.union.refresh.redpackets.rule");
        BroadcastUtil.registerReceiver(refreshRedPacketsRuleReceiver, intentFilter);
    }

    /**
     * H5初始化时，需要的一些基础信息
     */
    @Override
    public void basicData(final CompletionHandler<JSONObject> handler) {
        // A cityCode passed in the intent wins. Otherwise it is looked up by groupID in the cached
        // group list of the logged-in client, and it stays null if the cache is empty or has no
        // matching group.
        if (cityCode == null) {
            GroupList groupList = XZSystemCache.getInstance().getSyncGroupListCacheMaybeNull(UserInstance.getInstance().getNowLoginClientIDStr());
            if (groupList != null && groupList.getGroupList() != null && groupList.getGroupList().size() > 0) {
                for (GroupListItem item : groupList.getGroupList()) {
                    // With a null groupID no item matches, so cityCode stays null.
                    if (item.getGroupID().equals(this.groupID)) {
                        cityCode = item.getCityCode();
                        break;
                    }
                }
            }
        }

        //获取群成员列表
        XZSystemCache.getInstance().getAsyncGroupMemberCache(this.groupID, false, new XZSysCacheHandler<GroupMemberList>() {
            @Override
            public void onResult(GroupMemberList mGroupMemberList) {
                // The reply is built in two async steps, the member cache and then the group
                // cache. handler.complete is called only at the end of one of them. An exception
                // anywhere is only logged, and the page then gets no reply.
                try {
                    final JSONObject mJSONObject = new JSONObject();

                    JSONArray clientIDS = new JSONArray();

                    // When the member cache returns null, clientIDS is sent as an empty array and
                    // the bridge API's member list is left unchanged.
                    if (mGroupMemberList != null && mGroupMemberList.getMemberList() != null) {

                        ArrayList<OrgStrMemberItem> memberList = mGroupMemberList.getMemberList();

                        // The bridge API receives the full member list, while the page's clientIDS
                        // below contains only active members.
                        xzjsBridgeApi.setMemberList(memberList);

                        // Cleared first so repeated basicData calls do not pile up duplicates in
                        // memberArrayList.
                        memberArrayList.clear();

                        for (OrgStrMemberItem memberItem : memberList) {
                            // Only members whose isActive equals 1 are kept; every other value is
                            // dropped.
                            if (memberItem.getIsActive() == 1) {
                                memberArrayList.add(memberItem);
                            }
                        }

                        for (OrgStrMemberItem memberItem : memberArrayList) {
                            String clientID = memberItem.getClientID();
                            String img = memberItem.getImg();
                            String userName = memberItem.getUserName();

                            JSONObject jsonObject = new JSONObject();

                            jsonObject.put("clientID", clientID);
                            jsonObject.put("userName", userName);
                            jsonObject.put("img", img);
                            clientIDS.put(jsonObject);
                        }
                    }

                    // The last character of Constant.BASE_URL is dropped before it is sent as
                    // BASEURL.
                    mJSONObject.put("BASEURL", Constant.BASE_URL.substring(0, Constant.BASE_URL.length() - 1));
                    // An absent clientID extra falls back to the currently logged-in client's ID.
                    mJSONObject.put("clientID", clientID == null ? UserInstance.getInstance().getNowLoginClientIDStr() : clientID);
                    mJSONObject.put("groupID", groupID);
                    mJSONObject.put("cityCode", cityCode);
                    mJSONObject.put("clientIDS", clientIDS);
                    // The current red-packet rules for the group are sent up front; later changes
                    // arrive through the sendBonusRules broadcast path.
                    mJSONObject.put("redRules", RedPacketsRuleManage.getInstance().getRuleList(groupID));

                    mJSONObject.put("version", String.valueOf(38));
                    mJSONObject.put("levelRules", GroupLevelManage.getInstance().getRuleList());

                    // The Android release string and a fixed "Android" label let the page tell
                    // platforms apart.
                    mJSONObject.put("systemVersion", Build.VERSION.RELEASE);
                    mJSONObject.put("operatingSystem", "Android");

                    JSONObject jpluginArgus = new JSONObject();
                    // Each module type sends its own modelType label and data payload. A module
                    // type not listed here sends neither key.
                    switch (XZ_H5_MODULE_TYPE.valueOf(moduleType)) {
                        case HELPSYSTEM: {
                            // Help pages send the raw path extra, not getPageType(), together with
                            // the content and article IDs.
                            mJSONObject.put("modelType", "HELP");
                            jpluginArgus.put("path", path);
                            jpluginArgus.put("contentId", contentId);
                            jpluginArgus.put("articleId", articleId);
                            mJSONObject.put("data", jpluginArgus);
                        }
                        break;
                        case QUALITY: {
                            // Quality and safety send identical data fields; only the modelType
                            // label differs.
                            mJSONObject.put("modelType", "QUALITY");
                            jpluginArgus.put("path", path);
                            jpluginArgus.put("type", type);
                            jpluginArgus.put("faId", faId);
                            jpluginArgus.put("listId", listId);
                            jpluginArgus.put("troubleIndex", troubleIndex);
                            jpluginArgus.put("itemIndex", itemIndex);
                            jpluginArgus.put("checkedIndex", checkedIndex);
                            jpluginArgus.put("location", location);
                            jpluginArgus.put("arrangementId", arrangementId);
                            mJSONObject.put("data", jpluginArgus);
                        }
                        break;
                        case SAFETY: {
                            // The SAFETY module is labelled "SECURITY" for the page, although
                            // getHTMLUrl loads it from the same quality bundle.
                            mJSONObject.put("modelType", "SECURITY");
                            jpluginArgus.put("path", path);
                            jpluginArgus.put("type", type);
                            jpluginArgus.put("faId", faId);
                            jpluginArgus.put("listId", listId);
                            jpluginArgus.put("troubleIndex", troubleIndex);
                            jpluginArgus.put("itemIndex", itemIndex);
                            jpluginArgus.put("checkedIndex", checkedIndex);
                            jpluginArgus.put("location", location);
                            jpluginArgus.put("arrangementId", arrangementId);
                            mJSONObject.put("data", jpluginArgus);
                        }
                        break;
                        case PLAN: {
                            mJSONObject.put("modelType", "PLAN");
                            // Plan, attest and level use getPageType(), so a non-empty path extra
                            // wins; otherwise pageType is mapped to a route name.
                            jpluginArgus.put("path", getPageType());
                            jpluginArgus.put("planType", planType);
                            jpluginArgus.put("timeType", timeType);
                            jpluginArgus.put("planID", planID);
                            jpluginArgus.put("itemID", itemID);
                            jpluginArgus.put("subItemID", subItemID);
                            jpluginArgus.put("isComment", isComment);
                            jpluginArgus.put("location", location);
                            jpluginArgus.put("startTime", startTime);
                            jpluginArgus.put("endTime", endTime);
                            mJSONObject.put("data", jpluginArgus);
                        }
                        break;
                        case ATTEST: {
                            mJSONObject.put("modelType", "ATTEST");
                            jpluginArgus.put("path", getPageType());
                            mJSONObject.put("data", jpluginArgus);
                        }
                        break;
                        case LEVEL: {
                            mJSONObject.put("modelType", "LEVEL");
                            jpluginArgus.put("path", getPageType());
                            jpluginArgus.put("levelId", levelId);
                            jpluginArgus.put("moduleName", moduleName);
                            jpluginArgus.put("moduleCode", moduleCode);
                            mJSONObject.put("data", jpluginArgus);
                        }
                        break;

                        case BONUS: {
                            mJSONObject.put("modelType", "BONUS");
                            jpluginArgus.put("jumpType", jumpType);
                            // A missing bonusID is sent as an empty string, while the other bonus
                            // IDs are sent as they are (absent when null).
                            jpluginArgus.put("bonusID", bonusID == null ? "" : bonusID);
                            jpluginArgus.put("ruleID", ruleID);
                            jpluginArgus.put("modulePath", modulePath);
                            jpluginArgus.put("freeID", freeID);

                            mJSONObject.put("data", jpluginArgus);
                        }
                        break;
                    }

                    // Without a groupID there is no group to query, so the reply is completed
                    // immediately, without adminLevel or groupName.
                    if (groupID == null || groupID.length() == 0) {
                        handler.complete(mJSONObject);
                        return;
                    }

                    // The second lookup adds group details to the same mJSONObject before the
                    // single completion call.
                    XZSystemCache.getInstance().getAsyncGroupCache(groupID, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
                        @Override
                        public void onResult(ProjectDepartmentItem mProjectDepartmentItem) {
                            try {
                                if (mProjectDepartmentItem != null) {
                                    mJSONObject.put("adminLevel", mProjectDepartmentItem.getAdminLevel());
                                    mJSONObject.put("groupName", mProjectDepartmentItem.getGroupName());
                                } else {
                                    // A missing group is reported as adminLevel -1 with no
                                    // groupName, so the page can tell it apart from a real level.
                                    mJSONObject.put("adminLevel", -1);
                                }

                                // This is the only completion on the group path; it runs after the
                                // group cache answers.
                                handler.complete(mJSONObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void headerControl(Map hashMap) {
        // Called from the page to restyle the header. Each key is optional, and a missing or empty
        // key resets that part to its default, except the title, which is left as it was.
        if (hashMap.containsKey("title")) {
            String title = hashMap.get("title").toString();
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
        }
        if (hashMap.containsKey("hasClose")) {
            String hasclose = hashMap.get("hasClose").toString();
            if (!TextUtils.isEmpty(hasclose)) {
                // hasClose must be numeric: "1" shows the close-to-main icon and any other number
                // hides it. A non-numeric string throws NumberFormatException here.
                int isHasClose = Integer.valueOf(hasclose).intValue();
                if (isHasClose == 1) {//显示小助图标和点击事件 强制关闭当前webview界面
                    ivBackToMain.setVisibility(View.VISIBLE);
                    ivBackToMain.setOnClickListener(this);
                } else {
                    ivBackToMain.setVisibility(View.GONE);
                }
            }
        } else {
            // The close icon is hidden whenever the page omits hasClose, so it has to resend the
            // key on every call to keep it visible.
            ivBackToMain.setVisibility(View.GONE);
        }
        if (hashMap.containsKey("navColor")) {
            String color = hashMap.get("navColor").toString();
            if (!TextUtils.isEmpty(color)) {
                // The colour string is normalised by ColorUtils before Color.parseColor, and the
                // same colour is used for the status bar and the header background.
                color = ColorUtils.handleColorStr(color);
                StatusBarFontUtil.setWindowStatusBarColor(this, Color.parseColor(color), false);
                headerView.setBackgroundColor(Color.parseColor(color));
            } else {
                // An empty navColor falls back to the black_pop colour, the same as when the key
                // is absent.
                StatusBarFontUtil.setWindowStatusBarColor(this, R.color.black_pop);
                headerView.setBackgroundColor(getResources().getColor(R.color.black_pop));
            }
        } else {
            StatusBarFontUtil.setWindowStatusBarColor(this, R.color.black_pop);
            headerView.setBackgroundColor(getResources().getColor(R.color.black_pop));
        }

        if (hashMap.containsKey("titleColor")) {
            // The title colour defaults to white when titleColor is missing or empty.
            String color = hashMap.get("titleColor").toString();
            if (!TextUtils.isEmpty(color)) {
                color = ColorUtils.handleColorStr(color);
                mTitle.setTextColor(Color.parseColor(color));
            } else {
                mTitle.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            mTitle.setTextColor(getResources().getColor(R.color.white));
        }

        // Both right icons and their container are hidden first, so each call rebuilds the right
        // side only from the keys it carries.
        llytRightContent.setVisibility(View.GONE);
        ibRightIcon.setVisibility(View.GONE);
        ibSecondRightIcon.setVisibility(View.GONE);
        boolean isCotainsRightIcon = hashMap.containsKey("right");
        boolean isCotainsSecondRightIcon = hashMap.containsKey("secondRight");
        if (isCotainsRightIcon || isCotainsSecondRightIcon) {
            String rightBtn = "";
            if (isCotainsRightIcon) {
                rightBtn = hashMap.get("right").toString();
            }
            String secondRightBtn = "";
            if (isCotainsSecondRightIcon) {
                secondRightBtn = hashMap.get("secondRight").toString();
            }
            if (!TextUtils.isEmpty(rightBtn)) {
                llytRightContent.setVisibility(View.VISIBLE);
                // Each slot value is itself a JSON string parsed by setRightBtn.
                setRightBtn(ibRightIcon, rightBtn);
            }
            if (!TextUtils.isEmpty(secondRightBtn)) {
                llytRightContent.setVisibility(View.VISIBLE);
                // Both slots share the single btnRightText view, so when both are of type STRING
                // the second call sets the text that is shown.
                setRightBtn(ibSecondRightIcon, secondRightBtn);
            }
            // The container stays hidden when both keys are present but empty.
            if (TextUtils.isEmpty(rightBtn) && TextUtils.isEmpty(secondRightBtn)) {
                llytRightContent.setVisibility(View.GONE);
            }
        } else {
            llytRightContent.setVisibility(View.GONE);
        }

    }

    /**
     * Parses a button spec such as {"type":"STRING","content":"Save","color":1}, which shows the
     * text button in theme green. "color":0 or no color key gives white. A missing required key
     * throws JSONException, which is caught and logged, and any visibility already set before the
     * throw stays as it is.
     */
    private void setRightBtn(ImageView ivRightIcon, String rightContent) {
        try {
            JSONObject btnJsonObj = new JSONObject(rightContent);
            String type = btnJsonObj.getString("type");
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "STRING"://显示内容文字
                        ivRightIcon.setVisibility(View.GONE);
                        String content = btnJsonObj.getString("content");
                        if (!TextUtils.isEmpty(content)) {
                            btnRightText.setVisibility(View.VISIBLE);
                            btnRightText.setText(content);
                            if (btnJsonObj.has("color")) {//如果定义了特殊颜色就显示绿色 不定义就显示白色
                                int isGreen = btnJsonObj.getInt("color");
                                if (isGreen == 1) {
                                    btnRightText.setTextColor(getResources().getColor(R.color.theme_green));
                                }else{
                                    btnRightText.setTextColor(getResources().getColor(R.color.white));
                                }
                            }else{
                                btnRightText.setTextColor(getResources().getColor(R.color.white));
                            }
                            btnRightText.setOnClickListener(this);
                        } else {
                            btnRightText.setVisibility(View.GONE);
                        }
                        break;
                    case "ICON"://显示内容图片
                        btnRightText.setVisibility(View.GONE);
                        // An ICON spec needs both "name" and "url"; "url" is read after the icon
                        // is made visible, so a spec without it leaves a visible icon with no
                        // image set.
                        String name = btnJsonObj.getString("name");
                        if (!TextUtils.isEmpty(name)) {
                            ivRightIcon.setVisibility(View.VISIBLE);
                            String iconUrl = btnJsonObj.getString("url");
                            //固定名称使用内置图标，其余按名称查找本地资源
                            if (name.equals("H5_MORE")) {
                                ivRightIcon.setImageResource(R.drawable.ic_more_content);
                            } else if(name.equals("H5_HELP_SYSTEM")) {
                                ivRightIcon.setImageResource(R.drawable.icon_help);
                            } else if(name.equals("H5_SWITCH")) {
                                ivRightIcon.setImageResource(R.drawable.h5_switch);
                            } else {
                                // Names other than the three built-in ones are looked up as app
                                // resources by name through getResId.
                                int resId = getResId(name);
                                ivRightIcon.setImageResource(resId);
                            }

                            ivRightIcon.setOnClickListener(this);
                        } else {
                            ivRightIcon.setVisibility(View.GONE);
                        }

                        break;
                    default:
                        XLog.e("不识别的js标题栏右侧显示类型");
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the name up in mipmap first and then in drawable. The Resources lookup returns 0 when
     * neither type has the name.
     */
    private int getResId(String name) {
        int resId = this.getResources().getIdentifier(name, "mipmap", AppUtils.getAppPackageName());
        if (resId == 0) {
            resId = this.getResources().getIdentifier(name, "drawable", AppUtils.getAppPackageName());
        }
        return resId;
    }


    @Override
    public void closeWebView() {
        // Lets the page close this screen directly, bypassing goBack.
        finish();
    }

    /**
     * 获取相册图片
     */
    @Override
    public void getPicture(Map hashMap, CompletionHandler<JSONObject> handler) {

    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key never reaches super, so the activity is not finished by default. It
            // closes only through goBack's loading check or when the page itself calls
            // closeWebView.
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        // The native header buttons only notify the page: it decides what rightBtn, secondRightBtn
        // and goBack do, while the close-to-main icon finishes the activity natively.
        switch (v.getId()) {
            case R.id.ib_right_icon://右任务
                dWebView.callHandler("rightBtn", null, new OnReturnValue<Integer>() {
                    @Override
                    public void onValue(Integer retValue) {

                    }
                });
                break;
            case R.id.ib_second_right_icon://右任务第二个 图标
                dWebView.callHandler("secondRightBtn", null, new OnReturnValue<Integer>() {
                    @Override
                    public void onValue(Integer retValue) {

                    }
                });
                break;
            case R.id.btn_right_text://右侧文字按钮
                // The text button sends the same rightBtn event as the first icon, so the page
                // handles both the same way.
                dWebView.callHandler("rightBtn", null, new OnReturnValue<Integer>() {
                    @Override
                    public void onValue(Integer retValue) {

                    }
                });
                break;
            case R.id.iv_backtomain://强制关闭webView 返回首页的按钮
                finish();
                break;
            case R.id.ibtn_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities started by the bridge API are passed back to it; the null check
        // covers a result arriving before the API is built.
        if (xzjsBridgeApi != null) {
            xzjsBridgeApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    //如果是正在加载的页面就直接就退出
    private void goBack() {
        // While the title still reads "正在加载" the page is treated as not ready to handle goBack, so
        // the activity finishes natively.
        if (mTitle.getText().equals("正在加载")) {
            finish();
            return;
        }
        // Otherwise the page's goBack handler decides whether to navigate back inside the page or
        // close the screen.
        dWebView.callHandler("goBack", null, new OnReturnValue<Integer>() {
            @Override
            public void onValue(Integer retValue) {

            }
        });
    }

    private Button btnRightText;
    private ImageButton ibtnBack;

    private String getPageType() {
        // A non-empty path extra always wins over pageType.
        if (path != null && path.length() > 0) {
            return path;
        }
        // Maps the page type to the route name the page expects. For example, Creat gives "create"
        // and ApplyList gives "waitingMeApplyList". Main and any unlisted value give "".
        switch (XZ_H5_MODULE_PAGE_TYPE.valueOf(pageType)) {
            case Main:
                return "";
            case Creat:
                return "create";
            case Preview:
                return "preview";
            case Detail:
                return "detail";
            case Plan:
                return "plan";
            case Video:
                return "video";
            case Statistics:
                return "statistics";
            case List:
                return "list";
            case ReportHome:
                return "home";
            case ApplyList:
                return "waitingMeApplyList";
            // ProblemDetail shares the "detail" route name with Detail.
            case ProblemDetail:
                return "detail";
            case ClassifyDetail:
                return "classifyDetail";
            case Item:
                return "item";
            case SubItem:
                return "subItem";
            case Trouble:
                return "troubleDetail";
            case GroupLevel:
                return "groupLevel";
            case PayRecords:
                return "payRecords";
            case FunList:
                return "funList";
            case FunLevelDes:
                return "funLevelDes";
            case FunLevelList:
                return "funLevelList";
            case Attesting:
                return "attesting";
            case AttestDone:
                return "attestDone";
            case AttestedFail:
                return "attestedFail";
            default:
                return "";
        }
    }

    private String getHTMLUrl() {
        String path = "";

        // The bundle lives under the app's private files directory, in a folder named after the
        // module.
        String appFiles = this.getFilesDir().getAbsolutePath();
        switch (XZ_H5_MODULE_TYPE.valueOf(moduleType)) {
            case HELPSYSTEM:
                path = "help";
                break;
            case QUALITY:
                path = "quality";
                break;
            case SAFETY:
                // SAFETY is served from the quality bundle, the same as QUALITY.
                path = "quality";
                break;
            case PLAN:
                path = "planning";
                break;
            case BONUS:
                path = "bonus";
                break;
            case ATTEST:
                path = "attest";
                break;
            case LEVEL:
                path = "level";
                break;
        }

        // Example: QUALITY resolves to "<filesDir>/quality/quality.html". Only the folder's
        // existence is checked, not the .html file.
        File file = new File(appFiles + "/" + path);
        if (file.exists()) {
            return appFiles + "/" + path + "/" + path + ".html";
        } else {
            // A missing module folder closes the screen, but onCreate still continues with the
            // empty path that is returned here.
            finish();
            return "";
        }

    }

    /**
     * ISyringe 接口内容
     */
    @Autowired
    String groupID;
    @Autowired
    int pageType;
    @Autowired
    String path;
    @Autowired
    String clientID;
    @Autowired
    int planType;
    /**
     * The initializer 1 survives when the intent has no timeType extra, because the injector
     * passes the current value as the default.
     */
    @Autowired
    int timeType = 1;
    @Autowired
    String planID;
    @Autowired
    String itemID;
    @Autowired
    String subItemID;
    @Autowired
    int isComment;
    @Autowired
    long startTime;
    @Autowired
    long endTime;

    // 群积分相关参数
    @Autowired
    String freeID;
    @Autowired
    int jumpType;
    @Autowired
    String bonusID;
    @Autowired
    String ruleID;
    @Autowired
    String modulePath;

    @Autowired
    String cityCode;

    /**
     * Read under the "levelId" intent key and sent to the page only for LEVEL modules.
     */
    @Autowired(name = "levelId")
    String levelId;    // 等级ID
    @Autowired
    String moduleName; // 模块名称
    @Autowired
    String moduleCode; // 模块代码

    /**
     * Drives both the bundle choice in getHTMLUrl and the modelType and data built in basicData;
     * without the extra it stays 0.
     */
    @Autowired
    int moduleType;

    @Autowired
    int type;

    @Autowired
    String faId;

    @Autowired
    String listId;
    @Autowired
    int location;
    @Autowired
    int troubleIndex;
    @Autowired
    int itemIndex;
    @Autowired
    int checkedIndex;

    @Autowired
    String arrangementId;
    @Autowired
    int createPage;

    /**
     * Built in onCreate from the autowired IDs and module type, and also receives activity
     * results, the member list and the destroy call.
     */
    private XZJSBridgeApi xzjsBridgeApi;

    /**
     * Holds only the members with isActive equal to 1 from the latest basicData member lookup.
     */
    private ArrayList<OrgStrMemberItem> memberArrayList = new ArrayList<>();


    @Autowired
    String contentId;//帮助系统  内容id
    @Autowired
    String articleId;//	帮助系统  文章id

}
