package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class SortModel implements Serializable {
    private String name;
    private String regionId;
    private String parentId;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
