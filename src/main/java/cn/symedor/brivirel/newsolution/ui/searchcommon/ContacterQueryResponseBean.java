package cn.symedor.brivirel.newsolution.ui.searchcommon;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

/** A page of users that the contacter query found. */
@Getter
@Setter
public class ContacterQueryResponseBean implements Serializable {
    private int currentPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private ArrayList<OrgStrMemberItemTmp> dataList;
}
