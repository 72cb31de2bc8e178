// Stand-in for React Native's WritableMap: a JS object built by native code.
package com.facebook.react.bridge;

/**
 * A class here; in React Native, WritableMap is an interface.
 */
public class WritableMap extends ReadableMap {
    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public void putNull(String key) {
        mValues.put(key, null);
    }

    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    public void putArray(String key, ReadableArray value) {
        mValues.put(key, value);
    }

    public void putMap(String key, ReadableMap value) {
        mValues.put(key, value);
    }
}
