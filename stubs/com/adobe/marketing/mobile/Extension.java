// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

/** Base type of the extension classes handed to MobileCore.registerExtensions. */
public abstract class Extension {
    protected Extension() {
    }
}
