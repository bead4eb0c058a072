/*
 * Holds the query for listing a folder's contents and can be filled through setters or through the
 * nested Builder, whose with-calls each store one value and return the same Builder for chaining.
 * build() makes a new bean and copies all nine Builder fields into it through the setters. No
 * value is validated, so unset strings arrive as null and unset ints as 0; for order, by, page and
 * count, 0 is the default named in the field comments.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

//我的创建或者协同使用同一个接口McloudViewFolderReqBean,以builder来处理
public class McloudViewFolderReqBean {
    private String clientID;  //客户端IMClientID
    private String rootFolderID;  //应该是创建,协同,共享文件夹的ID
    private String path;  //文件路径
    private int folderType;   //0是代表私人,1代表公共,2代表群组
    private int order;  //排序 0 = 文 件夹在前、1 = 文件和文件夹混杂
    private int by;  //排序 0 按照名字 1按照更新 2按照大小
    private int page;  //默认0, 1 表示第1 页(js框架传的)  从0开始加
    private int count;  //默认0, 代表显示几页,默认0显示到当前为止的所有数据,一般顶部是个列表,需要一直往上添加数据
    /**
     * This bean does not link groupID to folderType, so a caller listing a group folder must set
     * both itself.
     */
    private String groupID;  //如果为群组文件夹,则需要传群组ID

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getRootFolderID() {
        return rootFolderID;
    }

    public void setRootFolderID(String rootFolderID) {
        this.rootFolderID = rootFolderID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getBy() {
        return by;
    }

    public void setBy(int by) {
        this.by = by;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }


    public final static class Builder {
        private String clientID;  //客户端IMClientID
        private String rootFolderID;  //应该是创建,协同,共享文件夹的ID
        private String path;  //文件路径
        private int folderType;   //0是代表私人,1代表公共,2代表群组
        private int order;  //排序 0 = 文 件夹在前、1 = 文件和文件夹混杂
        private int by;  //排序 0 按照名字 1按照更新 2按照大小
        private int page;  //默认0, 1 表示第1 页(js框架传的)  从0开始加
        private int count;  //默认0, 代表显示几页,默认0显示到当前为止的所有数据,一般顶部是个列表,需要一直往上添加数据
        private String groupID;  //如果为群组文件夹,则需要传群组ID

        public Builder() {
        }

        /**
         * Static factory returning a new Builder, the same as calling the public constructor.
         */
        public static Builder aMcloudViewFolderReqBean() {
            return new Builder();
        }

        public Builder withClientID(String val) {
            clientID = val;
            return this;
        }

        public Builder withRootFolderID(String val) {
            rootFolderID = val;
            return this;
        }

        public Builder withPath(String val) {
            path = val;
            return this;
        }

        public Builder withFolderType(int val) {
            folderType = val;
            return this;
        }

        public Builder withOrder(int val) {
            order = val;
            return this;
        }

        /**
         * by chooses the sort key independently of order. For example, order 0 with by 2 asks for
         * folders first, sorted by size, using the codes in the field comments.
         */
        public Builder withBy(int val) {
            by = val;
            return this;
        }

        /**
         * page and count are passed through unchanged. Leaving both unset sends page 0 and count
         * 0, which the field comments describe as showing all data loaded so far.
         */
        public Builder withPage(int val) {
            page = val;
            return this;
        }

        public Builder withCount(int val) {
            count = val;
            return this;
        }

        public Builder withGroupID(String val) {
            groupID = val;
            return this;
        }

        /**
         * Each call makes a separate bean, so a Builder can be kept and reused: for example, bump
         * withPage before the next build, and earlier beans keep their old page.
         */
        public McloudViewFolderReqBean build() {
            McloudViewFolderReqBean bean = new McloudViewFolderReqBean();
            bean.setClientID(clientID);
            bean.setRootFolderID(rootFolderID);
            bean.setPath(path);
            bean.setFolderType(folderType);
            bean.setOrder(order);
            bean.setBy(by);
            bean.setPage(page);
            bean.setCount(count);
            bean.setGroupID(groupID);
            return bean;
        }
    }
}
