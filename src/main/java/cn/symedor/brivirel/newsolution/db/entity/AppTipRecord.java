package cn.symedor.brivirel.newsolution.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class AppTipRecord {
    @Id
    private Long id;
    @Unique
    private String tipName;
    private String tipParentName;
    private boolean isShowTip;

    @Generated
    public AppTipRecord(Long id, String tipName, String tipParentName, boolean isShowTip) {
        this.id = id;
        this.tipName = tipName;
        this.tipParentName = tipParentName;
        this.isShowTip = isShowTip;
    }

    @Generated
    public AppTipRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTipName() {
        return this.tipName;
    }

    public void setTipName(String tipName) {
        this.tipName = tipName;
    }

    public String getTipParentName() {
        return this.tipParentName;
    }

    public void setTipParentName(String tipParentName) {
        this.tipParentName = tipParentName;
    }

    public boolean getIsShowTip() {
        return this.isShowTip;
    }

    public void setIsShowTip(boolean isShowTip) {
        this.isShowTip = isShowTip;
    }
}
