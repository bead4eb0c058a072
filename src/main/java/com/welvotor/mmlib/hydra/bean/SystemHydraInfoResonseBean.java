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

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SystemHydraInfoResonseBean{address='" + address + "', port=" + port + ", type=" + type + '}';
    }
}
