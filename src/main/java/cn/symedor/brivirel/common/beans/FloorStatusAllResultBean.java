/*
 * Response shape for per-floor status: a status code, an info text and a list of floors, each
 * holding a layer number and a list of type/progress pairs. It uses public fields only, with no
 * accessors or constructors beyond the defaults.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class FloorStatusAllResultBean implements Serializable {
    /**
     * info : 接口调用成功
     * status : 1
     * resultObject : [{"detail":[{"constructionType":"0","progress":0},{"constructionType":"1","progress":0},{"constructionType":"2","progress":0},{"constructionType":"3","progress":0}],"layerNum":0},{"detail":[{"constructionType":"0","progress":0},{"constructionType":"1","progress":0},{"constructionType":"2","progress":0},{"constructionType":"3","progress":0}],"layerNum":1},{"detail":[{"constructionType":"0","progress":0},{"constructionType":"1","progress":0},{"constructionType":"2","progress":0},{"constructionType":"3","progress":0}],"layerNum":2},{"detail":[{"constructionType":"0","progress":0},{"constructionType":"1","progress":0},{"constructionType":"2","progress":0},{"constructionType":"3","progress":0}],"layerNum":3},{"detail":[{"constructionType":"0","progress":0},{"constructionType":"1","progress":0},{"constructionType":"2","progress":0},{"constructionType":"3","progress":0}],"layerNum":4},{"detail":[{"constructionType":"0","progress":"0"},{"constructionType":"1","progress":"0"},{"constructionType":"2","progress":"0"},{"constructionType":"3","progress":"0"}],"layerNum":"100"},{"detail":[{"constructionType":"0","progress":"0"},{"constructionType":"1","progress":"0"},{"constructionType":"2","progress":"0"},{"constructionType":"3","progress":"0"}],"layerNum":"99"},{"detail":[{"constructionType":"0","progress":"0"},{"constructionType":"1","progress":"0"},{"constructionType":"2","progress":"0"},{"constructionType":"3","progress":"0"}],"layerNum":"98"}]
     */

    public int status;
    /**
     * Public field with no accessor; readers and writers touch it directly.
     */
    public String info;
    public List<ResultObject> resultObject;

    /**
     * Non-static inner class, so constructing it needs an enclosing FloorStatusAllResultBean
     * instance, unlike the static nested types in FloorsProgressAllResultBean.
     */
    public class ResultObject implements Serializable {
        public int layerNum;

        public List<Detail> detail;

        /**
         * Also non-static, so each Detail needs an enclosing ResultObject, which in turn needs an
         * outer bean.
         */
        public class Detail implements Serializable {
            /**
             * Both fields are primitive int and read 0 when absent.
             */
            public int constructionType;
            public int progress;
        }
    }
}
