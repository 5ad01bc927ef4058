// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), not served by the registry.
package com.google.android.gms.wallet;

/** A payment request, kept as the JSON it was made from. */
public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
