/*
 * Keeps payment state across the steps of one payment in a lazily created static instance: the
 * bill profile, the user's chosen payment type and the last receipt. getInstance creates the
 * instance on first use. clear only drops the static reference, so the next getInstance returns an
 * empty object, while code still holding the old one keeps its data. The static time helper reads
 * the last successful transaction time from PaymentsPreferences. It purges those preferences once
 * that time is past the configured bill-facts lifetime, and otherwise formats the time in UTC.
 */
package com.valsaro.pr.mytmobile.payments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.mytmobile.payments.model.CustomerBillProfile;
import com.valsaro.pr.mytmobile.payments.model.PaymentReceipt;
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig;
import com.valsaro.pr.mytmobile.sharedpreferences.PaymentsPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Payment data stored between different payment steps.
 */
public final class PaymentData {
    /**
     * Returned by getUserPreferredPaymentType while no type has been stored.
     */
    public static final PaymentType defaultPaymentType = PaymentType.TOTAL;
    public static PaymentData instance;
    public CustomerBillProfile customerBillProfile;
    public PaymentType userPreferredPaymentType;
    public PaymentReceipt paymentReceipt;

    public static PaymentData getInstance() {
        if (instance == null) {
            instance = new PaymentData();
        }
        return instance;
    }

    @Nullable
    public static String getLastSuccessfulTransactionTimeFormatterString() {
        PaymentsPreferences paymentsPreferences = new PaymentsPreferences();
        long lastTransactionEpoch = paymentsPreferences.getLastSuccessfulTransactionTime();
        // A stored value of -1 is treated as no recorded transaction.
        if (lastTransactionEpoch == -1) {
            return null;
        }
        int daysBillFactsLife = OneTimePaymentConfig.getBillFactsLifeDays();
        // With a 30-day life the window is 2,592,000,000 ms, so a transaction stored 31 days ago
        // purges all payment preferences and yields null.
        if (lastTransactionEpoch + TimeUnit.DAYS.toMillis((long) daysBillFactsLife) < System.currentTimeMillis()) {
            paymentsPreferences.purge();
            return null;
        }
        // The output is UTC but carries no zone suffix; epoch 0 formats as "1970-01-01T00:00:00".
        String RFC_3339_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(RFC_3339_DATE_FORMAT, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(new Date(lastTransactionEpoch));
    }

    public void storePaymentReceipt(@NonNull PaymentReceipt paymentReceipt) {
        this.paymentReceipt = paymentReceipt;
    }

    /**
     * The fields of this object are left as they are; only the shared reference is reset.
     */
    public void clear() {
        instance = null;
    }

    public CustomerBillProfile getCustomerBillProfile() {
        return customerBillProfile;
    }

    public PaymentReceipt getPaymentReceipt() {
        return paymentReceipt;
    }

    public PaymentType getUserPreferredPaymentType() {
        // Null means the user has not picked a type yet, so TOTAL is used.
        if (userPreferredPaymentType == null) {
            return defaultPaymentType;
        }
        return userPreferredPaymentType;
    }

    public void storeCustomerBillProfile(@NonNull CustomerBillProfile customerBillProfile) {
        this.customerBillProfile = customerBillProfile;
    }

    public void storeUserPreferredPaymentType(@NonNull PaymentType userPreferredPaymentType) {
        this.userPreferredPaymentType = userPreferredPaymentType;
    }
}
