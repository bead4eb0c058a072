/*
 * Runs the single-chat message screen: it registers an extended input menu used only in single
 * chat, and it finds a folder ID that it stores in both folderID and rootFolderID.
 * onActivityCreated first reads a JSON response cached in the key-value store under
 * "<currentClientID>-pageFileAndFolderList". If that entry is missing or cannot be parsed,
 * getMyFolderInfo requests the list on the shared IO executor. That task sets the same two fields
 * and rewrites the cache, so a later visit can skip the request.
 */
package cn.symedor.brivirel.msguikit.fragment;

import android.os.Bundle;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.chat.ChatFragmentConstant;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileListRepBean;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;

public class XZSingleMessageFragment extends XZBaseMessageFragment {


    //单聊的扩展菜单与多人的不同，所以单独在本地定义一份
    private static final int ITEM[] = {
            ChatFragmentConstant.ITEM_CAMERA, ChatFragmentConstant.ITEM_PICTURE, ChatFragmentConstant.ITEM_LOCATION, ChatFragmentConstant.ITEM_MUSTARRIVE, ChatFragmentConstant.ITEM_BUSINESS_CARD, ChatFragmentConstant.ITEM_FILE,};
    private String[] menuTexts = new String[]{"拍照", "图片", "位置", "催办", "名片", "文件"};
    private int[] menuIcons = new int[]{
            R.drawable.ic_chat_camera_logo, R.drawable.ic_chat_picture_logo,
            R.drawable.ic_chat_location_logo, R.drawable.ic_chat_mustarrive_logo,
            R.drawable.ic_chat_businesscard_logo, R.drawable.ic_chat_file_logo
    };
    private int[] redVisible = new int[]{
            0, 0, 0, 0, 0, 0
    };

    //注册扩展菜单项
    @Override
    protected void registerExtendMenuItem() {
        // Base items are registered first. The single-chat set is added after them through the
        // same inputMenu.
        super.registerExtendMenuItem();
        //注册单聊专用的扩展菜单
        inputMenu.registerExtendMenuItem(menuTexts, menuIcons, redVisible, ITEM, extendMenuItemClickListener);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //优先读取缓存的pageFileAndFolderList，没有或解析失败时重新获取

        String pageFileAndFolderList = XZKVStore.getInstance().get(currentClientID + "-pageFileAndFolderList");
        // No cache entry exists yet. The request runs asynchronously, so folderID keeps its
        // previous value until the IO task finishes.
        if (pageFileAndFolderList == null) {
            getMyFolderInfo();
        } else {
            try {
                // A cached entry whose own part is null throws here. The catch then requests the
                // list again.
                McloudFileListRepBean mcloudFileListRepBean = GsonUtils.parseJson(pageFileAndFolderList, McloudFileListRepBean.class);
                folderID = mcloudFileListRepBean.getOwn().getFolderID();
                rootFolderID = folderID;
            } catch (Exception e) {
                XLog.e("解析存储的脉盘群组列表缓存出错了：" + e.getMessage());
                getMyFolderInfo();
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取我的文件夹列表
     */
    private void getMyFolderInfo() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> idlist = new ArrayList<>();
                idlist.add("");
                McloudFileListRepBean response = McloudRequestManage.getInstance().getPageFileAndFolderList(getActivity(), idlist, String.valueOf(currentClientID));

                // An empty response changes neither field and writes no cache.
                if (ObjectUtils.isEmpty(response)) {
                    return;
                }
                McloudFileListRepBean.OwnBean own = response.getOwn();
                folderID = own.getFolderID();
                rootFolderID = folderID;
                // The whole response is serialized, so the cache holds the same shape that
                // onActivityCreated parses back.
                String mFileListRepBeanStr = GsonUtils.toJson(response);
                XZKVStore.getInstance().insertOrUpdate(currentClientID + "-pageFileAndFolderList", mFileListRepBeanStr);
            }
        };
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(runnable);
    }


}
