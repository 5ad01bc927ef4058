/*
 * Backs ConsentRepository with a flow that emits nothing, so a collector finishes without
 * receiving a list, not even an empty one.
 */
package com.valsaro.feature.commerce.datamodule.checkout.remote.rest

import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentRepository
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConsentRepositoryImpl : ConsentRepository {
    // Completes without emitting any consents.
    override fun getConsents(): Flow<List<Paragraph>> = flow { }
}
