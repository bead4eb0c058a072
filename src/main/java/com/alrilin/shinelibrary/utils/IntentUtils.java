/*
 * Static helpers that build Android Intents and start them. They cover launching activities with
 * extras, for a result or in a new task, plus broadcasts, dialling, SMS, camera and gallery picks,
 * package install and uninstall, settings screens and video viewing. Typed extras pass through
 * setValueToIntent, which picks the Bundle setter by runtime type. ParamUtils collects name/value
 * pairs into one static list shared by all instances; the ParamUtils and List overloads of the
 * launch methods read those pairs and then clear that list, so building and launching must not
 * interleave between callers.
 */
package com.alrilin.shinelibrary.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tools
 * startActivity、Dial、Send SMS\Compose\Send Broadcast...
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    private IntentUtils() {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a Service or the Application,
     * start the activity.
     */
    public static void showActivityWithFlag(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showActivityWithFlag(Context context, Class<?> cls, Bundle data) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    public static void showActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void showActivity(Context context, Class<?> cls, Bundle data) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    public static void showActivity(Context context, Class<?> cls, String name, String value) {
        Intent intent = new Intent(context, cls);
        Bundle b = new Bundle();
        b.putString(name, value);
        intent.putExtras(b);
        context.startActivity(intent);
    }
    public static void showActivity(Context context, Class<?> cls, String name, Object value) {
        Intent intent = new Intent(context, cls);
        Bundle b = new Bundle();
        // The cast throws ClassCastException before anything is started if value is not
        // Serializable.
        b.putSerializable(name, (Serializable)value);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void showActivity(Context context, Class<?> cls, ParamUtils data) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        // Pairs come from the static ParamUtils.nameValueArray, not from anything held by data;
        // clearing it afterwards leaves it empty for the next create()/appendTo chain.
        for (ParamUtils.NameValue nameValue : ParamUtils.nameValueArray) {
            setValueToIntent(bundle, nameValue.getKey(), nameValue.getValue());
        }
        ParamUtils.nameValueArray.clear();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void showActivity(Context context, Class<?> cls, String name, Serializable object) {
        Intent intent = new Intent(context, cls);
        Bundle b = new Bundle();
        b.putSerializable(name, object);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void showActivity(Context context, Class<?> cls, String name, Parcelable object) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putParcelable(name, object);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode, String name, String value) {
        Intent intent = new Intent(activity, cls);
        Bundle b = new Bundle();
        b.putString(name, value);
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle b) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(b);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode, List<ParamUtils.NameValue> nameValues) {
        Intent intent = new Intent(activity, cls);
        Bundle bundle = new Bundle();
        // Iterates the given list and then clears the shared static list. When nameValues is the
        // list from ParamUtils.result(), both are the same object, and the loop finishes before
        // the clear runs.
        for (ParamUtils.NameValue nameValue : nameValues) {
            setValueToIntent(bundle, nameValue.getKey(), nameValue.getValue());
        }
        ParamUtils.nameValueArray.clear();
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A null key or value is skipped without writing anything. Boxed numbers, String and primitive
     * arrays are all Serializable, so their checks must come before the Serializable branch. For
     * example, an Integer 5 goes to putInt rather than putSerializable, so the receiver can read
     * it with getInt.
     */
    private static void setValueToIntent(Bundle bundle, String key, Object value) {
        if(key == null || value == null) {
            return;
        }
        if (value instanceof Boolean)
            bundle.putBoolean(key, (boolean) value);
        else if (value instanceof boolean[])
            bundle.putBooleanArray(key, (boolean[]) value);

        else if (value instanceof String)
            bundle.putString(key, (String) value);
        else if (value instanceof String[])
            bundle.putStringArray(key, (String[]) value);

        else if (value instanceof Integer)
            bundle.putInt(key, (int) value);
        else if (value instanceof int[])
            bundle.putIntArray(key, (int[]) value);

        else if (value instanceof Long)
            bundle.putLong(key, (long) value);
        else if (value instanceof long[])
            bundle.putLongArray(key, (long[]) value);

        else if (value instanceof Double)
            bundle.putDouble(key, (double) value);
        else if (value instanceof double[])
            bundle.putDoubleArray(key, (double[]) value);

        else if (value instanceof Float)
            bundle.putFloat(key, (float) value);
        else if (value instanceof float[])
            bundle.putFloatArray(key, (float[]) value);

        else if (value instanceof Serializable)
            bundle.putSerializable(key, (Serializable) value);

        else
            DebugUtils.AssertTrue(true, "Not support data Type!");
    }

    /**
     * 发送广播
     */
    public static void startSendBroadCast(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.sendBroadcast(intent);
    }

    public static void startSendBroadCast(Context context, String intentName) {
        Intent intent = new Intent(intentName);
        context.sendBroadcast(intent);
    }

    /**
     * 拨打电话
     */
    public static void startDialNumberIntent(Activity act, String tel) {
        // ACTION_DIAL only opens the dialler with the number filled in; it does not place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        act.startActivity(intent);
    }

    /**
     * 回到Home界面
     */
    public static void goHome(Context context) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is needed because context need not be an Activity; CATEGORY_HOME resolves to
        // the launcher.
        i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 使用默认手机发短信
     */
    public static void sendSMS(Context context, String number, String sms) {
        // A null number, or one shorter than four characters such as "110", starts nothing and
        // reports nothing to the caller.
        if (number != null && number.length() >= 4) {
            Uri smsToUri = Uri.parse("smsto:" + number);
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", sms);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 拍照
     */
    public static void toTakePhoto(int reqCode, Activity act, String path) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("camerasensortype", 2);
        cameraIntent.putExtra("autofocus", true); // 自动对焦
        cameraIntent.putExtra("fullScreen", false);
        cameraIntent.putExtra("showActionIcons", false);
        try {
            // Any exception from building the file URI or starting the camera is only printed, so
            // the caller then gets no result for reqCode.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
            act.startActivityForResult(cameraIntent, reqCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toTakePicture(int reqCode, Activity act) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // ACTION_PICK on the external image collection lets the user choose an existing picture;
        // the chosen item comes back in onActivityResult under reqCode.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        act.startActivityForResult(intent, reqCode);
    }

    /**
     * 卸载APK
     */
    public static void uninstallApk(Context context, String fileName) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // fileName is placed in a package: URI, so it is read as a package name, not a file path.
        intent.setData(Uri.parse("package:" + fileName));
        context.startActivity(intent);
    }

    /**
     * 停止服务
     */
    public static boolean stopRunningService(Context ctx, String strClass){
        Intent intent = null;
        try {
            // The class is loaded by name. If loading fails, intent stays null and the method
            // returns false without calling stopService.
            intent = new Intent(ctx, Class.forName(strClass));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            e.printStackTrace();
        }
        return (intent != null) && ctx.stopService(intent);
    }

    public static boolean isServiceRunning(Context context, String strClass) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service entry.
        List<ActivityManager.RunningServiceInfo> serviceList = am
                .getRunningServices(Integer.MAX_VALUE);
        boolean isRunning = false;
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            ComponentName serviceName = serviceInfo.service;
            String className = serviceName.getClassName();
            // Only the fully qualified class name is compared, so a service of that class in any
            // package counts; the loop keeps scanning after a match.
            if (strClass.equals(className)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * 运行安装apk
     */
    public static void installApk(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 on, a content URI from FileProvider is used. Its authority is the app
            // package name plus ".fileProvider" and must match a provider declared for this app,
            // or getUriForFile throws.
            installApk(context, FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".fileProvider", file));
        } else {
            installApk(context, Uri.fromFile(file));
        }
    }
    /**
     * 安装apk
     */
    public static void installApk(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read permission lets the installer open a content URI passed in from installApk(Context,
        // File); NEW_TASK allows a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static void startSettingIntent(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        context.startActivity(intent);
    }

    public static void startNetworkSettings(Context context) {
        try {
            Intent intent;
            // API levels above 10 use the public wireless settings action; older ones target the
            // settings app's component directly.
            if (Build.VERSION.SDK_INT > 10) { //3.0以上打开无线设置界面
                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            } else {
                intent = new Intent();
                ComponentName comp = new ComponentName("com.android.settings",
                        "com.android.settings.WirelessSettings");
                intent.setComponent(comp);
                intent.setAction("android.intent.action.VIEW");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // If the chosen screen cannot start, the general settings screen is tried next; a
            // second failure is only logged.
            Log.e(TAG, " startNetworkSettings-> start Network Settings failed!");
            try {
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (Exception ex) {
                Log.e(TAG, " startNetworkSettings-> start Settings failed!");
            }
        }
    }

    public static Intent getVideoIntent(Context context, File file) {
        Intent i = new Intent( Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".fileProvider", file);
            // The query runs before setDataAndType, so it matches activities for ACTION_VIEW
            // alone; each matching package is granted read and write access on the content URI.
            List<ResolveInfo> resInfoList = context.getPackageManager()
                    .queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, data, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        // The intent is returned without being started, with type video/mp4; the caller starts it.
        i.setDataAndType(data, "video/mp4");
        return i;
    }

    /**
     * Chainable builder: create().appendTo("id", 3).appendTo("name", "a") leaves two pairs in the
     * static list, which the launch methods then consume.
     */
    public static class ParamUtils {
        /**
         * An inner, non-static class, so each pair must be created through a ParamUtils instance,
         * as appendTo does.
         */
        public class NameValue {
            public NameValue(String key, Object value) {
                mKey = key;
                mValue = value;
            }

            private String mKey;
            private Object mValue;
            public String getKey() { return mKey; }
            public Object getValue() { return mValue; }

            @Override
            public String toString() {
                // Renders as key:value; for example, id:3.
                return mKey + ":" + mValue;
            }
        }
        /**
         * Static and shared by all ParamUtils instances; appendTo on any instance adds here and
         * showActivity with ParamUtils and showActivityForResult clear it after building their extras.
         */
        public static final List<NameValue> nameValueArray = new ArrayList<NameValue>();

        public static ParamUtils create() {
            return new ParamUtils();
        }

        public List<NameValue> result() {
            DebugUtils.AssertTrue(nameValueArray.size() == 0);
            // Returns the shared list itself, so later appends or clears are visible through the
            // returned reference.
            return nameValueArray;
        }

        public ParamUtils appendTo(String key, Object value) {
            // Adds to the static list, so pairs from every instance pile up there until a launch
            // method clears it.
            nameValueArray.add(new NameValue(key, value));
            return this;
        }
    }

}
