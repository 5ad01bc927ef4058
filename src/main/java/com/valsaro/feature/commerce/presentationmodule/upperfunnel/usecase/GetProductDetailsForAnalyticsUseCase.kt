/*
 * Flattens the selected product of a ProductInformation into a string map for analytics. invoke
 * derives the financing type and term from the monthly payment plan, maps availability through
 * toAvailabilityLabel and turns prices into strings. It then drops entries that ended up empty or
 * "null", so missing data leaves keys out rather than sending blank values.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ProductInformation

class GetProductDetailsForAnalyticsUseCase() {

     /**
      * The when has no else branch, so adding an AvailabilityStatus constant stops compiling until
      * it is mapped here.
      */
     fun toAvailabilityLabel(status: AvailabilityStatus): String {
        return when (status) {
            AvailabilityStatus.IN_STOCK -> "AVAILABLE"
            AvailabilityStatus.OUT_OF_STOCK -> "NOT_AVAILABLE"
            AvailabilityStatus.BACK_ORDER -> "AVAILABLE_FOR_BACK_ORDER"
            AvailabilityStatus.PRE_ORDER -> "AVAILABLE_FOR_PRE_ORDER"
        }
    }

    operator fun invoke(
        productData: ProductInformation
    ): Map<String, Any> {
        val product = productData.selectedInfo.product
        val monthlyPrice = product?.prices?.paymentPlan?.monthlyPrice
        // No monthly price gives "", which the final filter removes; an amount of 30 gives "EIP";
        // an amount of 0 or less gives "FRP".
        val finType = when {
            monthlyPrice == null -> ""
            monthlyPrice.amount > 0 -> "EIP"
            else -> "FRP"
        }
        // Only EIP carries the plan duration, e.g. 24; FRP gives "0", which is not empty, so it
        // stays in the map.
        val eipMonth = if (finType == "EIP") monthlyPrice?.duration ?: 0 else 0
        val salePrice = monthlyPrice?.saleAmount
        val dueTodayNullable = product?.prices?.paymentPlan?.downPayment?.amount
        val dueMonthlyNullable = monthlyPrice?.saleAmount
        val availabilityStatus = product?.availabilityStatus?.let { toAvailabilityLabel(it) }
        val dueMonthly = dueMonthlyNullable?.toString() ?: ""
        val dueToday = dueTodayNullable?.toString() ?: ""
        val retailPrice = product?.prices?.fullPrice?.amount
        val saleAmount = salePrice?.toString() ?: ""

        val productDetails = mapOf(
            "id" to productData.defaultSKU,
            "name" to productData.modelName,
            "subType" to productData.productFamilyCategory,
            "type" to "Hardgood",
            "availabilityStatus" to (availabilityStatus).toString(),
            "dueMonthly" to dueMonthly,
            "dueToday" to dueToday,
            "eipMonth" to eipMonth.toString(),
            "finType" to finType,
            "retailPrice" to retailPrice.toString(),
            "salePrice" to saleAmount,
            "tradeInType" to "STANDARD"
        )
        // Drop entries whose value is empty or came from a missing value
        return productDetails.filter { it.value != "null" && it.value.isNotEmpty() }
    }
}
