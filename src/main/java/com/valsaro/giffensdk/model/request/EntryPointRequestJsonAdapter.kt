/*
 * Converts EntryPointRequest to and from JSON with one "iccids" array. Reading tracks which
 * constructor parameters were supplied in a bit mask, so an absent iccids falls back to the Kotlin
 * default through the synthetic defaults constructor, found by reflection and cached.
 */
package com.valsaro.giffensdk.model.request

import java.lang.reflect.Constructor

// Moshi-generated adapter for [EntryPointRequest].
class EntryPointRequestJsonAdapter (
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<EntryPointRequest>() {

  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("iccids")

  private val iccidsAdapter: com.squareup.moshi.JsonAdapter<List<Any>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Any::class.java),
      kotlin.collections.emptySet(), "iccids")

  @Volatile
  private var constructorRef: Constructor<EntryPointRequest>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): EntryPointRequest {
    var iccids: List<Any>? = null
    // All bits start set; bit 0 marks iccids as still needing its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          iccids = iccidsAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("iccids", "iccids", reader)
          // Clears bit 0: -1 becomes 0xfffffffe once iccids is read.
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> { }
      }
    }
    reader.endObject()
    // Every parameter supplied, so the plain constructor is used; if iccids was absent, mask0
    // stays -1 and the defaults constructor fills in the empty list.
    return if (mask0 == 0xfffffffe.toInt()) {
      EntryPointRequest(
          iccids = iccids as List<Any>
      )
    } else {
      // Looked up once and kept in the volatile field so later reads skip reflection.
      val localConstructor: Constructor<EntryPointRequest> =
              this.constructorRef ?:
              EntryPointRequest::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
      localConstructor.newInstance(
          iccids,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: EntryPointRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iccids")
    iccidsAdapter.toJson(writer, value.iccids)
    writer.endObject()
  }

  override fun toString(): kotlin.String =
      buildString(39) {
        append("GeneratedJsonAdapter(").append("EntryPointRequest").append(')')
      }
}
