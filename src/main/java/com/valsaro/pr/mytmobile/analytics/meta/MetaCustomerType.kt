/*
 * Customer-type suffixes appended directly to custom event names, with no separator added.
 */
package com.valsaro.pr.mytmobile.analytics.meta

enum class MetaCustomerType(val value: String) {
    CUSTOMER_BASE("_b"),
    CUSTOMER_NON_BASE("_nb"),
    ENTERPRISE_BASE("_eb"),
    ENTERPRISE_PROSPECT("_ep"),
    CUSTOMER_ALL("_a")
}
