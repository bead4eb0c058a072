/*
 * Holds a client ID and a file ID as a plain mutable request bean, each value read and written
 * through its own getter and setter.
 */
package cn.symedor.brivirel.newsolution.ui.filesmessage;

public class FileUrlRequstBean {
    private String clientID;
    private String fileID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }
}
