/*
 * Account types whose mixed-case entry names are their only text, since there is no value
 * property.
 */
package com.valsaro.giffen.core.analytics.fusion

enum class UserAccountType {
    Customer,
    Prospect
}
