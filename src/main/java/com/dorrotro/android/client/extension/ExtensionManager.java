/*
 * Fans out a request's start and finish calls to a fixed list of extension processors, in list
 * order. Processors keep per-request state between the two calls, so finish relies on start having
 * run first on that request.
 */
package com.dorrotro.android.client.extension;

import java.util.HashMap;
import java.util.List;

public class ExtensionManager {

    public static final String WIFI_SSID_EXT_ID                 = "dorrotro.wifi.ssid";

    public static final String MANAGE_EXT_ID                    = "dorrotro.manageAuthenticator";

    public static final String PROMPT_EXT_ID                    = "dorrotro.prompt";

    public static final String BIOMETRIC_OPTIONS_EXT_ID         = "dorrotro.auth.biometric_options";
    public static final String EXCEPTION_EXT_ID                 = "dorrotro.exception";
    public static final String OOB_DOMAIN_EXT_ID                = "dorrotro.oobdomain";

    public static final String FILTER_CHAIN_EXT_ID              = "dorrotro.AuthenticatorFilterChain";

    /**
     * Same string as the extension ID used by LocationTracker.
     */
    public static final String LOCATION_SIGNAL_EXT_ID           = "dorrotro.uaf.location";

    public List<IExtensionProcessor> processors = null;

    public ExtensionManager(final List<IExtensionProcessor> extensionProcessors) {
        // A null list is rejected, but an empty list is accepted and makes start and finish do
        // nothing.
        if (extensionProcessors == null) {
            throw new RuntimeException("Empty extension processor list.");
        }
        processors = extensionProcessors;
    }

    public void finish(IExtensionList extensionList, HashMap<IExtensionProcessor.ExtProcParamKey, String> params) {
        for (IExtensionProcessor it : processors) {
            it.finish(extensionList, params);
        }
    }

    public void start(IExtensionList extensionList, HashMap<IExtensionProcessor.ExtProcParamKey, String> params) {
        for (IExtensionProcessor it : processors) {
            it.start(extensionList, params);
        }
    }
}
