// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN
}
