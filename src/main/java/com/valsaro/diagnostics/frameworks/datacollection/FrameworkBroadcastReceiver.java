/*
 * Receives broadcasts, turns them into Events and hands each one to the listener's onEventWakeful.
 * The action "imitated.timeout.intent" produces a timeout Event from
 * HsReportModule.getBaseHsTimeout() with the current times. A rebroadcast wrapper from
 * FrameworkStaticBroadcastReceiver is unwrapped to the original intent it carries, and any other
 * intent is used directly. Intents are stamped with both times before the Event is built, so Event
 * reads the receive time back from the extras. Until a listener is set, every broadcast is logged
 * as an error and dropped.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class FrameworkBroadcastReceiver extends BroadcastReceiver {
    /**
     * Broadcasts with these actions are also logged in full at info level through DevLogUtils.
     */
    private static final List<String> TRACKED_INTENTS = Arrays.asList(
            "diagandroid.phone.CallSetting",
            "diagandroid.phone.AppTriggeredCall",
            "diagandroid.phone.RTPDLStat",
            "diagandroid.phone.imsSignallingMessage",
            "diagandroid.phone.detailedCallState",
            "diagandroid.phone.RTPULStat",
            "diagandroid.phone.UICallState",
            "diagandroid.phone.VoiceRadioBearerHandoverState"
    );

    /**
     * Stays null until setListener or a direct assignment. onReceive checks it before any other
     * handling.
     */
    public EventListener listener;

    /**
     * checks whether intent has extra that was indicating that it's rebroadcasted or not
     */
    private boolean isRebroadcastedIntent(Intent intent) {
        // Both checks must hold. A "rebroadcast.intent" without the original-intent extra is
        // treated as an ordinary intent event.
        return FrameworkStaticBroadcastReceiver.ACTION_REBROADCAST_INTENT.equals(intent.getAction())
                && intent.hasExtra(FrameworkStaticBroadcastReceiver.EXTRA_ORIGINAL_INTENT);
    }

    /**
     * returns original intent from broadcasted intent
     */
    private Intent extractOriginalIntent(Intent intent) {
        return intent.getParcelableExtra(FrameworkStaticBroadcastReceiver.EXTRA_ORIGINAL_INTENT);
    }

    /**
     * converts incoming intent to event passes it to listener. Adds 2 extras to the intent:
     * timestamp and time since device boot
     */
    private void passEventToListener(Intent intent) {
        // putExtra overwrites any earlier stamp, so the times always reflect this receiver. The
        // Event constructor then reads these values instead of its own clock defaults.
        intent.putExtra(Event.INTENT_TIMESTAMP, System.currentTimeMillis());
        intent.putExtra(Event.INTENT_TIME_SINCE_BOOT, SystemClock.elapsedRealtime());


        Event event = new Event(intent);
        // The event is reported to ObjectDeliveryTimer under Framework.CLASS_NAME before it
        // reaches the listener.
        ObjectDeliveryTimer.getInstance(Framework.CLASS_NAME).sent(Framework.CLASS_NAME,event);
        listener.onEventWakeful(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("Received broadcast: %s", intent.getAction());

        if (listener == null) {
            Timber.e("ComponentsFramework which should be informed about intent is null");
            return;
        }

        if (TRACKED_INTENTS.contains(intent.getAction())) {
            DevLogUtils devLogUtils = new DevLogUtils();
            Timber.i(devLogUtils.getLogMessage(intent));
        }

        if ("imitated.timeout.intent".equals(intent.getAction())) {
            // This path builds the timeout Event directly, with no stamping and no
            // ObjectDeliveryTimer report.
            Event event = new Event(HsReportModule.getBaseHsTimeout(), System.currentTimeMillis(), SystemClock.elapsedRealtime());
            listener.onEventWakeful(event);
        } else if (isRebroadcastedIntent(intent)) {
            Intent originalIntent = extractOriginalIntent(intent);
            passEventToListener(originalIntent);
        } else {
            passEventToListener(intent);
        }
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

}
