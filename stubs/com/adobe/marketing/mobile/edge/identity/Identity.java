// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.Extension;

/** Edge identities go to Adobe's servers, which are not here: updates are accepted and dropped. */
public final class Identity {
    private static final class EdgeIdentityExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = EdgeIdentityExtension.class;

    private Identity() {
    }

    public static void updateIdentities(IdentityMap identityMap) {
    }
}
