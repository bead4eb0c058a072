package cn.symedor.brivirel.jsbridge;

import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.hydra.utils.netcheck.NetCheckService;
import com.welvotor.mmlib.hydra.utils.netcheck.NetStatus;
import com.welvotor.mmlib.mmutils.anewhttp.XZGetBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.anewhttp.util.Define;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class XZJSAjaxRequestHandler {
    /**
     * obj is expected to carry method, url and body, with body as JSON text; a missing key throws
     * inside the outer try, and the handler receives whatever responseData holds at that point.
     */
    public static void onAjaxRequest(JSONObject obj, final CompletionHandler handler){
        final Map responseData = new HashMap();
        try {
            NetStatus nowStatus= NetCheckService.getInstance().loadNowNetStatus();
            // When offline, the page gets statusCode 0 at once, no request is made, and
            // RedPacketsOpenManage data is cleared.
            if(nowStatus== NetStatus.OFFLINE){
                responseData.put("statusCode",0);
                responseData.put("errMsg", "网络出错");
                responseData.put("responseText","");
                handler.complete(new JSONObject(responseData).toString());
                RedPacketsOpenManage.getInstance().cleanData();
                return ;
            }
            // An empty obj yields a null map here, so the next get throws and the outer catch
            // answers with an empty object.
            HashMap map = jsonObject2Map(obj);
            String method = map.get("method").toString();
            String bodyText = map.get("body").toString();
            Gson gson = new Gson();
            Map bodyMap = gson.fromJson(bodyText, Map.class);
            String url = map.get("url").toString().replace("dsbridge://", "");
            String baseURl = Constant.APP_URL+url;
            Type type = JSONResponseHandler.makeSubEntityType(Object.class);
            // The method match is case-sensitive: only exactly "POST" posts, and every other value
            // goes down the GET path.
            if(method.equals("POST")){
                XZPostBuilder builder = new XZPostBuilder();
                try {
                    builder.isSpliceBaseUrl(false).addRequestURL(baseURl).addJsonData(bodyMap).asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean data) {
                            Gson gson = null;
                            gson = new GsonBuilder()
                                    .enableComplexMapKeySerialization()
                                    .create();
                            // The response bean is serialised and parsed back into a map, so it
                            // nests in responseText as a JSON object and not as a string.
                            String json = gson.toJson(data);
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            Map map = gson.fromJson(json, hashMap.getClass());
                            // A null bean or a status equal to Define.CODE_NORMAL_ERROR is
                            // reported as statusCode 0; anything else is reported as 200, whatever
                            // isSuccess says.
                            if(data == null || data.getStatus() == Define.CODE_NORMAL_ERROR){
                                responseData.put("statusCode",0);
                                responseData.put("errMsg", "网络出错");
                                responseData.put("responseText","");
                            }
                            else{
                                responseData.put("statusCode",200);
                                responseData.put("errMsg", "");
                                responseData.put("responseText",map);
                            }
                            String str=new JSONObject(responseData).toString();
                            handler.complete(str);
                        }
                    });
                } catch (XZHTTPException e) {
                    e.printStackTrace();
                    // responseData is still empty here, so the page receives {}.
                    handler.complete(new JSONObject(responseData).toString());
                }
            }
            else{
                XZGetBuilder builder = new XZGetBuilder();
                try {
                    builder.isSpliceBaseUrl(false).addRequestURL(baseURl).addJsonData(bodyMap).asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean data) {

                        }
                    });
                } catch (XZHTTPException e) {
                    e.printStackTrace();
                    handler.complete(new JSONObject(responseData).toString());
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            handler.complete(new JSONObject(responseData).toString());
        }
    }

    /**
     * Copies the top-level keys of json into a HashMap without converting nested values; returns
     * null for a null or empty object.
     */
    private static HashMap jsonObject2Map(JSONObject json){
        HashMap map = null;
        try{
            if(json != null){
                if(json.length() > 0){
                    map = new HashMap();
                }
                Iterator<String> iterator = json.keys();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    map.put(key,json.get(key));
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return map;
    }
}
