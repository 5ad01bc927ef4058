package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult

/**
 * Combines the result from the Features API (Heimdall) and the Payment Arrangement Details API
 * (Braavos) into a single pair, which the VM can emit out to the collector.
 */
internal class PASetupLandingViewModelGetPADetailsClosure1x1 :
    suspend (
        RepositoryResult<Features, CommonApiError>,
        RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>
    ) -> Pair<RepositoryResult<Features, CommonApiError>, RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>> {

    /**
     * Both results pass through unchanged, including errors, so one failed call never hides the
     * other's outcome; the collector decides how each side is handled.
     */
    override suspend fun invoke(
        featuresResult: RepositoryResult<Features, CommonApiError>,
        detailsResult: RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>,
    ) = featuresResult to detailsResult
}
