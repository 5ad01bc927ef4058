/*
 * Applies a new promo pricing SKU to the product detail screen. It updates the product state, logs
 * every applicable promotion, picks the trade-in promotion and builds the promotion UI state from
 * it. When the view model has a promo id, it also decides whether pendingRefresh must be set. The
 * result is written to promoUiState in the shared UI state, replacing whatever promotion was shown
 * before.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.CustomMessageFormatter
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingSku
import kotlinx.coroutines.flow.updateAndGet

/**
 * Handles promo pricing updates, filtering trade-in promotions and updating UI state.
 */
internal class ProductDetailsViewModelGetPromoPricingClosure1x1x1(
    private val viewModel: ProductDetailsViewModel,
) : (PromoPricingSku?) -> Unit {
    override fun invoke(updatedPromoSKU: PromoPricingSku?) {
        // Called even with a null SKU, before any promotion work.
        viewModel.updateProductState(promoPricingSku = updatedPromoSKU)

        updatedPromoSKU?.applicablePromotions?.forEach { applicablePromotion ->
            TmoLog.d(
                "pdp",
                "Promo ${applicablePromotion.promoId} type: ${applicablePromotion.promotionTypes}",
            )
        }

        // Only the first promotion type of each promotion is checked; for example, types
        // ["TRADEIN", "X"] match but ["X", "TRADEIN"] do not. A null SKU or list gives null.
        val applicablePromotion = updatedPromoSKU?.let { item ->
            item.applicablePromotions
                ?.firstOrNull { list ->
                        list.promotionTypes?.firstOrNull() == "TRADEIN"
                }
        }

        if (viewModel.promoId.isNotEmpty()) {
            val promoIdCheck1 = !viewModel.pendingRefresh &&
                ((applicablePromotion?.groupPromoId.isNullOrEmpty() ||
                    applicablePromotion?.promoId.isNullOrEmpty()))

            val promoIdCheck2 = !viewModel.pendingRefresh &&
                !applicablePromotion?.groupPromoId.equals(viewModel.promoId, true)

            val promoIdCheck3 =
                !viewModel.pendingRefresh &&
                    applicablePromotion?.groupPromoId.equals(viewModel.promoId, true)

            // With pendingRefresh false, the second and third checks are opposites, so one of them
            // holds and pendingRefresh becomes true. Once it is true, every check is false and the
            // flag is left as it is.
            if (promoIdCheck1 || promoIdCheck2 || promoIdCheck3) {
                viewModel.pendingRefresh = true
            }

            TmoLog.d("pdp", "Promo id missing: $promoIdCheck1 mismatch: $promoIdCheck2 matched: $promoIdCheck3")
        }

        // With no trade-in promotion this is null, which clears promoUiState below.
        val promotionUiState = applicablePromotion?.let {
            TmoLog.d("pdp", "Got applicable promotion!!!")
            val recurringRebateDetail = it.promotionalCredits
                ?.firstOrNull { creditDetail -> creditDetail?.creditType == "RECURRING" }
            val onetimePromoDetail = it.promotionalCredits
                ?.firstOrNull { creditDetail -> creditDetail?.creditType == "ONETIME" }
            // The banner fills the amount and duration placeholders from the first RECURRING
            // credit; for example, a contract term of 24 becomes "24". Without such a credit the
            // banner is null.
            val promoBanner = if (recurringRebateDetail != null) {
                CustomMessageFormatter.format(
                    viewModel.productDetailStrings.recurringPromoDescription,
                    map = mapOf(
                        "amount" to recurringRebateDetail.recurringAmountDisplay,
                        "duration" to recurringRebateDetail.contractTerm.toString(),
                    ),
                )
            } else {
                null
            }
            PromotionUiState(
                title = viewModel.productDetailStrings.promotionTitle,
                appliedString = viewModel.productDetailStrings.promoApplied,
                promoId = "${viewModel.productDetailStrings.promotionGroupId}: ${it.groupPromoId}",
                name = it.promoDisplayName,
                description = viewModel.productDetailStrings.promoDescription,
                promoDetailsLinkText = viewModel.productDetailStrings.promoDetailsLinkText,
                promoDetailsLink = "test for now",
                recurringPromoDescription = promoBanner,
                recurringPromoHeading = viewModel.productDetailStrings.recurringPromoHeading + recurringRebateDetail?.display,
                longDescription = it.promoLongDescription,
            )
        }

        viewModel.mutableUiState.updateAndGet { updateState ->
            updateState.copy(promoUiState = promotionUiState)
        }
    }
}
