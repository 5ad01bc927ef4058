/*
 * Runs the CCPA do-not-sell fetch and update for the state machine. Each public method either
 * starts one callable or reports failure at once. Every outcome becomes a named event on the app
 * event bus. A successful fetch is parsed with the shared Gson, compared with the stored flags,
 * saved and broadcast with its data. An update reports only success or failure.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.mytmobile.ccpa.model.DoNotSellResponse;
import com.valsaro.pr.mytmobile.ccpa.service.GetDoNotSellServiceCallable;
import com.valsaro.pr.mytmobile.ccpa.service.SetDoNotSellServiceCallable;
import com.valsaro.pr.mytmobile.ccpa.statemachine.BusEventsCcpa;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.sharedpreferences.CcpaSharedPreference;

/**
 * The do-not-sell service calls of the CCPA state machine. Each call ends in a succeeded or
 * failed bus event, which returns the machine to PENDING_CCPA_REQUESTS.
 */
public final class CcpaServiceRequests {

    private CcpaServiceRequests() {
    }

    /**
     * Fetches the user's do-not-sell flags and stores them.
     */
    public static void getDoNotSellFlags(boolean useBackoff) {
        // useBackoff goes straight to the callable. The error callback turns any failure into the
        // fetch-failed event.
        new GetDoNotSellServiceCallable().buildAndRequest(
                CcpaServiceRequests::onGetDoNotSellResponse,
                error -> broadcast(BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_FAILED),
                useBackoff);
    }

    /**
     * Sends the do-not-sell choice carried by a "ccpa.set_do_not_sell_requested" event.
     */
    public static void setDoNotSellFlags(BusEvent event) {
        final BusEventsCcpa.SetDoNotSellSettingRequest data = event.getData(BusEventsCcpa.SetDoNotSellSettingRequest.class);
        // A missing payload or request leaves nothing to send, so the failure event goes out
        // without a network call.
        if (data == null || data.request == null) {
            broadcast(BusEventsCcpa.SETTING_DO_NOT_SELL_FLAGS_FAILED);
            return;
        }
        // A call that completes can still carry an unsuccessful response. For that reason the
        // success callback checks isSuccess, and only a successful response emits the succeeded
        // event.
        new SetDoNotSellServiceCallable(data.request).buildAndRequest(
                response -> broadcast(((NetworkResponse) response).isSuccess()
                        ? "ccpa.set_do_not_sell_succeeded"
                        : BusEventsCcpa.SETTING_DO_NOT_SELL_FLAGS_FAILED),
                error -> broadcast(BusEventsCcpa.SETTING_DO_NOT_SELL_FLAGS_FAILED));
    }

    /**
     * Without a valid session no call is made; the request is reported as failed.
     */
    public static void handleInvalidSession(BusEvent event, boolean isFetch) {
        TmoLog.d("<CCPA> No valid session, dropping request " + event);
        broadcast(isFetch ? BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_FAILED : BusEventsCcpa.SETTING_DO_NOT_SELL_FLAGS_FAILED);
    }

    private static void onGetDoNotSellResponse(Object response) {
        final NetworkResponse networkResponse = (NetworkResponse) response;
        final Object result = networkResponse.getResult();
        // A failed response or a result that is not a JsonElement yields null. So does a body that
        // Gson maps to null. In each of these cases the fetch-failed event is sent.
        final DoNotSellResponse doNotSellResponse = networkResponse.isSuccess() && result instanceof JsonElement
                ? AppInstances.Companion.getSharedGsonInstance().fromJson((JsonElement) result, DoNotSellResponse.class)
                : null;
        if (doNotSellResponse == null) {
            broadcast(BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_FAILED);
            return;
        }
        final CcpaSharedPreference preference = AppInstances.Companion.getCcpaSharedPreference();
        final BusEventsCcpa.GetDoNotSellResponse data = new BusEventsCcpa.GetDoNotSellResponse();
        // Compared before saving, since saving makes the new response the current one.
        data.isUpdated = preference.isUpdated(doNotSellResponse);
        data.doNotSellResponse = doNotSellResponse;
        preference.saveDoNotSellResponse(doNotSellResponse);
        // Records when the last successful fetch happened, next to the saved flags.
        preference.saveLastGetDnsSuccessElapsedTime();
        // Unlike the data-less events from broadcast, this event carries isUpdated and the parsed
        // response for the machine's listeners.
        AppInstances.Companion.getEventBus().broadcast(new BusEvent(BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_SUCCEEDED, data));
    }

    /**
     * Sends an event with only a name and no data.
     */
    private static void broadcast(String eventName) {
        AppInstances.Companion.getEventBus().broadcast(new BusEvent(eventName));
    }
}
