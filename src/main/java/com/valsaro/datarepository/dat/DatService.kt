/*
 * Declares the source that DatRepositoryImpl reads the dat string from, in the same three forms.
 */
package com.valsaro.datarepository.dat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DatService {
    fun getCurrentDat(): String
    fun datFlow(): Flow<String>
    fun getDatStateFlow(): StateFlow<String>
}
