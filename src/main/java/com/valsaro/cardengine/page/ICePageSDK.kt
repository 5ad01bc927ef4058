/*
 * Defines the public page SDK contract that CePageSDK implements. It registers custom page
 * builders by template id, streams CTAs by id as a Flow, and reads or sets the client
 * configuration and modal container.
 */
package com.valsaro.cardengine.page

import android.os.Bundle
import androidx.annotation.Keep
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.config.domain.CeClientConfiguration
import com.valsaro.cardengine.page.pages.common.ui.NativeFragmentFactory
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.Flow

@ExperimentalTime
@Keep
interface ICePageSDK {
    fun addCustomPage(templateId: String, bundle: Bundle?, fragmentBuilder: NativeFragmentFactory.FragmentBuilder)
    fun getCta(ctaId: String): Flow<List<CeCta>>
    fun getCurrentConfig(): CeClientConfiguration
    fun setConfiguration(clientConfiguration: CeClientConfiguration)
    fun setModalContainer(container: Int)
}
