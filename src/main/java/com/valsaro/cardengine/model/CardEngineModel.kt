package com.valsaro.cardengine.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import java.io.Serializable
import kotlin.jvm.JvmOverloads
import unnamed.LogFormat

/**
 * Base Model class for all the models part of the mobile card engine.
 */
@Keep
open class CardEngineModel : Serializable {

    /**
     * Utility method to help with debugging by printing out JSON formatted representation of this object.
     *
     * @param tag additional message to put before JSON representation
     */
    @JvmOverloads
    fun prettyPrint(
        tag: String? = this::class.java.simpleName
    ) {
        // A null tag is appended as the text "null". The default tag is the runtime subclass name,
        // not CardEngineModel.
        val msg = StringBuffer()
            .append(tag)
            .append(":")
            .append(GsonBuilder().setPrettyPrinting().create().toJson(this))
            .toString()

        TmoLog.d(LogFormat.format(msg))
    }
}
