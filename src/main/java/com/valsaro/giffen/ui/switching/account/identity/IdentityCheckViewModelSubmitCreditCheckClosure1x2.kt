/*
 * Takes a cart id and a public key description and returns the flow from the repository's credit
 * check call. The SSN, birth date and ID number are each encrypted with the given key and
 * algorithm, while the document type, expiration date and state go as plain text.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.giffen.core.cart.creditcheck.dto.PublicKeyDto
import com.valsaro.giffen.core.cart.creditcheck.model.CreditCheckRequest
import com.valsaro.giffen.core.cart.creditcheck.model.IdentificationDetails
import com.valsaro.giffen.util.US_STATES_LONG_MAP
import com.valsaro.giffen.util.extension.fetchDabResData
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Builds the RSA-encrypted credit check request from the entered identity data and sends it.
 */
internal class IdentityCheckViewModelSubmitCreditCheckClosure1x2(
    private val model: IdentityCheckViewModel
) : suspend (String, PublicKeyDto) -> Flow<Unit> {
    /**
     * All values are read from the view model's state at the moment of the call.
     */
    override suspend fun invoke(cartId: String, it: PublicKeyDto): Flow<Unit> = with(model) {
        // Both dates are parsed with DATE_FORMATTER, and the current date is used if parsing
        // yields null. The birth date is reformatted with API_DATE_FORMATER before encryption, and
        // the expiration date with DATE_FORMATTER2. The document type is taken from the list entry
        // at selectedIdTypeIndex, which must lie inside the list; it becomes empty when the list
        // or its type is null. The ID number is trimmed before it is encrypted.
        dabRepository.creditCheck(
                cartId, CreditCheckRequest(
                    identificationShared = identityCheckViewState.idAuthorize,
                    hash = rsaEncryptTool
                        .encryptStringByRSA(it.publicKey, identityCheckViewState.ssn.text, it.algorithm),
                    dob = rsaEncryptTool.encryptStringByRSA(
                        it.publicKey,
                        IdentityCheckViewModel.API_DATE_FORMATER.format(
                            IdentityCheckViewModel.DATE_FORMATTER
                                .parse(identityCheckViewState.dob.text) ?: Date()
                        ),
                        it.algorithm
                    ),
                    identificationDetails = IdentificationDetails(
                        identityDocumentType = identityCheckViewState.identificationList?.get(index = identityCheckViewState.selectedIdTypeIndex)?.identityDocumentType.orEmpty(),
                        identityDocumentId = rsaEncryptTool.encryptStringByRSA(
                            it.publicKey,
                            identityCheckViewState.idNumber.text.trim(),
                            it.algorithm
                        ),
                        expirationDate = IdentityCheckViewModel.DATE_FORMATTER2.format(
                            IdentityCheckViewModel.DATE_FORMATTER.parse(identityCheckViewState.idExpirationDate.text) ?: Date()
                        ),
                        identityDocumentState = if (identityCheckViewState.identificationRequiresState) {
                            // The entered state name is used as a key in US_STATES_LONG_MAP, and a
                            // name that is not in the map gives null.
                            US_STATES_LONG_MAP[identityCheckViewState.idState.text]
                        } else {
                            // Documents that need no state send null for it.
                            null
                        },
                        null
                    )
                )
            ).fetchDabResData()
    }
}
