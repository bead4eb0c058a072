/*
 * Holds fifteen fields of a group system message behind plain getters and setters, and gives them
 * value semantics through equals, hashCode and toString written in Lombok's style. Four int fields
 * are read through getters that widen them to double. Comparison, hashing and printing all go
 * through those getters, so they see double values. equals and hashCode visit the fields in the
 * same order and must stay in step: a field added to one has to be added to the other, or equal
 * objects could hash differently.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

public class SubMsgProjectSys {
    private int agreeDisoveCount;
    private String clientID;
    private String content;
    private String createUID;
    private String dismissID;
    private String dismissMsg;
    private int dismissStatus;
    private long dismissTime;
    private String fromID;
    private String fromName;
    private String groupID;
    private int groupMemCount;
    private String inviteUserID;
    private String requestID;
    private int status;

    @Override
    public String toString() {
        // Built from the getters, so the four int fields print in double form; a status of 1 shows
        // as status=1.0.
        return "SubMsgProjectSys(agreeDisoveCount=" + getAgreeDisoveCount() + ", clientID=" + getClientID()
                + ", content=" + getContent() + ", createUID=" + getCreateUID() + ", dismissID=" + getDismissID()
                + ", dismissMsg=" + getDismissMsg() + ", dismissStatus=" + getDismissStatus() + ", dismissTime="
                + getDismissTime() + ", fromID=" + getFromID() + ", fromName=" + getFromName() + ", groupID="
                + getGroupID() + ", groupMemCount=" + getGroupMemCount() + ", inviteUserID=" + getInviteUserID()
                + ", requestID=" + getRequestID() + ", status=" + getStatus() + ")";
    }

    /**
     * A subclass can override this to refuse equality with a plain instance; equals asks the other
     * object rather than itself, so the refusal holds whichever side equals is called on.
     */
    protected boolean canEqual(Object o) {
        return o instanceof SubMsgProjectSys;
    }

    /**
     * Null-safe comparison: two nulls count as equal, and a null never equals a non-null.
     */
    private static boolean same(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test also rejects null, so no separate null check is needed.
        if (!(o instanceof SubMsgProjectSys)) {
            return false;
        }
        SubMsgProjectSys other = (SubMsgProjectSys) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // The widened int fields compare with Double.compare; every int converts to double
        // exactly, so this gives the same answer as comparing the ints. dismissTime is a long and
        // compares directly.
        return Double.compare(getAgreeDisoveCount(), other.getAgreeDisoveCount()) == 0
                && same(getClientID(), other.getClientID())
                && same(getContent(), other.getContent())
                && same(getCreateUID(), other.getCreateUID())
                && same(getDismissID(), other.getDismissID())
                && same(getDismissMsg(), other.getDismissMsg())
                && Double.compare(getDismissStatus(), other.getDismissStatus()) == 0
                && getDismissTime() == other.getDismissTime()
                && same(getFromID(), other.getFromID())
                && same(getFromName(), other.getFromName())
                && same(getGroupID(), other.getGroupID())
                && Double.compare(getGroupMemCount(), other.getGroupMemCount()) == 0
                && same(getInviteUserID(), other.getInviteUserID())
                && same(getRequestID(), other.getRequestID())
                && Double.compare(getStatus(), other.getStatus()) == 0;
    }

    private static int hashOf(Object value) {
        // A fixed 43 for null keeps a null field contributing to the result instead of adding
        // nothing.
        return value == null ? 43 : value.hashCode();
    }

    private static int hashOf(long value) {
        // Folds the high 32 bits into the low 32; for 1L<<32 the high half is 1 and the low half
        // 0, so the hash is 1.
        return (int) (value >>> 32 ^ value);
    }

    private static int hashOf(double value) {
        // Hashes the bit pattern of the double; an int field of 3 becomes 3.0, whose bits
        // 0x4008000000000000 fold to 0x40080000.
        return hashOf(Double.doubleToLongBits(value));
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies by 59 before adding each field's hash; int overflow wraps
        // silently. Reordering these lines changes the numbers produced but not which objects are
        // equal.
        final int prime = 59;
        int result = 1;
        result = result * prime + hashOf(getAgreeDisoveCount());
        result = result * prime + hashOf(getClientID());
        result = result * prime + hashOf(getContent());
        result = result * prime + hashOf(getCreateUID());
        result = result * prime + hashOf(getDismissID());
        result = result * prime + hashOf(getDismissMsg());
        result = result * prime + hashOf(getDismissStatus());
        result = result * prime + hashOf(getDismissTime());
        result = result * prime + hashOf(getFromID());
        result = result * prime + hashOf(getFromName());
        result = result * prime + hashOf(getGroupID());
        result = result * prime + hashOf(getGroupMemCount());
        result = result * prime + hashOf(getInviteUserID());
        result = result * prime + hashOf(getRequestID());
        result = result * prime + hashOf(getStatus());
        return result;
    }

    /**
     * Returns the stored int widened to double; dismissStatus, groupMemCount and status are read
     * the same way.
     */
    public double getAgreeDisoveCount() {
        return agreeDisoveCount;
    }

    /**
     * Takes an int while the getter returns double, so a value set here reads back as the same
     * number in double form.
     */
    public void setAgreeDisoveCount(int agreeDisoveCount) {
        this.agreeDisoveCount = agreeDisoveCount;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateUID() {
        return createUID;
    }

    public void setCreateUID(String createUID) {
        this.createUID = createUID;
    }

    public String getDismissID() {
        return dismissID;
    }

    public void setDismissID(String dismissID) {
        this.dismissID = dismissID;
    }

    public String getDismissMsg() {
        return dismissMsg;
    }

    public void setDismissMsg(String dismissMsg) {
        this.dismissMsg = dismissMsg;
    }

    public double getDismissStatus() {
        return dismissStatus;
    }

    public void setDismissStatus(int dismissStatus) {
        this.dismissStatus = dismissStatus;
    }

    public long getDismissTime() {
        return dismissTime;
    }

    public void setDismissTime(long dismissTime) {
        this.dismissTime = dismissTime;
    }

    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public double getGroupMemCount() {
        return groupMemCount;
    }

    public void setGroupMemCount(int groupMemCount) {
        this.groupMemCount = groupMemCount;
    }

    public String getInviteUserID() {
        return inviteUserID;
    }

    public void setInviteUserID(String inviteUserID) {
        this.inviteUserID = inviteUserID;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
