/*
 * Opens the bundled H5 pages, but only when a dist folder exists under the app's internal files
 * directory; otherwise both methods return without doing anything. One method starts
 * MainWebViewActivity directly with the local index.html path and help-system extras, and the
 * other goes through the component router with a URI.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.content.Context;
import android.content.Intent;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.welvotor.mmlib.constant.Constant;

import java.io.File;

public class JumpJsWebViewHelper {

    public static void jumpHelpSystem(Context context, String clientID, String groupID, String cityCode, String path, int moduleIndex, String problemID) {
        String cacheDir = context.getFilesDir().getAbsolutePath();
        Intent intent = new Intent(context, MainWebViewActivity.class);
        File file = new File(cacheDir + "/dist");
        if (file.exists()) {
            // The URL extra becomes the absolute path files-directory/dist/index.html. The extras
            // that follow pass the caller's ids, route path and module index to the page.
            cacheDir = cacheDir + "/dist" + "/index.html";
            intent.putExtra(Constant.EXTRA_URL, cacheDir);
            intent.putExtra("clientID", clientID);
            intent.putExtra("groupID", groupID);
            intent.putExtra("cityCode", cityCode);
            intent.putExtra("modelType", JSMethodName.JS_MODEL_TYPE_HELP_SYSTEM);
            intent.putExtra("path", path);
            intent.putExtra("moduleIndex", moduleIndex);
            intent.putExtra("problemID", problemID);

            context.startActivity(intent);
        }
    }


    public static void jumpServiceNumber(Context context, String clientID, String groupID) {
        String cacheDir = context.getFilesDir().getAbsolutePath();
        File file = new File(cacheDir + "/dist");
        Intent intent = new Intent(context, MainWebViewActivity.class);

        // 本地 H5 资源存在时才通过路由跳转
        if (file.exists()) {
            // groupID is appended to the URI as given, and moduleType is fixed at 10; the router
            // resolves the target page from this URI.
            String url = "BriviRel://app/MainWebViewActivity?groupID=" + groupID + "&moduleType=10";
            UIRouter.getInstance().openUri(context, url, null);
        }
    }
}
