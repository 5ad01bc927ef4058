// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.List;
import java.util.Map;

/**
 * Accepts the core calls and sends nothing anywhere: there is no Adobe server here. Registration
 * answers its callback at once, as the real core does once its extensions are up.
 */
public final class MobileCore {
    private MobileCore() {
    }

    public static void setApplication(Application application) {
    }

    public static void setLogLevel(LoggingMode mode) {
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
    }

    public static void configureWithAppID(String appId) {
    }

    public static void updateConfiguration(Map<String, Object> configMap) {
    }

    public static void start(AdobeCallback<?> completionCallback) {
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<?> completionCallback) {
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void collectPii(Map<String, String> data) {
    }

    public static void collectMessageInfo(Map<String, Object> messageInfo) {
    }

    public static void setAdvertisingIdentifier(String advertisingIdentifier) {
    }

    public static void setPushIdentifier(String registrationId) {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }
}
