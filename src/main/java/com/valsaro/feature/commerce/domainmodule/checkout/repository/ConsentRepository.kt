/*
 * Exposes consent text as a Flow of Paragraph lists; its signature carries no error type.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.repository

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import kotlinx.coroutines.flow.Flow

interface ConsentRepository {
    fun getConsents(): Flow<List<Paragraph>>
}
