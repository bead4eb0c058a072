/*
 * Holds a name and an avatar link in public fields, with no accessors.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean;

public class ReceiverMemberBean {

    /**
     * name : 老王
     */

    public String name;
    public String avcatarurl;

}
