package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** Body of the paged apply-list requests. */
@Getter
@Setter
public class MessageApplyReqBean implements Serializable {
    private String clientID;
    private int currentPage;
    private int pageSize;
    private long timestamp;
}
