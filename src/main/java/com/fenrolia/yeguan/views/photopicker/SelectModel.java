package com.fenrolia.yeguan.views.photopicker;

/**
 * Whether the photo picker returns one picture or several.
 */
public enum SelectModel {
    SINGLE, MULTI
}
