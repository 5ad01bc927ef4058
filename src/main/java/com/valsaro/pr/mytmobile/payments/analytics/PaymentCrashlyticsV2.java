/*
 * Reports failures of the bill data and bill pay calls to Crashlytics as non-fatal exceptions.
 * Each static method wraps a fixed message, which names the call and the kind of failure, in a new
 * Exception and passes it to Crashlytics.logException. Some methods append a detail to that
 * message: a status code, a category, a response body or a throwable's message. The class keeps no
 * state.
 */
package com.valsaro.pr.mytmobile.payments.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;

public final class PaymentCrashlyticsV2 {

    /**
     * Only the throwable's message is copied, so the logged stack trace is the one of the new
     * Exception built here. A null message is concatenated as the text "null".
     */
    public static void logBillDataException(@NonNull Throwable x) {
        Crashlytics.logException(new Exception("OTP - Bill Data API - Failed with message: " + x.getMessage()));
    }

    public static void logBillDataInvalidBillProfile() {
        Crashlytics.logException(new Exception("OTP - Bill Data API - Response does not contain payment methods"));
    }

    public static void logBillDataInvalidData() {
        Crashlytics.logException(new Exception("OTP - Bill Data API - Response contain invalid payment details"));
    }

    public static void logBillDataInvalidJson() {
        Crashlytics.logException(new Exception("OTP - Bill Data API - Response does not contain valid JSON"));
    }

    public static void logBillDataInvalidStatus(int code) {
        Crashlytics.logException(new Exception("OTP - Bill Data API - Invalid response code: " + code));
    }

    /**
     * The 201 is fixed text in the message. A null category appears as "null".
     */
    public static void logBillPayError(@Nullable String category) {
        Crashlytics.logException(new Exception("OTP - Bill Pay API - 201 / Category : " + category));
    }

    public static void logBillPayException(@NonNull Throwable x) {
        Crashlytics.logException(new Exception("OTP - Bill Pay API - Failed with message: " + x.getMessage()));
    }

    /**
     * The whole body is appended, however long it is.
     */
    public static void logBillPayInvalidResponseBody(@NonNull String body) {
        Crashlytics.logException(new Exception("OTP - Bill Pay API - Invalid response body: " + body));
    }

    public static void logBillPayInvalidStatus(int code) {
        Crashlytics.logException(new Exception("OTP - Bill Pay API - Invalid response code: " + code));
    }

    /**
     * The bill data and bill pay calls each have their own no-internet report, so the two can be
     * told apart in Crashlytics.
     */
    public static void logNoInternetBillData() {
        Crashlytics.logException(new Exception("OTP - Bill Data API - No Internet"));
    }

    public static void logNoInternetBillPay() {
        Crashlytics.logException(new Exception("OTP - Bill Pay API - No Internet"));
    }
}
