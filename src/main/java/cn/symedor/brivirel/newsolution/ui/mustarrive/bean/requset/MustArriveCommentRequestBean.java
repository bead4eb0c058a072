package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset;

import java.io.Serializable;
import java.util.ArrayList;

public class MustArriveCommentRequestBean implements Serializable {

    private String mustArriveID;
    private String groupID;
    private String fromID;
    private String toID;
    private String content;
    private long createTime;
    private int type;
    private ArrayList<String> imgs;

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }
}
