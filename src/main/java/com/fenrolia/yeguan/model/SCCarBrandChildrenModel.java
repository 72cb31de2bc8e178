package com.fenrolia.yeguan.model;

import java.io.Serializable;

/**
 * A series or model inside a group of getGroupByParent's answer.
 */
public class SCCarBrandChildrenModel implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
