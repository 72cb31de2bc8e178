// Stand-in for React Native's ReadableMap: a JS object handed to native code.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReadableMap {
    final Map<String, Object> mValues = new LinkedHashMap<>();

    public boolean hasKey(String name) {
        return mValues.containsKey(name);
    }

    public String getString(String name) {
        return (String) get(name);
    }

    public double getDouble(String name) {
        return ((Number) get(name)).doubleValue();
    }

    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    public boolean getBoolean(String name) {
        return (Boolean) get(name);
    }

    public ReadableArray getArray(String name) {
        return (ReadableArray) get(name);
    }

    public ReadableMap getMap(String name) {
        return (ReadableMap) get(name);
    }

    // As the bridge's getters: a key that is not there throws.
    private Object get(String name) {
        if (!mValues.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return mValues.get(name);
    }

    public HashMap<String, Object> toHashMap() {
        // Shallow copy: nested maps and arrays stay ReadableMap and ReadableArray, where the
        // library turns them into HashMap and ArrayList.
        return new HashMap<>(mValues);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
