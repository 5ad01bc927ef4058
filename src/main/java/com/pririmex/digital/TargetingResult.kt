package com.pririmex.digital

/**
 * Whether an intercept's targeting rules let it show now; on failure [error] and
 * [targetingResultStatus] say why.
 */
class TargetingResult(
    val interceptId: String,
    private val passed: Boolean,
    val targetingResultStatus: String?,
    val error: String? = targetingResultStatus
) {
    fun passed(): Boolean = passed

    override fun toString(): String = "TargetingResult(interceptId=$interceptId, passed=$passed, status=$targetingResultStatus)"
}
