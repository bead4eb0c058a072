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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObject getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObject implements Serializable {
        private int lastIsFinish;
        private Progress progress;

        public int getLastIsFinish() {
            return lastIsFinish;
        }

        public void setLastIsFinish(int lastIsFinish) {
            this.lastIsFinish = lastIsFinish;
        }

        public Progress getProgress() {
            return progress;
        }

        public void setProgress(Progress progress) {
            this.progress = progress;
        }

        public static class Progress implements Serializable {
            private int layerNum;
            private List<Detail> detail;

            public int getLayerNum() {
                return layerNum;
            }

            public void setLayerNum(int layerNum) {
                this.layerNum = layerNum;
            }

            public List<Detail> getDetail() {
                return detail;
            }

            public void setDetail(List<Detail> detail) {
                this.detail = detail;
            }

            public static class Detail implements Serializable {
                private int constructionType;
                private int progress;

                public int getConstructionType() {
                    return constructionType;
                }

                public void setConstructionType(int constructionType) {
                    this.constructionType = constructionType;
                }

                public int getProgress() {
                    return progress;
                }

                public void setProgress(int progress) {
                    this.progress = progress;
                }
            }
        }
    }
}
