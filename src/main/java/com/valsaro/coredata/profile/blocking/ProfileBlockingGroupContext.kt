/*
 * Lists three blocking contexts, each paired with a fixed string value.
 */
package com.valsaro.coredata.profile.blocking

/**
 * The string lives in value rather than the constant name, so renaming a constant keeps its
 * string.
 */
enum class ProfileBlockingGroupContext(val value: String) {
    SCAM_BLOCK(value = "blocking: Scam Block"),
    BLOCK_MESSAGE(value = "blocking: Block Message"),
    BLOCK_OTHER(value = "blocking: Block Other")
}
