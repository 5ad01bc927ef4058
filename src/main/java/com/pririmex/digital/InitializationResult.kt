package com.pririmex.digital

/** The outcome of initializing one project: whether it passed and why. */
class InitializationResult(
    private val passed: Boolean,
    val message: String
) {
    fun passed(): Boolean = passed

    override fun toString(): String = "InitializationResult(passed=$passed, message=$message)"
}
