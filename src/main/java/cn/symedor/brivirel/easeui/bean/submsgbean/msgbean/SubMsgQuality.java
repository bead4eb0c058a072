/*
 * Holds the fields of a message record as private fields, each with an explicit getter and setter.
 * Every field already has both accessors, so Lombok's @Data adds only equals, hashCode and
 * toString, and these cover all twelve fields, including imgs and content. The JSON shape in the
 * comment below lists most of the same keys.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import java.util.Arrays;

import lombok.Data;

@Data
public class SubMsgQuality extends SubMsgBaseBean{
    /**
     * content:{"groupID":"项目组ID","clientID":"发布人ID","rectifyID":"整改单ID","qulityType":"整改单类型","title":"标题",
     * "detail":"详细描述","qulityStatus":"状态","endTime":"截止时间","imgs":["图片文件名"]}
     */

    private String groupID;
    private String clientID;
    private String rectifyID;
    /**
     * Type and status are int codes, each 0 until set.
     */
    private int qulityType;
    private String title;
    private String detail;
    private int qulityStatus;
    /**
     * Deadline held in a long, 0 when never set.
     */
    private long endTime;
    /**
     * The getter and setter pass the same array reference in and out, so a caller that changes the
     * array also changes this object.
     */
    private String[] imgs;
    /**
     * Stored beside the individual fields; nothing here keeps this text in step with them.
     */
    private String content;
    private String showTitle;
    private long timestamp;

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getRectifyID() {
        return rectifyID;
    }

    public void setRectifyID(String rectifyID) {
        this.rectifyID = rectifyID;
    }

    public int getQulityType() {
        return qulityType;
    }

    public void setQulityType(int qulityType) {
        this.qulityType = qulityType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getQulityStatus() {
        return qulityStatus;
    }

    public void setQulityStatus(int qulityStatus) {
        this.qulityStatus = qulityStatus;
    }

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }
}
