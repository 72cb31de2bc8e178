/*
 * Keeps one JSON object per class in SharedPreferences, with an in-memory copy: loadConfig fills
 * the copy from the file, getConfig reads only the copy, and setConfig writes to both. Each
 * getPreferenceConfig call returns a new instance with its own empty copy, so loadConfig must run
 * on that instance before any read.
 */
package com.fenrolia.yeguan.util.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * DataConfig kept in SharedPreferences, each object as JSON under its class name.
 */
public class PreferenceConfig implements DataConfig {
    private final SharedPreferences mPreferences;
    private final Map<String, String> mValues = new HashMap<>();
    private final Gson mGson = new Gson();
    private boolean mLoaded;

    private PreferenceConfig(Context context) {
        mPreferences = context.getSharedPreferences("sc_preference_config", Context.MODE_PRIVATE);
    }

    public static DataConfig getPreferenceConfig(Context context) {
        return new PreferenceConfig(context.getApplicationContext());
    }

    @Override
    public boolean isLoadConfig() {
        return mLoaded;
    }

    @Override
    public void loadConfig() {
        // Values that are not strings are kept as their String.valueOf text.
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            mValues.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        mLoaded = true;
    }

    @Override
    public <T> T getConfig(Class<T> cls) {
        // Before loadConfig, or when nothing was stored for this class, this gives null.
        String json = mValues.get(cls.getName());
        return json == null ? null : mGson.fromJson(json, cls);
    }

    @Override
    public void setConfig(Object config) {
        String json = mGson.toJson(config);
        // The full class name is the key, so a second object of the same class replaces the first.
        mValues.put(config.getClass().getName(), json);
        mPreferences.edit().putString(config.getClass().getName(), json).apply();
    }
}
