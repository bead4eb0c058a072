package cn.symedor.brivirel.easeui.unreadack.entity;

import cn.symedor.brivirel.easeui.unreadack.AckSendQueueService;
import cn.symedor.brivirel.easeui.unreadack.IAckSendPojo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Setter
public class SendMsgWapper {
    private String loacID;
    private AckSendQueueService.AckQueueCallBack callBack;
    private IAckSendPojo oriInfo;

    public String getLoacID() {
        return loacID;
    }

    public AckSendQueueService.AckQueueCallBack getCallBack() {
        return callBack;
    }

    public IAckSendPojo getOriInfo() {
        return oriInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendMsgWapper that = (SendMsgWapper) o;

        // Identity is the local ID alone, so a callback or payload for an existing ID counts as
        // the same wrapper; loacID must be non-null for equals and hashCode.
        return loacID.equals(that.loacID);
    }

    @Override
    public int hashCode() {
        return loacID.hashCode();
    }

    @Override
    public String toString() {
        // Only the ID is printed, keeping the payload and callback out of logs.
        return "SendMsgWapper{loacID='" + loacID + "'}";
    }
}
