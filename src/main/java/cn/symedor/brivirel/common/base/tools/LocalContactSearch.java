package cn.symedor.brivirel.common.base.tools;

import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;

import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人的本地搜索：姓名、备注、登录名包含关键字，或姓名拼音以关键字开头
 */
public class LocalContactSearch {

    private LocalContactSearch() {
    }

    public static ArrayList<ContactorItem> search(String keyword, List<ContactorItem> contacts) {
        ArrayList<ContactorItem> result = new ArrayList<>();
        if (keyword == null || contacts == null) {
            return result;
        }
        String key = keyword.trim().toLowerCase();
        for (ContactorItem item : contacts) {
            if (matches(key, item.getUserName(), item.getRemark(), item.getLoginName())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * key is lower case; the first value is the name, whose pinyin is matched as well.
     */
    static boolean matches(String key, String name, String... others) {
        if (name != null) {
            if (name.toLowerCase().contains(key)) {
                return true;
            }
            String selling = CharacterParser.getInstance().getSelling(name);
            if (selling != null && selling.toLowerCase().startsWith(key)) {
                return true;
            }
        }
        for (String other : others) {
            if (other != null && other.toLowerCase().contains(key)) {
                return true;
            }
        }
        return false;
    }
}
