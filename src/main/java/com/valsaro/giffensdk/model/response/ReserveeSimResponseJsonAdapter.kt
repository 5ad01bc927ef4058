/*
 * Converts ReserveeSimResponse to and from JSON by hand with Moshi's streaming API. fromJson walks
 * one object, collects the four string fields into local nullable slots, skips unknown keys, and
 * constructs the response only once every slot is filled. toJson writes the same four keys in
 * declaration order. Both directions share one String adapter, and the order of the options table
 * fixes the index each key maps to.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [ReserveeSimResponse]
 */
class ReserveeSimResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveeSimResponse>() {

    /**
     * The position in this list is what selectName returns, so the when branches in fromJson must
     * follow this order: iccid 0, matchingId 1, smdpAddress 2, imsi 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "iccid",
            "matchingId",
            "smdpAddress",
            "imsi"
        )

    /**
     * One String adapter serves all four fields because they share a type and carry no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(),
            "iccid"
        )

    override fun fromJson(reader: JsonReader): ReserveeSimResponse {
        var iccid: String? = null
        var matchingId: String? = null
        var smdpAddress: String? = null
        var imsi: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any known key fails at once, and a key seen twice keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> iccid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iccid", "iccid", reader)
                1 -> matchingId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("matchingId", "matchingId", reader)
                2 -> smdpAddress = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("smdpAddress", "smdpAddress", reader)
                3 -> imsi = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imsi", "imsi", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in the order iccid, matchingId, smdpAddress, imsi, so the first
        // one missing in that order is the one reported.
        return ReserveeSimResponse(
            iccid ?: throw Util.missingProperty("iccid", "iccid", reader),
            matchingId ?: throw Util.missingProperty("matchingId", "matchingId", reader),
            smdpAddress ?: throw Util.missingProperty("smdpAddress", "smdpAddress", reader),
            imsi ?: throw Util.missingProperty("imsi", "imsi", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReserveeSimResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iccid")
        stringAdapter.toJson(writer, value.iccid)
        writer.name("matchingId")
        stringAdapter.toJson(writer, value.matchingId)
        writer.name("smdpAddress")
        stringAdapter.toJson(writer, value.smdpAddress)
        writer.name("imsi")
        stringAdapter.toJson(writer, value.imsi)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReserveeSimResponse)"
    }
}
