package cn.symedor.brivirel.easeui.unreadack;

/**
 * Where a read receipt is: not sent yet, being sent, sent (not yet confirmed), confirmed by the host. The values
 * are stored in the ack table and compared there (a value below Recived is still open), so their order matters.
 */
public enum ACK_SEND_STATUS {
    NOTSEND(0),
    SENDING(1),
    SENDED_OK(2),
    Recived(3);

    private final int value;

    ACK_SEND_STATUS(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The status stored under that value; an unknown value counts as not sent. */
    public static ACK_SEND_STATUS valueOf(int value) {
        for (ACK_SEND_STATUS status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NOTSEND;
    }
}
