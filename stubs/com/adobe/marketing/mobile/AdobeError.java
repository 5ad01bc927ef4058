// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

/** Why a callback got no answer. */
public enum AdobeError {
    UNEXPECTED_ERROR,
    CALLBACK_TIMEOUT,
    CALLBACK_NULL,
    EXTENSION_NOT_INITIALIZED
}
