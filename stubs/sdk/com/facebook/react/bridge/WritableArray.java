// Stand-in for React Native's WritableArray: a JS array built by native code.
package com.facebook.react.bridge;

public class WritableArray extends ReadableArray {
    public void pushString(String value) {
        mValues.add(value);
    }

    public void pushMap(ReadableMap value) {
        mValues.add(value);
    }
}
