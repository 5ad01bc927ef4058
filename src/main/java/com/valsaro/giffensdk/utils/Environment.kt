/*
 * Names the two deployment targets; @Keep stops code shrinking from removing them.
 */
package com.valsaro.giffensdk.utils

import androidx.annotation.Keep

@Keep
enum class Environment  {
    STAGE, PRODUCTION
}
