/*
 * Defines string keys for two deeplink bus events, and a payload type holding a deeplink URI that
 * implements BusEventData so it can travel on the event bus.
 */
package com.valsaro.pr.mytmobile.deeplink;

import android.net.Uri;

import com.valsaro.pr.androidcommon.eventbus.BusEventData;

/**
 * Event names and payload for deeplink bus events.
 */
public final class BusEventDeeplink {
    public static final String NEW_INTENT = "deeplink.event.new_intent";
    public static final String DONE_GETTING_CTA = "deeplink.event.done_getting_cta";

    public static final class Deeplink implements BusEventData {
        /**
         * Public and mutable; it is null until set, and toString then prints null.
         */
        public Uri deeplinkUri;

        @Override
        public String toString() {
            return "Deeplink{" +
                    "deeplinkUri=" + deeplinkUri +
                    '}';
        }
    }
}
