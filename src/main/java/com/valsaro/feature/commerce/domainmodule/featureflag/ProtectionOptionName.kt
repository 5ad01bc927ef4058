package com.valsaro.feature.commerce.domainmodule.featureflag

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption

/**
 * Turns the class name that saveInitialProtectionPlan stores back into the debug menu's option;
 * the two enrolment options come back with upgradeToP360 false, as the menu lists them. A missing
 * or unknown name gives null.
 */
internal fun String?.nullSafeProtectionOption(): ProtectionPlanOption? = when (this) {
    ProtectionPlanOption.CurrentlyEnrolledInP360::class.qualifiedName -> ProtectionPlanOption.CurrentlyEnrolledInP360
    ProtectionPlanOption.EnrolledInBasicProtection::class.qualifiedName -> ProtectionPlanOption.EnrolledInBasicProtection(false)
    ProtectionPlanOption.NotCurrentlyEnrolled::class.qualifiedName -> ProtectionPlanOption.NotCurrentlyEnrolled(false)
    else -> null
}
