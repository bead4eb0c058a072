/*
 * Holds the reply to creating a must-arrive entry: a status code, an info message and a result
 * object. The only content of the result object is the new mustArriveID. Readers go from
 * getResultObject() to getMustArriveID(), and each step may be null if the field was absent.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response;

public class CreateNewMustArriveResponseBean {

    private int status;
    private String info;
    private ResultObjectBean resultObject;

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

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }


    /**
     * Nests the result object's own toString, so the new ID appears in the log line.
     */
    @Override
    public String toString() {
        return "CreateNewMustArriveResponseBean{" +
                "status=" + status +
                ", info='" + info + '\'' +
                ", resultObject=" + resultObject +
                '}';
    }

    /**
     * A static nested class, so it can be created without an outer instance, as a JSON
     * deserializer needs.
     */
    public static class ResultObjectBean {
        private String mustArriveID;

        @Override
        public String toString() {
            return "ResultObjectBean{" +
                    "mustArriveID='" + mustArriveID + '\'' +
                    '}';
        }

        public String getMustArriveID() {
            return mustArriveID;
        }

        public void setMustArriveID(String mustArriveID) {
            this.mustArriveID = mustArriveID;
        }
    }
}
