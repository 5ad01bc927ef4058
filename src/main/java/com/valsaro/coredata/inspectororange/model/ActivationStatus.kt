/*
 * Two activation outcomes: completed (SUCCESS) or not yet finished (PENDING).
 */
package com.valsaro.coredata.inspectororange.model

enum class ActivationStatus {
    SUCCESS,
    PENDING
}
