/*
 * Paged list request carrying a token, client ID, count and page, filled only through the nested
 * Builder because the class has no setters.
 */
package cn.symedor.brivirel.newsolution.entity.conversion;

public class ReqLatestList {

    private String token;
    private String clientID;
    /**
     * count and page stay 0 when withCount or withPage is never called.
     */
    private int count;
    private int page;

    public static final class Builder {
        private String token;
        private String clientID;
        private int count;
        private int page;

        public static Builder aReqLatestList() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }
        public Builder withCount(int count) {
            this.count = count;
            return this;
        }

        public Builder withPage(int page) {
            this.page = page;
            return this;
        }


        /**
         * Each build yields a fresh instance from the builder's current values;
         * withCount(20).withPage(2) gives count 20 and page 2.
         */
        public ReqLatestList build() {
            ReqLatestList reqLatestList = new ReqLatestList();
            reqLatestList.token = this.token;
            reqLatestList.page = this.page;
            reqLatestList.clientID = this.clientID;
            reqLatestList.count = this.count;
            return reqLatestList;
        }
    }
}
