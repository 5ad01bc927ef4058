/*
 * Lists sales channels, each with its own string value; APP is the only one.
 */
package com.valsaro.giffen.core.payment

enum class SalesChannelId(val value: String) {
    APP("APP")
}
