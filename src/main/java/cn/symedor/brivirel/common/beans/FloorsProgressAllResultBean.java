/*
 * Response shape for progress on every floor: status, info and a list of floors, each with a layer
 * number, type/progress pairs and unread counters. Its only constructor takes all three top-level
 * values, so the default no-argument constructor is absent. makeEmptyObject builds a zero-progress
 * placeholder floor that follows the same shape as a parsed entry.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloorsProgressAllResultBean implements Serializable {

    /**
     * info : 接口调用成功
     * status : 1
     * resultObject : [{"layerNum":0,"detail":[{"constructionType":0,"progress":60},{"constructionType":1,"progress":80},{"constructionType":2,"progress":100},{"constructionType":3,"progress":100}]},{"layerNum":1,"detail":[{"constructionType":0,"progress":60},{"constructionType":1,"progress":80},{"constructionType":2,"progress":100},{"constructionType":3,"progress":100}]},{"layerNum":2,"detail":[{"constructionType":0,"progress":100},{"constructionType":1,"progress":100},{"constructionType":2,"progress":30},{"constructionType":3,"progress":30}]},{"layerNum":3,"detail":[{"constructionType":0,"progress":100},{"constructionType":1,"progress":100},{"constructionType":2,"progress":70},{"constructionType":3,"progress":50}]},{"layerNum":4,"detail":[{"constructionType":0,"progress":100},{"constructionType":1,"progress":100},{"constructionType":2,"progress":70},{"constructionType":3,"progress":50}]}]
     */

    public int status;
    public String info;
    public List<ResultObject> resultObject;

    /**
     * Declaring this constructor removes the implicit no-argument one, so code building this bean
     * must pass status, info and the list.
     */
    public FloorsProgressAllResultBean(int status,String info,List<ResultObject> resultObject){
        this.status=status;
        this.info=info;
        this.resultObject=resultObject;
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
     * Static nested, with the implicit no-argument constructor that makeEmptyObject relies on.
     */
    public static class ResultObject implements Serializable {
        /**
         * layerNum : 0
         * detail : [{"constructionType":0,"progress":60},{"constructionType":1,"progress":80},{"constructionType":2,"progress":100},{"constructionType":3,"progress":100}]
         */

        public int layerNum;
        public List<Detail> detail;

        /**
         * Primitive ints like the counters below, so each is 0 when absent and is never set by
         * makeEmptyObject.
         */
        public int backInfoUnread; // 回执未解决个数
        public int newProgressUnread; // 新进展未解决个数
        public int newZanOrPost; // 最新点赞/评论信息置空,0是清空，1是点赞 2是评论 -2是头像

        public int getBackInfoUnread() {
            return backInfoUnread;
        }

        public void setBackInfoUnread(int backInfoUnread) {
            this.backInfoUnread = backInfoUnread;
        }

        public int getNewProgressUnread() {
            return newProgressUnread;
        }

        public void setNewProgressUnread(int newProgressUnread) {
            this.newProgressUnread = newProgressUnread;
        }

        public int getNewZanOrPost() {
            return newZanOrPost;
        }

        public void setNewZanOrPost(int newZanOrPost) {
            this.newZanOrPost = newZanOrPost;
        }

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

        /**
         * 伪造格式
         */
        public static ResultObject makeEmptyObject(int floor){
            ResultObject object = new ResultObject();
            ArrayList<Detail> details = new ArrayList<>();
            // Fixed count of four, matching the four construction types listed in each sample
            // entry above.
            for (int i=0;i<4;i++){
                Detail detail = new Detail();
                detail.setProgress(0);
                detail.setConstructionType(i);
                details.add(detail);
            }
            object.setLayerNum(floor);
            object.setDetail(details);
            return object;
        }

        /**
         * Static nested, so makeEmptyObject can create entries without an outer instance.
         */
        public static class Detail implements Serializable {
            /**
             * constructionType : 0
             * progress : 60
             */

            public int constructionType;
            public int progress;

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
