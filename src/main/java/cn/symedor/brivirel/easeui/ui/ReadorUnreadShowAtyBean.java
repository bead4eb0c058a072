package cn.symedor.brivirel.easeui.ui;

import java.io.Serializable;

/**
 * A member in the list of who has read a message and who has not.
 */
public class ReadorUnreadShowAtyBean implements Serializable {
    public String clientId;
    public String name;
    public String avatar;
}
