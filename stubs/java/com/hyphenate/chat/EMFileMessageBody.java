// Stand-in for the Hyphenate IM SDK's EMFileMessageBody: the file part of an image, voice or video message
// (local path, remote url, secret, file name, download state), filled in when the message is made
// or delivered and updated by EMChatManager's downloads.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {DOWNLOADING, SUCCESSED, FAILED, PENDING}

    private String fileName;
    private String localUrl;
    private String remoteUrl;
    private String secret;
    private EMDownloadStatus downloadStatus = EMDownloadStatus.PENDING;

    EMFileMessageBody(File localFile) {
        if (localFile != null) {
            fileName = localFile.getName();
            localUrl = localFile.getPath();
        }
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    void setDownloadStatus(EMDownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
