/*
 * Stores the personal info screen part of each emitted NetworkPassAEMContent on the view model and
 * pre-selects its last business type in the business info state; all state it writes lives on the
 * view model.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ContactInfoCollector(
    private val model: NetworkPassportBusinessInfoViewModel
) : FlowCollector<NetworkPassAEMContent> {
    override suspend fun emit(content: NetworkPassAEMContent) {
        handleContent(content)
    }

    private fun handleContent(it: NetworkPassAEMContent) {
        TmoLog.d("Initialize Network business contact info complete")
        // Assigned first because the copy below reads businessTypes back from model.aemContent; a
        // null or empty list yields empty text and value, still marked dirty.
        model.aemContent = it.personalInfoScreen
        // Pre-select the last business type from the AEM content
        model.setBusinessInfoState(
            model.businessInfoState.copy(
                businessAffiliationDisplayName = model.businessInfoState.businessAffiliationDisplayName.copy(
                    text = model.aemContent?.businessTypes?.lastOrNull()?.title ?: "",
                    isDirty = true,
                ),
                businessAffiliationValue = model.aemContent?.businessTypes?.lastOrNull()?.value ?: "",
            )
        )
    }
}
