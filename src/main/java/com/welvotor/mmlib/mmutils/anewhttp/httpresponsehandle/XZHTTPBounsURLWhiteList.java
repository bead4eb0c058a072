/*
 * Supplies the URL path fragments whose responses skip the red packet data step. A new list is
 * built on every call, so callers can change it without touching other callers' copies.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httpresponsehandle;

import java.util.ArrayList;

public class XZHTTPBounsURLWhiteList {

    static ArrayList<String> fetchHTTPBounsURLWhiteList() {
        ArrayList<String> whiteList = new ArrayList<>();
        whiteList.add("resource/path/verifier_pre");
        whiteList.add("contacter/heartbeat");
        whiteList.add("organization/group/one");
        whiteList.add("client/signature/get");
        whiteList.add("list/memory/backtrack");
        return whiteList;
    }
}
