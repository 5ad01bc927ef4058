/*
 * Maps prospect progress states to fixed string values and provides null-tolerant checks that sort
 * a raw string into the switching, trial or scorecard flow.
 */
package com.valsaro.giffen.init

import androidx.annotation.Keep

@Keep
enum class CardProspectProgress(val value: String) {
    PROSPECT_SWITCHING("prospect_switching"),
    PROSPECT_SWITCHING_FLOWRESUME("prospect_switching_flowresume"),
    PROSPECT_TRIAL("prospect_trial"),
    PROSPECT_TRIAL_RESUME("prospect_trial_resume"),
    PROSPECT_SCORECARD("prospect_scorecard"),
    PROSPECT_5G_TERMS("prospect_5g_terms"),
    PROSPECT_ESIM_DOWNLOAD("prospect_eSIM_download");

    companion object {
        /**
         * Matching is exact and case-sensitive on value, not on the enum name, so
         * "prospect_switching" gives true while "PROSPECT_SWITCHING", null or an unknown string
         * gives false.
         */
        fun onSwitchingFlow(value: String?): Boolean {
            return (PROSPECT_SWITCHING.value == value || PROSPECT_SWITCHING_FLOWRESUME.value == value)
        }

        fun onNetworkPassportFlow(value: String?): Boolean {
            return (PROSPECT_TRIAL.value == value || PROSPECT_TRIAL_RESUME.value == value)
        }

        fun onNetworkScorecard(value: String?): Boolean {
            return (PROSPECT_SCORECARD.value == value)
        }
    }
}
