package com.valsaro.pr.mytmobile.utils

import com.squareup.moshi.Moshi
import com.valsaro.pr.androidcommon.log.TmoLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object PrettyPrinter : KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so Moshi must be registered before any print call.
     */
    private val moshiLazy: Lazy<Moshi> = inject()

    /**
     * Helper function to pretty print any data class
     * @param data object of any type
     * @param tag optional string to use as tag
     */
    @JvmStatic
    fun log(data: Any?, tag: String = "") {
        val json = data?.let {
            // The adapter is built for Any, so Moshi serializes through its runtime-type handling
            // rather than a generated adapter for the concrete class.
            val jsonStringFormatted = moshi.adapter(Any::class.java).indent("    ").toJson(it)
            // With no tag given, the class simple name labels the output, and that name can be
            // null for anonymous classes.
            val dataName = if (tag.isEmpty()) it::class.simpleName else tag
            "$dataName : $jsonStringFormatted"
        } ?: "Object is null"
        TmoLog.d(json)
    }

    /**
     * Helper function to pretty print any data class to standard console output
     * @param data object of any type
     * @param tag optional string to use as tag
     */
    @JvmStatic
    fun print(data: Any?, tag: String = "") {
        val json = data?.let {
            val jsonStringFormatted = moshi.adapter(Any::class.java).indent("    ").toJson(it)
            val dataName = if (tag.isEmpty()) it::class.simpleName else tag
            "$dataName : $jsonStringFormatted"
        } ?: "Object is null"
        println(json)
    }

    /**
     * Reified T picks the adapter for the declared type, which also lets callers inline it. Moshi
     * stays public so this inline function can reach it.
     */
    inline fun <reified T> getMessage(data: T?, tag: String): String {
        return data?.let {
            val jsonStringFormatted = moshi.adapter(T::class.java).indent("    ").toJson(it)
            val dataName = if (tag.isEmpty()) it::class.simpleName else tag
            "$dataName : $jsonStringFormatted"
        } ?: "Object is null"
    }

    val moshi: Moshi get() = moshiLazy.value
}
