/*
 * Implements the repository by forwarding each of its three calls straight to the injected
 * DatService, with no caching or transformation of its own.
 */
package com.valsaro.datarepository.dat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DatRepositoryImpl(private val datService: DatService) : DatRepository {

    override fun getCurrentDat(): String = datService.getCurrentDat()

    override fun getDatFlow(): Flow<String> = datService.datFlow()

    override fun getDatStateFlow(): StateFlow<String> = datService.getDatStateFlow()

}
