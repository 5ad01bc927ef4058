/*
 * Meta event parameter constants, a delay in milliseconds, and a helper appending customer-type
 * suffixes to names.
 */
package com.valsaro.pr.mytmobile.analytics.meta

const val META_ANDROID_CUSTOMER = "maa"
const val META_SRC_PARAMETER = "ev_src"
const val META_WAIT_TIME = 3500L

fun getMetaCustomEvent(event: String, customerType: MetaCustomerType): String {
    return event + customerType.value
}
