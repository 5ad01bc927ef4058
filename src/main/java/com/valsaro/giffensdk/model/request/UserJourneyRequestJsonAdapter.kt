/*
 * Converts UserJourneyRequest to and from a JSON object with pageID and userId; both keys are
 * optional on input because each parameter has an empty-string default. fromJson clears one mask
 * bit for each key it reads. Unless both keys appeared, it builds the object through a cached
 * reflective call to the synthetic defaults constructor, so missing fields take their defaults.
 * toJson always writes both keys.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated code
 */
class UserJourneyRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserJourneyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageID", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pageID")

  @Volatile
  private var cachedConstructor: Constructor<UserJourneyRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserJourneyRequest)"

  override fun fromJson(reader: JsonReader): UserJourneyRequest {
    var pageID: String? = null
    var userId: String? = null
    // Bit 0 tracks pageID and bit 1 tracks userId; clearing both gives 0xfffffffc, the value
    // tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected rather than treated as absent, so {"pageID":null} throws
          // instead of falling back to the default.
          pageID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageID", "pageID",
              reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"pageID":"home"} clears only bit 0, so mask0 is 0xfffffffe, the else branch runs
    // and userId becomes its default empty string; an empty object leaves mask0 at -1, and both
    // defaults apply.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserJourneyRequest(
          pageID = pageID!!,
          userId = userId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserJourneyRequest> = this.cachedConstructor ?:
          UserJourneyRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it
          }
      // pageID or userId may be null here, because the synthetic constructor substitutes the
      // default for each field whose bit is still set in mask0.
      return localConstructor.newInstance(
          pageID,
          userId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserJourneyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageID")
    stringAdapter.toJson(writer, value_.pageID)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
