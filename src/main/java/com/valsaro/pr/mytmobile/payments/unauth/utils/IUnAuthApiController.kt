package com.valsaro.pr.mytmobile.payments.unauth.utils

/** Interface to handle UnAuth api fetching events */
interface IUnAuthApiController {
    /** Handles UnAuth api success event */
    fun apiSuccess(response: Any)

    /** Handles UnAuth api failure event */
    fun apiFailure(response: Any)

    /**
     * Handles network failure event
     *
     */
    fun networkFailure()

    /**
     * Handles UnAuth unknown error event
     *
     */
    fun unknownError(response: Any?)
}
