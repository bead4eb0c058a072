/*
 * Plain mutable holder for four values, actionType, logLevel, timestamp and compressPwd, set and
 * read through getters and setters with no checks or logic.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.systemlogmsg;

public class SubMsgSystemLoggerChange {

    private int actionType;
    private int logLevel;
    private long timestamp;
    /**
     * Kept exactly as given, null included; unset, it reads as null and the numeric fields read as
     * zero.
     */
    private String compressPwd;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCompressPwd() {
        return compressPwd;
    }

    public void setCompressPwd(String compressPwd) {
        this.compressPwd = compressPwd;
    }
}
