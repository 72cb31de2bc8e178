// Stand-in for the vivo push SDK's PushRuntime: hands out the feature config and the guide helper.
package com.vivo.push.restructure;

public class PushRuntime {
    private static final PushRuntime INSTANCE = new PushRuntime();
    private final FeatureConfig featureConfig = new FeatureConfig();
    private final NotifyGuideHelper notifyGuideHelper = new NotifyGuideHelper();

    public static PushRuntime getInstance() {
        return INSTANCE;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public NotifyGuideHelper getNotifyGuideHelper() {
        return notifyGuideHelper;
    }
}
