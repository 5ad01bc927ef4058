/*
 * Compares two version strings part by part as integers and returns a negative, zero or positive
 * result. Characters other than digits and dots are removed first. Missing or blank parts count as
 * 0, so "1.2" equals "1.2.0".
 */
package com.valsaro.pr.mytmobile.utils

object VersionUtils {

    fun compare(version1: String, version2: String): Int {
        val v1Parts: List<String> = splitVersion(version1)
        val v2Parts: List<String> = splitVersion(version2)

        val maxLength: Int = maxOf(v1Parts.size, v2Parts.size)

        val parsedV1 = parseVersionParts(v1Parts, maxLength)
        val parsedV2 = parseVersionParts(v2Parts, maxLength)

        var result = 0
        for (i in 0 until maxLength) {
            // The first part that differs decides the result: "1.10" against "1.9" compares 10
            // with 9, which is positive.
            result = parsedV1[i].compareTo(parsedV2[i])
            if (result != 0) break
        }
        return result
    }

    private fun splitVersion(version: String): List<String> {
        return if (version.isNotBlank()) {
            version.filter { it.isDigit() || it == '.' }
                .split('.')
        } else emptyList()
    }

    private fun parseVersionParts(versionParts: List<String>, maxLength: Int): List<Int> {
        val parsedVersion = mutableListOf<Int>()
        for (i in 0 until maxLength) {
            parsedVersion.add(
                if (i < versionParts.size &&
                    versionParts[i].isNotBlank() &&
                    versionParts[i].all { it.isDigit() }
                ) {
                    versionParts[i].toInt()
                } else 0
            )
        }
        return parsedVersion
    }
}
