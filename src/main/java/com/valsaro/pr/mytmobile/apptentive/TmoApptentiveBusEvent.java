/*
 * Sends Apptentive exit events over the app event bus. Each notify method broadcasts an EXIT event
 * whose Data holds a fixed event name. A subscriber that has an activity calls handleExitEvent,
 * which reads that name back and engages it through TmoApptentive. The broadcasters and the
 * handler depend on each other only through the EXIT key and the Data type.
 */
package com.valsaro.pr.mytmobile.apptentive;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;
import com.valsaro.pr.androidcommon.memory.Instances;

public final class TmoApptentiveBusEvent
{
    /**
     * Bus key that ties these broadcasts to handleExitEvent.
     */
    public static final String EXIT = "apptentive.exit";

    public static void handleExitEvent(@NonNull Activity activity, BusEvent event)
    {
        Data data = event.getData(Data.class);

        // Events that carry no Data, or that carry a null exitId, are ignored.
        if (data != null && data.exitId != null)
            TmoApptentive.engage(activity, data.exitId);
    }

    public static void notifyIDPExit()
    {
        Instances.eventBus().broadcast(new BusEvent(EXIT, new Data("idp_exit_event")));
    }

    public static void notifyOTPExit()
    {
        Instances.eventBus().broadcast(new BusEvent(EXIT, new Data("otp_exit_event")));
    }

    public static void notifyStoreLocatorExit(boolean hasTimeElapsed)
    {
        // true selects the get-in-line event name, and false selects the store-locator one.
        Instances.eventBus().broadcast(new BusEvent(EXIT, new Data(hasTimeElapsed
                ? "get_in_line_exit_event"
                : "store_locator_exit_event")));
    }

    /**
     * Payload carrying the Apptentive event name to engage on exit.
     */
    public static final class Data implements BusEventData
    {
        public String exitId;

        public Data(@NonNull String exitId)
        {
            this.exitId = exitId;
        }

        @Override public String toString()
        {
            return "Data{" +
                    "exitId='" + exitId + '\'' +
                    '}';
        }
    }
}
