/*
 * Response wrapper for a building list: a status code, an info text and a list of per-building
 * entries. Each entry holds IDs, floor counts above and below ground, four progress values, an
 * unread count and a finish time. The comment blocks show the wire shape the fields mirror. The
 * nested entry type is static, so it can be created without an outer wrapper instance.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 工程列表
 */

public class BuildingListResultBean implements Serializable {
    /**
     * status : 1
     * info : 接口调用成功
     * resultObject : [{"clientID":"100034","groupID":"g1ceab773de2140ac81c1929ffeea6265","groundNumber":5,"undergroundNumber":0,"baseProgress":0,"mainBodyProgress":0,"secondProgress":0,"ornamentProgress":0}]
     */

    private int status;
    /**
     * Message text accompanying status; it is only stored, and nothing here interprets it.
     */
    private String info;
    /**
     * Null until set; an empty list and a missing list are distinct states for callers to check.
     */
    private List<ResultObject> resultObject;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<ResultObject> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObject> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Static nested class, so a deserializer or caller can construct it directly without a
     * BuildingListResultBean.
     */
    public static class ResultObject implements Serializable {
        /**
         * clientID : 100034
         * groupID : g1ceab773de2140ac81c1929ffeea6265
         * groundNumber : 5
         * undergroundNumber : 0
         * baseProgress : 0
         * mainBodyProgress : 0
         * secondProgress : 0
         * ornamentProgress : 0
         */

        private String clientID;
        private String groupID;
        /**
         * buildingID and buildName are mapped as well, though the sample above omits them; each
         * stays null when absent.
         */
        private String buildingID;
        private String buildName;
        /**
         * Primitive int, as are the counts and progress values below, so each reads 0 when
         * missing.
         */
        private int groundNumber;
        private int undergroundNumber;
        private int baseProgress;
        private int mainBodyProgress;
        private int secondProgress;
        private int ornamentProgress;
        /**
         * Primitive int defaulting to 0 when absent.
         */
        private int unreadNum;
        /**
         * Public yet also exposed through accessors, so direct field writes and the setter change
         * the same value.
         */
        public LastestProgress lastestProgress;
        /**
         * Primitive long, so it is 0 when not provided.
         */
        private long finishTime; // 竣工时间

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public int getGroundNumber() {
            return groundNumber;
        }

        public void setGroundNumber(int groundNumber) {
            this.groundNumber = groundNumber;
        }

        public int getUndergroundNumber() {
            return undergroundNumber;
        }

        public void setUndergroundNumber(int undergroundNumber) {
            this.undergroundNumber = undergroundNumber;
        }

        public int getBaseProgress() {
            return baseProgress;
        }

        public void setBaseProgress(int baseProgress) {
            this.baseProgress = baseProgress;
        }

        public int getMainBodyProgress() {
            return mainBodyProgress;
        }

        public void setMainBodyProgress(int mainBodyProgress) {
            this.mainBodyProgress = mainBodyProgress;
        }

        public int getSecondProgress() {
            return secondProgress;
        }

        public void setSecondProgress(int secondProgress) {
            this.secondProgress = secondProgress;
        }

        public int getOrnamentProgress() {
            return ornamentProgress;
        }

        public void setOrnamentProgress(int ornamentProgress) {
            this.ornamentProgress = ornamentProgress;
        }

        public String getBuildingID() {
            return buildingID;
        }

        public void setBuildingID(String buildingID) {
            this.buildingID = buildingID;
        }

        public LastestProgress getLastestProgress() {
            return lastestProgress;
        }

        public void setLastestProgress(LastestProgress lastestProgress) {
            this.lastestProgress = lastestProgress;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        /**
         * Declares no members. As a non-static inner class, each instance is tied to an enclosing
         * ResultObject.
         */
        public class LastestProgress implements Serializable {

        }
    }
}
