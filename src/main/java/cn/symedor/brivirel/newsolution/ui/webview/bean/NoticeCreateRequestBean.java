package cn.symedor.brivirel.newsolution.ui.webview.bean;

import java.util.ArrayList;

/**
 * Body of notice/create; the reply's resultObject comes back in the same shape, carrying the new
 * notice's noticeID.
 */
public class NoticeCreateRequestBean {
    private String clientID;
    private String groupID;
    private String noticeTheme;
    private String noticeDetail;
    private int isMustArrive;
    private ArrayList<String> noticeImgsList;
    private ArrayList<String> clientIDS;
    private String noticeID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setNoticeTheme(String noticeTheme) {
        this.noticeTheme = noticeTheme;
    }

    public void setNoticeDetail(String noticeDetail) {
        this.noticeDetail = noticeDetail;
    }

    public void setIsMustArrive(int isMustArrive) {
        this.isMustArrive = isMustArrive;
    }

    public void setNoticeImgsList(ArrayList<String> noticeImgsList) {
        this.noticeImgsList = noticeImgsList;
    }

    public void setClientIDS(ArrayList<String> clientIDS) {
        this.clientIDS = clientIDS;
    }

    public String getNoticeID() {
        return noticeID;
    }
}
