/*
 * Empty open base type that response models such as SprintUserResponse extend.
 */
package com.valsaro.ras.sdk.models

import androidx.annotation.Keep

@Keep
open class RasResponse {
}
