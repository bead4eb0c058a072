// Stand-in (plain) for the networkbench APM SDK's harvest.type.MetricCategory (not served): the category names a traced call can carry.
package com.networkbench.agent.impl.harvest.type;

public enum MetricCategory {
    IMAGE("Image"),
    JSON("JSON"),
    NETWORK("Network"),
    CUSTOMEVENT("CustomEvent");

    private final String categoryName;

    MetricCategory(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
