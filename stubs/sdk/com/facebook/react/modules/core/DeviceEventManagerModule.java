// Stand-in for React Native's DeviceEventManagerModule: events from native code to the JS side.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }

    /** The JS side's subscription (DeviceEventEmitter.addListener in a bundle). */
    public interface JSEventListener {
        void onEvent(String eventName, Object data);
    }
}
