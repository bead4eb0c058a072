package cn.symedor.brivirel.msguikit.bean;

import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;

import java.io.Serializable;

/**
 * The chat a screen shows: the conversation id (the other user, or the group) and its kind (single, group,
 * sub group, system).
 */
public class XZSession implements Serializable {
    private final String sessionId;
    private final XZ_MSG_BTYPE sessionType;

    public XZSession(String sessionId, XZ_MSG_BTYPE sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public XZ_MSG_BTYPE getSessionType() {
        return sessionType;
    }

    @Override
    public String toString() {
        return "XZSession{" + sessionType + ":" + sessionId + "}";
    }
}
