/*
 * Exposes the dat string three ways: as a current value, as a Flow and as a StateFlow.
 */
package com.valsaro.datarepository.dat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DatRepository {
    fun getCurrentDat() : String
    fun getDatFlow(): Flow<String>
    fun getDatStateFlow(): StateFlow<String>
}
