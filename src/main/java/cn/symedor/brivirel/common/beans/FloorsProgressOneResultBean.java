package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class FloorsProgressOneResultBean implements Serializable {
    private int status;
    private String info;
    private ResultObject resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    public static class ResultObject implements Serializable {
        private int lastIsFinish;
        private Progress progress;

        public int getLastIsFinish() {
            return lastIsFinish;
        }

        public Progress getProgress() {
            return progress;
        }

        public static class Progress implements Serializable {
            private int layerNum;
            private List<Detail> detail;

            public int getLayerNum() {
                return layerNum;
            }

            public List<Detail> getDetail() {
                return detail;
            }

            public static class Detail implements Serializable {
                private int constructionType;
                private int progress;

                public int getConstructionType() {
                    return constructionType;
                }

                public int getProgress() {
                    return progress;
                }
            }
        }
    }
}
