package cn.symedor.brivirel.easeui.bean;

/**
 * One way of reminding the readers who have not read a message yet (in-app, SMS, phone).
 */
public class RemindTypeBean {
    private int type;
    private String name;

    public RemindTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
