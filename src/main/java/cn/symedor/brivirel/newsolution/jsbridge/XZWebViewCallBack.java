package cn.symedor.brivirel.newsolution.jsbridge;

import cn.symedor.brivirel.common.service.entity.LoginUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives results from web view tasks; each plugin decides which of these it forwards to its
 * stored callback context.
 */
public interface XZWebViewCallBack {

    /**
     * 上传完成之后的回调
     * @param selectedIds 选中的图片id数组（。。attention 可能有已经删除的）
     */
    void webViewCallBack(List<String> selectedIds);

    /**
     * * 删除图片放回 删除的图片ids (从viewDidAppear 或 页面返回 中回调)
     * @param deleteIds 删除图片
     */
    void webViewDeviceDate(List<String> deleteIds);

    /**
     * 对返回的对象进行回调
     */
    void webViewObject(JSONObject object);

    /**
     * 获取那些联系人被删除掉了或者需要从本地删除掉的 从viewDidAppear 或 页面返回 中回调
     */
    void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clients);

    /**
     * 返回的标志信息
     */
    void webGoToBack(int flag);
}
