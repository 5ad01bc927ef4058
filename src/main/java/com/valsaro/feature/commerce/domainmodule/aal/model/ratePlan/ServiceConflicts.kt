/*
 * Pairs a conflict code with its display status; either may be null.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

data class ServiceConflicts(val code: String?, val displayStatus: String?)
