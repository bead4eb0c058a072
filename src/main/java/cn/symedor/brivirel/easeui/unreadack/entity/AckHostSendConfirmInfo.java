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

/**
 * 消息发送的ack确认信息
 */

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class  AckHostSendConfirmInfo implements IAckSendPojo {

    @Expose
    private String localID;
    @Expose
    private String conversationID;
    @Expose
    private String toID;
    @Expose
    private String messageBody;
    @Expose
    private volatile ACK_SEND_STATUS status;
    @Expose
    private long sendTime;

    /**
     * The updater below finds this field by name, so it must stay a non-static volatile int named
     * "retryCount".
     */
    private volatile int retryCount;
    private static final AtomicIntegerFieldUpdater<AckHostSendConfirmInfo> retryCountload =
            AtomicIntegerFieldUpdater.newUpdater(AckHostSendConfirmInfo.class, "retryCount");

    public String getLocalID() {
        return localID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getToID() {
        return toID;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public ACK_SEND_STATUS getStatus() {
        return status;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getRetryCount() {
        return retryCount;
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

    @Override
    public void updateRetryCount() {
        // Atomic increment so retries counted from several threads are not lost.
        retryCountload.getAndIncrement(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AckHostSendConfirmInfo that = (AckHostSendConfirmInfo) o;

        // Identity is localID plus toID only; status, body, times and retry count are ignored, so
        // one entry per message per recipient.
        if (!localID.equals(that.localID)) return false;
        return toID.equals(that.toID);
    }

    @Override
    public int hashCode() {
        // localID and toID must be non-null, or hashing and equals throw.
        int result = localID.hashCode();
        result = 31 * result + toID.hashCode();
        return result;
    }
}
