// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

/** Thrown when an extension cannot be registered. */
public class InvalidInitException extends Exception {
    public InvalidInitException() {
        super();
    }
}
