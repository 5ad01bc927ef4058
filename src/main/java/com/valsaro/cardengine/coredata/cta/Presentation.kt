/*
 * Lists two presentation styles, modal and default, which @Keep preserves through code shrinking.
 */
package com.valsaro.cardengine.coredata.cta

import androidx.annotation.Keep

@Keep
enum class Presentation {
    modal,

    default,
}
