/*
 * Declares three survey URL properties, a setter for the pririmex instance and a suspending
 * evaluation for a page id.
 */
package com.valsaro.giffen.data.pririmex

import com.valsaro.pr.mytmobile.pririmex.TmoPririmex

interface TmoPririmexRepository {

    val scorecardSurveyUrl: String

    val easySwitchSurveyUrl: String

    val dataTrialSuccessSignupSurveyUrl: String

    fun setPririmex(pririmex: TmoPririmex)

    suspend fun evaluate(pageId: String)
}
