/*
 * Holds one must-arrive list entry whose body type depends on an integer type code, and turns a
 * JSON string into such an entry. Parsing uses two Gson passes. The first reads the raw class only
 * to get the type field. getClassType then maps that code through XZ_MUSTARRIVE_TYPE to a
 * TypeToken naming the matching body class, and a second pass reads the whole JSON with that type.
 * The two static methods share no state, and each parse builds a fresh Gson.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMettingAppointment;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.newsolution.comment.enumeration.XZ_MUSTARRIVE_TYPE;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgNormalBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgPicBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionPlan;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestDeviceManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileSend;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileShare;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgress;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgressBackUp;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestReport;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates the getters and setters, and getType is what the parser reads. Gson reads these
 * fields by reflection using their own names, with no SerializedName mapping, so each field name
 * must match its JSON key; renaming one leaves it at its default after parsing.
 */
@Data
public class MustArrivedListItem<T> {

    private String relationID;
    private String mustArriveID;
    private String postClientID;

    private String title;
    /**
     * Integer code passed to XZ_MUSTARRIVE_TYPE.valueOf, and it decides which class body is parsed
     * into.
     */
    private int type;
    /**
     * When the JSON is parsed against the raw class, T is erased, so Gson fills body with generic
     * JSON structures such as maps. Only the typed second pass yields a concrete bean.
     */
    private T body;
    private int sendType;
    private long postTime;
    private long sendTime;

    private int timeDelay;
    private int confirmNumber;
    private int unconfirmNumber;
    private int commentNum;
    private int commentUnread;
    private int status;
    private List<String> imgs;
    private List<String> reciveList;


    private int attentionStatus;
    private List<String> attentionList;

    /**
     * Returns the full parameterized type MustArrivedListItem<X> for a type code, or null for any
     * enum constant with no case here. For example, a code that maps to NORMAL_MSG_IMG yields
     * MustArrivedListItem<SubMsgPicBean>, so body is parsed as a SubMsgPicBean.
     */
    public static Type getClassType(int typeCode) {
        XZ_MUSTARRIVE_TYPE type = XZ_MUSTARRIVE_TYPE.valueOf(typeCode);
        switch (type) {
            case NORMAL_TEXT:
                // Each anonymous TypeToken subclass keeps its generic argument at runtime, which a
                // plain class literal would lose to erasure.
                return new TypeToken<MustArrivedListItem<SubMsgNormalBean>>() {
                }.getType();
            case NORMAL_MSG_TEXT:
                return new TypeToken<MustArrivedListItem<SubMsgText>>() {
                }.getType();

            case NORMAL_MSG_IMG:
                return new TypeToken<MustArrivedListItem<SubMsgPicBean>>() {
                }.getType();
            case NORMAL_MSG_VOICE:
                return new TypeToken<MustArrivedListItem<SubMsgVoiceBean>>() {
                }.getType();

            case NORMAL_MSG_NOTICE:
                return new TypeToken<MustArrivedListItem<SubMsgEvent>>() {
                }.getType();

            case NORMAL_MSG_PROGRESS:
                return new TypeToken<MustArrivedListItem<SubMsgRequestProgress>>() {
                }.getType();

            case NORMAL_MSG_PROGRESS_BACKUP:
                return new TypeToken<MustArrivedListItem<SubMsgRequestProgressBackUp>>() {
                }.getType();
            case NORMAL_MSG_QUILTY:
                return new TypeToken<MustArrivedListItem<SubMsgRequestQuality>>() {
                }.getType();

            // Several constants share one body class. Both DAILYRECORD codes use
            // SubMsgRequestReport, and further down both DEVICEMANAGE codes and both
            // CONSTRUCTION_PLAN codes share theirs.
            case NORMAL_MSG_DAILYRECORD:
            case NORMAL_MSG_DAILYRECORD_COMMENT:
                return new TypeToken<MustArrivedListItem<SubMsgRequestReport>>() {
                }.getType();

            case NORMAL_MSG_CONSLOG_COMMENT:
                return new TypeToken<MustArrivedListItem<SubMsgRequestConstructionLog>>() {
                }.getType();
            case NORMAL_MSG_DEVICEMANAGE:
                return new TypeToken<MustArrivedListItem<SubMsgRequestDeviceManage>>() {
                }.getType();
            case NORMAL_MSG_DEVICEMANAGE_COMMENT:
                return new TypeToken<MustArrivedListItem<SubMsgRequestDeviceManage>>() {
                }.getType();

            case NORMAL_CONSTRUCTION_PLAN:
                return new TypeToken<MustArrivedListItem<SubMsgRequestConstructionPlan>>() {
                }.getType();

            case NORMAL_CONSTRUCTION_PLAN_ITEM:
                return new TypeToken<MustArrivedListItem<SubMsgRequestConstructionPlan>>() {
                }.getType();
            case NORMAL_MSG_MEETINGAPPOINTMENt:
                return new TypeToken<MustArrivedListItem<SubMsgMettingAppointment>>() {
                }.getType();
            case NORMAL_MSG_APPROVAL:
                return new TypeToken<MustArrivedListItem<SubMsgRequestApproval>>() {
                }.getType();
            case NORMAL_MSG_FILE_SEND:
                return new TypeToken<MustArrivedListItem<SubMsgRequestFileSend>>() {
                }.getType();
            case NORMAL_MSG_FILE_SHARE:
                return new TypeToken<MustArrivedListItem<SubMsgRequestFileShare>>() {
                }.getType();
            case NORMAL_MSG_NEW_LOG:
                return new TypeToken<MustArrivedListItem<SubMsgRequestNewLog>>() {
                }.getType();
            case NORMAL_MSG_NEW_QUALITY:
                return new TypeToken<MustArrivedListItem<SubMsgRequestNewQuality>>() {
                }.getType();
            case NORMAL_MSG_NEW_APPROVAL:
                return new TypeToken<MustArrivedListItem<SubMsgRequestNewApproval>>() {
                }.getType();
            case NORMAL_MSG_POSITION:
                return new TypeToken<MustArrivedListItem<SubMsgLocation>>() {
                }.getType();

            // Unlisted constants get null, and that null is what pasrseJsonToMustArrived hands to
            // its second Gson pass.
            default:
                return null;
        }
    }

    /**
     * Returns null for a null or empty string, and also whenever either pass throws, because the
     * exception is only printed. A JSON literal null makes the first pass return null, so the
     * getType call throws and the method returns null too. The result is a raw
     * MustArrivedListItem, and callers cast body to the class chosen by its type code.
     */
    public static MustArrivedListItem pasrseJsonToMustArrived(String json) {

        if (StringUtils.isEmpty(json)) {
            return null;
        }


        // Stays null unless the second pass completes, so it is the value returned on any failure.
        MustArrivedListItem temp = null;
        try {
            Gson gson = new Gson();

            // First pass reads only the type code, second pass parses the typed body
            int typeCode = gson.fromJson(json, MustArrivedListItem.class).getType();
            // Parses the same string again with the parameterized type so body becomes the
            // concrete bean class. The cast back to the raw type drops the generic argument.
            temp = (MustArrivedListItem) gson.fromJson(json, getClassType(typeCode));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temp;
    }
}
