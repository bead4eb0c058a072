/*
 * An EaseUser whose username is lowercased before the parent constructor stores it.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.domain;

import cn.symedor.brivirel.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
