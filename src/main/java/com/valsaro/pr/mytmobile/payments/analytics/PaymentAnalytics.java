/*
 * Reports a one-time payment's attempt and its outcome to the analytics SDK, tagging every event
 * with one session UUID. A shared instance is created lazily by getInstance and kept until dispose
 * clears it, so the next getInstance starts a new session. isInitialized checks for that instance
 * without creating one.
 */
package com.valsaro.pr.mytmobile.payments.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.AnalyticsEventModelBuilder;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

import java.util.UUID;

public final class PaymentAnalytics {
    public static PaymentAnalytics instance;
    /**
     * Drawn once per instance, so every attempt and outcome event sent from the same instance
     * carries the same id and can be linked.
     */
    public UUID sessionId = UUID.randomUUID();

    public static void dispose() {
        PaymentAnalytics.instance = null;
    }

    /**
     * The first call creates the instance, and later calls return it until dispose runs.
     */
    public static PaymentAnalytics getInstance() {
        if (instance == null) {
            instance = new PaymentAnalytics();
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public void paymentAttempt(@NonNull String method, @Nullable String network, @NonNull String amount) {
        AnalyticsEventModelBuilder.Builder builder = TmoAnalytics.paymentAttemptEvent(sessionId);
        // The network is optional, and the builder's network field is filled only when a value is
        // passed.
        if (network != null) {
            builder.paymentMethodNetwork(network);
        }
        // The payment type is the same fixed constant for every attempt, and build sends the
        // event.
        builder
                .paymentMethod(method)
                .paymentType("POSTPAYMENT_ONE_TIME_PAYMENT")
                .paymentAmount(amount)
                .build();
    }

    public void paymentFail(@NonNull String reason) {
        TmoAnalytics
                .paymentOutcomeEvent(sessionId, false)
                .paymentFailReason(reason)
                .build();
    }

    public void paymentSuccess(@NonNull String id) {
        TmoAnalytics
                .paymentOutcomeEvent(sessionId, true)
                .paymentId(id)
                .build();
    }
}
