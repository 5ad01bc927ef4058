package com.dorrotro.android.client.extension;

import java.util.HashMap;

/**
 * Adds or reads extensions of a message: start runs before the request is processed, finish on
 * the response.
 */
public interface IExtensionProcessor {

    enum ExtProcParamKey { EXT_OP_TYPE, FC_PARAMS_KEY, FACET_ID_KEY, PACKAGE_NAME_KEY, KS_ATTESTATION_KEY }

    /** When the processor runs: on the app SDK's init messages, on protocol messages, or on finish. */
    enum ExtensionOpType { init, protocol, finish }

    /**
     * When an extension is sent: always, never, when the request carries it, or whenever the
     * caller accepts it. SafetyNetHelper switches on these ordinals, so the order stays.
     */
    enum ExtensionMode { always, never, requested, accepted }

    void start(IExtensionList extensionList, HashMap<ExtProcParamKey, String> params);

    void finish(IExtensionList extensionList, HashMap<ExtProcParamKey, String> params);
}
