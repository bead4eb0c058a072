package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrGetPersonalAdminPermissionsResponseBean implements Serializable {

    private ArrayList<Integer> levelList;

    public ArrayList<Integer> getLevelList() {
        return levelList;
    }
}
