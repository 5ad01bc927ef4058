/*
 * Holds shared string constants and helpers for reading raw resources, blank checks, the
 * fixed-size splitting that AsdkLog uses for long messages, and HTML conversion.
 */
package com.valsaro.exceptionhandlersdk.utils

import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import androidx.annotation.RawRes
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import kotlin.math.min

object Strings {
  const val EMPTY = ""
  const val DOT = "."
  const val SLASH = "/"
  const val NULL = "null"
  const val COMMA = ","
  const val SPACE = " "

  @JvmStatic
  fun getFromRaw(resources: Resources, @RawRes resourceId: Int): String? {
    // Reads the resource as UTF-8 in 1024-character chunks; a missing resource or a read failure
    // is logged and null is returned.
    try {
      return resources.openRawResource(resourceId).use { input ->
        val writer = StringWriter()
        val buffer = CharArray(1024)
        input.bufferedReader(StandardCharsets.UTF_8).use { reader ->
          var n: Int
          while (reader.read(buffer).also { n = it } != -1) {
            writer.write(buffer, 0, n)
          }
        }
        writer.toString()
      }
    } catch (e: IOException) {
      AsdkLog.e(e)
    } catch (e: Resources.NotFoundException) {
      AsdkLog.e(e)
    }
    return null
  }

  @JvmStatic
  fun isNullOrEmpty(text: String?) = text == null || text.trim { it <= ' ' }.isEmpty()

  @JvmStatic
  fun notNullOrEmpty(text: String?) = isNullOrEmpty(text).not()

  /**
   * Splits [text] into parts of length of the [size].
   *
   */
  @JvmStatic
  fun splitEqually(text: String, size: Int): List<String> {
    val ret = mutableListOf<String>()
    // Steps by size, so "abcdefg" with size 3 gives "abc", "def", "g"; empty text gives an empty
    // list, and a size of zero or less makes step throw.
    for (start in text.indices step size) {
      val end = min(text.length, start + size)
      ret.add(text.substring(start, end))
    }
    return ret
  }

  @Deprecated("Html.fromHtml is deprecated")
  @JvmStatic
  fun toSpanned(htmlString: String?): Spanned? {
    // Blank input returns null; flag 0 selects the legacy HTML mode.
    if (isNullOrEmpty(htmlString)) return null
    return Html.fromHtml(htmlString, 0)
  }
}
