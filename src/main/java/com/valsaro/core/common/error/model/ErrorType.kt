package com.valsaro.core.common.error.model

/**
 * How an [ApplicationGlobalError] is shown: over the whole screen, as a dialog or a banner, or as
 * a sign-in problem that sends the user back to authentication.
 */
enum class ErrorType {
    FULLSCREEN,
    DIALOG,
    BANNER,
    AUTH
}
