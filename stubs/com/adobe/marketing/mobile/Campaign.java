// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

public final class Campaign {
    private static final class CampaignExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = CampaignExtension.class;

    private Campaign() {
    }

    /** Nothing to set up in the stand-in, so registration never fails. */
    public static void registerExtension() throws InvalidInitException {
    }
}
