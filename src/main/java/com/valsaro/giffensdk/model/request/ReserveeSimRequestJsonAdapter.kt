/*
 * Reads and writes ReserveeSimRequest as a JSON object with device_make, device_model and
 * device_os, all through one String adapter. fromJson accepts the keys in any order, skips unknown
 * ones, and uses a bit mask to note whether device_os was present. A missing device_os falls back
 * to the "Android" default through a cached reflective call to the class's synthetic defaults
 * constructor. A missing or null device_make or device_model throws, and toJson writes all three
 * keys in a fixed order.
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
class ReserveeSimRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReserveeSimRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_make", "device_model",
      "device_os")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "device_make")

  @Volatile
  private var cachedConstructor: Constructor<ReserveeSimRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReserveeSimRequest)"

  override fun fromJson(reader: JsonReader): ReserveeSimRequest {
    var deviceMake: String? = null
    var deviceModel: String? = null
    var deviceOs: String? = null
    // Bit 2 stands for device_os, the third constructor parameter; a bit left set means the
    // constructor should apply that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceMake = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_make",
              "device_make", reader)
        }
        1 -> {
          deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_model",
              "device_model", reader)
        }
        2 -> {
          // A JSON null is rejected here rather than treated as absent, so {"device_os":null}
          // throws instead of yielding "Android".
          deviceOs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_os",
              "device_os", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"device_make":"x","device_model":"y","device_os":"iOS"} clears bit 2, so mask0
    // equals 0xfffffffb and the constructor is called directly; without device_os, mask0 stays -1
    // and the object gets "Android".
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReserveeSimRequest(
          device_make = deviceMake ?: throw Util.missingProperty("device_make", "device_make", reader),
          device_model = deviceModel ?: throw Util.missingProperty("device_model", "device_model",
              reader),
          device_os = deviceOs!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReserveeSimRequest> = this.cachedConstructor ?:
          ReserveeSimRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it
          }
      // The argument order must match the constructor signature looked up above: three strings,
      // then the mask, then the marker, which is always null.
      return localConstructor.newInstance(
          deviceMake ?: throw Util.missingProperty("device_make", "device_make", reader),
          deviceModel ?: throw Util.missingProperty("device_model", "device_model", reader),
          deviceOs,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReserveeSimRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_make")
    stringAdapter.toJson(writer, value_.device_make)
    writer.name("device_model")
    stringAdapter.toJson(writer, value_.device_model)
    writer.name("device_os")
    stringAdapter.toJson(writer, value_.device_os)
    writer.endObject()
  }
}
