/*
 * Keeps a mute flag and a pin-to-top flag for each conversation, keyed by gpasID, in two
 * concurrent maps that mirror JSON copies in XZKVStore. The single instance loads both maps from
 * the store when it is first created. Each setter updates one entry and then writes that whole map
 * back to the store. getMuteTopFromServer asks the server for the flags of a list of IDs, merges
 * them into both maps and writes both back; it blocks on the network, so it belongs off the main
 * thread, while the getters only read memory.
 */
package cn.symedor.brivirel.newsolution.message;

import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.entity.conversion.RepMuteTopList;
import cn.symedor.brivirel.newsolution.entity.conversion.RepMuteTopListItem;
import cn.symedor.brivirel.newsolution.entity.conversion.ReqMuteTopList;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class ConvSettingManage {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance,
     * including the maps filled by the constructor.
     */
    private volatile static ConvSettingManage instance;

    /**
     * Values are flag integers stored as strings, for example "1" or "0"; only "1" reads as true
     * in the getters.
     */
    private ConcurrentHashMap<String, String> muteMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, String> topMap = new ConcurrentHashMap<>();

    /**
     * Fixed store keys, each holding one whole map as a single JSON object, so loads and saves
     * always work on the full map.
     */
    private static final String ConversionMuteKey = "ConversionMuteKey";
    private static final String ConversionTopKey = "ConversionTopKey";

    /**
     * Loading happens in the constructor, so the first getInstance call reads the store and later
     * calls see only the cached maps.
     */
    private ConvSettingManage() {
        //需要从DB中初始化信息，进入内存里面
        getMuteMapFormDB();
        getTopMapFormDB();
    }

    public static ConvSettingManage getInstance() {
        if (instance == null) {
            synchronized (ConvSettingManage.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new ConvSettingManage();
                }
            }
        }
        return instance;
    }

    public boolean getConversionIsMute(String gpasID) {
        String mutevalue = muteMap.get(gpasID);
        // A missing ID or an empty value means not muted. Otherwise the text is parsed, so a
        // non-numeric value throws NumberFormatException; "1" gives true, and "0" or any other
        // number gives false.
        if (StringUtils.isEmpty(mutevalue)) {
            return false;
        }
        int ret = Integer.valueOf(mutevalue);
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getConversionIsTop(String gpasID) {
        String topValue = topMap.get(gpasID);
        // Same rule as the mute check: only a stored "1" counts as pinned, and a missing entry
        // gives false.
        if (StringUtils.isEmpty(topValue)) {
            return false;
        }

        int ret = Integer.valueOf(topValue);
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void saveConversionMute(String gpasID, int isMute) {
        // The memory entry changes first and then the full map is serialised, so every call writes
        // all entries to the store, not just this one.
        muteMap.put(gpasID, String.valueOf(isMute));
        saveMuteMapToDB();
    }

    public void saveConversionTop(String gpasID, int isTop) {
        topMap.put(gpasID, String.valueOf(isTop));
        saveTopMapToDB();
    }

    private void getMuteMapFormDB(){
        Gson gson = new Gson();
        String json = XZKVStore.getInstance().get(ConversionMuteKey);
        // With no stored entry Gson gets null JSON and returns null; isNotEmpty skips that and an
        // empty map alike, leaving muteMap as it was.
        ConcurrentHashMap<String, String> fetchList = gson.fromJson(json, TypeBuilder.newInstance(ConcurrentHashMap.class).addTypeParam(String.class).addTypeParam(String.class).build());
        if (ObjectUtils.isNotEmpty(fetchList)){
            muteMap.putAll(fetchList);
        }
    }

    private void getTopMapFormDB(){
        Gson gson = new Gson();
        String json = XZKVStore.getInstance().get(ConversionTopKey);
        ConcurrentHashMap<String, String> fetchList = gson.fromJson(json, TypeBuilder.newInstance(ConcurrentHashMap.class).addTypeParam(String.class).addTypeParam(String.class).build());
        if (ObjectUtils.isNotEmpty(fetchList)){
            topMap.putAll(fetchList);
        }
    }

    private void saveMuteMapToDB(){
        Gson gson = new Gson();
        String json = gson.toJson(muteMap);
        XZKVStore.getInstance().insertOrUpdate(ConversionMuteKey,json);
    }

    private void saveTopMapToDB(){
        Gson gson = new Gson();
        String json = gson.toJson(topMap);
        XZKVStore.getInstance().insertOrUpdate(ConversionTopKey,json);
    }

    public void getMuteTopFromServer(ArrayList<String> gpasIDList){
        User user = InstanceManager.getInstance().getUser();
        if (user != null ){
            String clientID = String.valueOf(user.getClientId());

            // The server is asked only when a user is signed in and the list is non-empty; either
            // missing case only logs a warning and leaves the maps and the store unchanged.
            if (!ObjectUtils.isEmpty(gpasIDList)) {
                ArrayList<RepMuteTopListItem> repMuteTopItems = requestMuteTopDataFromServer(clientID, gpasIDList);
                // Each returned item overwrites both flags for its gpasID, and IDs absent from the
                // reply keep their old values. A failed request yields an empty list, so no
                // entries change, but both maps are still written back.
                for (RepMuteTopListItem repMuteTopListItem : repMuteTopItems) {
                    muteMap.put(repMuteTopListItem.getGpasID(),String.valueOf(repMuteTopListItem.getIsMute()));
                    topMap.put(repMuteTopListItem.getGpasID(),String.valueOf(repMuteTopListItem.getIsTop()));
                }

                saveMuteMapToDB();
                saveTopMapToDB();
            }else{
                XLog.w("gpasIDList不能为空了","gpasIDList is empty");
            }
        }else{
            XLog.w("user","user is null,无法获取当前的ClientID");
        }
    }

    private ArrayList<RepMuteTopListItem> requestMuteTopDataFromServer(String clientID, ArrayList<String> gpasList) {

        // On the main thread the exception is created and caught right here, so it only prints a
        // stack trace and the request still runs.
        if (XZThreadUtils.isInMainThread()){
            try {
                throw new XZMessageException(10000,"不能在主线程进行访问");
            } catch (XZMessageException e) {
                e.printStackTrace();
            }
        }

        ReqMuteTopList muteTopData = new ReqMuteTopList.Builder().withGpasIDList(gpasList).withClientID(clientID).build();

        XZPostBuilder mNewPostBuilder = new XZPostBuilder()
                .addRequestURL("sysassistant/gpas/list")
                .addTag(this)
                .addJsonData(muteTopData);

        ReponseBean reponseBean = null;

        try {
            // syncRequest blocks until the reply is parsed into a RepMuteTopList; an
            // XZHTTPException is logged and leaves reponseBean null.
            reponseBean = mNewPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(RepMuteTopList.class));

            XLog.d("XZ_CACHE_TAG", reponseBean.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();

            XLog.e(e.toString());
        }

        ArrayList<RepMuteTopListItem> dataList = new ArrayList<>();

        // A null response or any status other than 0 gives an empty list, never null, so the
        // caller's loop can run on it directly.
        if (reponseBean == null || reponseBean.getStatus() != 0){
            return dataList;
        }

        RepMuteTopList repMuteTopList = (RepMuteTopList) reponseBean.getResultObject();
        if (repMuteTopList != null){
            dataList.addAll(repMuteTopList.getGpasIDList());
        }

        return dataList;
    }
}
