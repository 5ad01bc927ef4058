// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

public final class UserProfile {
    private static final class UserProfileExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = UserProfileExtension.class;

    private UserProfile() {
    }

    /** Nothing to set up in the stand-in, so registration never fails. */
    public static void registerExtension() throws InvalidInitException {
    }
}
