package com.valsaro.pr.mytmobile.analytics.fusion

// Status of a stored payment method
enum class FusionPaymentStatus {
    /**
     * Entries declared here in order: Existing, Expired, New.
     */
    Existing,
    Expired,
    New;
}
