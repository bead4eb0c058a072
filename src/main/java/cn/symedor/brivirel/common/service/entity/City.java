package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class City implements Serializable {
    private String region_id;
    private String parent_id;
    private String region_name;
    private String region_type;
    private String agency_id;

    public City(String region_id, String parent_id, String region_name, String region_type, String agency_id) {
        this.region_id = region_id;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_type = region_type;
        this.agency_id = agency_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
