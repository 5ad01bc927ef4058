/*
 * Collects HTTP header names for workflow identifiers and two values used with them.
 */
package com.valsaro.core.connections.network.rest

object RestNetworkHeaderConstants {
    const val WORKFLOW_ID_HEADER = "workflow-id"
    const val SUB_WORKFLOW_ID_HEADER = "sub-workflow-id"
    const val PAYMENTS_WORKFLOW_ID_VALUE = "Payments"
    const val OTP_SUB_WORKFLOW_ID_VALUE = "OTP"
}
