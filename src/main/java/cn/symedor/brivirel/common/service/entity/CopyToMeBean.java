/*
 * Holds a response whose resultObject wraps a page list of PageEntity items, plus status and info,
 * all stored and returned unchanged by plain accessors.
 */
package cn.symedor.brivirel.common.service.entity;

import java.util.List;

public class CopyToMeBean {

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
     * An inner class, so it needs an enclosing CopyToMeBean to be created with new; page stays
     * null until set.
     */
    public class ResultObjectEntity {

        private List<PageEntity> page;

        public void setPage(List<PageEntity> page) {
            this.page = page;
        }

        public List<PageEntity> getPage() {
            return page;
        }

    }
}
