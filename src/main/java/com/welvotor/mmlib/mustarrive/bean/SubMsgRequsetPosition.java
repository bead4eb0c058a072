/*
 * Declares no members of its own beyond the base request bean.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgRequsetPosition extends BaseMustArriveRequsetBean {
}
