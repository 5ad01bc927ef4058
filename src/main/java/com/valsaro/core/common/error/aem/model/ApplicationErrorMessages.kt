/*
 * Holds the default user-facing text for six error cases, each as an Issue with a title, a message
 * and a cta; a screen can show these values or replace any of them.
 */
package com.valsaro.core.common.error.aem.model

/**
 * Every property has a default, so ApplicationErrorMessages() yields the full set, and named
 * arguments or copy replace single entries only. userInput has an empty cta, and general and
 * server share a title but differ in cta.
 */
data class ApplicationErrorMessages(
    val notAuthenticated: Issue = Issue(
        title = "Your session expired.",
        message = "This current session has timed out. You’ll need to log back in to continue.",
        cta = "Log in"
    ),
    val noNetwork: Issue = Issue(
        title = "It looks like you’re offline.",
        message = "Please check your network settings and try again.",
        cta = "Try again"
    ),
    val general: Issue = Issue(
        title = "There is an error with one of our systems.",
        message = "One or more of our services is temporarily not responding. Please try again later",
        cta = "Go home"
    ),
    val userInput: Issue = Issue(
        title = "Provided data invalid",
        message = "Sorry, but provided data couldn't be handled by server...",
        cta = ""
    ),
    val server: Issue = Issue(
        title = "There is an error with one of our systems.",
        message = "One or more of our services is temporarily not responding. Please try again later.",
        cta = "Reload"
    ),
    val paymentFailure: Issue = Issue(
        title = "Payment Validation failed",
        message = "Payment authorization for the submitted payment details was unsuccessful. " +
                "Please re-submit the payment detail and try again.",
        cta = "Try again"
    )
)
