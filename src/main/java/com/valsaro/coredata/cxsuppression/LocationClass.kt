/*
 * Two-valued location classification; InScope is the default in consent requests and in mapped
 * rules.
 */
package com.valsaro.coredata.cxsuppression

enum class LocationClass {
    InScope,
    OutOfScope
}
