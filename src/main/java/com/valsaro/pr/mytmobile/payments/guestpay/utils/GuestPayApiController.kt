/*
 * Shared string keys for guest pay code; the file holds only constants.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.utils

const val GUEST_PAY = "guest_pay"
const val MORE_DETAILS = "moreDetails"
const val SUPPORTED = "supported"
const val NON_SUPPORTED = "nonSupported"
