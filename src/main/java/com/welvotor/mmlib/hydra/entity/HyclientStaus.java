/*
 * Tracks whether a client may exchange normal messages, which requires both the contact status
 * CONTACTED and a successful registration. Both fields are volatile, so a value written by one
 * thread is seen by later reads in other threads.
 */
package com.welvotor.mmlib.hydra.entity;

import com.welvotor.mmlib.hydra.common.ContactStatus;

public class HyclientStaus {

    /**
     * 默认所有信息都是基本状态
     */
    private volatile ContactStatus contactStatus = ContactStatus.PREPARE;

    /**
     * 是否已经成功注册
     */
    private volatile boolean hasRegSuc = false;


    public boolean isCanBeNormalCommunication() {
        return contactStatus == ContactStatus.CONTACTED && hasRegSuc;
    }

    public ContactStatus getContactStatus() {
        return contactStatus;
    }

    public void setContactStatus(ContactStatus contactStatus) {
        this.contactStatus = contactStatus;
    }

    public boolean isHasRegSuc() {
        return hasRegSuc;
    }

    public void setHasRegSuc(boolean hasRegSuc) {
        this.hasRegSuc = hasRegSuc;
    }
}
