// Stand-in for React Native's NoSuchKeyException: a ReadableMap getter asked for a key that is not there.
package com.facebook.react.bridge;

public class NoSuchKeyException extends RuntimeException {
    public NoSuchKeyException(String name) {
        super(name);
    }
}
