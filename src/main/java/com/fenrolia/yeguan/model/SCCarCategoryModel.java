package com.fenrolia.yeguan.model;

/**
 * One level of a car's category: level "1" brand, "3" series, "5" model.
 */
public class SCCarCategoryModel {
    private String name;
    private String level;
    private String logo;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getLogo() {
        return logo;
    }
}
