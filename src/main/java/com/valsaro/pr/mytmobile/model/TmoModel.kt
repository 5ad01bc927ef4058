/*
 * Serializable base whose prettyPrint logs the object as indented JSON, with the runtime class's
 * simple name as the default tag.
 */
package com.valsaro.pr.mytmobile.model

import com.google.gson.GsonBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import java.io.Serializable
import kotlin.jvm.JvmOverloads
import unnamed.ti3

open class TmoModel: Serializable {

    @JvmOverloads
    fun prettyPrint(tag: String? = javaClass.simpleName) {
        // A plain GsonBuilder ignores @Expose, so every non-transient field is printed.
        val json = (GsonBuilder().setPrettyPrinting().create()).toJson(this)
        TmoLog.d(ti3.f("$tag:$json"))
    }
}
