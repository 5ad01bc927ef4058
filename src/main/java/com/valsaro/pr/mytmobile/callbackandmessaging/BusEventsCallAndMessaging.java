/*
 * Defines one event key for updating the messaging icon badge, plus the payload type that carries
 * whether the badge is shown.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging;

import com.valsaro.pr.androidcommon.eventbus.BusEventData;

public class BusEventsCallAndMessaging {
    public static final String UPDATE_MESSAGE_ICON = "event.callandmessaging.update.message.icon.badge";

    public static final class Data implements BusEventData {
        /**
         * This is a boxed Boolean, so it can be null, and toString then prints showBadge=null.
         */
        public Boolean showBadge;

        @Override
        public String toString() {
            return "Should we show notification badge on icon {" +
                    "showBadge=" + showBadge +
                    '}';
        }
    }
}
