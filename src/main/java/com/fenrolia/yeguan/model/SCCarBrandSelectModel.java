/*
 * Pairs two lists of SCCarBrandResponse, addTypes and selectTypes, behind plain getters and
 * setters.
 */
package com.fenrolia.yeguan.model;

import java.io.Serializable;
import java.util.List;

public class SCCarBrandSelectModel implements Serializable {
    /**
     * Both lists are stored by reference and stay null until set, so callers must check for null
     * before iterating.
     */
    private List<SCCarBrandResponse> addTypes;
    private List<SCCarBrandResponse> selectTypes;

    public List<SCCarBrandResponse> getAddTypes() {
        return addTypes;
    }

    public void setAddTypes(List<SCCarBrandResponse> addTypes) {
        this.addTypes = addTypes;
    }

    public List<SCCarBrandResponse> getSelectTypes() {
        return selectTypes;
    }

    public void setSelectTypes(List<SCCarBrandResponse> selectTypes) {
        this.selectTypes = selectTypes;
    }
}
