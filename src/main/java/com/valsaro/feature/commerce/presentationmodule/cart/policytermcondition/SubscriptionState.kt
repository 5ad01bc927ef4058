/*
 * Two subscription states, each paired with a fixed string value.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

enum class SubscriptionState(val value: String) {
    SUBSCRIBED("Subscribed"),
    NOT_SUBSCRIBED("NotSubscribed")
}
