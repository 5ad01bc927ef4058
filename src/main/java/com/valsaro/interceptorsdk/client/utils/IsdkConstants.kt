/*
 * Holds the intent action, permission, interceptor package and service class names, the intent
 * extra keys and a service id as companion properties that any code can read but only this class
 * can reassign, while the private constructor blocks instances.
 */
package com.valsaro.interceptorsdk.client.utils

class IsdkConstants private constructor() {
    companion object {
        var INTENT_REPORT_ACTION: String =
                "com.valsaro.diagnostics.action.interceptor"
            private set

        var INTENT_REPORT_PERMISSION: String =
               "com.valsaro.diagnostics.reportInterceptor"
            private set

        var INTERCEPTOR_PACKAGE: String = "com.valsaro.diainterceptor"
            private set

        var INTERCEPTOR_SERVICE_CLASS: String =
                "com.hitesh.tmodiainterceptor.receiver.ReportService"
            private set


        var INTENT_PAYLOAD_EXTRA: String = "IPackage"
            private set


        var INTENT_FILENAME_EXTRA: String = "IFileName"
            private set

        var SERVICE__ID: Int = 13473289
            private set
    }
}
