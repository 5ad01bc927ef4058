// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), not served by the registry.
package com.google.android.gms.wallet;

import android.content.Intent;

/** The JSON answer of a completed payment sheet, as carried in a result intent. */
public final class PaymentData {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** The payment data in the intent, or null when it carries none. */
    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
