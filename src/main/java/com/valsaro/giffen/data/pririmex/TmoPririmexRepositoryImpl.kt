/*
 * Holds one mutable TmoPririmex, set through setPririmex, and forwards page evaluations to it
 * together with the stored Context. Each survey URL getter walks the instance's model and services
 * on every read and returns an empty string when any link in that chain is null.
 */
package com.valsaro.giffen.data.pririmex

import android.content.Context
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex

class TmoPririmexRepositoryImpl(private val context: Context) : TmoPririmexRepository {

    private var tmoPririmex: TmoPririmex? = null

    /**
     * Does nothing until setPririmex has been called, because the instance starts null.
     */
    override suspend fun evaluate(pageId: String) {
        tmoPririmex?.evaluate(context, pageId)
    }

    /**
     * Recomputed on each access, so it follows whichever instance is current; before setPririmex
     * has been called it is empty.
     */
    override val dataTrialSuccessSignupSurveyUrl: String
        get() = tmoPririmex?.pririmexModel
            ?.services
            ?.dataTrialSuccessSignupSurvey
            .orEmpty()

    override val easySwitchSurveyUrl: String
        get() = tmoPririmex?.pririmexModel
            ?.services
            ?.easySwitchSurvey
            .orEmpty()

    override val scorecardSurveyUrl: String
        get() = tmoPririmex?.pririmexModel
            ?.services
            ?.scorecardSurvey
            .orEmpty()

    override fun setPririmex(pririmex: TmoPririmex) {
        this@TmoPririmexRepositoryImpl.tmoPririmex = pririmex
    }
}
