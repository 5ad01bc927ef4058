// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

/** Receives the answer of an asynchronous call. */
public interface AdobeCallback<T> {
    void call(T value);
}
