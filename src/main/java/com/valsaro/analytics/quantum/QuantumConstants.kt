/*
 * Module-internal constants: an identifier plus separate production and QA subscription values.
 */
package com.valsaro.analytics.quantum

object QuantumConstants {
    internal const val UUID = "YOUR_QUANTUM_UUID"
    internal const val PROD_SUBSCRIPTION = "YOUR_PROD_SUBSCRIPTION"
    internal const val QA_SUBSCRIPTION = "YOUR_QA_SUBSCRIPTION"
}
