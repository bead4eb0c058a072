/*
 * Events a client pushes up: received message IDs and connection status changes.
 */
package com.welvotor.mmlib.hydra;

import com.welvotor.mmlib.hydra.common.ContactStatus;

import java.util.List;

public interface IHydraInfoCallback {

    void doReceivedNewMsgList(List<String> remoteMsgGidList);

    void contactStatusChange(ContactStatus contactStatus);
}
