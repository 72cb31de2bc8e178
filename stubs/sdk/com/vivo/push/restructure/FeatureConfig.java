// Stand-in for the vivo push SDK's feature config: the feature bits this push service supports.
package com.vivo.push.restructure;

public class FeatureConfig {
    // 16384: the notification guide dialog.
    private static final int SUPPORTED = 16384;

    public boolean isFeatureSupported(int feature) {
        return (SUPPORTED & feature) == feature;
    }
}
