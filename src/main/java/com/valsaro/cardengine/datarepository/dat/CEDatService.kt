package com.valsaro.cardengine.datarepository.dat

import kotlinx.coroutines.flow.Flow

/**
 * Source of the device authentication token (DAT) the card engine sends with its requests.
 */
interface CEDatService {
    fun getDat(): Flow<String>
}
