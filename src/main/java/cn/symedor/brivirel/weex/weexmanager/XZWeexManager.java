/*
 * Singleton that connects Weex to the app and routes page URLs to Weex or native screens. init
 * must run before openUrl. It sets up the Weex SDK with the image adapter, registers the event
 * module, reads WeexConfig.json from assets, and fills weexConfigList and nativeConfigList from
 * its jsList and nativeList arrays. openUrl then chooses a branch from the URL host and the page
 * name after the last slash. It reads those lists and the weexConfig map that init leaves behind.
 */
package cn.symedor.brivirel.weex.weexmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import cn.symedor.brivirel.weex.bean.XZNativeBean;
import cn.symedor.brivirel.weex.bean.XZWeexFileBean;
import cn.symedor.brivirel.weex.extend.adapter.XZWeexImageAdapter;
import cn.symedor.brivirel.weex.extend.module.XZCustomEventModule;

import com.google.gson.Gson;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.brivirel.gintonic.utils.ActivityStack;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XZWeexManager {

    /**
     * Private app directory named weex, created by getDir if it does not exist.
     */
    private File weexDir;
    /**
     * Application context from init, used for asset reads and as the router fallback.
     */
    private Context context;


    /**
     * Filled once per init from jsList. openUrl searches it by page name in list order.
     */
    private ArrayList<XZWeexFileBean> weexConfigList;
    /**
     * Filled from nativeList. openUrl uses its class paths and parameter name maps.
     */
    private ArrayList<XZNativeBean> nativeConfigList;
    private XZWeexService weexService;
    /**
     * Raw Gson map of WeexConfig.json, assigned by requestWeexConfig. openUrl reads its weexSwitch
     * key.
     */
    private HashMap weexConfig;

    public static final String OPENWEEX = "weexOpenUrl";
    public static final String OPENNATIVE = "nativeOpenUrl";

    //单例
    private static volatile XZWeexManager instance = null;

    /**
     * Double-checked locking. The volatile field stops other threads from seeing a partly built
     * instance.
     */
    public static XZWeexManager getInstance() {
        if (instance == null) {
            synchronized (XZWeexManager.class) {
                if (instance == null) {
                    instance = new XZWeexManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化Manager,执行init后可以执行openUrl方法
     * @param application
     */
    public void init(Application application,XZWeexService weexService){

        this.context = application.getApplicationContext();
        //创建存放Weex Js文件的文件夹
        weexDir = context.getDir("weex", Context.MODE_PRIVATE);


        weexConfigList = new ArrayList<>();
        nativeConfigList = new ArrayList<>();

        // The SDK is initialized before registerModule below, and the image adapter can only be
        // supplied here through InitConfig.
        WXSDKEngine.initialize(application,
                new InitConfig.Builder().setImgAdapter(new XZWeexImageAdapter()).build());
        this.weexService = weexService;


        try{

             // JavaScript reaches XZCustomEventModule under this name.
             WXSDKEngine.registerModule("handleEventModule",XZCustomEventModule.class);

       }catch (WXException e){
           e.printStackTrace();
       }

        //读取Weex和Native页面配置文件
        HashMap weexConfig = requestWeexConfig();
        //检查js文件是否需要更新
        downloadFileOfWeexCofig(weexConfig);
    }

    /**
     * main Page 执行openUrl方法
     */
    public void openUrl(String urlStr, HashMap hashMap){
        URI uri = null;


        try {

            uri = URI.create (urlStr);
        }catch (Exception e){

        }

        String pageName = null;
        if (urlStr != null && urlStr.length() > 0){

            int index = urlStr.lastIndexOf("/");
            if (index != -1){
                pageName = urlStr.substring(index+1,urlStr.length());
            }
        }

        // The URL host picks the branch. A host that matches neither constant opens nothing.
        String host = uri.getHost();
        if (host.equals(OPENNATIVE)){
            //找到对应的配置
            try {

                for (
                        XZNativeBean nativeBean : nativeConfigList){
                    // The first bean with a matching page name is used, and the method returns
                    // after opening it.
                    if (nativeBean.getPageName().equals(pageName)){

                        // Each paramMap entry maps an incoming key to an outgoing name. With
                        // paramMap {id: goodsId} and hashMap {id: 5}, the URI becomes
                        // classPath?goodsId=5. A key missing from hashMap is written as null.
                        String openURI = nativeBean.getClassPath() + "?";

                        for (Object o: nativeBean.getParamMap().entrySet()) {
                            Map.Entry<String,String> entry = (Map.Entry<String, String>) o;

                            String oldKey = entry.getKey();
                            String newValue = entry.getValue();
                            Object value = hashMap.get(oldKey);


                            //拆分
                            if (!openURI.substring(openURI.length()-1).equals("?")){
                                openURI = openURI + "&";
                            }
                            openURI = openURI +  newValue+ "=" + value;
                        }

                        // Uses the foreground activity for navigation when there is one, otherwise
                        // the application context.
                        Activity activity = ActivityStack.getInstance().getCurrentActivity();
                        if (activity!= null) {
                            UIRouter.getInstance().openUri(activity, openURI, null);
                        }else {
                            UIRouter.getInstance().openUri(context, openURI, null);
                        }
                        return;

                    }
                }

            }catch (Exception e){
                // A failure while building the URI is printed, and nothing is opened.
                e.printStackTrace();
            }

        }else if (host.equals(OPENWEEX)){
            //weex总开关关闭时不打开
            if (((String)weexConfig.get("weexSwitch")).equals("0")){
                return;
            }
            //判断此pageName是否在weex配置内
            for (XZWeexFileBean fileBean : weexConfigList){
                if (fileBean.getPageName().equals(pageName)){
                    // A page-level switch of "0" stops only this page.
                    if (fileBean.getJsSwitch().equals("0")){
                        return;
                    }
                    //判断App当前版本是否满足 此js资源的版本
                    if (!comparedVersionIsSuport(fileBean)){
                        return;
                    }

                    String path = fileBean.getJsName();

                    // The param map is appended through HashMap.toString, for example
                    // paramMap={id=5}, with no URL encoding. The route opens from the application
                    // context.
                    UIRouter.getInstance().openUri(context,"BriviRel://app/weexActivity?url="+ path + "&paramMap="+ hashMap ,null);
                    return;
                }
            }
        }
    }






    //获取配置
    private HashMap requestWeexConfig(){
        try {
            // getJson returns an empty string when the asset can't be read, and Gson turns empty
            // input into null. weexConfig then ends up null, and downloadFileOfWeexCofig returns
            // early. A parse exception is swallowed, and the field keeps its previous value.
            String temp =  getJson("WeexConfig.json",context);
               weexConfig =   new Gson().fromJson(temp, HashMap.class);
        }catch (Exception e){

        }

        return weexConfig;
    }
    //解析配置并检查js文件
    private void downloadFileOfWeexCofig(HashMap weexConfig) {

        if (weexConfig == null) {
            return;
        }


        // Gson turns JSON arrays into Lists of maps. Below, each entry is converted back to JSON
        // and parsed into a typed bean.
        List weexList = (List)weexConfig.get("jsList");
        List nativeList = (List)weexConfig.get("nativeList");



        for (Object a:weexList){

            String str = new Gson().toJson(a);
            XZWeexFileBean fileBean = new Gson().fromJson(str,XZWeexFileBean.class);
            weexConfigList.add(fileBean);

        }

        for (Object a:nativeList){

            String str = new Gson().toJson(a);
            XZNativeBean fileBean = new Gson().fromJson(str,XZNativeBean.class);
            nativeConfigList.add(fileBean);
        }


        //判断错误情况
        if (weexConfigList.size() == 0) {
            return;
        }

        ArrayList<XZWeexFileBean> temp = filterWeexPages( weexConfigList);

        //检查Js资源是否需要更新

        if (temp.size() > 0){
            for (XZWeexFileBean fileBean : temp) {
                checkISDownLoadJswithDic(fileBean);
            }
        }

    }

    //过滤不满足当前版本的文件
    private ArrayList<XZWeexFileBean> filterWeexPages(ArrayList<XZWeexFileBean> weexConfigList) {


        ArrayList<XZWeexFileBean> temp = new ArrayList<>();
        for (XZWeexFileBean fileBean : weexConfigList) {

            // comparedVersionIsSuport returns true for every bean, so all pages are kept in their
            // original order.
            if (comparedVersionIsSuport(fileBean)){
                temp.add(fileBean);
            }
        }

        return temp;
    }

    /**
     * 比较APP当前版本号与  js文件要求支持的版本号
     *
     * @param fileBean
     * @return true:支持，拉取资源 false:不支持
     */
    private boolean comparedVersionIsSuport(XZWeexFileBean fileBean) {

        return true;
    }

    /**
     * 判断JS下载与否
     *
     * @param fileBean
     * @return true:需要更新，false：不需要更新
     */
    private boolean checkISDownLoadJswithDic(XZWeexFileBean fileBean) {

        // A download is wanted when the file is absent, when the config MD5 is empty, or when the
        // local MD5 differs from it. Because checkFileISExist returns false, the result is always
        // true.
        String jsName = fileBean.getJsName();
        //判断本地文件是否存在
        if (checkFileISExist(jsName)){
            //存在判断md5
            String localJsFileName = getFileMD5WithFileName(jsName);
            String fileBeanMD5 = fileBean.getMd5();

            if (fileBeanMD5.length() == 0) {
                return true;
            }

            if (!localJsFileName.equals(fileBeanMD5)){
                //md5不同，需下载
                return true;
            }

            return false;

        }else {
            //直接下载
            return true;
        }
    }

    private boolean checkFileISExist(String fileName){
        return  false;
    }
    private String getFileMD5WithFileName(String fileName){
        return  "";
    }



    /*从asset路径下读取对应文件转String输出
     *
     */
    public String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // Lines are appended without their line breaks, which JSON tolerates. If open or read
        // throws, whatever was read so far is returned, which is empty when the file can't be
        // opened.
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
