/*
 * Encodes an UpdateIBASettingsRequest that carries an IBAVault and compares the JSON text, then
 * decodes the vault part back through GetIBASettingsResponseDTO and expects a vault equal to the
 * original.
 */
package com.valsaro.coredata.iba

import com.valsaro.coredata.iba.dto.GetIBASettingsResponseDTO
import com.valsaro.coredata.iba.dto.IBAVault
import com.valsaro.coredata.iba.model.UpdateIBASettingsRequest
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

// The settings vault, with the server's hyphen and underscore keys, both ways.
class IBAVaultTest {
    @Test
    fun theVaultIsSentAndReadUnderTheServersKeys() {
        val vault = IBAVault(brand = "T", channel = "APP", osEntry = "android", retailRepId = "r1")
        val request = Json.encodeToString(UpdateIBASettingsRequest("IBA", listOf("OptIn"), "DDDCONSENT", "2026-12-17", vault = vault))

        assertEquals(
            """{"partner":"IBA","preference":["OptIn"],"program":"DDDCONSENT","preferenceSetTimestamp":"2026-12-17",""" +
                """"vault":{"brand":"T","channel":"APP","os-entry":"android","retail_rep_id":"r1"}}""",
            request
        )
        // substringAfter leaves the vault object followed by the request's closing brace, and
        // dropLast(1) removes that brace, giving {"vault":{...}} for the DTO to decode.
        assertEquals(vault, Json.decodeFromString<GetIBASettingsResponseDTO>("""{"vault":${request.substringAfter("\"vault\":").dropLast(1)}}""").vault)
    }
}
