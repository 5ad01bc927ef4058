/*
 * Parcelable wrapper that hands out its action once; later reads return null.
 */
package com.valsaro.datarepository.model.errors

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Class containing the Error Response to Parcelable.
 */
@Parcelize
data class ErrorResponse(
    val responseAction: ErrorResponseAction,
) : Parcelable {
    /**
     * Not a constructor property, so Parcelize does not save it, and a restored copy is unhandled
     * again.
     */
    private var handled = false
    val ifNotHandled: ErrorResponseAction?
        get() =
            if (handled) {
                null
            } else {
                handled = true
                responseAction
            }
}
