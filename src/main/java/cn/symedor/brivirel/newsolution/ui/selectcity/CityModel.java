package cn.symedor.brivirel.newsolution.ui.selectcity;

import java.io.Serializable;

/**
 * One row of the address table (province, city or county).
 */
public class CityModel implements Serializable {

    private String region_id;
    private String parent_id;
    private String region_name;
    private String region_type;
    private String agency_id;

    public CityModel(String region_id, String parent_id, String region_name, String region_type, String agency_id) {
        this.region_id = region_id;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_type = region_type;
        this.agency_id = agency_id;
    }
}
