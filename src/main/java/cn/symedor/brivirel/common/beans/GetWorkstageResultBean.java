/*
 * Response shape for workstage lookups: status, info and a list of entries holding IDs, a name, an
 * info text and an int type. Unlike most sibling beans it is not Serializable. Its single
 * constructor takes all three top-level values, so no default constructor exists.
 */
package cn.symedor.brivirel.common.beans;

import java.util.List;

public class GetWorkstageResultBean {

    /**
     * info : 接口调用成功
     * status : 1
     * resultObject : [{"workstageName":"施工准备","workstageID":"w4e0571bcceb145a6bab1ec07a260b4a8","type":0},{"workstageName":"第三方监测","workstageID":"w641cde90956b42eb9b60fa4fa924fc6a","type":0},{"workstageName":"我的新进程","workstageID":"w35464b9ea5bd4716b6e06f048b7dcab0","type":0}]
     */

    public int status;
    /**
     * Public field with matching accessors; direct writes and the setter alter the same value.
     */
    public String info;
    public List<ResultObject> resultObject;

    /**
     * Removes the implicit no-argument constructor; callers must provide all three values.
     */
    public GetWorkstageResultBean(int status, String info, List<ResultObject> resultObject) {
        this.status = status;
        this.info = info;
        this.resultObject = resultObject;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<ResultObject> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObject> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Static nested and not Serializable, so it can be created on its own with its implicit
     * no-argument constructor.
     */
    public static class ResultObject {

        public String clientID;

        public String groupID;

        /**
         * Lowercase i in the name, so the accessors are getWorkstageinfo and setWorkstageinfo
         * rather than an Info spelling.
         */
        public String workstageinfo;

        public String workstageName;
        public String workstageID;

        /**
         * Primitive int, 0 when absent; the sample entries all carry 0.
         */
        public int type;

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getWorkstageinfo() {
            return workstageinfo;
        }

        public void setWorkstageinfo(String workstageinfo) {
            this.workstageinfo = workstageinfo;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getWorkstageName() {
            return workstageName;
        }

        public void setWorkstageName(String workstageName) {
            this.workstageName = workstageName;
        }

        public String getWorkstageID() {
            return workstageID;
        }

        public void setWorkstageID(String workstageID) {
            this.workstageID = workstageID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
