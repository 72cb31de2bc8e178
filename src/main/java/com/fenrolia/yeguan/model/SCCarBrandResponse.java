package com.fenrolia.yeguan.model;

import java.util.List;

/**
 * A brand (or a series in search results), or a group of series/models with its children; the
 * envelope's data is the list of them.
 */
public class SCCarBrandResponse extends BaseResponseModel<List<SCCarBrandResponse>> {
    private Long id;
    private String name;
    private String headLetter;
    private String logo;
    private Long parentId;
    private String level;
    private List<SCCarBrandChildrenModel> children;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadLetter() {
        return headLetter;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getLevel() {
        return level;
    }

    public List<SCCarBrandChildrenModel> getChildren() {
        return children;
    }
}
