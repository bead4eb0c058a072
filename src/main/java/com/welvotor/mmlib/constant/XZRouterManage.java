package com.welvotor.mmlib.constant;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.brivirel.gintonic.utils.ActivityStack;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class XZRouterManage {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static  volatile  XZRouterManage  instance = null ;

    /**
     * readJsonToArr and writeToJson both use jsonDirPath + "/" + jsonName, and writeToJson creates
     * the directory if it is missing.
     */
    private static String  jsonDirPath   =  "/data/data/cn.symedor.brivirel/mmRouter";
    private static String  jsonName      =  "mmRouterTable.json" ;


    /**
     * Null until it is read from the cache file or set by a successful request; each load replaces
     * the whole list rather than merging into it.
     */
    private List<XZRouterModel> routerArr;




    /**
     * The next getInstance builds a new instance whose routerArr is null, while callers that still
     * hold the old one keep using its table.
     */
    public static void clearSingleTon(){
        instance = null ;
    }

    public static XZRouterManage getInstance() {

        if (instance == null)
        {
            synchronized (XZRouterManage.class)
            {
                if (instance == null)
                {
                    instance = new XZRouterManage();
                }
            }
        }
        return instance;
    }


    //获取所有的 路由表信息
    public void fetchRouterMappingTable(){
        // The cache is read synchronously first, so lookups work before the network reply arrives
        // or when the request fails.
        readJsonToArr();

        HashMap<String,Integer> params = new HashMap<>();
        params.put("agentType",1);

        // The handler parses the result as a list of XZRouterModel, and that is what lets the cast
        // below hold.
        Type type = JSONResponseHandler.makeListSubEntityTypeWithClass(XZRouterModel.class);

        XZPostBuilder postBuilder = new XZPostBuilder();
        try {
            postBuilder.addRequestURL("system/dialect").addJsonData(params).asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean successful, ReponseBean reponseBean) {

                            // On failure or a null result, the earlier table stays in place,
                            // whether it came from the cache or is still null.
                            if (successful && reponseBean != null)
                            {
                                Object discoveryAdArr = reponseBean.getResultObject();

                                if (discoveryAdArr != null)
                                {
                                    // The network table replaces the cached one and is saved, so
                                    // the next readJsonToArr starts from it.
                                    routerArr = (ArrayList<XZRouterModel>)discoveryAdArr;

                                    // 写入文件
                                    writeToJson();
                                }
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

    }


    /**
     * Only the first entry whose pageName equals string is used, and with no match nothing opens.
     * Each paramMap entry maps a key looked up in params to the query name written into the URI.
     */
    public void openPageName(String string, Map params){

        for (XZRouterModel model : routerArr )
        {
            if (model.getPageName().equals(string))
            {
                String url = "BriviRel://app/"+model.getClassPath()+"?";

                HashMap<String,String> paramHashMap = model.getParamMap();

                for (HashMap.Entry<String,String> entry : paramHashMap.entrySet())
                {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    // A key missing from params yields null, which concatenation writes as the
                    // text null.
                    Object object = params.get(key);
                    //处理一下浮点类型

                    if (object instanceof Double)
                    {
                        // For example, 3.0 prints as "3.0", contains ".", and becomes the long 3,
                        // so the query reads 3 rather than 3.0; 2.7 is truncated to 2.
                        if (object.toString().contains(".")  || object.toString().contains("e") || object.toString().contains("E"))
                        {
                            object = ((Double) object).longValue();
                        }
                        else
                        {
                            object = ((Double) object).intValue();
                        }

                    }

                    if (!url.substring(url.length()-1).equals("?") )
                    {
                        url +="&";
                    }

                    url += (value + "=" + object);


                }

                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                 UIRouter uiRouter = null ;
                if (currentActivity != null)
                {
                    uiRouter = UIRouter.getInstance();
                }
                else
                {
                    // With no current activity, the last element of ActivityStack's stack is used,
                    // which expects that stack to be non-empty.
                    Stack<Activity> stack = ActivityStack.getActivityStack();
                    currentActivity = stack.get(stack.size()-1);
                    uiRouter = UIRouter.getInstance();
                }

                uiRouter.openUri(currentActivity,url,null);

                // Stopping at the first match means duplicate page names never open twice.
                break;
            }


        }


    }

    /**
     * The url is wrapped in the common web view route from RouteTableConstant and opened directly,
     * without consulting routerArr.
     */
    public void openUrl(Context context,String url){
        String resultUrl = RouteTableConstant.getJumpCommonWebViewActivity(url);
        UIRouter.getInstance().openUri(context,resultUrl,null);
    }



    /**
     * 写入文件
     */
    private void writeToJson() {

        // A null or empty table is not written, so an empty response never erases an existing
        // cache.
        if (routerArr != null)
        {
            if (routerArr.size() == 0)
            {
                return ;
            }


            //检查 路径是否存在
            File filePath = new File(jsonDirPath);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }

            File jsonFileName = new File(jsonDirPath+"/"+jsonName);
            // The old file is deleted and recreated so the write starts from an empty file, and
            // the boolean from createNewFile is logged.
            if (jsonFileName.exists())
            {
                jsonFileName.delete();
            }

            try{
                XLog.i(jsonFileName.createNewFile());
            }catch (IOException e){
                e.printStackTrace();
            }



            // The JSON is written as bytes in the platform default charset, which is also the
            // charset readJsonToArr's FileReader uses.
            String jsonaddblad =new Gson().toJson(routerArr);

            FileOutputStream outputStream =null;
            try {
                outputStream = new FileOutputStream(jsonFileName);
                outputStream.write(jsonaddblad.getBytes());
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }



    }


    /**
     * A missing file leaves routerArr unchanged, and any read or parse error is printed and also
     * leaves it as it was.
     */
    private void readJsonToArr(){

        try {
            File file = new File(jsonDirPath+"/"+jsonName);
            if (!file.exists()){
                return;
            }
            BufferedReader reader = new BufferedReader(new FileReader(file));

            StringBuffer stringBuffer = new StringBuffer();
            String line ;

            // readLine strips line breaks and they are not restored, which keeps the JSON valid
            // because raw line breaks can only sit between tokens.
            while ((line = reader.readLine())!=null){
                stringBuffer.append(line);
            }

            reader.close();

            // The anonymous TypeToken subclass captures the generic list type, so Gson builds
            // XZRouterModel elements.
            Type type = new TypeToken< ArrayList<XZRouterModel>>() {
            }.getType();

            routerArr =  new Gson().fromJson(stringBuffer.toString(),type);


        }catch (Exception e){
            e.printStackTrace();

        }

    }




    /**
     * Mirrors one route entry, and its field names are the JSON keys that Gson reads and writes.
     */
    public class  XZRouterModel
    {
        private  String  pageName ;
        private  String  className;
        private  String  classPath;

        /**
         * A raw HashMap, which openPageName reads as String to String, from parameter key to query
         * name.
         */
        private  HashMap paramMap;


        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassPath() {
            return classPath;
        }

        public void setClassPath(String classPath) {
            this.classPath = classPath;
        }

        public HashMap getParamMap() {
            return paramMap;
        }

        public void setParamMap(HashMap paramMap) {
            this.paramMap = paramMap;
        }
    }

}
