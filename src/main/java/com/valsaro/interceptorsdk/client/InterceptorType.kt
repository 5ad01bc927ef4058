/*
 * Kind argument of InterceptorSDK.makeItHappen; REPORT is its only constant.
 */
package com.valsaro.interceptorsdk.client

enum class InterceptorType {
    REPORT
}
