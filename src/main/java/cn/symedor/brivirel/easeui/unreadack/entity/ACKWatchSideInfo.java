package cn.symedor.brivirel.easeui.unreadack.entity;

import cn.symedor.brivirel.easeui.unreadack.ACK_SEND_STATUS;
import cn.symedor.brivirel.easeui.unreadack.IAckSendPojo;

import com.google.gson.annotations.Expose;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 发送方监视实体
 */

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class ACKWatchSideInfo implements IAckSendPojo {

    @Expose
    private String fromID;
    @Expose
    private volatile ACK_SEND_STATUS status;
    @Expose
    private String localID;
    @Expose
    private String messageBody;
    @Expose
    private String conversationID;

    @Expose
    private long watchTime;
    @Expose
    private long lasestSendTime;


    /**
     * The field must stay a non-static volatile int named exactly "retryCount", or the updater
     * below fails when the class loads.
     */
    private  volatile int retryCount;
    private static final AtomicIntegerFieldUpdater<ACKWatchSideInfo> retryCountload =
            AtomicIntegerFieldUpdater.newUpdater(ACKWatchSideInfo.class, "retryCount");

    public String getFromID() {
        return fromID;
    }

    public ACK_SEND_STATUS getStatus() {
        return status;
    }

    public String getLocalID() {
        return localID;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getConversationID() {
        return conversationID;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public long getLasestSendTime() {
        return lasestSendTime;
    }

    @Override
    public String loadMsgJsonStr() {
        return messageBody;
    }

    @Override
    public String loadLocalID() {
        return localID;
    }

    @Override
    public int loadRetryCount() {
        return this.retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void updateRetryCount() {
        // Atomic increment, so concurrent retry paths never lose a count; plain retryCount++ on a
        // volatile could.
        retryCountload.getAndIncrement(this);
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass here is Object, so this check passes only when o is this; two distinct
        // instances never compare equal.
        if (!super.equals(o)) return false;

        ACKWatchSideInfo that = (ACKWatchSideInfo) o;

        // fromID, localID and conversationID must be non-null before comparing or hashing, or
        // these calls throw.
        if (!fromID.equals(that.fromID)) return false;
        if (!localID.equals(that.localID)) return false;
        return conversationID.equals(that.conversationID);
    }

    @Override
    public int hashCode() {
        // Starts from the identity hash, which stays consistent with the identity-based equals
        // above.
        int result = super.hashCode();
        result = 31 * result + fromID.hashCode();
        result = 31 * result + localID.hashCode();
        result = 31 * result + conversationID.hashCode();
        return result;
    }
}
