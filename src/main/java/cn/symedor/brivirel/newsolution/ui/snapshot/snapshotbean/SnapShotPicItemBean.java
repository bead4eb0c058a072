/*
 * Describes one snapshot picture: its local path, post time, type code, day text, name, group and
 * posting client id, plus a selection flag. The bean implements Serializable, and every field type
 * here (String, long, int, boolean) is serializable as well. The nested Builder gathers the same
 * eight fields through chained with-calls, and build() copies them into a new bean through its
 * public setters. A builder can therefore be reused, with each build() giving a separate bean.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean;

import java.io.Serializable;

public class SnapShotPicItemBean implements Serializable {
    private String localPath;
    /**
     * Stays 0 if never set; the unit of the time value is not fixed by this class.
     */
    private long postTime;
    private int type;
    private String dayStr;
    private String photoName;
    private String groupID;
    private String postClientID;
    /**
     * The accessors are isSelected and setSelected, which bean tools map to a property named
     * selected; the flag defaults to false.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    /**
     * Leaves every field at its Java default: null strings, 0 for postTime and type, and false for
     * the flag.
     */
    public SnapShotPicItemBean() {
    }


    /**
     * Mirrors the outer bean's fields one for one, so a field added to the bean must also be added
     * here and copied in build().
     */
    public static final class Builder {
        private String localPath;
        private long postTime;
        private int type;
        private String dayStr;
        private String photoName;
        private String groupID;
        private String postClientID;
        private boolean isSelected;

        public Builder() {
        }

        /**
         * Static factory equal to new Builder(); both start with every field at its default.
         */
        public static Builder aSnapShotPicItemBean() {
            return new Builder();
        }

        public Builder withIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
            return this;
        }

        public Builder withLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public Builder withPostTime(long postTime) {
            this.postTime = postTime;
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withDayStr(String dayStr) {
            this.dayStr = dayStr;
            return this;
        }

        public Builder withPhotoName(String photoName) {
            this.photoName = photoName;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        /**
         * The parameter is named clientID but fills postClientID.
         */
        public Builder withPostClientID(String clientID) {
            this.postClientID = clientID;
            return this;
        }

        /**
         * Creates a new bean on each call, so changing one field after build() and building again
         * leaves the first bean unchanged.
         */
        public SnapShotPicItemBean build() {
            SnapShotPicItemBean snapShotPicItemBean = new SnapShotPicItemBean();
            snapShotPicItemBean.setLocalPath(localPath);
            snapShotPicItemBean.setPostTime(postTime);
            snapShotPicItemBean.setType(type);
            snapShotPicItemBean.setDayStr(dayStr);
            snapShotPicItemBean.setPhotoName(photoName);
            snapShotPicItemBean.setGroupID(groupID);
            snapShotPicItemBean.setPostClientID(postClientID);
            snapShotPicItemBean.setSelected(isSelected);
            return snapShotPicItemBean;
        }
    }
}
