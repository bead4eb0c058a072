/*
 * Holds one flat, Gson-mapped record whose fields are grouped by the comments into plan, floor,
 * arrival, forced-arrival, quality, report and form data, so a sender fills only the keys it has
 * and the rest keep Java defaults. Every field is public and has an @SerializedName key identical
 * to its Java name plus @Expose. ReceiveList is the only nested structure. Lombok's @Data adds
 * accessors, equals, hashCode and toString on top of the public fields.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class H5MustArriveBean {


    @SerializedName("textStr")
    @Expose
    public String textStr;/*传送过来的的值**/

    @SerializedName("fromName")
    @Expose
    public String fromName;/*创建人*/

    @SerializedName("fromID")
    @Expose
    public String fromID;/*人员id*/

    @SerializedName("itemID")
    @Expose
    public String itemID;/*检查项ID*/

    @SerializedName("subItemID")
    @Expose
    public String subItemID;/*子项ID*/

    @SerializedName("locationName")
    @Expose
    public String locationName;/*地点名称*/

    @SerializedName("itemName")
    @Expose
    public String itemName;/*子项名称*/

    @SerializedName("commentClientID")
    @Expose
    public String commentClientID;/*当前评论人id*/

    /**
     * Stays null when the key is absent; otherwise the JSON array of strings is read into an
     * ArrayList in the same order.
     */
    @SerializedName("noticeList")
    @Expose
    public ArrayList<String> noticeList;/*传送过来的信息**/

    /**
     * Primitive fields like this one stay 0 when their key is missing, so a missing value cannot
     * be told apart from an explicit 0 sent by the other side.
     */
    @SerializedName("allTaskNum")
    @Expose
    public int allTaskNum;/*传送过来的的值**/

    /**
     * Times are held as long so values beyond the int range fit without overflow.
     */
    @SerializedName("endTime")
    @Expose
    public long endTime;  /*阶段结束时间*/

    @SerializedName("itemEndTime")
    @Expose
    public long itemEndTime; /*计划阶段结束时间事件*/


    @SerializedName("itemStartTime")
    @Expose
    public long itemStartTime; /*开始时间时间*/

    @SerializedName("planID")
    @Expose
    public String planID;


    @SerializedName("planName")
    @Expose
    public String planName; /*方案名称*/

    /**
     * A payload without planType leaves 0, which the comment lists as the main EventPlan, so code
     * that branches on this value treats absent data as that type.
     */
    @SerializedName("planType")
    @Expose
    public int planType;/*0:主要EventPlan, 1:普通EventPlan, 2:普通planning,计划类型*/

    @SerializedName("progress")
    @Expose
    public int progress;/*当前阶段*/

    @SerializedName("startTime")
    @Expose
    public long startTime;  /*阶段开始时间*/

    @SerializedName("clientID")
    @Expose
    public String clientID;/*当前用户ID*/


    /*楼层得东西********************************************************************************************************************/
    @SerializedName("buildingName")
    @Expose
    public String buildingName;/*楼层信息名称*/

    @SerializedName("buildingID")
    @Expose
    public String buildingID;

    @SerializedName("backupID")
    @Expose
    public String backupID;


    @SerializedName("layer")
    @Expose
    public String layer;/*楼层*/

    @SerializedName("detail")
    @Expose
    public String detail;/*楼层详细信息*/

    @SerializedName("img")
    @Expose
    public String img;


    /*楼层得东西********************************************************************************************************************/



    /*到位得东西*************************************************************************************************************************/
    @SerializedName("showNum")
    @Expose
    public String showNum;/*强必到位编号*/


    @SerializedName("status")
    @Expose
    public int status;/*强必值*/


    @SerializedName("deviceInfo")
    @Expose
    public String deviceInfo;/*设备信息*/


    @SerializedName("deviceModel")
    @Expose
    public String deviceModel;/*设备Model*/


    @SerializedName("deviceName")
    @Expose
    public String deviceName;/*设备名称*/

    @SerializedName("deviceID")
    @Expose
    public String deviceID;/*设备ID*/


    @SerializedName("breakdownDes")
    @Expose
    public String breakdownDes;/*备注：闲置,维修,*/


    /**
     * commentDetails and commentDetail are two distinct JSON keys; Gson fills only the one whose
     * exact spelling appears, and the other stays null.
     */
    @SerializedName("commentDetails")
    @Expose
    public String commentDetails;/*评论详情**/


    @SerializedName("commentDetail")
    @Expose
    public String commentDetail;/*评论详情**/


    @SerializedName("content")
    @Expose
    public String content;/*备注详情**/


    @SerializedName("minutesID")
    @Expose
    public String minutesID;


    @SerializedName("constructionLogID")
    @Expose
    public String constructionLogID;/*日志id**/


    @SerializedName("groupID")
    @Expose
    public String groupID;/*人员群组id*/


    @SerializedName("noticeID")
    @Expose
    public String noticeID;/*提醒id*/

    /*到位得东西*************************************************************************************************************************/


    /*强制到位的东西*************************************************************************************************************************/
    @SerializedName("mustArriveType")
    @Expose
    public int mustArriveType;/*'强制到位类型  0:强必到位, 1:强必维护,2:强制巡检'*/

    @SerializedName("postClientID")
    @Expose
    public String postClientID;

    /*强制到位的东西*************************************************************************************************************************/


    /*质量管理的东西***************************************************************************************************************************/

    @SerializedName("qulityStatus")
    @Expose
    public int qulityStatus; /*数据状态:-1:删除, 0:未处理，1:已处理, 2:处里中*/

    /**
     * The comment lists codes 1 to 4; with the key missing the field keeps 0, which is outside
     * that list.
     */
    @SerializedName("qulityType") /*数据类型(1:质量通知单；2:隐蔽工程验收单；3:验收通知单;4:周检查表(质量))*/
    @Expose
    public int qulityType;


    /**
     * Expects a JSON object wrapping the list, for example {"values":["a","b"]}, not a bare array;
     * with the key absent the field is null.
     */
    @SerializedName("reciveList")
    @Expose
    public ReceiveList reciveList;/*接收通知人员列表**/


    /**
     * Receivers sit under the single key values as strings; if the wrapper object lacks that key,
     * values is null.
     */
    public class ReceiveList {
        @SerializedName("values")
        @Expose
        public ArrayList<String> values;
    }

    /*质量管理的东西***************************************************************************************************************************/

    @SerializedName("reportID")
    @Expose
    public String reportID;/*报表id**/


    @SerializedName("reportType")
    @Expose
    public int reportType;/*通知单类型**/


    @SerializedName("rectifyID")
    @Expose
    public String rectifyID;


    @SerializedName("showTitle")
    @Expose
    public String showTitle;


    @SerializedName("title")
    @Expose
    public String title;/*标题**/

    @SerializedName("timestamp")
    @Expose
    public long timestamp;/*发布时间**/

    @SerializedName("applyID")
    @Expose
    public String applyID;/*巡检，强必到位的签名ID**/

    @SerializedName("comments")
    @Expose
    public String comments;/*备注消息，文明施工的状态值**/


    /**
     * Per the comment, -1 marks a deleted entry and 0 is unprocessed, so a missing key reads the
     * same as unprocessed.
     */
    @SerializedName("auditStatus")
    @Expose
    public int auditStatus;/*审核状态 -1:删除, 0:未处理，1:已整改，2:已验证**/


    @SerializedName("type")
    @Expose
    public int type;/*巡检类型 0事故类,1隐患类**/


    @SerializedName("applyType")
    @Expose
    public int applyType;/*强制到位中的应用类型0强制到位，1强制维护**/


    /**
     * Codes 0 to 2 follow the comment; an absent key gives 0, the not-finished state.
     */
    @SerializedName("applyStatus")
    @Expose
    public int applyStatus;/*强制到位中的应用类型通知单的状态(0：未完成，1：已完成，2：更多)**/


    @SerializedName("logID")
    @Expose
    public String logID;/*施工日志id**/


    @SerializedName("formDataID")
    @Expose
    public String formDataID;/*表单模板表单id**/


    @SerializedName("modelID")
    @Expose
    public String modelID;/*表单模板id**/

    @SerializedName("modelName")
    @Expose
    public String modelName;/*表单模型名字**/


    /**
     * comment, comments and content are separate keys, each filled only by a payload that uses
     * that exact name.
     */
    @SerializedName("comment")
    @Expose
    public String comment;/*评论内容，取证备注，文明施工**/


    @SerializedName("approvedID")
    @Expose
    public String approvedID;/*文明施工的单子id**/


    @SerializedName("createTime")
    @Expose
    public long createTime;/*文明施工创建时间**/

    @SerializedName("path")
    @Expose
    public String path;/*图片和音频地址，照片取证专用**/


    @SerializedName("listId")
    @Expose
    public String listId;/*文明施工功能使用，周检查表功能，工序模板取值**/


    @SerializedName("troubleIndex")
    @Expose
    public int troubleIndex;/*文明施工**/


    @SerializedName("itemIndex")
    @Expose
    public int itemIndex;/*文明施工，文明施工id**/


    @SerializedName("checkedIndex")
    @Expose
    public int checkedIndex;/*检查项（合格，不合格，无效，整改通知，不涉及）**/


    @SerializedName("quaType")
    @Expose
    public int quaType;/*'报验通知单类型(1:隐蔽验收通知单；2:终验通知单)'**/


    @SerializedName("showContent")
    @Expose
    public String showContent;


    @SerializedName("levelID")
    @Expose
    public String levelID;


    @SerializedName("cardImg")
    @Expose
    public String cardImg;


    @SerializedName("moduleName")
    @Expose
    public String moduleName; /*方案名称*/

    /**
     * Although described as an id, this is a String; Gson's string handling also accepts a JSON
     * number here and keeps its text, so 42 becomes "42".
     */
    @SerializedName("moduleCode")
    @Expose
    public String moduleCode;/*方案id*/


    /**
     * Arrives as the raw JSON string with no parsing, and stays null when a payload omits it.
     */
    @SerializedName("contentDetails")
    @Expose
    public String contentDetails; /*图纸变更值*/

}
