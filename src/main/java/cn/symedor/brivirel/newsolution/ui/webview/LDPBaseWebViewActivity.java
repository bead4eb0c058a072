package cn.symedor.brivirel.newsolution.ui.webview;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.jsbridge.DEVBuildingCtrl;
import cn.symedor.brivirel.newsolution.jsbridge.LDJSActivityInterface;
import cn.symedor.brivirel.newsolution.jsbridge.LDJSCallbackContext;
import cn.symedor.brivirel.newsolution.jsbridge.LDJSParams;
import cn.symedor.brivirel.newsolution.jsbridge.LDJSPlugin;
import cn.symedor.brivirel.newsolution.jsbridge.LDPAppHTML5sendInfo;
import cn.symedor.brivirel.newsolution.jsbridge.LDPAppInfo;
import cn.symedor.brivirel.newsolution.jsbridge.LDPAppStorageInfo;
import cn.symedor.brivirel.newsolution.jsbridge.LDPAppViewsInfo;
import cn.symedor.brivirel.newsolution.jsbridge.LDPNavCtrl;
import cn.symedor.brivirel.newsolution.jsbridge.LDPUIGlobalCtrl;
import cn.symedor.brivirel.newsolution.jsbridge.XZWebViewCallBack;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a web page and the LDJSPlugin family. A page calls
 * LDJSBridgeNative.exec(plugin, action, callbackId, argsJson); the plugin named by its class name
 * runs the action and answers through LDJSBridge.callback(callbackId, result).
 */
public abstract class LDPBaseWebViewActivity extends BaseExtActivity implements LDJSActivityInterface, View.OnClickListener {
    public static final String JS_INTERFACE_NAME = "LDJSBridgeNative";
    public static final int REQUEST_DEVICE_PHOTO = 14124;
    public static final int REQUEST_APP_CONTACTS = 14125;

    protected WebView webView;
    private final Map<String, LDJSPlugin> plugins = new LinkedHashMap<>();
    private XZWebViewCallBack photoCallBack;
    private XZWebViewCallBack contactsCallBack;
    private String pageOrigin;

    protected void initWebView(ViewGroup parent) {
        webView = new WebView(this) {
            @Override
            public void loadUrl(String url) {
                if (pageOrigin == null) {
                    pageOrigin = originOf(url);
                }
                super.loadUrl(url);
            }
        };
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JSInterface(), JS_INTERFACE_NAME);
        parent.addView(webView);

        addPlugin(new LDPAppInfo());
        addPlugin(new LDPAppStorageInfo());
        addPlugin(new LDPAppViewsInfo());
        addPlugin(new LDPAppHTML5sendInfo());
        addPlugin(new LDPNavCtrl());
        addPlugin(new LDPUIGlobalCtrl());
        addPlugin(new DEVBuildingCtrl());
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    private void addPlugin(LDJSPlugin plugin) {
        plugin.privateInitialize(this, webView);
        plugins.put(plugin.getClass().getSimpleName(), plugin);
    }

    protected LDJSPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Runs one page call on the UI thread; false when no plugin takes it.
     */
    public boolean execPlugin(String pluginName, String action, String callbackId, String argsJson) {
        if (pageOrigin == null || webView == null || !pageOrigin.equals(originOf(webView.getUrl()))) {
            XLog.e("LDJSBridge: call from another origin refused");
            return false;
        }
        LDJSPlugin plugin = plugins.get(pluginName);
        if (plugin == null || action == null) {
            XLog.e("LDJSBridge: no plugin " + pluginName);
            return false;
        }
        try {
            JSONObject args = new JSONObject(argsJson == null || argsJson.isEmpty() ? "{}" : argsJson);
            return plugin.execute(action, new LDJSParams(args), toMap(args), new LDJSCallbackContext(callbackId, webView));
        } catch (JSONException e) {
            XLog.e("LDJSBridge: bad arguments for " + pluginName + "." + action);
            return false;
        }
    }

    private static HashMap<String, Object> toMap(JSONObject args) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = args.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, args.opt(key));
        }
        return map;
    }

    private class JSInterface {
        @JavascriptInterface
        public void exec(final String pluginName, final String action, final String callbackId, final String argsJson) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    execPlugin(pluginName, action, callbackId, argsJson);
                }
            });
        }
    }

    public void takePhoto(DEVBuildingCtrl plugin) {
        photoCallBack = plugin;
        ImageSelectorHelper.getInstance(this).executeMultiImage(9, null, REQUEST_DEVICE_PHOTO);
    }

    public void photoViewer(List<String> images, Integer index) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putStringArrayListExtra("list", images == null ? new ArrayList<String>() : new ArrayList<>(images));
        intent.putExtra("pos", index == null ? 0 : index);
        startActivity(intent);
    }

    public void deviceDate(final DEVBuildingCtrl plugin) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                plugin.webViewDeviceDate(dateParts(year, month, dayOfMonth));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void timeSelection(final DEVBuildingCtrl plugin) {
        final Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
                new TimePickerDialog(LDPBaseWebViewActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        List<String> parts = dateParts(year, month, dayOfMonth);
                        parts.add(String.valueOf(hourOfDay));
                        parts.add(String.valueOf(minute));
                        plugin.webViewDeviceDate(parts);
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static List<String> dateParts(int year, int month, int dayOfMonth) {
        List<String> parts = new ArrayList<>();
        parts.add(String.valueOf(year));
        parts.add(String.valueOf(month + 1));
        parts.add(String.valueOf(dayOfMonth));
        return parts;
    }

    public void appContancts(DEVBuildingCtrl plugin) {
        contactsCallBack = plugin;
        Intent intent = new Intent(this, SelectMemberActivity.class);
        intent.putExtra("clientID", String.valueOf(getUser_2().getClientId()));
        intent.putExtra("selectType", "more");
        intent.putStringArrayListExtra("selectedIDSList", new ArrayList<String>());
        intent.putStringArrayListExtra("removeIDSList", new ArrayList<String>());
        startActivityForResult(intent, REQUEST_APP_CONTACTS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEVICE_PHOTO && photoCallBack != null) {
            ArrayList<String> images = resultCode == RESULT_OK && data != null ? data.getStringArrayListExtra("select_result") : null;
            photoCallBack.webViewCallBack(images);
        } else if (requestCode == REQUEST_APP_CONTACTS && contactsCallBack != null) {
            ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clients = new ArrayList<>();
            ArrayList<String> ids = resultCode == RESULT_OK && data != null ? data.getStringArrayListExtra("selectIDS") : null;
            if (ids != null) {
                for (String id : ids) {
                    try {
                        LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();
                        client.setClientId(Integer.parseInt(id));
                        clients.add(client);
                    } catch (NumberFormatException e) {
                        XLog.e("LDJSBridge: bad client id " + id);
                    }
                }
            }
            contactsCallBack.webContactPerson(clients);
        }
    }

    /**
     * The extras of an activity result as the JSON a page gets back.
     */
    protected static JSONObject extrasToJson(Bundle extras) {
        JSONObject json = new JSONObject();
        if (extras == null) {
            return json;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            try {
                if (value instanceof List) {
                    json.put(key, new JSONArray((List) value));
                } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    json.put(key, value);
                }
            } catch (JSONException e) {
                XLog.e("LDJSBridge: result " + key);
            }
        }
        return json;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
            webView.destroy();
        }
        super.onDestroy();
    }
}
