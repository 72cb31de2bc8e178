package com.fenrolia.yeguan.util.config;

/**
 * A typed config: one object per class, loaded once and kept.
 */
public interface DataConfig {
    boolean isLoadConfig();

    void loadConfig();

    <T> T getConfig(Class<T> cls);

    void setConfig(Object config);
}
