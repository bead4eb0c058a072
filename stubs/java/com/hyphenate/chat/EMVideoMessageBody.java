// Stand-in for the Hyphenate IM SDK's EMVideoMessageBody: a video message's file, length in seconds, and its
// thumbnail (local path, url, secret, download state).
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final int duration;
    private String localThumb;
    private String thumbnailUrl;
    private String thumbnailSecret;
    private EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.PENDING;

    EMVideoMessageBody(String videoFilePath, String thumbPath, int duration) {
        super(new File(videoFilePath));
        this.localThumb = thumbPath;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getThumbnailSecret() {
        return thumbnailSecret;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    void setThumbnailDownloadStatus(EMDownloadStatus status) {
        this.thumbnailDownloadStatus = status;
    }

    @Override
    public String toString() {
        return "video:" + getFileName() + "," + duration + "s";
    }
}
