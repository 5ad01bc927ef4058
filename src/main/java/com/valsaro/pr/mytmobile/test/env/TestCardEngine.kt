/*
 * Matches a URL against a serializable list of test entries and, for the first match, parses the
 * JSON file at that entry's path. Null comes back when nothing matches, the path is null or empty,
 * the file is absent, or parsing throws.
 */
package com.valsaro.pr.mytmobile.test.env

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.valsaro.pr.androidcommon.log.TmoLog
import java.io.File
import java.io.FileReader
import kotlinx.serialization.Serializable

@Serializable
data class TestCardEngine(
    var urls: List<TestCardEngineUrl>? = null,
) {
    // Only the first entry whose url matches (ignoring case) is used; its file, if present, overrides the JSON.
    fun getJson(url: String?): JsonElement? {
        val urlList = urls ?: return null
        if (urlList.isEmpty()) return null
        for (urlItem in urlList) {
            val testUrl = urlItem.url
            // Entries with a null or empty url are skipped, so a null argument never matches.
            if (testUrl.isNullOrEmpty()) continue
            if (testUrl.equals(url, true)) {
                // A matched entry without a usable path ends the search with null; later entries
                // are not tried.
                val path = urlItem.path ?: return null
                val testFile = File(path.takeIf { it.length > 0 } ?: return null)
                if (!testFile.exists()) {
                    return null
                }
                return try {
                    val jsonElement = JsonParser.parseReader(FileReader(path))
                    TmoLog.w("Overriding Card Engine JSON for url: ${url}")
                    jsonElement
                } catch (e: Exception) {
                    TmoLog.e("Couldn't parse test card engine json for URL: ${url}, ${e.localizedMessage}")
                    null
                }
            }
        }
        return null
    }
}
