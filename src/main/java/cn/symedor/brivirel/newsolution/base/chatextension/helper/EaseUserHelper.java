/*
 * Builds EaseUser objects for the chat UI from contact records or user entities, with the numeric
 * client id turned into the username. Both overloads copy avatar and nickname. They differ only in
 * where the initial letter used for sorting comes from.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.helper;

import cn.symedor.brivirel.easeui.domain.EaseUser;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParserHelper;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.db.entity.User;

public class EaseUserHelper {
    /**
     * 通讯录成员转 EaseUser
     */
    public static EaseUser convertData(ContactData data) {
        EaseUser easeUser = new EaseUser(String.valueOf(data.getClientId()));
        easeUser.setAvatar(data.getImg());
        easeUser.setInitialLetter(data.getSortLetters());
        easeUser.setNick(data.getDisplayName());
        return easeUser;
    }

    /**
     * 用户实体转 EaseUser
     */
    public static EaseUser convertData(User data) {
        EaseUser easeUser = new EaseUser(String.valueOf(data.getClientId()));
        easeUser.setAvatar(data.getImg());
        // User carries no stored sort letter, so one is computed from the user name, while
        // ContactData supplies its own ready-made value.
        easeUser.setInitialLetter(CharacterParserHelper.convertToSortLetters(data.getUserName()));
        easeUser.setNick(data.getUserName());
        return easeUser;
    }
}
