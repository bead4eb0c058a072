package com.welvotor.mmlib.hydra.bean;

/**
 * One hydra server entry from system/hydra/info; type 0 is the message server the client contacts.
 */
public class SystemHydraInfoResonseBean {
    private String address;
    private int port;
    private int type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SystemHydraInfoResonseBean{address='" + address + "', port=" + port + ", type=" + type + '}';
    }
}
