package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

//This section contains the details of an individual Plan
data class PlanInfo(
        val autoPayDiscount: Double?,
        val autoPayDiscountApplied: Boolean?,
        val depositAmount: Double?,
        val description: String,
        val deviceSelection: String?,
        val discountConflicts: List<String>?,
        val displayName: String,
        val hybridBanDiscount: Double?,
        val isCurrentSoc: Boolean,
        val lineType: String?,
        val listPrice: Double?,
        val planFamilyId: String,
        val planPrice: PlanPrice,
        val productFeatures: List<ProductFeature?>,
        val progressionType: String?, // (current, migration, change)
        val promotions: List<Promotion?>?,
        val ratePlanSoc: String,
        val salePrice: Double?,
        val serviceConflicts: List<ServiceConflicts?>?,
        val soc: String,
        val taxIncluded: Boolean?
)
