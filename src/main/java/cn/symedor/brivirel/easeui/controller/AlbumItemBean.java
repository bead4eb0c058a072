/*
 * Describes one image or video entry of the album list: path, type, size, dimensions, duration,
 * orientation and creation time. It is Serializable so it can go through Java serialization as a
 * whole. A static nested Builder collects the same eight values through chained with-calls, and
 * build() copies them into a new bean via its setters.
 */
package cn.symedor.brivirel.easeui.controller;

import java.io.Serializable;

/**
 * @Description:相册图片视频列表的item数据
 */

public class AlbumItemBean implements Serializable{

    private String resLocalPath;//本地地址 视频图片都必须
    private int type;//1表示图片  2表示视频   必须
    private int width;//宽 必须
    private int height;//高 必须
    private long timeLength;//时长 视频必须
    /**
     * Held as a String, not a number, so any unit or format is left to whoever sets it.
     */
    private String resSize;//大小 视频图片都必须
    private int orientation;//=0竖向1 =1横向0
    private long createTimestamp;//创建的时间

    public String getResLocalPath() {
        return resLocalPath;
    }

    public void setResLocalPath(String resLocalPath) {
        this.resLocalPath = resLocalPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public String getResSize() {
        return resSize;
    }

    public void setResSize(String resSize) {
        this.resSize = resSize;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    /**
     * Fields mirror the bean's; any with-call that is skipped leaves the default, zero for numbers
     * and null for the two strings.
     */
    public static final class Builder {
        private String resLocalPath;
        private int type;
        private int width;
        private int height;
        private long timeLength;
        private String resSize;
        private int orientation;
        private long createTimestamp;

        /**
         * Private, so builders come only from anAlbumItemBean().
         */
        private Builder() {
        }

        /**
         * Static entry point returning a fresh builder with all fields at their defaults.
         */
        public static Builder anAlbumItemBean() {
            return new Builder();
        }

        /**
         * Each with-method overwrites one field and returns the same builder, so calls chain and a
         * repeated call keeps the last value.
         */
        public Builder withResLocalPath(String resLocalPath) {
            this.resLocalPath = resLocalPath;
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder withHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder withTimeLength(long timeLength) {
            this.timeLength = timeLength;
            return this;
        }

        public Builder withResSize(String resSize) {
            this.resSize = resSize;
            return this;
        }

        public Builder withOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder withCreateTimestamp(long createTimestamp) {
            this.createTimestamp = createTimestamp;
            return this;
        }

        /**
         * Makes a new bean on every call, so one builder can produce several;
         * withType(2).withWidth(640).build() run twice gives two separate beans with type 2 and
         * width 640, and a later withWidth(480) changes neither.
         */
        public AlbumItemBean build() {
            AlbumItemBean albumItemBean = new AlbumItemBean();
            albumItemBean.setResLocalPath(resLocalPath);
            albumItemBean.setType(type);
            albumItemBean.setWidth(width);
            albumItemBean.setHeight(height);
            albumItemBean.setTimeLength(timeLength);
            albumItemBean.setResSize(resSize);
            albumItemBean.setOrientation(orientation);
            albumItemBean.setCreateTimestamp(createTimestamp);
            return albumItemBean;
        }
    }
}
