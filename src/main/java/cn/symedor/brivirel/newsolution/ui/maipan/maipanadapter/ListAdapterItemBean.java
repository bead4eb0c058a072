/*
 * Models one row of a folder listing, either a file or a subfolder, together with the sort key and
 * month label that SortUtils.sortListBy writes. mcloudViewFolderRepBean2itemDataList flattens a
 * folder response into such rows, files first and subfolders after, each tagged with the listed
 * folder's root folder ID; any further order comes from sorting. The Builder sets only the six
 * content fields, so items it makes keep the default sort key "#" and no month label.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter;

import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudViewFolderRepBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * type: 0(folder), 1(file)
 * rootFolderID: root文件夹ID
 * name: 通用名(文件名或文件夹名)
 * fileInfoBean: 文件类文件信息实体
 */

public class ListAdapterItemBean implements Serializable {


    /**
     * folder type
     */
    public static final int TYPE_FOLDER = 0;
    /**
     * file type
     */
    public static final int TYPE_FILE = 1;

    /**
     * Holds TYPE_FOLDER or TYPE_FILE; the default 0 reads as a folder when never set.
     */
    private int type;
    private String rootFolderID;
    private String name;
    /**
     * Taken from the file's or subfolder's update time; the time sort orders by it and builds
     * month labels from it.
     */
    private long timeStamp;
    /**
     * Null for folder rows, so readers must check type before using it.
     */
    private FileInfoBean fileInfoBean;
    /**
     * For file rows this is the folder being listed, not the file; for folder rows it is the
     * subfolder itself.
     */
    private FolderInfoBean folderInfoBean;
    /**
     * Starts as "#", which FileComparatorBean puts after every letter, until a name sort assigns a
     * letter.
     */
    private String sortLetters;
    /**
     * Null means no month header above this row.
     */
    private String monthTag;

    public ListAdapterItemBean() {
        sortLetters = "#";
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getMonthTag() {
        return monthTag;
    }

    public void setMonthTag(String monthTag) {
        this.monthTag = monthTag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRootFolderID() {
        return rootFolderID;
    }

    public void setRootFolderID(String rootFolderID) {
        this.rootFolderID = rootFolderID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public FileInfoBean getFileInfoBean() {
        return fileInfoBean;
    }

    public void setFileInfoBean(FileInfoBean fileInfoBean) {
        this.fileInfoBean = fileInfoBean;
    }

    public FolderInfoBean getFolderInfoBean() {
        return folderInfoBean;
    }

    public void setFolderInfoBean(FolderInfoBean folderInfoBean) {
        this.folderInfoBean = folderInfoBean;
    }

    /**
     * McloudViewFolderRepBean 转换成 ListAdapterItemBean List
     * @param repBean
     * @return
     */
    public static ArrayList<ListAdapterItemBean> mcloudViewFolderRepBean2itemDataList(McloudViewFolderRepBean repBean) {
        // The response and both of its lists must be non-null; with no files and no subfolders the
        // result is empty.
        ArrayList<ListAdapterItemBean> listItemBean = new ArrayList<>();

        FolderInfoBean dirFolderInfo = repBean.getFolderInfo();
        List<FileInfoBean> fileInfoBeenList = repBean.getFileList();
        List<FolderInfoBean> folderInfoBeenList = repBean.getSubFolderList();

        String rootFolderID = dirFolderInfo.getRootFolderID();
        //fileInfoBeanList -> 文件类ListAdapterItemBean
        for (int i = 0; i < fileInfoBeenList.size(); i++) {
            FileInfoBean fileInfoBean = fileInfoBeenList.get(i);
            ListAdapterItemBean listAdapterItemBean = new ListAdapterItemBean();
            listAdapterItemBean.setRootFolderID(dirFolderInfo.getRootFolderID());
            listAdapterItemBean.setType(ListAdapterItemBean.TYPE_FILE);
            listAdapterItemBean.setName(fileInfoBean.getFileName());
            listAdapterItemBean.setTimeStamp(fileInfoBean.getUpdateTime());
            listAdapterItemBean.setFileInfoBean(fileInfoBean);
            listAdapterItemBean.setFolderInfoBean(dirFolderInfo);
            listItemBean.add(listAdapterItemBean);
        }
        //folderInfoBeanList -> 文件夹类ListAdapterItemBean
        for (int i = 0; i < folderInfoBeenList.size(); i++) {
            FolderInfoBean folderInfoBean = folderInfoBeenList.get(i);
            ListAdapterItemBean listAdapterItemBean = new ListAdapterItemBean();
            listAdapterItemBean.setRootFolderID(dirFolderInfo.getRootFolderID());
            listAdapterItemBean.setType(ListAdapterItemBean.TYPE_FOLDER);
            listAdapterItemBean.setName(folderInfoBean.getFolderName());
            listAdapterItemBean.setTimeStamp(folderInfoBean.getUpdateTime());
            listAdapterItemBean.setFileInfoBean(null);
            listAdapterItemBean.setFolderInfoBean(folderInfoBean);
            listItemBean.add(listAdapterItemBean);
        }
        return listItemBean;
    }

    /**
     * Builds an item from type, root folder ID, name, timestamp and the two info beans. Unset
     * values stay at Java defaults, so type 0 makes a folder row and the timestamp is 0.
     * sortLetters and monthTag keep the item's own defaults because the builder cannot set them.
     */
    public static final class Builder {
        private int type;
        private String rootFolderID;
        private String name;
        private long timeStamp;
        private FileInfoBean fileInfoBean;
        private FolderInfoBean folderInfoBean;

        public static Builder aListAdapterItemBean() {
            return new Builder();
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withRootFolderID(String rootFolderID) {
            this.rootFolderID = rootFolderID;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder withFileInfoBean(FileInfoBean fileInfoBean) {
            this.fileInfoBean = fileInfoBean;
            return this;
        }

        public Builder withFolderInfoBean(FolderInfoBean folderInfoBean) {
            this.folderInfoBean = folderInfoBean;
            return this;
        }

        /**
         * Each call creates a new item, so one builder can produce several items with the same
         * values.
         */
        public ListAdapterItemBean build() {
            ListAdapterItemBean listAdapterItemBean = new ListAdapterItemBean();
            listAdapterItemBean.setType(type);
            listAdapterItemBean.setRootFolderID(rootFolderID);
            listAdapterItemBean.setName(name);
            listAdapterItemBean.setTimeStamp(timeStamp);
            listAdapterItemBean.setFileInfoBean(fileInfoBean);
            listAdapterItemBean.setFolderInfoBean(folderInfoBean);
            return listAdapterItemBean;
        }
    }
}
