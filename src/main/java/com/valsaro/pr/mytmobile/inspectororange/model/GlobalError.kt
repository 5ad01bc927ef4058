/*
 * Lists four global error kinds, and GlobalErrorInfo carries one as its required field.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

enum class GlobalError {
    SESSION_EXPIRED, INTERNAL_ERROR, UNAUTHORIZED, UNKNOWN
}
