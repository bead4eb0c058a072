package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/** A page of friend requests (contacter/list/apply). */
@Getter
@Setter
public class FriendApplyListBean implements Serializable {
    private int currentPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private long timestamp;
    private ArrayList<FriendApplyInfoBean> dataList;
}
