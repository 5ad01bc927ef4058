// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

/** Handed along with an Edge event; the stand-in sends nothing, so it is never answered. */
public interface EdgeCallback {
}
