/*
 * Holds the three strings sent as the JSON body of a permission check: the group, the logged-in
 * client, and the resource path of the rule that matched a view path.
 */
package cn.symedor.brivirel.newsolution.ui.grouplevelmanage;

public class CheckReqBean {
    private String groupID;
    private String clientID;
    private String resourcePath;



    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }
}
