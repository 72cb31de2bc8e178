/*
 * Wraps one share image URL with a selected flag, a local flag and a position index.
 */
package com.fenrolia.yeguan.model;

import java.io.Serializable;

/**
 *  Multi share select
 */
public class SCMultiShareSelectModel implements Serializable {


    /**
     * Not set by the constructor, so it is 0 until setIndex is called.
     */
    private int index;
    private String url;
    private boolean isSelect;
    private boolean isLocal;

    /**
     * The only constructor, so the url and both flags must be supplied when an instance is
     * created.
     */
    public SCMultiShareSelectModel(String url, boolean isSelect, boolean isLocal) {
        this.url = url;
        this.isSelect = isSelect;
        this.isLocal = isLocal;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
