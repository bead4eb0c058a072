package cn.symedor.brivirel.newsolution.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class AppGlobalData {
    @Id
    private Long id;
    @Unique
    private String globalName;

    @Generated
    public AppGlobalData(Long id, String globalName) {
        this.id = id;
        this.globalName = globalName;
    }

    @Generated
    public AppGlobalData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGlobalName() {
        return this.globalName;
    }

    public void setGlobalName(String globalName) {
        this.globalName = globalName;
    }
}
