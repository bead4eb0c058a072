/*
 * Response bean extending BaseBean whose resultObject holds a list of Message items; Message is
 * used raw here, so the Content type is not fixed.
 */
package cn.symedor.brivirel.newsolution.entity;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.util.List;

public class GroupBizMsgEntity extends BaseBean {


    private List<Message> resultObject;

    public List<Message> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<Message> resultObject) {
        this.resultObject = resultObject;
    }
}
