/*
 * Declares page and action reporting calls, each taking a name and an optional value map.
 */
package com.valsaro.feature.commerce.domainmodule.analytics

interface ICommerceAnalytics {

    fun reportPage(pageName: String, values: Map<String, Any>?)
    fun reportAction(actionName: String, values: Map<String, Any>?)

}
