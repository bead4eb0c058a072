/*
 * Pairs a huanxinID string with a jPushID string. It can also hold a nested instance of itself as
 * resultObject, so one type covers both an outer object and the inner data reached through
 * getResultObject(). Every method is a plain accessor, and unset fields read null.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;

public class JuPushBean extends BaseBean implements Serializable {
   private  String huanxinID;
   private  String jPushID;
    private  JuPushBean resultObject;

    public String getHuanxinID() {
        return huanxinID;
    }

    public void setHuanxinID(String huanxinID) {
        this.huanxinID = huanxinID;
    }

    public String getjPushID() {
        return jPushID;
    }

    public void setjPushID(String jPushID) {
        this.jPushID = jPushID;
    }

    public JuPushBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(JuPushBean resultObject) {
        this.resultObject = resultObject;
    }
}
