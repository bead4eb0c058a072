/*
 * Response bean that inherits its shared fields from BaseBean and carries a
 * GroupMember.ResultObjectBean as its payload.
 */
package cn.symedor.brivirel.common.service.entity;

import cn.symedor.brivirel.easeui.bean.BaseBean;

public class ContactsBean extends BaseBean {
    private GroupMember.ResultObjectBean resultObject;

    public GroupMember.ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(GroupMember.ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }
}
