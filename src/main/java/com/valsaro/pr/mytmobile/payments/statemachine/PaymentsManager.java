/*
 * Runs the one-time payment flow as an annotated state machine with four states:
 * READY_TO_GET_BILL, GETTING_CUSTOMER_BILL, CUSTOMER_BILL_READY and MAKING_PAYMENT. Event bus
 * events drive every transition, and the network callbacks in this class broadcast the events that
 * move the machine onward. Entering GETTING_CUSTOMER_BILL starts the bill fetch. Its handlers
 * validate the profile and store it in the PaymentData singleton, then broadcast either
 * payments.bill_ready or payments.get_bill_failed. A payments.payment_requested in
 * CUSTOMER_BILL_READY posts a payment built from the stored profile, and each declared outcome
 * returns the machine to READY_TO_GET_BILL. Nothing reacts to these events until initialize has
 * built the machine.
 */
package com.valsaro.pr.mytmobile.payments.statemachine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.androidcommon.statemachine.annotated.AnnotatedStateMachine;
import com.valsaro.pr.androidcommon.statemachine.annotated.EnterState;
import com.valsaro.pr.androidcommon.statemachine.annotated.Transition;
import com.valsaro.pr.androidcommon.statemachine.annotated.builder.StateMachineBuilder;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.mytmobile.io.OTPBillDataRequestCallable;
import com.valsaro.pr.mytmobile.io.OTPProcessCallable;
import com.valsaro.pr.mytmobile.payments.PaymentData;
import com.valsaro.pr.mytmobile.payments.PaymentHelper;
import com.valsaro.pr.mytmobile.payments.analytics.PaymentAnalytics;
import com.valsaro.pr.mytmobile.payments.analytics.PaymentCrashlyticsV2;
import com.valsaro.pr.mytmobile.payments.model.CustomerBillProfile;
import com.valsaro.pr.mytmobile.payments.model.PaymentFailure;
import com.valsaro.pr.mytmobile.payments.otp.model.OTPRequestPaymentModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.PaymentsCallback;

/**
 * Payments state machine managing bill display and one time payments. This state machine
 * manages the underlying networking calls and events within the payments model.
 *
 * Other modules and UI react to changes or interactions with this state machine through
 * event bus usage.
 */
public class PaymentsManager implements AnnotatedStateMachine, PaymentsCallback {

    public static final String TAG = "<Payments> ";

    /**
     * Used as the failure reason when a 200 payment response has no usable JSON object body.
     */
    public static final String PAYMENT_FAILED = "Posting payment failed.";

    /**
     * Used as the failure reason when a 200 bill response has no body or fails validResponse.
     */
    public static final String BILL_INFO_FAILED = "Bill info request failed.";

    public static final String BILL_INFO_REQUESTED_WHEN_ALREADY_PAID = "Bill info requested, when bill already paid.";

    /**
     * Guards initialize against building a second machine. It is set before the build runs, so an
     * interrupted build still counts as initialized and is not retried.
     */
    public static boolean isInitialized = false;

