/*
 * Models one message whose body class depends on its numeric type, and parses it from JSON in two
 * passes. The first pass reads the JSON into the raw class only to learn type. getClassType then
 * maps that number through XZ_MUSTARRIVE_TYPE to a TypeToken naming the concrete body bean. The
 * second pass reads the same JSON again with that Type, so body becomes the matching bean.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBackUp;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.newsolution.comment.enumeration.XZ_MUSTARRIVE_TYPE;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgNormalBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgPicBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.MustArriveResponseOneBean;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import lombok.Data;

@Data
public class MustArrivedItem<T> {

    private String mustArriveID;

    private String postClientID;

    private int type;

    private T body;

    private int sendType;

    private long postTime;

    private long sendTime;

    private int timeDelay;

    private int status;

    // 消息的标题
    private String titleStr;

    // 上传的图片的列表
    private List<String> imgs;

    // 接受者
    private List<String> reciveList;

    // 回复列表
    private List<MustArriveResponseOneBean.ResultObjectBean.CommentListBean> commentList;

    // 确认用户列表
    private List<MustArriveResponseOneBean.ResultObjectBean.AllConfirmListBean> allConfirmList;

    // 确认列表
    private List<String> confirmList;




    /**
     * Returns the parameterized Type for the given numeric type. Any enum constant without a case
     * here returns null.
     */
    public static Type getClassType(int responseType) {

        Type type = null;

        // An int argument means this valueOf is the enum's own number lookup, not the built-in
        // name-based one.
        XZ_MUSTARRIVE_TYPE mustArriveType = XZ_MUSTARRIVE_TYPE.valueOf(responseType);
        switch (mustArriveType) {

            case NORMAL_TEXT:
                // Each TypeToken is an anonymous subclass, so the generic argument survives
                // erasure and Gson can see which bean to build for body.
                type = new TypeToken<MustArrivedItem<SubMsgNormalBean>>(){}.getType();
                break;
            case NORMAL_MSG_TEXT:
                type = new TypeToken<MustArrivedItem<SubMsgText>>(){}.getType();
                break;
            case NORMAL_MSG_IMG:
                type = new TypeToken<MustArrivedItem<SubMsgPicBean>>(){}.getType();
                break;
            case NORMAL_MSG_VOICE:
                type = new TypeToken<MustArrivedItem<SubMsgVoiceBean>>(){}.getType();
                break;
            case NORMAL_MSG_NOTICE:
                type = new TypeToken<MustArrivedItem<SubMsgEvent>>(){}.getType();
                break;
            case NORMAL_MSG_PROGRESS:
                type = new TypeToken<MustArrivedItem<SubMsgProgress>>(){}.getType();
                break;
            case NORMAL_MSG_PROGRESS_BACKUP:
                type = new TypeToken<MustArrivedItem<SubMsgBackUp>>(){}.getType();
                break;
            case NORMAL_MSG_QUILTY:
                type = new TypeToken<MustArrivedItem<SubMsgQuality>>(){}.getType();
                break;
            // NORMAL_MSG_DAILYRECORD and its _COMMENT variant fall through to one shared body
            // class; the CONSLOG pair below does the same.
            case NORMAL_MSG_DAILYRECORD:
            case NORMAL_MSG_DAILYRECORD_COMMENT:
                type = new TypeToken<MustArrivedItem<SubMsgWorkReport>>(){}.getType();
                break;
            case NORMAL_MSG_CONSLOG:
            case NORMAL_MSG_CONSLOG_COMMENT:
                type = new TypeToken<MustArrivedItem<SubMsgConstructionLog>>(){}.getType();
                break;
        }

        return type;
    }


    /**
     * Returns null for null or empty input; otherwise it parses twice. For example, JSON whose
     * type maps to NORMAL_MSG_IMG comes back with body as SubMsgPicBean.
     */
    public static MustArrivedItem pasrseJsonToMustArrived(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        Gson gson = new Gson();
        // This pass only serves to read type; the loosely typed body it builds is thrown away.
        MustArrivedItem<?> item = gson.fromJson(json, MustArrivedItem.class);
        Type jsonObj = getClassType(item.getType());

        // Re-reads the whole string with the concrete Type, so every call parses the JSON twice.
        return (MustArrivedItem) gson.fromJson(json, jsonObj);
    }

}
