/*
 * Declares the read-only contract for observing the current DAT token string.
 */
package com.valsaro.giffen.data.dat

import kotlinx.coroutines.flow.StateFlow

interface DatRepository {
    val datStateFlow: StateFlow<String>
}