    /**
     * Sets up the payments state machine once.
     */
    public static void initialize() {
        if (isInitialized) {
            return;
        }

        isInitialized = true;

        // start the state manager
        try {
            // runBlocking holds the calling thread until the suspending build finishes. The build
            // registers a new PaymentsManager with the app-wide event bus, so its @Transition and
            // @EnterState methods start reacting to broadcasts.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new StateMachineBuilder()
                    .withClass(new PaymentsManager())
                    .withEventBus(Instances.eventBus())
                    .build(continuation));
        } catch (InterruptedException e) {
            // Only logged; isInitialized stays true, so a later call returns early.
            TmoLog.w(TAG + "initializing interrupted");
        }

    }

    @Override
    public String getStateMachineName() {
        return PaymentsManager.class.getSimpleName();
    }

    @Override
    public String getInitialState() {
        // Every failure, unauthorized and completed outcome declared below also leads back to this
        // state.
        return "READY_TO_GET_BILL";
    }

    // START OF STATES

    @EnterState(state = "GETTING_CUSTOMER_BILL")
    public void onEnterGettingCustomerBill() {
        // Runs on each entry to this state, whether from READY_TO_GET_BILL on
        // payments.bill_requested or from CUSTOMER_BILL_READY on payments.bill_not_ready. Each
        // entry therefore issues a fresh network request.
        TmoLog.d(TAG + "Fetching bill information");
        // Listen to network responses through onBillFetchResult and onBillFetchError
        new OTPBillDataRequestCallable().buildAndRequest(this::onBillFetchResult,
                this::onBillFetchError);
    }

    public void onBillFetchResult(Object response) {
        // The callback passes an untyped Object; anything other than a NetworkResponse throws
        // ClassCastException here.
        onFetchBillDataSuccess((NetworkResponse)response);
    }

    public void onBillFetchError(Object error) {
        // Broadcasts payments.get_bill_failed with the error's string form, which returns
        // GETTING_CUSTOMER_BILL to READY_TO_GET_BILL. The broadcast happens before the Throwable
        // cast, so the event is sent even if that cast throws.
        broadcastBillInfoFailed(String.valueOf(error));
        PaymentCrashlyticsV2.logBillDataException((Throwable) error);
    }

    // END OF STATES

    private void onFetchBillDataSuccess(NetworkResponse networkResponse) {
        int httpStatus = networkResponse.getHttpReturnCode();

        // Only 200 goes on to parse the body. A 401 emits "payments.unauthorized" and no failure
        // event; that event itself returns the machine to READY_TO_GET_BILL.
        switch (httpStatus) {
            case 200:
                handleOnFetchBillDataSuccessAndBroadcastEvent(networkResponse);
                break;
            case 401:
                Instances.eventBus().broadcast(new BusEvent("payments.unauthorized"));
                break;
            default:
                PaymentCrashlyticsV2.logBillDataInvalidStatus(httpStatus);
                // Any status other than 200 or 401 becomes the fail reason as text. For example, a
                // 503 broadcasts get_bill_failed with failReason "503".
                broadcastBillInfoFailed(String.valueOf(httpStatus));
        }

    }

    private void handleOnFetchBillDataSuccessAndBroadcastEvent(NetworkResponse response) {
        // A null body is logged as invalid JSON and reported with BILL_INFO_FAILED.
        JsonElement responseBody = (JsonElement) response.getResult();
        if (responseBody != null) {

            // Gson may produce null, and validResponse rejects that case.
            CustomerBillProfile customerBillProfile =
                    new Gson().fromJson(responseBody, CustomerBillProfile.class);

            if (validResponse(customerBillProfile)) {
                broadcastBillInfoSuccess(customerBillProfile);
            } else {
                PaymentCrashlyticsV2.logBillDataInvalidBillProfile();
                broadcastBillInfoFailed(PaymentsManager.BILL_INFO_FAILED);
            }

        } else {
            PaymentCrashlyticsV2.logBillDataInvalidJson();
            broadcastBillInfoFailed(PaymentsManager.BILL_INFO_FAILED);
        }
    }

    /**
     * A profile counts as valid only when it is non-null and has at least one payment method. For
     * example, an empty or null paymentMethods list fails with BILL_INFO_FAILED.
     */
    private boolean validResponse(@Nullable CustomerBillProfile profile) {
        if (profile == null) {
            return false;
        }

        return !Lists.isNullOrEmpty(profile.paymentMethods);
    }

    private void broadcastBillInfoSuccess(@NonNull CustomerBillProfile customerBillProfile) {
        // The profile is stored in PaymentData before payments.bill_ready goes out, so listeners
        // can read it as soon as they hear the event. A profile that PaymentHelper rejects is
        // never stored.
        PaymentHelper paymentHelper = new PaymentHelper(customerBillProfile);

        if (paymentHelper.isValidBillData()) {
            PaymentData.getInstance().storeCustomerBillProfile(customerBillProfile);
            Instances.eventBus().broadcast(new BusEvent("payments.bill_ready"));
        } else {
            String zeroAmountFailReason = "Past-due balance and total balance are 0";
            broadcastBillInfoFailed(zeroAmountFailReason);
            PaymentCrashlyticsV2.logBillDataInvalidData();
        }

    }

    /**
     * Wraps the reason in a BillDataFailed payload. The only transition declared for
     * payments.get_bill_failed leaves from GETTING_CUSTOMER_BILL.
     */
    private void broadcastBillInfoFailed(String failReason) {
        BusEventsPayments.BillDataFailed billFailure = new BusEventsPayments.BillDataFailed();
        billFailure.failReason = failReason;

        Instances.eventBus().broadcast(new BusEvent("payments.get_bill_failed", billFailure));
    }

    @Transition(currentState="READY_TO_GET_BILL", event="payments.bill_requested", nextState="GETTING_CUSTOMER_BILL")
    private void onCustomerBillInfoRequested(BusEvent busEvent) {
        // The handler only logs; the fetch itself starts from onEnterGettingCustomerBill once the
        // machine enters GETTING_CUSTOMER_BILL.
        TmoLog.d(TAG + "One time payment page initiated by user, requesting bill information now.");
    }

    @Transition(currentState="CUSTOMER_BILL_READY", event="payments.bill_requested", nextState="CUSTOMER_BILL_READY")
    private void confirmIfBillInfoReady(BusEvent busEvent) {
        // This is a self-transition. A stored profile re-announces payments.bill_ready to
        // listeners such as the payment screen. A null profile broadcasts payments.bill_not_ready,
        // which moves the machine to GETTING_CUSTOMER_BILL and refetches.
        TmoLog.d(TAG + "Bill info already requested, checking if bill info is still valid and not null.");

        if (PaymentData.getInstance().getCustomerBillProfile() != null) {
            Instances.eventBus().broadcast(new BusEvent("payments.bill_ready"));
        } else {
            Instances.eventBus().broadcast(new BusEvent("payments.bill_not_ready"));
        }
    }

    @Transition(currentState = "GETTING_CUSTOMER_BILL", event="payments.get_bill_failed", nextState = "READY_TO_GET_BILL")
    private void onCustomerBillInfoFailed(BusEvent busEvent) {
        TmoLog.d(TAG + "Client failed to retrieve bill info, returning back to READY_TO_GET_BILL state");
    }

    @Transition(currentState = "GETTING_CUSTOMER_BILL", event="payments.unauthorized", nextState = "READY_TO_GET_BILL")
    private void onCustomerBillInfoUnauthorized(BusEvent busEvent) {
        TmoLog.d(TAG + "Bill info request unauthorized, returning back to READY_TO_GET_BILL state");
    }

    @Transition(currentState="CUSTOMER_BILL_READY", event="payments.bill_not_ready", nextState="GETTING_CUSTOMER_BILL")
    private void onCustomerBillInfoNotReady(BusEvent busEvent) {
        TmoLog.d(TAG + "Customer bill info not ready, fetching data to display in native payment activity.");
    }

    @Transition(currentState="GETTING_CUSTOMER_BILL", event="payments.bill_ready", nextState="CUSTOMER_BILL_READY")
    private void onCustomerBillInfoReady(BusEvent busEvent) {
        TmoLog.d(TAG + "Bill info ready for UI");
    }

    @Transition(currentState="CUSTOMER_BILL_READY", event="payments.payment_requested", nextState = "MAKING_PAYMENT")
    private void onPaymentRequested(BusEvent busEvent) {

        TmoLog.d(TAG + "Make a payment requested, posting payment in progress...");

        // Sent before the network call so listeners learn the payment has started before any
        // result can arrive.
        Instances.eventBus().broadcast(new BusEvent("payments.payment_in_progress"));

        // Make a payment network call
        OTPRequestPaymentModel paymentModel = new Gson().fromJson(
                new PaymentHelper(PaymentData.getInstance().getCustomerBillProfile()).generatePaymentProcessBody(), OTPRequestPaymentModel.class);
        // There are three callbacks: the result goes to onPaymentProcessResult, an error goes
        // through forwardPaymentFailure, and having no connection broadcasts
        // DEVICE_HAS_NO_INTERNET.
        new OTPProcessCallable().buildAndRequest(paymentModel,
                this::onPaymentProcessResult,
                response -> forwardPaymentFailure(this, response),
                () -> Instances.eventBus().broadcast(new BusEvent(BusEventsPayments.DEVICE_HAS_NO_INTERNET)));
    }

    public void onPaymentProcessResult(Object response) {
        // Casts the untyped callback argument; a non-NetworkResponse throws ClassCastException.
        onProcessPaymentSuccess((NetworkResponse)response);
    }

    private void onProcessPaymentSuccess(NetworkResponse response) {
        int httpStatus = response.getHttpReturnCode();

        // A 201 is handled as a declined payment with a PaymentFailure body, not as a success. A
        // 401 sends no "payment_failed"; "payments.unauthorized" returns the machine to READY_TO_GET_BILL.
        switch (httpStatus) {
            case 200:
                handleOnPaymentSuccessAndBroadcastEvent(response);
                break;
            case 201:
                handlePaymentError(response);
                break;
            case 401:
                Instances.eventBus().broadcast(new BusEvent("payments.unauthorized"));
                break;
            default:
                PaymentCrashlyticsV2.logBillPayInvalidStatus(httpStatus);
                // For example, a 500 broadcasts payments.payment_failed with failReason "500" and
                // no PaymentFailure.
                broadcastPaymentFailed(String.valueOf(httpStatus), null);
        }

    }

    private void handleOnPaymentSuccessAndBroadcastEvent(NetworkResponse response) {

        // Success requires a non-null body that is a JSON object. A null body, an array or a
        // primitive is each logged with its own reason and reported as PAYMENT_FAILED.
        JsonElement responseBody = (JsonElement) response.getResult();

        if (responseBody != null) {
            if (responseBody.isJsonObject()) {
                JsonObject bodyAsJsonObject = responseBody.getAsJsonObject();
                if (bodyAsJsonObject != null) {
                    broadcastPaymentSuccess(bodyAsJsonObject);
                } else {
                    PaymentCrashlyticsV2.logBillPayInvalidResponseBody("JsonObject is null");
                    broadcastPaymentFailed(PAYMENT_FAILED, null);
                }
            } else {
                PaymentCrashlyticsV2.logBillPayInvalidResponseBody("JsonElement is not an JsonObject");
                broadcastPaymentFailed(PAYMENT_FAILED, null);
            }
        } else {
            PaymentCrashlyticsV2.logBillPayInvalidResponseBody("JsonElement is null");
            broadcastPaymentFailed(PAYMENT_FAILED, null);
        }

    }

    private void handlePaymentError(NetworkResponse response) {
        // For a 201, the body is expected to be a PaymentFailure, and its category becomes the
        // fail reason.
        JsonElement responseBody = (JsonElement) response.getResult();

        if (responseBody != null) {

            PaymentFailure paymentFailure =
                    new Gson().fromJson(responseBody, PaymentFailure.class);

            if (paymentFailure != null) {
                PaymentCrashlyticsV2.logBillPayError(paymentFailure.category);
                broadcastPaymentFailed(paymentFailure.category, paymentFailure);
                return;
            }

        }

        // With no body, or a body Gson maps to null, the decline is reported as status 500:
        // failReason "500" with no PaymentFailure.
        PaymentCrashlyticsV2.logBillPayInvalidStatus(500);
        broadcastPaymentFailed(String.valueOf(500), null);
    }

    private void broadcastPaymentSuccess(@NonNull JsonObject jsonObject) {
        // processPaymentResponseData runs before payments.payment_completed is broadcast, so its
        // work is finished when listeners hear the event and the machine returns to
        // READY_TO_GET_BILL.
        PaymentHelper paymentHelper = new PaymentHelper(PaymentData.getInstance().getCustomerBillProfile());

        paymentHelper.processPaymentResponseData(jsonObject);

        Instances.eventBus().broadcast(new BusEvent("payments.payment_completed"));

    }

    private void broadcastPaymentFailed(String failReason, @Nullable PaymentFailure paymentFailure) {
        // paymentFailure is null except on a 201 decline. Analytics records the failure only when
        // PaymentAnalytics has been initialized; otherwise only the bus event is sent.
        BusEventsPayments.PaymentProcessFailed paymentProcessFailed = new BusEventsPayments.PaymentProcessFailed();
        paymentProcessFailed.failReason = failReason;
        paymentProcessFailed.paymentFailure = paymentFailure;

        Instances.eventBus().broadcast(new BusEvent("payments.payment_failed", paymentProcessFailed));

        if (PaymentAnalytics.isInitialized()) {
            PaymentAnalytics.getInstance().paymentFail(failReason);
        }

    }

    @Transition(currentState="MAKING_PAYMENT", event="payments.payment_failed", nextState = "READY_TO_GET_BILL")
    private void onPaymentFailed(BusEvent busEvent) {
        TmoLog.d(TAG + "Posting payment failed, moving back to READY_TO_GET_BILL state.");
    }

    @Transition(currentState="MAKING_PAYMENT", event="payments.unauthorized", nextState = "READY_TO_GET_BILL")
    private void onPaymentUnauthorized(BusEvent busEvent) {
        TmoLog.d(TAG + "Posting payment unauthorized, moving back to READY_TO_GET_BILL state.");
    }

    @Transition(currentState="MAKING_PAYMENT", event="payments.payment_completed", nextState = "READY_TO_GET_BILL")
    private void onPaymentCompleted(BusEvent busEvent) {
        TmoLog.d(TAG + "Posting payment complete, moving back to READY_TO_GET_BILL state.");
    }

    private void handlePaymentFailure(Object response) {
        // Uses the error's string form as the fail reason and broadcasts before the Throwable
        // cast, so the failure event goes out even if that cast throws.
        broadcastPaymentFailed(String.valueOf(response), null);
        PaymentCrashlyticsV2.logBillPayException((Throwable) response);
    }

    public static void forwardPaymentFailure(PaymentsManager manager, Object response) {
        // Static entry point used by the error lambda in onPaymentRequested to reach the private
        // handlePaymentFailure on the given instance.
        manager.handlePaymentFailure(response);
    }
}
