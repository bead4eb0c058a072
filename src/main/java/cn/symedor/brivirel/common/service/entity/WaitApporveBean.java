/*
 * Holds a server reply for items awaiting approval: an int status, an info string and a
 * ResultObjectEntity whose page field is a list of PageEntity items.
 */
package cn.symedor.brivirel.common.service.entity;

import java.util.List;

public class WaitApporveBean {

    private ResultObjectEntity resultObject;
    private int status;
    private String info;

    public void setResultObject(ResultObjectEntity resultObject) {
        this.resultObject = resultObject;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObjectEntity getResultObject() {
        return resultObject;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing WaitApporveBean.
     */
    public class ResultObjectEntity {

        /**
         * Null until set; an empty list and an unset list are different states for callers.
         */
        private List<PageEntity> page;

        public void setPage(List<PageEntity> page) {
            this.page = page;
        }

        public List<PageEntity> getPage() {
            return page;
        }
    }
}
