/*
 * Describes a change to a share's permissions as a client ID, a share ID and six lists of strings.
 * The lists come in add and remove pairs for three groups: admins, upload-only and preview-only.
 * The nested Builder gathers the same eight values, and build() copies each into a new bean. The
 * bean only carries the lists and does not compare them, so the same entry may appear in both an
 * add list and its matching remove list.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

import java.util.ArrayList;

public class McloudSharePermissionUpdateReqBean {

    private String clientID;
    private String shareID;
    /**
     * Each list is kept by reference, not copied, so adding to the caller's list after setting it
     * changes this request; any list may be null or empty.
     */
    private ArrayList<String> addAdminList;
    private ArrayList<String> delAdminList;
    /**
     * The upload-only pair works like the admin pair: one list of entries to add and one of
     * entries to remove, neither checked against the other.
     */
    private ArrayList<String> addOnlyUpload;
    private ArrayList<String> delOnlyUpload;
    /**
     * Preview-only follows the same pattern. Because the six lists are independent, a request that
     * changes only one group can leave the other four lists unset, and they stay null.
     */
    private ArrayList<String> addOnlyPreview;
    private ArrayList<String> delOnlyPreview;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public ArrayList<String> getAddAdminList() {
        return addAdminList;
    }

    public void setAddAdminList(ArrayList<String> addAdminList) {
        this.addAdminList = addAdminList;
    }

    public ArrayList<String> getDelAdminList() {
        return delAdminList;
    }

    public void setDelAdminList(ArrayList<String> delAdminList) {
        this.delAdminList = delAdminList;
    }

    public ArrayList<String> getAddOnlyUpload() {
        return addOnlyUpload;
    }

    public void setAddOnlyUpload(ArrayList<String> addOnlyUpload) {
        this.addOnlyUpload = addOnlyUpload;
    }

    public ArrayList<String> getDelOnlyUpload() {
        return delOnlyUpload;
    }

    public void setDelOnlyUpload(ArrayList<String> delOnlyUpload) {
        this.delOnlyUpload = delOnlyUpload;
    }

    public ArrayList<String> getAddOnlyPreview() {
        return addOnlyPreview;
    }

    public void setAddOnlyPreview(ArrayList<String> addOnlyPreview) {
        this.addOnlyPreview = addOnlyPreview;
    }

    public ArrayList<String> getDelOnlyPreview() {
        return delOnlyPreview;
    }

    public void setDelOnlyPreview(ArrayList<String> delOnlyPreview) {
        this.delOnlyPreview = delOnlyPreview;
    }


    /**
     * Mirrors all eight bean fields. Each with-method returns this so calls chain, and a later
     * call for the same field replaces the earlier list rather than merging with it.
     */
    public static final class Builder {
        private String clientID;
        private String shareID;
        private ArrayList<String> addAdminList;
        private ArrayList<String> delAdminList;
        private ArrayList<String> addOnlyUpload;
        private ArrayList<String> delOnlyUpload;
        private ArrayList<String> addOnlyPreview;
        private ArrayList<String> delOnlyPreview;

        public static Builder aMcloudSharePermissionUpdateReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withShareID(String shareID) {
            this.shareID = shareID;
            return this;
        }

        /**
         * Stores the given list object itself. For example, passing a list with two entries and
         * then adding a third before build() puts three entries in the request.
         */
        public Builder withAddAdminList(ArrayList<String> addAdminList) {
            this.addAdminList = addAdminList;
            return this;
        }

        public Builder withDelAdminList(ArrayList<String> delAdminList) {
            this.delAdminList = delAdminList;
            return this;
        }

        public Builder withAddOnlyUpload(ArrayList<String> addOnlyUpload) {
            this.addOnlyUpload = addOnlyUpload;
            return this;
        }

        public Builder withDelOnlyUpload(ArrayList<String> delOnlyUpload) {
            this.delOnlyUpload = delOnlyUpload;
            return this;
        }

        public Builder withAddOnlyPreview(ArrayList<String> addOnlyPreview) {
            this.addOnlyPreview = addOnlyPreview;
            return this;
        }

        public Builder withDelOnlyPreview(ArrayList<String> delOnlyPreview) {
            this.delOnlyPreview = delOnlyPreview;
            return this;
        }

        /**
         * Each call makes a new bean but hands on the same list objects, so two beans built from
         * one builder share every list.
         */
        public McloudSharePermissionUpdateReqBean build() {
            McloudSharePermissionUpdateReqBean mcloudSharePermissionUpdateReqBean = new McloudSharePermissionUpdateReqBean();
            mcloudSharePermissionUpdateReqBean.setClientID(clientID);
            mcloudSharePermissionUpdateReqBean.setShareID(shareID);
            mcloudSharePermissionUpdateReqBean.setAddAdminList(addAdminList);
            mcloudSharePermissionUpdateReqBean.setDelAdminList(delAdminList);
            mcloudSharePermissionUpdateReqBean.setAddOnlyUpload(addOnlyUpload);
            mcloudSharePermissionUpdateReqBean.setDelOnlyUpload(delOnlyUpload);
            mcloudSharePermissionUpdateReqBean.setAddOnlyPreview(addOnlyPreview);
            mcloudSharePermissionUpdateReqBean.setDelOnlyPreview(delOnlyPreview);
            return mcloudSharePermissionUpdateReqBean;
        }
    }
}
