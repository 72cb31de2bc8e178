package com.fenrolia.yeguan.model;

import java.io.Serializable;

/**
 * One picture of a car: title is the tab (CAR_PIC, CERT_PIC, OTHER_PIC), description the kind of
 * certificate, picUrl the stored object path.
 */
public class SCCarPicsModel implements Serializable {
    private String title;
    private String picUrl;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
