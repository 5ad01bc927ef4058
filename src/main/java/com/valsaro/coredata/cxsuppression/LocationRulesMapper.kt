/*
 * Turns a suppression-rules DTO, whose fields may be null, into domain rules by mapping each rule
 * and then each of its templates. A missing list becomes an empty list, missing day counts become
 * 0 and missing template text becomes an empty string. A missing locationClass becomes InScope,
 * and a missing ruleType takes a fixed default.
 */
package com.valsaro.coredata.cxsuppression

import com.valsaro.coredata.utils.Mapper

object LocationRulesMapper : Mapper<SuppressionRulesDTO, SuppressionRules> {
    /**
     * Only the rules list is carried over, and mapSuppressionRules converts it.
     */
    override fun map(input: SuppressionRulesDTO): SuppressionRules {
        return SuppressionRules(
            suppressionRules = mapSuppressionRules(input.suppressionRules)
        )
    }

    /**
     * A null list gives an empty list; otherwise each DTO maps to exactly one rule, so count and
     * order are kept.
     */
    private fun mapSuppressionRules(suppressionRules: List<SuppressionRuleDTO>?): List<SuppressionRule> {
        return suppressionRules?.map {
            // This rule is built and discarded; only the one below ends up in the list
            SuppressionRule(
                ruleType = it.ruleType ?: SuppressionRuleTypes.StateSuppression,
                locationClass = it.locationClass ?: LocationClass.InScope,
                ruleExpirationDays = it.ruleExpirationDays ?: 0,
                consentExpirationDays = it.consentExpirationDays ?: 0,
                noConsentExpirationDays = it.noConsentExpirationDays ?: 0,
                templates = mapTemplatesList(it.templates)
            )
                    // This rule uses CxRSuppression when ruleType is absent, so a DTO with no
                    // ruleType comes out as a CxRSuppression rule.
                    SuppressionRule(
                ruleType = it.ruleType ?: SuppressionRuleTypes.CxRSuppression,
                locationClass = it.locationClass ?: LocationClass.InScope,
                ruleExpirationDays = it.ruleExpirationDays ?: 0,
                consentExpirationDays = it.consentExpirationDays ?: 0,
                noConsentExpirationDays = it.noConsentExpirationDays ?: 0,
                templates = mapTemplatesList(it.templates)
            ) } ?: emptyList()
    }

    private fun mapTemplatesList(templates: List<TemplateDTO>?): List<Template> {
        return templates?.map {
            Template(
                templateName = it.templateName ?: "",
                languageCode = it.languageCode ?: "",
                consentTitleText = it.consentTitleText ?: "",
                consentDescriptionText = it.consentDescriptionText ?: ""
            )
        } ?: emptyList()
    }
}
