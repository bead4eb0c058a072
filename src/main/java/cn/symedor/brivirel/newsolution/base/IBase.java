/*
 * Gives shared helpers the host object plus the current user and the contact and group storages.
 * BaseHelper reads getCurrentObject to find the activity or fragment.
 */
package cn.symedor.brivirel.newsolution.base;

import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.components.storage.GroupDataStorage;
import cn.symedor.brivirel.newsolution.db.entity.User;

public interface IBase {
    Object getCurrentObject();

    User getUser_2();

    ContactStorage getContactStorage();

    GroupDataStorage getGroupDataStorage();
}
