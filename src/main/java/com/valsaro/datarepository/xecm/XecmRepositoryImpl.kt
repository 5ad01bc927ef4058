/*
 * Records a quarara service agreement consent. It builds an AgreementsRequestDto from a fresh
 * transaction id, a UTC timestamp, the customer's name and the BAN supplied by the injected use
 * cases, then posts it through XecmApiService. The service is rebuilt on each access against the
 * XECM base URL. The response becomes a RepositoryResult, and an error result is rethrown as an
 * exception. On success the body is discarded.
 */
package com.valsaro.datarepository.xecm

import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetFirstNameUseCase
import com.valsaro.core.common.customer.GetLastNameUseCase
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.xecm.dto.AccountDto
import com.valsaro.coredata.xecm.dto.AgreementsRequestDto
import com.valsaro.coredata.xecm.dto.CustomerDto
import com.valsaro.coredata.xecm.dto.DocumentDto
import com.valsaro.coredata.xecm.dto.GlobalDocumentSetDto
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Builds and posts a quarara agreement for the current customer and account.
 */
class XecmRepositoryImpl(
    private val getBanUseCase: GetBanUseCase,
    private val getFirstNameUseCase: GetFirstNameUseCase,
    private val getLastNameUseCase: GetLastNameUseCase,
) : XecmRepository, Repository() {
    // Built on every access so the current authentication state is used
    val service: XecmApiService
        get() {
            val authenticated = this.isAuthenticated(AuthState.AUTH)
            return apiServiceFactory.create(
                baseUrl = apiUrlManager.getApiBaseUrl(APIServiceName.XECM, authenticated),
                serviceType = XecmApiService::class.java,
                isAuthenticated = authenticated,
                moshiLegacy = false
            )
        }

    override suspend fun recordQuararaConsent(language: String) {
        // Removing the dashes from a random UUID leaves a 32-character hex string, which is used
        // as the document set's transactionId.
        val agreementId = UUID.randomUUID().toString().replace("-", "")
        // Locale.US keeps the digits ASCII, and the UTC zone makes the literal Z suffix accurate.
        // The single value fills both transactionDateTime and econsentTimeStamp.
        val timestamp = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.US
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        // When one name part is empty, trim drops the leftover space: first name X with an empty
        // last name gives X, and two empty parts give an empty string.
        val customerName = "${getFirstNameUseCase()} ${getLastNameUseCase()}".trim()

        val request = AgreementsRequestDto(
            transactionDateTime = timestamp,
            documentSet = GlobalDocumentSetDto(
                transactionId = agreementId,
                econsentTimeStamp = timestamp,
                documents = listOf(
                    DocumentDto(
                        documentType = "QUARARA_SERVICE_AGREEMENT",
                        templateLanguage = language
                    )
                )
            ),
            customers = listOf(CustomerDto(customerName)),
            accounts = listOf(AccountDto(getBanUseCase()))
        )

        // Unlike the user details repository, no DTO mapper is passed here, since only the error
        // case is inspected.
        val response = NetworkResponseMapper.mapToRepositoryResult(service.generate(request))
        if (response is RepositoryResult.Error) {
            // Callers get a plain Exception whose message carries the error code and body, not a
            // typed error result.
            throw Exception("xECM Error ${response.errorCode}: ${response.errorBody}")
        }
    }
}
