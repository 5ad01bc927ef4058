// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not served by the registry.
package com.adobe.marketing.mobile;

public final class Signal {
    private static final class SignalExtension extends Extension {
    }

    public static final Class<? extends Extension> EXTENSION = SignalExtension.class;

    private Signal() {
    }

    /** Nothing to set up in the stand-in, so registration never fails. */
    public static void registerExtension() throws InvalidInitException {
    }
}
