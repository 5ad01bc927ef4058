package com.dorrotro.android.client.appsdk;

import com.dorrotro.android.client.appsdk.uaf.UafAppSDKProxy;
import com.dorrotro.android.client.utils.Logger;

/**
 * Creates the app SDK for a protocol: for UAF, the proxy to the UAF client inside this app.
 * Protocols without an app SDK give null.
 */
public final class AppSDKFactory {
    private static final String TAG = "AppSDKFactory";

    private AppSDKFactory() {
    }

    public static IAppSDK createInstance(ProtocolType protocolType) {
        return createInstance(protocolType, IAppSDK.ClientLocation.LOCAL_CLIENT);
    }

    public static IAppSDK createInstance(ProtocolType protocolType, IAppSDK.ClientLocation location) {
        if (protocolType != ProtocolType.UAF) {
            Logger.w(TAG, "No app SDK for protocol " + protocolType);
            return null;
        }
        try {
            return new UafAppSDKProxy(location);
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "UAF app SDK not available", e);
            return null;
        }
    }
}
