package cn.symedor.brivirel.common.base.tools;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队成员的本地搜索：姓名、备注、手机号、登录名包含关键字，或姓名拼音以关键字开头
 */
public class LocalGroupSearch {

    private LocalGroupSearch() {
    }

    public static ArrayList<OrgStrMemberItemTmp> search(String keyword, List<OrgStrMemberItemTmp> members) {
        ArrayList<OrgStrMemberItemTmp> result = new ArrayList<>();
        if (keyword == null || members == null) {
            return result;
        }
        String key = keyword.trim().toLowerCase();
        for (OrgStrMemberItemTmp item : members) {
            if (LocalContactSearch.matches(key, item.getUserName(), item.getRemark(), item.getPhoneNum(), item.getLoginName())) {
                result.add(item);
            }
        }
        return result;
    }
}
