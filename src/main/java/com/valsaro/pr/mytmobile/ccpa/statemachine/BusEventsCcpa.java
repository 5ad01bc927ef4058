/*
 * Defines the event names and payload classes that drive CcpaServiceManager, plus two helpers that
 * post request events onto the app event bus. notifyFetchDnsRequest is guarded by the enabled flag
 * and an activity check, while notifySetDnsRequest always posts. The state machine reacts to these
 * request events only in PENDING_CCPA_REQUESTS. The service callables broadcast the failure names
 * when they are offline.
 */
package com.valsaro.pr.mytmobile.ccpa.statemachine;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;
import com.valsaro.pr.mytmobile.ccpa.config.ConfigCCPA;
import com.valsaro.pr.mytmobile.ccpa.model.DoNotSellResponse;
import com.valsaro.pr.mytmobile.ccpa.model.SetDoNotSellRequest;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.utils.ActivityHelper;

/**
 * Bus events and event data used by the {@link CcpaServiceManager}.
 */
public final class BusEventsCcpa {

    // region MODEL REQUEST / RESPONSE EVENTS

    public static final String FETCH_DO_NOT_SELL_FLAGS_REQUESTED = "ccpa.get_do_not_sell_requested";
    /**
     * Broadcast by SetDoNotSellServiceCallable when offline; it moves the state machine from
     * SETTING_DO_NOT_SELL_FLAGS back to PENDING_CCPA_REQUESTS.
     */
    public static final String SETTING_DO_NOT_SELL_FLAGS_FAILED = "ccpa.set_do_not_sell_failed";
    public static final String FETCHING_DO_NOT_SELL_FLAGS_SUCCEEDED = "ccpa.get_do_not_sell_succeeded";
    /**
     * Broadcast by GetDoNotSellServiceCallable and by CcpaServiceManager when a fetch cannot run;
     * it returns the machine from GETTING_DO_NOT_SELL_FLAGS to PENDING_CCPA_REQUESTS.
     */
    public static final String FETCHING_DO_NOT_SELL_FLAGS_FAILED = "ccpa.get_do_not_sell_failed";
    public static final String LOCAL_DO_NOT_SELL_CHANGED = "ccpa.local_do_not_sell_changed";

    // endregion

    // Ensure this class is only used as a container.
    private BusEventsCcpa() { }




    public static void notifyFetchDnsRequest(@Nullable final Activity activity) {
        // When CCPA is disabled or the activity is not active, nothing is posted and no fetch
        // takes place.
        if(ConfigCCPA.isDoNotSellEnabled() && ActivityHelper.isActive(activity)) {

            GetDoNotSellSettingRequest bedr = new GetDoNotSellSettingRequest();
            bedr.activity = activity;

            AppInstances.Companion.getEventBus().broadcast(new BusEvent(FETCH_DO_NOT_SELL_FLAGS_REQUESTED, bedr));
        }
    }

    public static void notifySetDnsRequest(@NonNull final SetDoNotSellRequest request, @NonNull final Activity activity) {

        SetDoNotSellSettingRequest setDoNotSellSettingsEventData = new SetDoNotSellSettingRequest();
        setDoNotSellSettingsEventData.request = request;
        setDoNotSellSettingsEventData.activity = activity;

        // The event name is written inline and must match the set transition in
        // CcpaServiceManager; unlike the fetch helper, there is no enabled check here.
        AppInstances.Companion.getEventBus().broadcast(new BusEvent("ccpa.set_do_not_sell_requested", setDoNotSellSettingsEventData));
    }

    public static final class GetDoNotSellSettingRequest implements BusEventData {
        public Activity activity;

        @Override
        public String toString() {
            return "GetDoNotSellSettingRequest{" +
                    "activity=" + activity +
                    '}';
        }
    }

    public static final class SetDoNotSellSettingRequest implements BusEventData {
        public SetDoNotSellRequest request;
        public Activity activity;

        @Override
        public String toString() {
            return "SetDoNotSellSettingRequest{" +
                    "setDoNotSellSettingRequest=" + request +
                    ", activity=" + activity +
                    '}';
        }
    }

    /**
     * Payload that pairs a DoNotSellResponse with an isUpdated flag; toString prints both for
     * logging.
     */
    public static final class GetDoNotSellResponse implements BusEventData {
        public boolean isUpdated;
        public DoNotSellResponse doNotSellResponse;

        @Override
        public String toString() {
            return "GetDoNotSellResponse{" +
                    "doNotSellResponse=" + doNotSellResponse +
                    ", isUpdated=" + isUpdated +
                    '}';
        }
    }
}
