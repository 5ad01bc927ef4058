/*
 * Two-value enum telling prepaid flows from postpaid ones, suited to exhaustive when branches.
 */
package com.valsaro.giffen.core.address.dto

enum class FlowType {
    PREPAID,
    POSTPAID
}
