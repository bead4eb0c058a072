package cn.symedor.brivirel.newsolution.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class GroupMemberRelation {
    @Id
    private Long id;
    private String groupId;
    private int clientId;

    @Generated
    public GroupMemberRelation(Long id, String groupId, int clientId) {
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
    }

    @Generated
    public GroupMemberRelation() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getClientId() {
        return this.clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }
}
