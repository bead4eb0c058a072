/*
 * Carries a public list of receiver strings, which starts as null.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils;

import java.util.ArrayList;

public class ChooseReceiverAndOrderBean {
    public ArrayList<String> receiverList;
}
