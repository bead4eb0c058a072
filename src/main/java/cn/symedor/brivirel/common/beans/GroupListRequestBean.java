/*
 * Serializable holder of a group ID and a last update time, exposed both as public fields and
 * through accessors.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class GroupListRequestBean implements Serializable {
    public String groupId;
    /**
     * Primitive long, so it reads 0 when never set; there is no separate not-set state.
     */
    public long lastUpdateTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
