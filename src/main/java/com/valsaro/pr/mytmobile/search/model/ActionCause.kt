/*
 * Names the two causes a CoveoAnalyticsBody can report.
 */
package com.valsaro.pr.mytmobile.search.model

enum class ActionCause {
    searchboxSubmit,
    documentOpen;

}
