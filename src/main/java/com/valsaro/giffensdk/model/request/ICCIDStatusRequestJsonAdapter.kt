/*
 * Converts ICCIDStatusRequest to and from a JSON object with the keys iccid, device_make,
 * device_model and device_os. All four values are read and written through one shared String
 * adapter. fromJson accepts the keys in any order and uses a bit mask to record whether the
 * defaulted device_os parameter arrived. It then calls either the plain constructor or a cached
 * reflective constructor that fills in the default. toJson writes the four keys in a fixed order
 * and rejects a null value.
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
class ICCIDStatusRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ICCIDStatusRequest>() {
  /**
   * The position of each name here is the branch number that selectName returns in fromJson, so
   * reordering these strings means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iccid", "device_make",
      "device_model", "device_os")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iccid")

  @Volatile
  private var cachedConstructor: Constructor<ICCIDStatusRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ICCIDStatusRequest)"

  override fun fromJson(reader: JsonReader): ICCIDStatusRequest {
    var iccid: String? = null
    var deviceMake: String? = null
    var deviceModel: String? = null
    var deviceOs: String? = null
    // Every bit starts set, meaning "use the default"; only bit 3, for device_os, is ever cleared,
    // so after the loop mask0 is either -1 or 0xfffffff7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iccid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iccid", "iccid",
              reader)
        }
        1 -> {
          deviceMake = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_make",
              "device_make", reader)
        }
        2 -> {
          deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_model",
              "device_model", reader)
        }
        3 -> {
          deviceOs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_os",
              "device_os", reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"iccid":"a","device_make":"b","device_model":"c"} leaves mask0 at -1, so the else
    // branch runs and the set bit 3 makes the constructor apply device_os's default; a repeated
    // key just overwrites the earlier value.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ICCIDStatusRequest(
          iccid = iccid ?: throw Util.missingProperty("iccid", "iccid", reader),
          device_make = deviceMake ?: throw Util.missingProperty("device_make", "device_make", reader),
          device_model = deviceModel ?: throw Util.missingProperty("device_model", "device_model",
              reader),
          device_os = deviceOs!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ICCIDStatusRequest> = this.cachedConstructor ?:
          ICCIDStatusRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // The required fields are still checked here, while deviceOs is passed as null because bit 3
      // in mask0 tells the synthetic constructor to ignore it.
      return localConstructor.newInstance(
          iccid ?: throw Util.missingProperty("iccid", "iccid", reader),
          deviceMake ?: throw Util.missingProperty("device_make", "device_make", reader),
          deviceModel ?: throw Util.missingProperty("device_model", "device_model", reader),
          deviceOs,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ICCIDStatusRequest?) {
    // A null value is rejected outright, so nullable fields holding this type need the adapter
    // wrapped before use.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iccid")
    stringAdapter.toJson(writer, value_.iccid)
    writer.name("device_make")
    stringAdapter.toJson(writer, value_.device_make)
    writer.name("device_model")
    stringAdapter.toJson(writer, value_.device_model)
    writer.name("device_os")
    stringAdapter.toJson(writer, value_.device_os)
    writer.endObject()
  }
}
