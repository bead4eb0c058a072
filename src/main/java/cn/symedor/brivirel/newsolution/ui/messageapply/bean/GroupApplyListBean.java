package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/** A page of work-group join requests (organization/belong/admin/apply and the like). */
@Getter
@Setter
public class GroupApplyListBean implements Serializable {
    private int currentPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private long timestamp;
    private ArrayList<GroupApplyInfoBean> dataList;
}
