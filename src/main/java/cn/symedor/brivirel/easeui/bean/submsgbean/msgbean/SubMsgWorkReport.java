/*
 * Maps a work-report sub-message to and from JSON with Gson. The top-level fields carry client,
 * group, minutes and report identifiers, a timestamp, titles, a comment and a numeric report type,
 * and two nested beans carry record details and meeting-minutes details. The nested RecordInfo and
 * MintunesInfo classes hold only annotated public fields that Gson fills by reflection. The outer
 * class adds setters, getters, equals, hashCode and toString, all of which cover its eleven fields
 * in declaration order.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubMsgWorkReport extends SubMsgBaseBean {

    @Expose
    @SerializedName(value = "clientID")
    public String clientID;
    @Expose
    @SerializedName(value = "showTitle")
    public String showTitle;
    @Expose
    @SerializedName(value = "groupID")
    public String groupID;
    @Expose
    @SerializedName(value = "timestamp")
    public long timestamp;
    @Expose
    @SerializedName(value = "title")
    public String title;
    @Expose
    @SerializedName(value = "minutesID")
    public String minutesID;
    @Expose
    @SerializedName(value = "reportID")
    public String reportID;
    @Expose
    @SerializedName(value = "commentDeatil")
    public String commentDeatil;
    @Expose
    @SerializedName(value = "reportType")
    public int reportType;
    /**
     * A JSON object under this key is parsed into the nested RecordInfo class; when the key is
     * absent the field stays null, which equals, hashCode and toString all handle.
     */
    @Expose
    @SerializedName(value = "recordInfo")
    public RecordInfo recordInfo;
    @Expose
    @SerializedName(value = "mintunesInfo")
    public MintunesInfo mintunesInfo;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setCommentDeatil(String commentDeatil) {
        this.commentDeatil = commentDeatil;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setMintunesInfo(MintunesInfo mintunesInfo) {
        this.mintunesInfo = mintunesInfo;
    }

    public void setMinutesID(String minutesID) {
        this.minutesID = minutesID;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Reads through the getters; the nested fields print as null or with Object's default text
        // of class name and hash, since neither nested class defines toString.
        return "SubMsgWorkReport(clientID=" + this.getClientID() + ", showTitle=" + this.getShowTitle() + ", groupID=" + this.getGroupID() + ", timestamp=" + this.getTimestamp() + ", title=" + this.getTitle() + ", minutesID=" + this.getMinutesID() + ", reportID=" + this.getReportID() + ", commentDeatil=" + this.getCommentDeatil() + ", reportType=" + this.getReportType() + ", recordInfo=" + this.getRecordInfo() + ", mintunesInfo=" + this.getMintunesInfo() + ")";
    }

    /**
     * Called from equals on the other object, so a subclass that overrides it to require its own
     * type keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SubMsgWorkReport;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubMsgWorkReport)) return false;
        final SubMsgWorkReport other = (SubMsgWorkReport) o;
        // Fields are checked in declaration order and the first mismatch returns false; each
        // string may be null on either side, with two nulls counting as equal.
        if (!other.canEqual((Object) this)) return false;
        final Object this$clientID = this.getClientID();
        final Object other$clientID = other.getClientID();
        if (this$clientID == null ? other$clientID != null : !this$clientID.equals(other$clientID)) return false;
        final Object this$showTitle = this.getShowTitle();
        final Object other$showTitle = other.getShowTitle();
        if (this$showTitle == null ? other$showTitle != null : !this$showTitle.equals(other$showTitle)) return false;
        final Object this$groupID = this.getGroupID();
        final Object other$groupID = other.getGroupID();
        if (this$groupID == null ? other$groupID != null : !this$groupID.equals(other$groupID)) return false;
        // timestamp and reportType are primitives and compare with ==.
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$minutesID = this.getMinutesID();
        final Object other$minutesID = other.getMinutesID();
        if (this$minutesID == null ? other$minutesID != null : !this$minutesID.equals(other$minutesID)) return false;
        final Object this$reportID = this.getReportID();
        final Object other$reportID = other.getReportID();
        if (this$reportID == null ? other$reportID != null : !this$reportID.equals(other$reportID)) return false;
        final Object this$commentDeatil = this.getCommentDeatil();
        final Object other$commentDeatil = other.getCommentDeatil();
        if (this$commentDeatil == null ? other$commentDeatil != null : !this$commentDeatil.equals(other$commentDeatil))
            return false;
        if (this.getReportType() != other.getReportType()) return false;
        // RecordInfo and MintunesInfo declare no equals, so these two checks fall back to
        // Object.equals and compare references: two reports parsed separately from identical JSON
        // differ here unless both nested fields are null in each.
        final Object this$recordInfo = this.getRecordInfo();
        final Object other$recordInfo = other.getRecordInfo();
        if (this$recordInfo == null ? other$recordInfo != null : !this$recordInfo.equals(other$recordInfo))
            return false;
        final Object this$mintunesInfo = this.getMintunesInfo();
        final Object other$mintunesInfo = other.getMintunesInfo();
        if (this$mintunesInfo == null ? other$mintunesInfo != null : !this$mintunesInfo.equals(other$mintunesInfo))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59+value, starting from 1, with 43 standing for any
        // null object field.
        final int PRIME = 59;
        int result = 1;
        final Object $clientID = this.getClientID();
        result = result * PRIME + ($clientID == null ? 43 : $clientID.hashCode());
        final Object $showTitle = this.getShowTitle();
        result = result * PRIME + ($showTitle == null ? 43 : $showTitle.hashCode());
        final Object $groupID = this.getGroupID();
        result = result * PRIME + ($groupID == null ? 43 : $groupID.hashCode());
        // The long is folded to an int by XOR of its high and low 32 bits; for a timestamp of
        // 2^32+5 the high half 1 XOR the low half 5 gives 4.
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $minutesID = this.getMinutesID();
        result = result * PRIME + ($minutesID == null ? 43 : $minutesID.hashCode());
        final Object $reportID = this.getReportID();
        result = result * PRIME + ($reportID == null ? 43 : $reportID.hashCode());
        final Object $commentDeatil = this.getCommentDeatil();
        result = result * PRIME + ($commentDeatil == null ? 43 : $commentDeatil.hashCode());
        result = result * PRIME + this.getReportType();
        // The nested beans hash with Object.hashCode, which agrees with the reference comparison
        // used for them in equals.
        final Object $recordInfo = this.getRecordInfo();
        result = result * PRIME + ($recordInfo == null ? 43 : $recordInfo.hashCode());
        final Object $mintunesInfo = this.getMintunesInfo();
        result = result * PRIME + ($mintunesInfo == null ? 43 : $mintunesInfo.hashCode());
        return result;
    }

    public String getClientID() {
        return this.clientID;
    }

    public String getShowTitle() {
        return this.showTitle;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public String getMinutesID() {
        return this.minutesID;
    }

    public String getReportID() {
        return this.reportID;
    }

    public String getCommentDeatil() {
        return this.commentDeatil;
    }

    public int getReportType() {
        return this.reportType;
    }

    public RecordInfo getRecordInfo() {
        return this.recordInfo;
    }

    public MintunesInfo getMintunesInfo() {
        return this.mintunesInfo;
    }


    /**
     * A non-static inner class, so an instance created in Java code needs an enclosing report,
     * written as report.new RecordInfo(); its values are plain JSON fields under the listed keys,
     * with type as the only number.
     */
    public class RecordInfo {


        @Expose
        @SerializedName(value = "coordinate")
        public String coordinate;
        @Expose
        @SerializedName(value = "reportID")
        public String reportID;
        @Expose
        @SerializedName(value = "type")
        public int type;
        @Expose
        @SerializedName(value = "unfinished")
        public String unfinished;
        @Expose
        @SerializedName(value = "backup")
        public String backup;
        @Expose
        @SerializedName(value = "finish")
        public String finish;
    }

    /**
     * Also a non-static inner class, created in Java as report.new MintunesInfo(). startTime and
     * endTime are read from JSON numbers into longs, reciveClient must be a JSON array of strings,
     * while participationClientList and absenteeClientList are each read as a single string.
     */
    public class MintunesInfo {

        @Expose
        @SerializedName(value = "location")
        public String location;
        @Expose
        @SerializedName(value = "participationClientList")
        public String participationClientList;
        @Expose
        @SerializedName(value = "startTime")
        public long startTime;
        @Expose
        @SerializedName(value = "endTime")
        public long endTime;
        @Expose
        @SerializedName(value = "reciveClient")
        public ArrayList<String> reciveClient;
        @Expose
        @SerializedName(value = "postClientID")
        public String postClientID;
        @Expose
        @SerializedName(value = "minutesInfo")
        public String minutesInfo;
        /**
         * groupID and minutesID share names with fields of the outer report but are separate
         * values; no code here keeps them in step with the outer ones.
         */
        @Expose
        @SerializedName(value = "groupID")
        public String groupID;
        @Expose
        @SerializedName(value = "minutesID")
        public String minutesID;
        @Expose
        @SerializedName(value = "absenteeClientList")
        public String absenteeClientList;
        @Expose
        @SerializedName(value = "minutesTitle")
        public String minutesTitle;
    }
}
